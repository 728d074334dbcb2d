package com.mivanix.partner.insurance.vehicleDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that passes scroll changes to one listener and drops a report when x or
 * oldx repeats the last delivered one.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 滑动回调接口
     *
     */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    // 记录上一次滑动的左边距
    int lastX;
    int lastOldX;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (null != scrollListener) {
            // 和上一次检测时候的左边距相同则为停止状态
            if (lastX == x || lastOldX == oldx) {
                // Returning here also skips the record below. Both fields start at 0, so the first
                // scroll from x 0 is dropped.
                return;
            }

            // 此处为手指滑动或其他
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        // Saved only for delivered events, or for every event while no listener is set.
        lastX = x;
        lastOldX = oldx;
    }


}
