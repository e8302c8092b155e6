package com.alibaba.mobileim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the chat screen. It shows
 * the heads of the two in the chat, the peer's and the user's own, as their ids. A tap on a head
 * goes to the head-click callback registered with the user's kit, and the screen starts the Intent
 * it answers, if any. It sends and receives nothing. Declared in the app's manifest.
 */
public class ChattingActivity extends Activity {

    static final String EXTRA_PEER_ID = "peerId";
    static final String EXTRA_USER_ID = "userId";

    static Intent createIntent(Context context, String userId, String peerId) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final YWIMKit kit = YWAPI.getIMKitInstance(getIntent().getStringExtra(EXTRA_USER_ID), YWAPI.getAppKey());
        LinearLayout heads = new LinearLayout(this);
        heads.setOrientation(LinearLayout.VERTICAL);
        heads.setGravity(Gravity.CENTER);
        for (final String id : new String[] {getIntent().getStringExtra(EXTRA_PEER_ID), kit.getUserId()}) {
            TextView head = new TextView(this);
            head.setText(id);
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IYWContactHeadClickCallback callback = kit.getContactService().getContactHeadClickCallback();
                    Intent profile = callback == null ? null
                            : callback.onDisposeProfileHeadClick(ChattingActivity.this, id, YWAPI.getAppKey());
                    if (profile != null) {
                        startActivity(profile);
                    }
                }
            });
            heads.addView(head);
        }
        setContentView(heads);
    }
}
