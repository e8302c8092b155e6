package com.ralderix.duoroukeapp.pullableview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ralderix.duoroukeapp.utils.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared pieces of the pull-to-refresh views: sizes, the arrow and loading animations, and the
 * bitmaps kept as class-path resources beside the classes (image/*.png).
 */
public class PullableUtil {

    /**
     * Which pulls a PullableLayout accepts: down to refresh, up to load more, or both.
     */
    public enum DIRECTION {
        HEAD_ONLY, BOTTOM_ONLY, BOTH
    }

    public enum STATE {
        PULL, RELEASE, LOADING, SUCCESS, FAILED, NO_MORE
    }

    public static int dp2px(Context context, int dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    /**
     * Turns the pull arrow half a turn and keeps it there.
     */
    public static RotateAnimation getRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Spins the loading image until it is cleared.
     */
    public static RotateAnimation getRefreshingAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * Decodes a class-path resource named relative to the given class; null if it is missing.
     */
    public static Bitmap loadBitmap(Class<?> owner, String name) {
        try (InputStream in = owner.getResourceAsStream(name)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
