/*
 * Drives the messages flow on Robolectric against the stub shop server. Each test starts from a
 * fresh server with nobody logged in. The first restores a saved login, opens the chat from a
 * goods detail and checks that the messages tab lists the new peer. The second checks that
 * rebuilding MainActivity leaves the messages tab with a single child fragment. The third checks
 * that the service button leads to login when nobody is signed in.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.ralderix.duoroukeapp.ui.chat.ChatRoomFragment;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.ui.usercenter.UserMessageActivity;
import com.ralderix.duoroukeapp.utils.ImKitHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Chat with a store from the goods detail; the messages tab lists the conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void loggedOut() {
        // freshServer also signs out, so a test that needs a user must call saveLogin itself
        // before the launch.
        AppHost.freshServer();
    }

    @Test
    public void serviceButtonChatsWithStoreAndMessagesTabListsIt() throws Exception {
        // Only the token is kept in preferences and the in-memory login is cleared, so the launch
        // itself has to log in again with it.
        AppHost.saveLogin();
        // The condition holds once the IM kit reports the seeded account's user id, which shows
        // that the saved token was used at launch; only then does launchMain let the welcome timer
        // hand over.
        Activity main = AppHost.launchMain(() -> "dr13800000000".equals(ImKitHolder.getImKit().getUserId())).get();
        AppHost.tap(main.findViewById(R.id.tab_chat));
        assertEquals("消息", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());

        Activity goods = AppHost.start(new Intent(main, GoodsMessageActivity.class).putExtra("goodsId", "1"));
        TextView storeName = goods.findViewById(R.id.goods_store_name);
        // The store name arrives from the server's goods answer, so it is polled on the main
        // looper instead of read at once.
        assertTrue(AppHost.await(() -> "多肉花园".equals(storeName.getText().toString())));
        // A plain performClick without idling; nextStarted then reads the application's started
        // activities and passes over any other screens it finds.
        goods.findViewById(R.id.kefu_layout).performClick();
        Intent chat = AppHost.nextStarted(ChattingActivity.class);
        // The peer is the store of goods 1 as the stub server names it.
        assertEquals("store_dr1", chat.getStringExtra("peerId"));

        // the user's own head opens the user's page, as the chat tab's head-click callback says
        ArrayList<View> ownHead = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the user id; get(0) below
        // throws if the chat screen shows none.
        AppHost.start(chat).getWindow().getDecorView().findViewsWithText(ownHead, "dr13800000000", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(ownHead.get(0));
        assertNotNull(AppHost.nextStarted(UserMessageActivity.class));

        // the chat started after the tab was built shows when the tab is shown again
        AppHost.tap(main.findViewById(R.id.tab_home));
        AppHost.tap(main.findViewById(R.id.tab_chat));
        // The conversation list sits somewhere inside the tab's container, so findList searches it
        // depth first.
        ListView list = findList(main.findViewById(R.id.fragment_group));
        List<Object> peers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            peers.add(list.getAdapter().getItem(i));
        }
        // The list of peers becomes the failure message, so a miss shows what the adapter did
        // hold.
        assertTrue(peers.toString(), peers.contains("store_dr1"));
    }

    @Test
    public void aRebuiltMessagesTabHoldsOneConversationList() throws Exception {
        AppHost.saveLogin();
        ActivityController<MainActivity> main = AppHost.launchMain(() -> "dr13800000000".equals(ImKitHolder.getImKit().getUserId()));
        AppHost.tap(main.get().findViewById(R.id.tab_chat));
        // recreate destroys MainActivity and builds it again from saved state, which restores its
        // fragments as well.
        main.recreate();
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof ChatRoomFragment) {
                // Exactly one child fragment is expected: a restored conversation list plus a
                // newly added one would count 2.
                assertEquals(1, tab.getChildFragmentManager().getFragments().size());
                return;
            }
        }
        // Reached only when no fragment of the rebuilt activity is a ChatRoomFragment.
        throw new AssertionError("no messages tab");
    }

    @Test
    public void serviceButtonAsksForLoginWhenLoggedOut() throws Exception {
        // @Before left nobody logged in, so the service button must route to LoginActivity.
        Activity goods = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class)
                .putExtra("goodsId", "1"));
        TextView storeName = goods.findViewById(R.id.goods_store_name);
        assertTrue(AppHost.await(() -> "多肉花园".equals(storeName.getText().toString())));
        goods.findViewById(R.id.kefu_layout).performClick();
        assertNotNull(AppHost.nextStarted(LoginActivity.class));
    }

    /**
     * Depth first, children in index order; answers the first ListView met, or null when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
