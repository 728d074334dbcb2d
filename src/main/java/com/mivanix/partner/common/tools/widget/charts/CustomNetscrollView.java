/*
 * A NestedScrollView whose interception decision is replaced by a per-gesture direction test. Each
 * gesture starts at rest on ACTION_DOWN; on moves, the first axis to pass the touch slop while
 * dominating the other sets the state to horizontal or vertical. The method returns true only for
 * moves once the gesture is horizontal, and never defers to the superclass, so a vertical drag is
 * not intercepted here. ACTION_UP and ACTION_CANCEL put the state back to rest.
 */
package com.mivanix.partner.common.tools.widget.charts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Scroller;

public class CustomNetscrollView extends NestedScrollView {
    private static final int SNAP_DURATION = 500;
    private static final int MIN_POINTER_COUNT = 4;
    //无效的手指id
    private static final int INVALID_POINTER = -1;
    private static final int DENSITY_BASE = 600;
    private static final int MAX_VELOCITY_UNITS = 1000;

    private float mLastMotionY;
    private float mLastMotionX;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    //最小滑动距离
    private int mTouchSlop;
    private int minFlingDistance;
    //允许的最大滑动速度
    private int mMaximumVelocity;
    //触摸状态：静止
    private static final int TOUCH_STATE_REST = 0;
    //触摸状态：横向滑动
    private static final int TOUCH_STATE_SCROLLING = 1;
    //触摸状态：竖向滑动
    private static final int NO_DIRECTION = -1;
    private int lastDirection = -1;
    // 触摸状态，初始为静止状态
    private int touchState = TOUCH_STATE_REST;
    // 当前活跃的手指 id ，默认为无效的值
    private int activePointerId = INVALID_POINTER;
    private boolean mFirstLayout = true;
    private int downX;

    public CustomNetscrollView(@NonNull Context context) {
        this(context, null);
    }

    public CustomNetscrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNetscrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //new出Scroller
        mScroller = new Scroller(getContext());
        final DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Scales the 600 base by screen density, e.g. density 2 gives 1200 pixels.
        minFlingDistance = (int) (dm.density * DENSITY_BASE);
        // 获取ViewConfiguration
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // 手指移动的距离到达这个值，那么系统就认为你是在移动
        mTouchSlop = configuration.getScaledTouchSlop();
        //获得允许执行一个fling手势动作的最大速度值。
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 不拦截ACTION_DOWN事件；横向滑动时拦截，竖向滑动时不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // Each new gesture must be classified from scratch, so the direction left by the
            // previous gesture is discarded.
            touchState = TOUCH_STATE_REST;
            // 记录按下的位置
            mLastMotionY = ev.getY();
            mLastMotionX = ev.getX();
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            //正在横向滑动
            if (touchState == TOUCH_STATE_SCROLLING) {
                intercept = true;
            } else if (touchState == NO_DIRECTION) {
                //竖向滑动，不拦截事件
            } else {
                //事件传过来的X，Y值
                final float x = ev.getX();
                // Both axes are tested on the same event and the vertical test runs second: with
                // slop 16, dx 20 and dy 10 the gesture turns horizontal, while dx 20 and dy 30
                // ends vertical. A tie goes to horizontal.
                final int xDiff = (int) Math.abs(x - mLastMotionX);
                boolean xMoved = xDiff > mTouchSlop;
                final float y = ev.getY();
                final int yDiff = (int) Math.abs(y - mLastMotionY);
                boolean yMoved = yDiff > mTouchSlop;

                if (xMoved) {//X轴移动
                    if (xDiff >= yDiff) {//如果X轴滑动的距离大于Y轴，则为横向滑动
                        touchState = TOUCH_STATE_SCROLLING;
                    }
                    // The reference point moves whenever that axis passes the slop, so later
                    // differences are measured from this event rather than from the touch-down.
                    mLastMotionX = x;
                }
                if (yMoved) {//Y轴移动
                    if (yDiff > xDiff) {//如果Y轴滑动的距离大于X轴，则为竖向滑动
                        // 赋值为-1，表示竖移
                        touchState = NO_DIRECTION;
                    }
                    // 记录当前位置
                    mLastMotionY = y;
                }
            }
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Resetting here keeps a finished horizontal gesture from forcing interception of the
            // next one.
            touchState = TOUCH_STATE_REST;
            break;
        default:
            break;
        }

        // Logs every interception decision, once per touch event that reaches this method.
        Log.i("MultiScroll-->", intercept + "");
        return intercept;
    }
}
