package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.ImKitHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J30: chat with a store from the goods detail; the messages tab lists the conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void loggedOut() {
        AppHost.freshServer();
    }

    @Test
    public void serviceButtonChatsWithStoreAndMessagesTabListsIt() throws Exception {
        AppHost.saveLogin();
        Activity main = AppHost.launchMain(() -> "dr13800000000".equals(ImKitHolder.getImKit().getUserId())).get();

        Activity goods = AppHost.start(new Intent(main, GoodsMessageActivity.class).putExtra("goodsId", "1"));
        TextView storeName = goods.findViewById(R.id.goods_store_name);
        assertTrue(AppHost.await(() -> "多肉花园".equals(storeName.getText().toString())));
        goods.findViewById(R.id.kefu_layout).performClick();
        ViewGroup chatScreen = AppHost.start(AppHost.nextStarted(ChattingActivity.class)).findViewById(android.R.id.content);
        assertEquals("会话: store_dr1", ((TextView) chatScreen.getChildAt(0)).getText().toString());

        AppHost.tap(main.findViewById(R.id.tab_chat));
        assertEquals("消息", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
        ListView list = findList(main.findViewById(R.id.fragment_group));
        List<Object> peers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            peers.add(list.getAdapter().getItem(i));
        }
        assertTrue(peers.toString(), peers.contains("store_dr1"));
    }

    @Test
    public void serviceButtonAsksForLoginWhenLoggedOut() throws Exception {
        Activity goods = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class)
                .putExtra("goodsId", "1"));
        TextView storeName = goods.findViewById(R.id.goods_store_name);
        assertTrue(AppHost.await(() -> "多肉花园".equals(storeName.getText().toString())));
        goods.findViewById(R.id.kefu_layout).performClick();
        assertNotNull(AppHost.nextStarted(LoginActivity.class));
    }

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
