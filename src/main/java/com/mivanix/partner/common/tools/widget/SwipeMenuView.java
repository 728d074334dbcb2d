/*
 * Horizontal swipe-to-reveal row. Child 0 is the content, and every later visible child is a menu
 * item laid out just past the content's right edge, or left of its left edge when not
 * left-aligned. A drag scrolls the whole group between 0 and plus or minus the total menu width.
 * On release, a fast fling or a 40% threshold picks openMenu or closeMenu, and each of these
 * animates scrollX. Two static fields are shared by all instances. One records the open menu, so
 * that touching another row closes it. The other lets only one instance track a gesture at a time.
 */
package com.mivanix.partner.common.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.mivanix.partner.R;

public class SwipeMenuView extends ViewGroup {


    /**
     * Set by the first accepted ACTION_DOWN on any instance and cleared on UP/CANCEL. While it is
     * set, a DOWN on any instance returns false, so two rows never swipe at once.
     */
    private static boolean touchInProgress;

    /**
     * The instance on which openMenu was last called. closeMenu, closeImmediately and detaching
     * clear it. A new touch on another row closes the menu it points to.
     */
    private static SwipeMenuView sOpenMenu;



    /**
     * Raw screen position of the previous event. Each MOVE scrolls by the difference from it.
     */
    private PointF lastTouchPoint = new PointF();
    /**
     * wasDragged is set on UP/CANCEL when total horizontal travel from the down point exceeds the
     * touch slop. clickCandidate turns false once one MOVE step exceeds the slop.
     * blockedByOtherMenu means this gesture only closed another open row and is swallowed.
     */
    private boolean wasDragged, clickCandidate = true, blockedByOtherMenu;
    private PointF downPoint = new PointF();
    private int activePointerId, mScaleTouchSlop;
    private boolean swipeEnable, interceptWhenOpen, leftAlign;
    private VelocityTracker mVelocityTracker;
    /**
     * mHeight is the tallest visible child. maxScrollX is the sum of the visible menu widths and
     * bounds the scroll. snapThreshold is 40% of maxScrollX.
     */
    private int mHeight, maxFlingVelocity, snapThreshold, maxScrollX;
    private Log log;
    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
    private boolean menuOpen;
    /**
     * The first child when it is visible. Its long click is turned off while the menu is open.
     */
    private View mContentView;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    /**
     * 是否支持滑动
     */
    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * 菜单打开时，是否开始拦截点击事件，默认true关闭菜单不响应子View点击事件并关闭，false不拦截继续响应子View事件
     */
    public boolean isInterceptWhenOpen() {
        return interceptWhenOpen;
    }

    public SwipeMenuView setInterceptWhenOpen(boolean interceptWhenOpen) {
        this.interceptWhenOpen = interceptWhenOpen;
        return this;
    }

    /**
     * 开口方向为左或者右
     */
    public boolean isLeftAlign() {
        return leftAlign;
    }

    public SwipeMenuView setLeftAlign(boolean leftAlign) {
        this.leftAlign = leftAlign;
        return this;
    }

    /**
     * 返回当前打开的菜单控件
     */
    public static SwipeMenuView getViewCache() {
        return sOpenMenu;
    }

