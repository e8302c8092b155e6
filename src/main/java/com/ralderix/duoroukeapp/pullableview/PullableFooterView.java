/*
 * Draws the footer of a pull-up-to-load list and switches its child views to match a
 * PullableUtil.STATE. initView builds a white outer layout with 20dp vertical padding that holds a
 * centred inner layout. Inside it, the pull arrow, the loading spinner and the result icon sit in
 * the same slot 60dp from the left, the status text is centred, and an inflated no-more view
 * covers the middle. setFooterState then shows, hides and animates these views. Each state changes
 * only some of them, so what remains visible depends on the state set before.
 */
package com.ralderix.duoroukeapp.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

public class PullableFooterView extends RelativeLayout {

    /**
     * Arrow shown while pulling, and rotated by rotateAnimation in RELEASE.
     */
    private ImageView pullImage;
    /**
     * A 25dp spinner, hidden until LOADING, where refreshingAnimation spins it.
     */
    private ImageView loadingImage;

    /**
     * Shows the success or failure bitmap. It has no image until SUCCESS or FAILED loads one.
     */
    private ImageView stateImage;

    private TextView stateTextView;

    /**
     * Inflated no-more layout, shown only in NO_MORE.
     */
    private View vNoMore;

    /**
     * Both animations are created once in initView and reused on every state change.
     */
    private RotateAnimation rotateAnimation;

    private RotateAnimation refreshingAnimation;

    /**
     * Every constructor calls initView, so the child views exist however the footer is created.
     */
    public PullableFooterView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public PullableFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullableFooterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // White is set again in setFooterState because NO_MORE changes the background.
        setBackgroundColor(Color.parseColor("#ffffff"));
        rotateAnimation = PullableUtil.getRotateAnimation();
        refreshingAnimation = PullableUtil.getRefreshingAnimation();

        RelativeLayout layout = new RelativeLayout(context);
        // Gives 20dp of space above and below the content.
        layout.setPadding(0, PullableUtil.dp2px(context,20), 0, PullableUtil.dp2px(context,20));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        addView(layout, layoutParams);

        RelativeLayout layout2 = new RelativeLayout(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The inner layout is centred inside the outer one, and all state views are added to it.
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(layout2, layoutParams2);


        pullImage = new ImageView(context);
        pullImage.setImageBitmap(PullableUtil.loadBitmap(PullableFooterView.class, "image/pullup_icon_big.png"));
        LayoutParams pullImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pullImageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pullImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The arrow, spinner and state icon share this 60dp left margin and vertical centring, so
        // they swap in the same spot.
        pullImageParams.setMargins(PullableUtil.dp2px(context,60), 0, 0, 0);

        layout2.addView(pullImage, pullImageParams);

        loadingImage = new ImageView(context);
        loadingImage.setImageBitmap(PullableUtil.loadBitmap(PullableFooterView.class, "image/loading.png"));
        // Hidden until the LOADING state.
        loadingImage.setVisibility(View.GONE);
        LayoutParams loadingImageParams = new LayoutParams(PullableUtil.dp2px(context,25), PullableUtil.dp2px(context,25));
        loadingImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        loadingImageParams.setMargins(PullableUtil.dp2px(context,60), 0, 0, 0);
        layout2.addView(loadingImage, loadingImageParams);

        stateTextView = new TextView(context);
        stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        stateTextView.setTextColor(Color.parseColor("#666666"));
        // Initial hint text. PULL later clears it to an empty string instead of restoring it.
        stateTextView.setText("上拉加载");
        LayoutParams stateTextViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout2.addView(stateTextView, stateTextViewParams);

        stateImage = new ImageView(context);
        stateImage.setVisibility(View.GONE);
        LayoutParams finishImageParams = new LayoutParams(PullableUtil.dp2px(context,25), PullableUtil.dp2px(context,25));
        finishImageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        finishImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        finishImageParams.setMargins(PullableUtil.dp2px(context,60), 0, 0, 0);
        layout2.addView(stateImage, finishImageParams);

        // Inflated with a null root, so its layout comes only from the params built below.
        vNoMore = LayoutInflater.from(context).inflate(R.layout.no_more, null);
        LayoutParams vNoMoreParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        vNoMoreParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    vNoMoreParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    layout2.addView(vNoMore, vNoMoreParams);
        // Hidden until the NO_MORE state.
        vNoMore.setVisibility(View.GONE);
    }

    public void setFooterState(PullableUtil.STATE state)
    {
        // Resets to white on each call, which undoes the #f4f4f4 background of NO_MORE unless the
        // new state is NO_MORE again.
        setBackgroundColor(Color.parseColor("#ffffff"));
        switch (state) {
            // Clears the text instead of hiding the view, and leaves loadingImage and the text
            // view's visibility as earlier states set them.
            case PULL:
                vNoMore.setVisibility(View.GONE);
                stateImage.setVisibility(View.GONE);
                stateTextView.setText("");
                pullImage.clearAnimation();
                pullImage.setVisibility(View.VISIBLE);
                break;
            // Starts the arrow rotation but does not change the arrow's visibility.
            case RELEASE:
                vNoMore.setVisibility(View.GONE);
                stateImage.setVisibility(View.GONE);
                stateTextView.setText("松开立即加载");
                pullImage.startAnimation(rotateAnimation);
                break;
            // INVISIBLE keeps the arrow's layout space while the spinner shows in the same slot.
            case LOADING:
                vNoMore.setVisibility(View.GONE);
                stateTextView.setVisibility(View.VISIBLE);
                pullImage.clearAnimation();
                pullImage.setVisibility(View.INVISIBLE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.startAnimation(refreshingAnimation);
                stateImage.setVisibility(View.GONE);
                stateTextView.setText("正在加载...");
                break;
            // The arrow stays invisible from LOADING, and the success bitmap is reloaded on each
            // call.
            case SUCCESS:
                vNoMore.setVisibility(View.GONE);
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                stateTextView.setText("加载成功");
                stateImage.setImageBitmap(PullableUtil.loadBitmap(PullableFooterView.class, "image/success.png"));
                break;
            // Hides the text view, so a later SUCCESS or FAILED shows no text until LOADING makes
            // it visible again.
            case NO_MORE:
                setBackgroundColor(Color.parseColor("#f4f4f4"));
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                stateTextView.setVisibility(View.GONE);
                vNoMore.setVisibility(View.VISIBLE);
                break;
            // Leaves vNoMore and the background as they were, and loads the failure bitmap on each
            // call.
            case FAILED:
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                stateTextView.setText("加载失败");
                stateImage
                        .setImageBitmap(PullableUtil.loadBitmap(PullableFooterView.class, "image/faild.png"));
                break;
            default:
                break;
        }
    }

    /**
     * Stops only the arrow rotation, so a running spinner keeps turning.
     */
    public void removeAnimation()
    {
        pullImage.clearAnimation();
    }

    /**
     * The next setFooterState call overrides this colour, because every state resets the
     * background.
     */
    public void setFooterBackgroundColor(int color)
    {
        setBackgroundColor(color);
    }

    public void setFooterTextColor(int color)
    {
        stateTextView.setTextColor(color);
    }

    /**
     * The pull progress value is ignored, and the footer does not change while dragging.
     */
    public void setFooterPullProgress(float pullProgress){
    }
}
