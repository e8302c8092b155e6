/*
 * Stacks the layout's first two children vertically and lets a vertical drag switch between them
 * like pages. The single offset mMoveLen runs from 0, with the top child showing, to minus the top
 * child's height, with the bottom child showing, and onLayout places both children by it. The
 * children's touch listeners set canPullUp and canPullDown. dispatchTouchEvent moves the offset
 * only while those flags allow it, and on release it picks a direction and starts a ScrollTimer.
 * The timer posts messages through ScrollHandler to handleMessage, which steps the offset until it
 * reaches an end and reports the page that is now showing. Both children must be ScrollViews,
 * because the touch listeners cast them.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {

    /**
     * Pixels the offset moves on each timer tick during the automatic slide.
     */
    private static final float SPEED = 6.5f;
    private float mLastY;
    /**
     * Current vertical shift of both children, kept between -mViewHeight and 0 while dragging.
     */
    private float mMoveLen;
    private boolean isMeasured = false;
    private View topView;
    private View bottomView;
    private boolean canPullDown = true;
    private boolean canPullUp = false;
    /**
     * Gesture gate. 0 means a single-pointer gesture that has not been refused yet. Positive
     * counts moves that neither page branch took. -1 is set when a second pointer arrives. The
     * drag branches require 0, so once a move is refused the rest of the gesture is ignored until
     * the next ACTION_DOWN.
     */
    private int mEvents;
    private VelocityTracker vt;
    private int state = DONE;
    private static final int AUTO_UP = 0;
    private static final int AUTO_DOWN = 1;
    private static final int DONE = 2;
    private ScrollTimer mTimer;
    public boolean moveresult = false;
    /**
     * Remembers which side of the threshold the last onPullUpScroll report covered, so each
     * crossing is reported only once.
     */
    public boolean isScrollTop = true;
    /**
     * Page that was at rest when the drag began. On release it picks which threshold applies.
     */
    private boolean isShowTop = true;
    /**
     * 0 while the top page is shown and 1 while the bottom page is shown. It decides which drag
     * branch may run.
     */
    private int mCurrentViewIndex = 0;
    private int mViewWidth;
    private int mViewHeight;

    /**
     * onStateChange(1) means the top page is now shown, and onStateChange(0) means the bottom page
     * is shown.
     */
    public interface ContainerStateChangeListner {
        public void onStateChange(int state);
    }

    /**
     * Codes 0 and 1 report crossing one sixth of the height while pulling up from the top page.
     * Codes 2 and 3 report crossing five sixths while pulling down from the bottom page.
     */
    public interface ContainerScrollListener {
        public void onPullUpScroll(int state);
    }

    private ContainerStateChangeListner listner;
    private ContainerScrollListener pullUpScroll;

    public void setListner(ContainerStateChangeListner listner) {
        this.listner = listner;
    }

    public void setPullUpScroll(ContainerScrollListener pullUpScroll) {
        this.pullUpScroll = pullUpScroll;
    }

    public ScrollViewContainer(Context context) {
        super(context);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTimer = new ScrollTimer(mHandler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reuses one VelocityTracker across gestures and clears it so speeds from the last
                // gesture do not carry over.
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                } else {
                    vt.clear();
                }
                mLastY = ev.getY();
                vt.addMovement(ev);
                mEvents = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                vt.addMovement(ev);
                // 判断是否条件符合满足移动
                if (canPullUp && (mCurrentViewIndex == 0) && mEvents == 0) {
                    // A finger moving up gives a negative delta, which pulls the bottom page into
                    // view.
                    mMoveLen += (ev.getY() - mLastY);
                    if (mMoveLen > 0) {
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    } else if (mMoveLen < -mViewHeight) {
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    }
                    if (mMoveLen < 0) {
                        // The threshold uses integer division. For a 1200 px top child it is -200,
                        // so dragging to -250 reports 0 once, and coming back to -150 reports 1.
                        if (mMoveLen <= -mViewHeight / 6 && isScrollTop) {
                            if (pullUpScroll != null) {
                                isScrollTop = false;
                                pullUpScroll.onPullUpScroll(0);
                            }
                        } else {
                            if (mMoveLen > -mViewHeight / 6 && (!isScrollTop)) {
                                if (pullUpScroll != null) {
                                    isScrollTop = true;
                                    pullUpScroll.onPullUpScroll(1);
                                }
                            }
                        }
                    }
                    // Once the pages have moved more than 8 px, the event passed on to the
                    // children becomes a cancel, so the inner ScrollView stops tracking the
                    // finger.
                    if (mMoveLen < -8) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (canPullDown && (mCurrentViewIndex == 1) && mEvents == 0) {
                    mMoveLen += (ev.getY() - mLastY);
                    if (mMoveLen < -mViewHeight) {
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    } else if (mMoveLen > 0) {
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    }
                    if (mMoveLen < 0) {
                        // For a 1200 px top child this threshold is -1000, meaning the bottom page
                        // has been pulled down by 200 px.
                        if (mMoveLen <= -mViewHeight * 5 / 6 && (!isScrollTop)) {
                            if (pullUpScroll != null) {
                                isScrollTop = true;
                                pullUpScroll.onPullUpScroll(2);
                            }
                        } else {
                            if (mMoveLen > -mViewHeight * 5 / 6 && isScrollTop) {
                                if (pullUpScroll != null) {
                                    isScrollTop = false;
                                    pullUpScroll.onPullUpScroll(3);
                                }
                            }
                        }
                    }

                    // Cancels for the children once the bottom page is more than 8 px away from
                    // its resting offset.
                    if (mMoveLen > 8 - mViewHeight) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    if (mEvents >= 0) {
                        mEvents++;
                    }
                }
                mLastY = ev.getY();
                // Triggers onLayout, which reapplies the new offset to both children.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = ev.getY();
                vt.addMovement(ev);
                // Speed is measured in pixels per 700 ms. The 500 limit below is in the same unit.
                vt.computeCurrentVelocity(700);
                float yv = vt.getYVelocity();
                // A release exactly at an end only reports the page. The break sits inside the
                // listener check, so without a listener the code falls through to the direction
                // choice.
                if (mMoveLen == 0) {
                    if (listner != null) {
                        listner.onStateChange(1);
                        isShowTop = true;
                        isScrollTop = true;
                        break;
                    }
                } else if (mMoveLen == (-mViewHeight)) {
                    if (listner != null) {
                        listner.onStateChange(0);
                        isShowTop = false;
                        isScrollTop = true;
                        break;
                    }
                }
                // A slow release needs a pull of one sixth of the height from either page. With a
                // height of 1200, releasing at -250 from the top slides up, and releasing at -900
                // from the bottom slides back down to the top.
                if (Math.abs(yv) < 500f) {
                    if (isShowTop) {
                        if (mMoveLen <= -mViewHeight / 6) {
                            state = AUTO_UP;
                        } else {
                            if (mMoveLen > -mViewHeight / 6) {
                                state = AUTO_DOWN;
                            }
                        }

                    } else {
                        if (mMoveLen <= -mViewHeight * 5 / 6) {
                            state = AUTO_UP;
                        } else {
                            if (mMoveLen > -mViewHeight * 5 / 6) {
                                state = AUTO_DOWN;
                            }
                        }
                    }

                } else {
                    // A fast fling follows its direction: negative velocity, with the finger
                    // moving up, always shows the bottom page.
                    if (yv < 0) {
                        state = AUTO_UP;
                    } else {
                        state = AUTO_DOWN;
                    }
                }

                // Starts the slide. The timer ticks every 2 ms until handleMessage settles.
                mTimer.startTimer(2L);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer freezes page dragging for the rest of this gesture.
                mEvents = -1;
                break;
        }

        try {
            super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }
        // Always claims the event, so this container keeps receiving the whole gesture whatever
        // the children return.
        return true;
    }

    // 自定义滑动
    public void scorllTo(int flag, int distence) {
        // flag takes the private state values: 0 slides to the bottom page and 1 slides to the top
        // page, starting from the given offset.
        state = flag;
        mMoveLen = distence;
        mTimer.startTimer(2L);
    }

    public void scrollToTop() {
        state = AUTO_DOWN;
        // Starts from a nonzero offset, because handleMessage only moves the pages when mMoveLen
        // is not 0.
        mMoveLen = -100;
        mTimer.startTimer(2L);
    }

    public void scrollTodOWN() {
        state = AUTO_UP;
        // Starting at 1 lets the upward slide run, at 6.5 px per tick, until it reaches
        // -mViewHeight.
        mMoveLen = 1;
        mTimer.startTimer(2L);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The top child sits at the offset and the bottom child directly below it. mViewHeight is
        // refreshed from the top child on each layout.
        mViewWidth = this.getMeasuredWidth();
        topView.layout(0, (int) mMoveLen, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen);
        mViewHeight = topView.getMeasuredHeight();
        bottomView.layout(0, topView.getMeasuredHeight() + (int) mMoveLen, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure pass fetches the children and attaches the listeners. The layout
        // needs at least two children by then.
        if (!isMeasured) {
            isMeasured = true;
            System.out.println("getMeasuredHeight:" + mViewHeight);
            System.out.println("mViewWidth:" + mViewWidth);
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            bottomView.setOnTouchListener(bottomViewTouchListener);
            topView.setOnTouchListener(topViewTouchListener);
        }
    }

    public void updataPullUp() {
        ScrollView topView = (ScrollView) this.topView;
        // Pull-up is allowed only when the top ScrollView is at its end and the top page is
        // showing. For example, 3000 px of content in a 1200 px view gives a scrollY of 1800.
        canPullUp = (topView.getScrollY() == (topView.getChildAt(0).getMeasuredHeight() - topView.getMeasuredHeight()))
                && (mCurrentViewIndex == 0);
    }

    public void resetPullUp() {
        canPullUp = false;
    }

    private final OnTouchListener topViewTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView topView = (ScrollView) v;
            canPullUp = (topView.getScrollY() == (topView.getChildAt(0).getMeasuredHeight() - topView.getMeasuredHeight()))
                    && (mCurrentViewIndex == 0);
            // Returns false so the ScrollView still scrolls normally. The listener only refreshes
            // the flag.
            return false;
        }
    };

    private final OnTouchListener bottomViewTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView bottomView = (ScrollView) v;
            // Pull-down is allowed only when the bottom ScrollView is at its start and the bottom
            // page is showing.
            canPullDown = (bottomView.getScrollY() == 0) && mCurrentViewIndex == 1;
            if (bottomView.getScrollY() == 0 && mCurrentViewIndex == 0) {
                canPullUp = true;
            }
            return false;
        }
    };

    /**
     * Built when the view is constructed, so its messages run on that thread's Looper, which the
     * timer thread posts to.
     */
    protected Handler mHandler = new ScrollHandler(this);

    /**
     * Reaches the container only through a SoftReference and drops messages once the reference is
     * cleared or the context is null.
     */
    static class ScrollHandler extends Handler {

        private final SoftReference<ScrollViewContainer> containerRef;

        ScrollHandler(ScrollViewContainer container) {
            this.containerRef = new SoftReference<ScrollViewContainer>(container);
        }

        @Override
        public void handleMessage(final Message msg) {
            ScrollViewContainer container = containerRef.get();
            if (container != null && container.getContext() != null) {
                container.handleMessage(msg);
            }
        }
    }

    /**
     * Each message moves the offset 6.5 px. For example, an upward slide from -250 with a height
     * of 1200 reaches -1200 after 147 ticks. When state is DONE and the offset is nonzero, the
     * next tick stops the timer.
     */
    public void handleMessage(Message msg) {
        if (mMoveLen != 0) {
            if (state == AUTO_UP) {
                mMoveLen -= SPEED;
                if (mMoveLen <= -mViewHeight) {
                    mMoveLen = -mViewHeight;
                    state = DONE;
                    mCurrentViewIndex = 1;
                    isShowTop = false;
                    if (listner != null) {
                        listner.onStateChange(0);
                        // isScrollTop is reset only when a listener is registered.
                        isScrollTop = true;
                    }
                }
            } else if (state == AUTO_DOWN) {
                mMoveLen += SPEED;
                if (mMoveLen >= 0) {
                    mMoveLen = 0;
                    state = DONE;
                    mCurrentViewIndex = 0;
                    isShowTop = true;
                    if (listner != null) {
                        listner.onStateChange(1);
                        isScrollTop = true;
                    }
                }
            } else {
                mTimer.stopTimer();
            }
        }
        requestLayout();
    }

    /**
     * Cancels the pending task and the Timer thread, then drops the timer reference.
     */
    public void close() {
        if (this.mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    /**
     * java.util.Timer runs its tasks on a background thread. The task only posts an empty message,
     * so the offset and the layout change on the handler's thread.
     */
    class ScrollTimer {
        private Timer timer;
        private TimerTaskHandler timerTask;
        private Handler handler;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();

        }

        /**
         * Cancels any running task first, so only one slide animates at a time. The task starts at
         * once and repeats every "seconds" milliseconds.
         */
        public void startTimer(long seconds) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new TimerTaskHandler(handler);
            timer.schedule(timerTask, 0, seconds);
        }

        public void stopTimer() {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;

            }
        }

        public void destroy() {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (handler != null) {
                handler = null;
            }
        }

        class TimerTaskHandler extends TimerTask {
            private final Handler handler;

            public TimerTaskHandler(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
