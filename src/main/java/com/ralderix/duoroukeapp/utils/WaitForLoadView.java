/*
 * Shows and hides one loading dialog at a time through a static field that all methods share. Each
 * show method does nothing while that dialog is showing, so overlapping requests produce a single
 * dialog. dismissLoading cancels the dialog and clears the field, so the next show builds a fresh
 * one. The timed variant also closes its own dialog after a delay and then notifies a listener.
 */
package com.ralderix.duoroukeapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

public class WaitForLoadView {
    /**
     * The dialog this class currently owns; it is null after dismissal, and it may still point to
     * a dialog the user cancelled, which the show methods then replace.
     */
    private static Dialog dialog;
    private static Dialog unusedDialog;

    public static void showLoading(Activity context, String text, boolean isCancelable) {
        // A dialog that exists but is no longer showing, for example one cancelled with the back
        // key, counts as absent and is replaced.
        if (dialog == null || !dialog.isShowing()) {
            try {
                View v = LayoutInflater.from(context).inflate(
                        R.layout.layout_loading_dialog, null);
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);
                    tv.setText(text);
                } else {
                    // With empty or null text, the label is hidden and only the rest of the layout
                    // shows.
                    v.findViewById(R.id.id_tv_loading_dialog_text).setVisibility(View.GONE);
                }
                dialog = new Dialog(context, R.style.loading_dialog_style);
                dialog.setCancelable(isCancelable);
                dialog.setContentView(v, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.show();
            } catch (Exception e) {
                // Failures while inflating or showing are only printed, so the caller gets neither
                // a dialog nor an exception.
                e.printStackTrace();
            }
        }
    }
    /**
     * mils is the delay in milliseconds before the timer fires. The user cannot cancel this
     * dialog, and its progress bar is hidden, so it shows only the text.
     */
    public static void showTimedLoading(final Activity context, String text,long mils,final CallLisener listener) {
        if (dialog == null || !dialog.isShowing()) {
            try {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
                (v.findViewById(R.id.id_tv_loading_dialog_ProgressBar)).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);
                    tv.setText(text);
                }
                dialog = new Dialog(context, R.style.loading_dialog_style);
                dialog.setCancelable(false);
                dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.show();
                final Dialog timedDialog = dialog;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dialog != null && dialog == timedDialog && dialog.isShowing()) {
                                // This closes only the dialog this call showed, if it is still
                                // the current one when the timer fires.
                                dialog.cancel();
                                dialog = null;
                            }
                            // The listener is called whenever the timer fires, even if the dialog
                            // was dismissed or replaced earlier.
                            if (listener!=null){
                                listener.hide();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, mils);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Unlike showLoading, this takes any Context, asks for full-size content, and keeps the text
     * label visible when text is empty.
     */
    public static void showLoadingInContext(final Context context, String text,
                                            boolean isCancelable) {
        if (dialog == null || !dialog.isShowing()) {
            try {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog,null);
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);
                    tv.setText(text);
                }
                dialog = new Dialog(context, R.style.loading_dialog_style);
                dialog.setCancelable(isCancelable);
                dialog.setContentView(v, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissLoading() {
        try {
            // Nothing happens when no dialog is showing, and exceptions from cancel are swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            //hide error
        }
    }

    public static boolean isLoadingShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface CallLisener{

        void hide();
    }
}
