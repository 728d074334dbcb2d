// Stand-in for twinklingrefreshlayout TwinklingRefreshLayout: pull down to refresh and pull up to load more around one content view.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;

    private View childView;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean pullingDown;
    private boolean pullingUp;
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The sizes are fixed here: 60dp for the head and bottom, and 120dp for their maximums.
        // The AttributeSet only goes to FrameLayout. The library's layout reads these sizes and
        // the refresh and load-more switches from its tr_ XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        addView(headContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        addView(bottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM));
        applyOffset(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headContainer && child != bottomContainer && childView == null) {
            childView = child;
            headContainer.bringToFront();
            bottomContainer.bringToFront();
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        headContainer.removeAllViews();
        headContainer.addView(headerView.getView());
        this.headerView = headerView;
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomView.getView());
        this.bottomView = bottomView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    private final Runnable pendingRefresh = new Runnable() {
        @Override
        public void run() {
            beginRefresh();
        }
    };

    /** Shows the header and calls onRefresh, as a pull down would. */
    public void startRefresh() {
        post(pendingRefresh);
    }

    /** Ends the refresh; a start asked for just before (not begun yet) is dropped with it. */
    public void finishRefreshing() {
        removeCallbacks(pendingRefresh);
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animateOffset(0);
                    headerView.reset();
                }
            });
        } else {
            animateOffset(0);
        }
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
        }
        animateOffset(0);
    }

    private void beginRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        animateOffset(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        animateOffset(-bottomHeight);
        if (bottomView != null) {
            bottomView.startAnim(maxBottomHeight, bottomHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private boolean canChildScroll(int direction) {
        return childView != null && childView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (enableRefresh && dy > touchSlop && !canChildScroll(-1)) {
                    pullingDown = true;
                    return true;
                }
                if (enableLoadmore && dy < -touchSlop && !canChildScroll(1)) {
                    pullingUp = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullingDown && !pullingUp) {
            return super.onTouchEvent(event);
        }
        float dy = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullingDown) {
                    applyOffset(Math.max(0, Math.min(dy, maxHeadHeight)));
                    if (headerView != null) {
                        headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                    }
                } else {
                    applyOffset(-Math.max(0, Math.min(-dy, maxBottomHeight)));
                    if (bottomView != null) {
                        bottomView.onPullingUp(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean down = pullingDown;
                pullingDown = false;
                pullingUp = false;
                if (down && offset >= headHeight) {
                    beginRefresh();
                } else if (!down && -offset >= bottomHeight) {
                    beginLoadMore();
                } else {
                    if (down && headerView != null) {
                        headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                    } else if (!down && bottomView != null) {
                        bottomView.onPullReleasing(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                    }
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateOffset(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Moves the content by offset: down (positive) under the header, up (negative) over the footer. */
    private void applyOffset(float value) {
        offset = value;
        if (childView != null) {
            childView.setTranslationY(value);
        }
        headContainer.setTranslationY(Math.max(0, value) - headHeight);
        bottomContainer.setTranslationY(bottomHeight + Math.min(0, value));
    }
}