    /**
     * All three flags default to true. The loop visits only attributes actually set in XML or
     * style, so any flag not set there keeps its default.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mScaleTouchSlop = viewConfiguration.getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        // 默认设置
        swipeEnable = true;
        interceptWhenOpen = true;
        leftAlign = true;
        TypedArray swipeMenuViewStyle = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SwipeMenuView, defStyleAttr, 0);
        int indexCount = swipeMenuViewStyle.getIndexCount();
        // 属性下标：2 是否可滑动，0 打开时是否拦截，1 开口方向
        for (int i = 0; i < indexCount; i++) {
            int index = swipeMenuViewStyle.getIndex(i);
            if (index == 2) {
                swipeEnable = swipeMenuViewStyle.getBoolean(index, true);
            } else if (index == 0) {
                interceptWhenOpen = swipeMenuViewStyle.getBoolean(index, true);
            } else if (index == 1) {
                leftAlign = swipeMenuViewStyle.getBoolean(index, true);
            }
        }
        swipeMenuViewStyle.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Making the group and every child clickable lets them consume ACTION_DOWN, so the MOVE
        // and UP events of the gesture keep arriving here.
        setClickable(true);

        maxScrollX = mHeight = 0;
        int widthSpec = 0;
        int childCount = getChildCount();
        // True for AT_MOST or UNSPECIFIED height. Only then do MATCH_PARENT children need a second
        // pass once the final height is known.
        boolean wrapContent = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean needMatchHeight = false;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setClickable(true);
            if (childView.getVisibility() != GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                mHeight = Math.max(mHeight, childView.getMeasuredHeight());
                // -1 is MATCH_PARENT. Such children are measured again in forceUniformHeight.
                if (wrapContent && params.height == -1) {
                    needMatchHeight = true;
                }
                // Only the content's width counts toward this view's width. Menu children
                // therefore start outside the visible bounds and are uncovered only by scrolling.
                if (i > 0) {
                    maxScrollX += childView.getMeasuredWidth();
                } else {
                    mContentView = childView;
                    widthSpec = childView.getMeasuredWidth();
                }
            }
        }
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + widthSpec,
                mHeight + getPaddingTop() + getPaddingBottom());
        // Multiplying before dividing keeps integer precision. Example: menus 80 and 120 give
        // maxScrollX 200 and a threshold of 800 / 10 = 80.
        snapThreshold = maxScrollX * 4 / 10;
        if (needMatchHeight) {
            forceUniformHeight(childCount, widthMeasureSpec);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Measures each visible MATCH_PARENT child again with an exact height equal to this view's
     * measured height, padding included. The child's measured width is written into params.width
     * for the call so its width stays the same, and the old value is put back afterwards.
     */
    private void forceUniformHeight(int count, int widthMeasureSpec) {
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                if (params.height == -1) {
                    int oldWidth = params.width;
                    params.width = child.getMeasuredWidth();
                    measureChildWithMargins(child, widthMeasureSpec, 0, uniformMeasureSpec, 0);
                    params.width = oldWidth;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int startLPos = 0 + getPaddingLeft();
        int startRPos = 0 + getPaddingLeft();

        // Example with padding 0, content 300 wide and menus 80 and 120. Left-aligned gives
        // content 0–300, then 300–380 and 380–500. Otherwise the menus go at -80–0 and -200–-80,
        // with the first menu child next to the content.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                if (i == 0) {
                    childView.layout(startLPos, getPaddingTop(), startLPos + childView.getMeasuredWidth(),
                            getPaddingTop() + childView.getMeasuredHeight());
                    startLPos += childView.getMeasuredWidth();
                } else {
                    if (leftAlign) {
                        childView.layout(startLPos, getPaddingTop(), startLPos + childView.getMeasuredWidth(),
                                getPaddingTop() + childView.getMeasuredHeight());
                        startLPos += childView.getMeasuredWidth();
                    } else {
                        childView.layout(startRPos - childView.getMeasuredWidth(), getPaddingTop(),
                                startRPos, getPaddingTop() + childView.getMeasuredHeight());
                        startRPos -= childView.getMeasuredWidth();
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeEnable) {
            // Every event goes into the velocity tracker, which is created lazily here and
            // released on UP/CANCEL.
            trackVelocity(event);
            VelocityTracker tracker = mVelocityTracker;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    wasDragged = false;
                    clickCandidate = true;
                    blockedByOtherMenu = false;
                    // A DOWN that arrives while another touch is still being tracked is refused
                    // entirely.
                    if (!touchInProgress) {
                        touchInProgress = true;
                        lastTouchPoint.set(event.getRawX(), event.getRawY());
                        downPoint.set(event.getRawX(), event.getRawY());

                        // If any menu is open, the parent is told not to intercept, so a scrolling
                        // list does not steal the gesture. When the open menu is another row it is
                        // closed, and with interceptWhenOpen the rest of this gesture is
                        // swallowed.
                        if (sOpenMenu != null) {
                            if (sOpenMenu != this) {
                                sOpenMenu.closeMenu();
                                blockedByOtherMenu = interceptWhenOpen;
                            }
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        activePointerId = event.getPointerId(0);
                    } else {
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(event.getRawX() - downPoint.x) > mScaleTouchSlop) {
                        wasDragged = true;
                    }

                    if (!blockedByOtherMenu) {
                        // Velocity is measured in pixels per second and capped at the system's
                        // maximum fling speed.
                        tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        float vX = tracker.getXVelocity(activePointerId);

                        // A fling faster than 1000 px/s decides on its own. A leftward fling
                        // (negative) opens a right-side menu (leftAlign) and closes a left-side
                        // one, and the reverse holds for a rightward fling. Slower releases
                        // compare |scrollX| with snapThreshold. With a threshold of 80, scrollX 95
                        // opens and scrollX 60 closes.
                        if (Math.abs(vX) > 1000) {
                            if (vX < -1000) {
                                if (leftAlign) {
                                    openMenu();
                                } else {
                                    closeMenu();
                                }
                            } else {
                                if (leftAlign) {
                                    closeMenu();
                                } else {
                                    openMenu();
                                }
                            }
                        } else {
                            if (Math.abs(getScrollX()) > snapThreshold) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        }
                    }

                    // Cleared even for swallowed gestures, so the next DOWN on any row is
                    // accepted.
                    releaseVelocityTracker();
                    touchInProgress = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (blockedByOtherMenu) {
                        break;
                    }
                    // Positive when the finger moves left. scrollBy with a positive x moves the
                    // content left and uncovers the right-side menu.
                    float currentTouchPointX = lastTouchPoint.x - event.getRawX();
                    if (Math.abs(currentTouchPointX) > 10 || Math.abs(getScrollX()) > 10) {
                        // 如果拖拽或者当前view已经打开，请求父控件不要拦截事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (Math.abs(currentTouchPointX) > mScaleTouchSlop) { // 大于点击事件发生的距离，避免敏感
                        clickCandidate = false;
                    }

                    // The clamp keeps scrollX in [0, maxScrollX] when left-aligned and in
                    // [-maxScrollX, 0] otherwise. Example: maxScrollX 200, scrollX 190, finger 30
                    // px left → 220 → clamped to 200.
                    scrollBy((int) currentTouchPointX, 0);
                    if (leftAlign) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() > maxScrollX) {
                            scrollTo(maxScrollX, 0);
                        }
                    } else {
                        if (getScrollX() < -maxScrollX) {
                            scrollTo(-maxScrollX, 0);
                        }

                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }
                    lastTouchPoint.set(event.getRawX(), event.getRawY());
                    break;
            }
        } else {
            // With swiping disabled, any event still closes another open row and keeps the parent
            // from intercepting while a menu is recorded open.
            if (sOpenMenu != null) {
                if (sOpenMenu != this) {
                    sOpenMenu.closeMenu();
                    blockedByOtherMenu = interceptWhenOpen;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The event then goes through normal dispatch, which calls onInterceptTouchEvent and the
        // children with the flags just updated.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (leftAlign) {
                        // getWidth() - getScrollX() is where the uncovered menu begins, in this
                        // view's coordinates. Example: width 300 and scrollX 200 leave the content
                        // visible at 0–100. A tap at x=50 closes the menu and is taken from the
                        // content, while a tap at 150 reaches the menu button.
                        if (getScrollX() > mScaleTouchSlop && event.getX() < getWidth() - getScrollX()) {
                            if (clickCandidate) {
                                closeMenu();
                            }
                            return true;
                        }
                    } else {
                        // Mirror case: -scrollX is the width of the menu uncovered on the left, so
                        // touches to its right fall on the content.
                        if (-getScrollX() > mScaleTouchSlop && event.getX() > -getScrollX()) {
                            if (clickCandidate) {
                                closeMenu();
                            }
                            return true;
                        }
                    }

                    // After a drag beyond the slop, the release is taken so that children do not
                    // treat it as a click.
                    if (wasDragged) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once horizontal travel exceeds the slop, the group takes over the gesture
                    // and children receive CANCEL.
                    if (Math.abs(event.getRawX() - downPoint.x) > mScaleTouchSlop) {
                        return true;
                    }
                    break;
            }

            // A swallowed gesture is intercepted at every step, so children never see it.
            if (blockedByOtherMenu) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 打开控件 默认是有bounce效果的动画进行打开
     */
    public void openMenu() {
        // Recorded as open at once rather than when the animation ends, so a touch on another row
        // during the animation still closes this one.
        sOpenMenu = this;
        if (mContentView != null) {
            mContentView.setLongClickable(false);
        }
        // Any running animator is cancelled first so that two animators never drive scrollX at the
        // same time.
        cancelAnimations();
        openAnimator = ValueAnimator.ofInt(getScrollX(), leftAlign ? maxScrollX : -maxScrollX);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        // OvershootInterpolator carries the scroll past the target and then settles it back, which
        // gives the open its bounce.
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                menuOpen = true;
            }
        });
        openAnimator.setDuration(300).start();
    }

    /**
     * 取消动画
     */
    private void cancelAnimations() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }


    /**
     * 关闭控件 默认是没有bounce效果的动画进行关闭
     */
    public void closeMenu() {
        // Clears the shared reference whether or not this instance was the one recorded as open.
        sOpenMenu = null;
        if (mContentView != null) {
            mContentView.setLongClickable(true);
        }
        cancelAnimations();
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        // AccelerateInterpolator starts slowly and speeds up toward 0 without overshooting.
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                menuOpen = false;
            }
        });
        closeAnimator.setDuration(300).start();
    }

    /**
     * 跟踪移动事件
     *
     * @param event 事件内容
     */
    private void trackVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 释放跟踪事件
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            // The tracker goes back to the system pool, and the field is nulled so that the next
            // gesture obtains a fresh one.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this == sOpenMenu) {
            // closeMenu already clears the static field, so after this the detached view is no
            // longer recorded as open.
            sOpenMenu.closeMenu();
            sOpenMenu = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        // A long press is ignored while the row is scrolled more than the slop, for example during
        // a drag or while the menu is open.
        if (Math.abs(getScrollX()) > mScaleTouchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    /**
     * 立马关闭控件
     */
    public void closeImmediately() {
        // Acts only on the recorded open instance. It cancels the animators and jumps scrollX to 0
        // without animation.
        if (this == sOpenMenu) {
            cancelAnimations();
            sOpenMenu.scrollTo(0, 0);
            sOpenMenu = null;
        }
    }
}
