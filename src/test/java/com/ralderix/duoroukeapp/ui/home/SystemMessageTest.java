/*
 * Checks the signed-in user's system messages against the fresh server. The home badge shows the
 * unread count, reading a message shows its body and lowers the badge, a long press confirmed in a
 * dialog deletes a message, and a list that cannot reach a server shows its empty layout. Each
 * test resets the server and signs in first, and AppHost.server() runs after every test, one of
 * which points app.base.url at a closed port. Rows are read through shown, which waits for the
 * adapter's data and the layout pass.
 */
package com.ralderix.duoroukeapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The unread badge, the message list, reading and deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void badgeShowsUnreadCountAndReadingOneLowersIt() throws Exception {
        Activity main = AppHost.launchMain(() -> true).get();
        TextView badge = main.findViewById(R.id.unread_message);
        // The fresh server data holds three unread messages; the badge's text is compared, not a
        // number.
        assertTrue(AppHost.await(() -> "3".contentEquals(badge.getText())));

        main.findViewById(R.id.tilte_message_layout).performClick();
        // The list screen can only be taken from main after the tap that asks for it.
        Activity list = AppHost.next(main);
        ListView rows = shown(list);
        // what the tap posted runs before the system brings up the next screen
        AppHost.tap(rows.getChildAt(0));
        // The main screen stays alive under the detail screen, so its badge can be watched going
        // from 3 to 2 once the read is recorded.
        Activity detail = AppHost.next(list);
        TextView body = detail.findViewById(R.id.content_tv);
        assertTrue(AppHost.await(() -> "3 月 20 日凌晨 2 点至 4 点系统维护。".contentEquals(body.getText())));
        assertTrue(AppHost.await(() -> "2".contentEquals(badge.getText())));
    }

    @Test
    public void deletingMessageRemovesItFromListAndBadge() throws Exception {
        Activity main = AppHost.launchMain(() -> true).get();
        TextView badge = main.findViewById(R.id.unread_message);
        assertTrue(AppHost.await(() -> "3".contentEquals(badge.getText())));
        // Here the list is started directly, while main stays alive to show the badge change.
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        ListView rows = shown(list);
        // A long press on the second row asks for deletion; confirmDialog answers the dialog it
        // opens.
        rows.getChildAt(1).performLongClick();
        AppHost.confirmDialog();

        // Three messages less the deleted one leave two rows.
        assertTrue(AppHost.await(() -> rows.getAdapter().getCount() == 2));
        assertTrue(ShadowToast.showedToast("删除消息成功"));
        // shown is called again because the adapter's rows have changed and the ListView must lay
        // them out anew.
        assertEquals("系统维护通知", title(shown(list), 0));
        assertEquals("欢迎来到多肉客", title(shown(list), 1));
        assertTrue(AppHost.await(() -> "2".contentEquals(badge.getText())));
    }

    @Test
    public void listThatCannotLoadShowsEmptyState() throws Exception {
        // nothing answers on this port
        System.setProperty("app.base.url", "http://127.0.0.1:1/");
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        // The empty layout becomes visible only after the failed load, so it is awaited.
        assertTrue(AppHost.await(() -> list.findViewById(R.id.no_order_layout).getVisibility() == View.VISIBLE));
    }

    @After
    public void serverAgain() {
        AppHost.server();
    }

    /** The message list once the server's page has arrived and been laid out. */
    private static ListView shown(Activity list) throws Exception {
        ListView rows = list.findViewById(R.id.messagelist);
        assertTrue(AppHost.await(() -> rows.getAdapter().getCount() > 0));
        // getChildAt returns only laid-out rows, so the looper runs 100 ms after the data arrives.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return rows;
    }

    /**
     * i counts laid-out children, so it must fall within the rows on screen.
     */
    private static String title(ListView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }
}
