/*
 * Slides a view up into place while fading it in, and slides it down while fading it out before
 * hiding it. The busy flags and the two cached animation sets are static, so every view shares
 * them: show is ignored while a hide is running, and hide is ignored while either animation runs.
 * Each hide's listener sets the view it was given to GONE.
 */
package com.ralderix.duoroukeapp.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewSlideAnimator {

    static private boolean showing = false;
    static private boolean hiding = false;

    static private AnimationSet showAnimSet;
    static private AnimationSet hideAnimSet;
    static private long animDuration=200;

    public static void show(final View view){
        if (hiding){
            return;
        }
        view.setVisibility(View.VISIBLE);
        showing = true;
        // The set is built once and reused for every view, and its listener is replaced on each
        // call.
        if (showAnimSet == null){
            showAnimSet = createShowAnimation();
        }
        view.startAnimation(showAnimSet);
        showAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing showing here is what lets hide run again.
                showing=false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public static void hide(final View view){
        // A hide during the show animation is dropped, not queued, so the view stays visible.
        if (showing || hiding){
            return;
        }
        hiding = true;
        if (hideAnimSet == null){
            hideAnimSet = createHideAnimation();
        }
        view.startAnimation(hideAnimSet);
        hideAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view stays in layout until the fade ends, then GONE removes it.
                view.setVisibility(View.GONE);
                hiding = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static AnimationSet createShowAnimation(){
        AnimationSet animation = new AnimationSet(true);

        // Y moves from 300 px below the view's place to 0; AnimationSet(true) gives both children
        // one shared interpolator over 200 ms.
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 300, 0);
        transAnimation.setDuration(animDuration);
        animation.addAnimation(transAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(animDuration);
        animation.addAnimation(alphaAnimation);

        return animation;
    }

    public static AnimationSet createHideAnimation(){

        AnimationSet animation = new AnimationSet(true);

        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, 300);
        transAnimation.setDuration(animDuration);
        animation.addAnimation(transAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(animDuration);
        animation.addAnimation(alphaAnimation);

        return animation;
    }
}
