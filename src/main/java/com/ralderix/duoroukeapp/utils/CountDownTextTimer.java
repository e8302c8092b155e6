/*
 * Shows a remaining-time countdown in a TextView, split into days, hours, minutes and seconds,
 * keeping it disabled while ticking and re-enabling it, and optionally hiding it, at the end.
 */
package com.ralderix.duoroukeapp.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CountDownTextTimer extends CountDownTimer {

    private TextView textView;
    private boolean hideOnFinish = false;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView){
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 90061000 ms gives 90061 s, which is 1 day (86400 s), then 1 hour, 1 minute and
        // 1 second, shown as "还剩1天1:1:1".
        long currentSeconds = millisUntilFinished / 1000;
        long currentDays=currentSeconds / (60 * 60 * 24);//天
        long currentHours = (currentSeconds - (currentDays) * 60 * 60 * 24) / (60 * 60);//时
        long currentMinutes = (currentSeconds-(currentDays)*60*60*24 - (currentHours) * (60 * 60)) / 60;
        long currentOtherSeconds = currentSeconds - currentDays * 24 * 60 * 60 - currentHours * 60 * 60 - currentMinutes * 60;

        // Parts are not zero-padded, and the day part is dropped under a full day, so 3725 s shows
        // "还剩1:2:5".
        if (currentDays <= 0) {
            textView.setText("还剩" + currentHours + ":" + currentMinutes + ":" + currentOtherSeconds);
        } else {
            textView.setText("还剩" + currentDays + "天" + currentHours + ":" + currentMinutes + ":" + currentOtherSeconds);
        }
        textView.setEnabled(false);
    }

    public void setHideOnFinish(boolean hide){
        this.hideOnFinish = hide;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        if (hideOnFinish){
            textView.setVisibility(View.GONE);
        }
    }
}
