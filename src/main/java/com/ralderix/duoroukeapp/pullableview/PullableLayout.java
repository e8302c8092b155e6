package com.ralderix.duoroukeapp.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh and pull-up-to-load-more around exactly one child from XML, the scrolling
 * content. The header and a PullableFooterView are added in code above and below it. Pulling down
 * past the header's height while the content is at its top calls onRefresh; pulling up past the
 * footer's height while it is at its bottom calls onLoadMore. refreshFinish and loadmoreFinish
 * show the result briefly and slide the header or footer away.
 */
public class PullableLayout extends ViewGroup {
    // Result codes the callers pass to refreshFinish and loadmoreFinish; any other is a failure.
    private static final int SUCCEED = 0;
    private static final int NO_MORE = 6;

    private static final int RESULT_SHOW_MS = 500;

    private TextView header;
    private View content;
    private PullableFooterView footer;
    private OnRefreshListener onRefreshListener;
    private PullableUtil.DIRECTION refreshModel = PullableUtil.DIRECTION.BOTH;
    private final int touchSlop;
    // How far the content is moved: positive shows the header, negative the footer.
    private float pullY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int pullDirection;
    private float downY;
    private float lastY;
    private boolean refreshing;
    private boolean loading;
    private PullableUtil.STATE pullState = PullableUtil.STATE.PULL;
    private ValueAnimator animator;
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public PullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnRefreshListener {
        void onRefresh(PullableLayout pullableLayout);

        void onLoadMore(PullableLayout pullableLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshModel(PullableUtil.DIRECTION model) {
        refreshModel = model;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        Context context = getContext();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        header.setTextColor(Color.parseColor("#666666"));
        header.setPadding(0, PullableUtil.dp2px(context, 20), 0, PullableUtil.dp2px(context, 20));
        header.setText("下拉刷新");
        addView(header);
        footer = new PullableFooterView(context);
        addView(footer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        content.measure(widthMeasureSpec, heightMeasureSpec);
        int width = content.getMeasuredWidth();
        setMeasuredDimension(width, content.getMeasuredHeight());
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        footer.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int top = (int) pullY;
        header.layout(0, top - header.getMeasuredHeight(), width, top);
        content.layout(0, top, width, top + height);
        footer.layout(0, top + height, width, top + height + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0 && !startPull(ev)) {
                    return true;
                }
                // Half the finger's movement, so the pull feels heavy.
                pullY += (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                pullY = pullDirection > 0 ? Math.max(0, pullY) : Math.min(0, pullY);
                updatePullState();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0) {
                    release();
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull starts once the finger has moved past the touch slop towards an end the content has
     * reached, and only when no refresh or load is running.
     */
    private boolean startPull(MotionEvent ev) {
        if (refreshing || loading || content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        if (dy > touchSlop && refreshModel != PullableUtil.DIRECTION.BOTTOM_ONLY
                && !content.canScrollVertically(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && refreshModel != PullableUtil.DIRECTION.HEAD_ONLY
                && !content.canScrollVertically(1)) {
            pullDirection = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        lastY = ev.getY();
        return true;
    }

    private void updatePullState() {
        boolean pastThreshold = pullDirection > 0 ? pullY >= header.getMeasuredHeight()
                : -pullY >= footer.getMeasuredHeight();
        PullableUtil.STATE state = pastThreshold ? PullableUtil.STATE.RELEASE : PullableUtil.STATE.PULL;
        if (state == pullState) {
            return;
        }
        pullState = state;
        if (pullDirection > 0) {
            header.setText(pastThreshold ? "释放立即刷新" : "下拉刷新");
        } else {
            footer.setFooterState(state);
        }
    }

    private void release() {
        if (pullDirection > 0 && pullState == PullableUtil.STATE.RELEASE) {
            refreshing = true;
            header.setText("正在刷新...");
            moveTo(header.getMeasuredHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (pullDirection < 0 && pullState == PullableUtil.STATE.RELEASE) {
            loading = true;
            footer.setFooterState(PullableUtil.STATE.LOADING);
            moveTo(-footer.getMeasuredHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        } else {
            reset();
        }
        pullState = PullableUtil.STATE.PULL;
    }

    /**
     * Ends a refresh: 0 shows success, anything else failure. Does nothing when no refresh runs.
     */
    public void refreshFinish(int result) {
        if (!refreshing) {
            return;
        }
        header.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        // A second finish call while the result shows only restarts the delay.
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, RESULT_SHOW_MS);
    }

    /**
     * Ends a load: 0 shows success, 6 (NO_MORE) that there is nothing more, anything else failure.
     * Does nothing when no load runs.
     */
    public void loadmoreFinish(int result) {
        if (!loading) {
            return;
        }
        if (result == SUCCEED) {
            footer.setFooterState(PullableUtil.STATE.SUCCESS);
        } else if (result == NO_MORE) {
            footer.setFooterState(PullableUtil.STATE.NO_MORE);
        } else {
            footer.setFooterState(PullableUtil.STATE.FAILED);
        }
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, RESULT_SHOW_MS);
    }

    /**
     * Slides the content back and readies header and footer for the next pull.
     */
    private void reset() {
        refreshing = false;
        loading = false;
        header.setText("下拉刷新");
        footer.setFooterState(PullableUtil.STATE.PULL);
        moveTo(0);
    }

    private void moveTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pullY, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pullY = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }
}
