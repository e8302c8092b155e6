/*
 * Covers sharing from the goods and store screens and reopening a share code. Setup installs a
 * WECHAT package with a launcher activity in Robolectric's package manager, so the share target
 * can be started. A code share puts text with a code between ### markers on the clipboard and
 * starts WECHAT. openFromClipboard then starts MainActivity, which prompts about the code and
 * opens the goods or store it names. Popups are read back through latestPopup as the application
 * shadow's newest PopupWindow.
 */
package com.ralderix.duoroukeapp.ui;

import static com.ralderix.duoroukeapp.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share a goods or store (link through Umeng, or a share code), and open a code from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    private static final String WECHAT = "com.tencent.mm";

    @Before
    public void phoneWithWechat() throws Exception {
        AppHost.freshServer();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Registering the launcher activity with a MAIN/LAUNCHER filter gives the package a
        // startable entry point, which pasteInto expects as the next started activity.
        ComponentName launcher = new ComponentName(WECHAT, WECHAT + ".ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void goodsLinkShareGoesThroughUmeng() throws Exception {
        Activity goods = goods();
        // right_img opens a popup whose share_layout item replaces it with the share panel, read
        // back as the newest popup.
        tap(goods.findViewById(R.id.right_img));
        tap(latestPopup().getContentView().findViewById(R.id.share_layout));
        PopupWindow panel = latestPopup();
        assertTrue(panel.isShowing());
        tap(panel.getContentView().findViewById(R.id.wechat_linear));
        assertFalse(panel.isShowing());  // the share is handed to Umeng
    }

    @Test
    public void goodsShareCodeOpensTheGoodsAgain() throws Exception {
        Activity goods = goods();
        tap(goods.findViewById(R.id.right_img));
        // kou_ling_layout selects a code share instead of a link, and the same target button then
        // brings up the dialog that pasteInto confirms.
        tap(latestPopup().getContentView().findViewById(R.id.kou_ling_layout));
        tap(latestPopup().getContentView().findViewById(R.id.wechat_linear));
        pasteInto(goods);

        Activity opened = openFromClipboard();
        assertTrue(opened instanceof GoodsMessageActivity);
        TextView name = opened.findViewById(R.id.goods_introduce);
        // The code must name goods 1, so the reopened detail loads that goods' name from the
        // server.
        assertTrue(AppHost.await(() -> "熊童子 多肉植物".equals(name.getText().toString())));
    }

    @Test
    public void storeShareCodeOpensTheStoreAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "2");
        Activity store = AppHost.start(intent);
        AppHost.settle();
        // The store's more_info popup has its own code item, store_kou_ling_layout.
        tap(store.findViewById(R.id.more_info));
        tap(latestPopup().getContentView().findViewById(R.id.store_kou_ling_layout));
        tap(latestPopup().getContentView().findViewById(R.id.wechat_linear));
        pasteInto(store);

        Activity opened = openFromClipboard();
        assertTrue(opened instanceof StoreActivity);
        TextView openedName = opened.findViewById(R.id.store_name);
        // Store 2's name on the reopened screen shows that the code carried the store id.
        assertTrue(AppHost.await(() -> "陶艺盆器坊".equals(openedName.getText().toString())));
    }

    private static Activity goods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class).putExtra("goodsId", "1");
        Activity goods = AppHost.start(intent);
        AppHost.settle();
        return goods;
    }

    /** Accepts the generated code: it goes to the clipboard and WeChat opens. */
    private static void pasteInto(Activity from) {
        AppHost.confirmDialog();
        assertEquals(WECHAT, shadowOf(from).getNextStartedActivity().getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // (?s) lets . span newlines in the share text. The check requires a non-empty code between
        // two ### markers.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("(?s).*###.+###.*"));
    }

    /** The app opened again (its first screen) finds the code and opens what it names. */
    private static Activity openFromClipboard() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog prompt = null;
        // The last shown dialog that holds kouling_content is kept, so an ad dialog is skipped. If
        // none matches, prompt stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {  // the home page may show its pop-up ad too
            prompt = shown.findViewById(R.id.kouling_content) != null ? shown : prompt;
        }
        assertEquals("发现有口令宝贝,去看看吗?", ((TextView) prompt.findViewById(R.id.kouling_content)).getText().toString());
        // Accepting the prompt starts the named screen from the main screen, which next returns.
        tap(prompt.findViewById(R.id.go_2_see));
        return AppHost.next(main);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
