/*
 * Tests the open-a-shop form reached from the Me tab, with a signed-in user on a fresh server. A
 * fully filled form creates an application, which sets MyApplication.userInfo.store_id and
 * afterwards shows as under review. A missing name is refused and store_id stays 0. openShopForm
 * waits for the form because the Me tab starts it only after asking the server whether the user
 * may apply.
 */
package com.ralderix.duoroukeapp.ui;

import static com.ralderix.duoroukeapp.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.OpenStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply to open a shop from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class OpenStoreActivityTest {

    @Before
    public void fresh() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void filledFormMakesAnApplicationOnTheServer() throws Exception {
        Activity main = AppHost.openTab(R.id.tab_me);
        Activity form = openShopForm(main);
        AppHost.type(form, R.id.input_store_name, "石头花房");
        AppHost.type(form, R.id.store_phone, "13900001111");
        TextView category = form.findViewById(R.id.store_category);
        // Retrying the tap inside await covers the time before the categories arrive. The picker
        // counts as shown once its btnSubmit view can be found.
        assertTrue(AppHost.await(() -> {
            tap(category);  // the picker is built once the categories have arrived
            return form.findViewById(R.id.btnSubmit) != null;
        }));
        // The first submit accepts the category picker's default, 多肉植物. The location picker uses
        // the same btnSubmit id, and its default is 云南省 昆明市 五华区.
        tap(form.findViewById(R.id.btnSubmit));
        tap(form.findViewById(R.id.store_location));
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("多肉植物", category.getText().toString());
        assertEquals("云南省 昆明市 五华区", ((TextView) form.findViewById(R.id.store_location)).getText().toString());
        AppHost.type(form, R.id.store_detail_location, "翠湖北路 3 号");
        // Each photo is uploaded as soon as it is picked, so each upload's success toast is
        // awaited before the next step.
        AppHost.pickPhoto(form, R.id.logo_camera);
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("上传logo成功")));
        AppHost.pickPhoto(form, R.id.signage_camera);
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("上传店招成功")));
        AppHost.type(form, R.id.store_description, "各种生石花");

        // A store_id other than 0 on the shared userInfo shows that the server accepted the
        // application. Confirming the dialog after that finishes the form.
        tap(form.findViewById(R.id.option_tv));
        assertTrue(AppHost.await(() -> !"0".equals(MyApplication.userInfo.store_id)));
        AppHost.confirmDialog();
        assertTrue(form.isFinishing());

        // "my shop" now: the server keeps the application under review
        tap(main.findViewById(R.id.join_layout));
        // The same entry now leads to the store screen instead of the form. Once settled, that
        // screen shows the under-review message in a dialog.
        assertTrue(AppHost.next(main) instanceof StoreActivity);
        AppHost.settle();
        assertEquals("店铺正在审核中，请耐心等待",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity form = openShopForm(AppHost.openTab(R.id.tab_me));
        AppHost.type(form, R.id.store_phone, "13900001111");
        // Only the phone is filled, so submitting must stop at the empty name before any
        // application is made.
        tap(form.findViewById(R.id.option_tv));
        assertTrue(ShadowToast.showedToast("请输入店铺名"));
        assertEquals("0", MyApplication.userInfo.store_id);
    }

    /** "Apply to open a shop": the server says the user may apply in the app. */
    private static Activity openShopForm(Activity main) throws Exception {
        tap(main.findViewById(R.id.join_layout));
        // The form is started after a server reply, so the test polls for the started intent
        // before calling next.
        assertTrue(AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity form = AppHost.next(main);
        assertTrue(form instanceof OpenStoreActivity);
        return form;
    }
}
