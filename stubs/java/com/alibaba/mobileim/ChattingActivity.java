package com.alibaba.mobileim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the chat screen. It shows
 * whom the chat is with; it sends and receives nothing. Declared in the app's manifest.
 */
public class ChattingActivity extends Activity {

    static final String EXTRA_PEER_ID = "peerId";

    static Intent createIntent(Context context, String peerId) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView peer = new TextView(this);
        peer.setGravity(Gravity.CENTER);
        peer.setText("会话: " + getIntent().getStringExtra(EXTRA_PEER_ID));
        setContentView(peer);
    }
}
