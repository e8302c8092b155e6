/*
 * Runs a countdown on a button: each tick shows the whole seconds left and keeps the button
 * disabled, and the finish re-enables it, shows finishText in white and can hide it.
 */
package com.ralderix.duoroukeapp.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class CountDownButtonTimer extends CountDownTimer {

    private Button button;
    private boolean hideOnFinish = false;

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    private String finishText;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval, Button button){
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5999 ms left shows "5秒".
        button.setText(millisUntilFinished/1000+"秒");
        button.setEnabled(false);
    }

    public void setHideOnFinish(boolean hide){
        this.hideOnFinish = hide;
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        // finishText is written as is, so set it with setFinishText before the timer ends.
        button.setText(finishText);
        button.setTextColor(Color.parseColor("#ffffff"));
        if (hideOnFinish){
            button.setVisibility(View.GONE);
        }
    }
}
