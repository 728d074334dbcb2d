/*
 * Forwards horizontal scroll changes to one registered listener while dropping repeated positions.
 * Each onScrollChanged runs the base view's handling first. Once the current listener has received
 * an event, a change whose x equals the last recorded x, or whose oldx equals the last recorded
 * oldx, is dropped. Setting a listener clears the delivered flag, so that listener always gets the
 * next change.
 */
package com.mivanix.partner.insurance.vehicleDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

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
        this.hasDelivered = false;
    }

    // 记录上一次滑动的左边距
    int lastX;
    /**
     * Old left offset from the last recorded change. A match on this value alone is also treated
     * as stopped, even when x differs.
     */
    int lastOldX;
    // 当前监听器是否已收到过回调
    private boolean hasDelivered;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (null != scrollListener) {
            // 和上一次检测时候的左边距相同则为停止状态
            if (hasDelivered && (lastX == x || lastOldX == oldx)) {
                // Returning here also skips the record below. Nothing is compared until the current
                // listener has received an event.
                return;
            }

            // 此处为手指滑动或其他
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
            hasDelivered = true;
        }
        // Recorded even when no listener is set. A listener added later is compared against
        // positions seen before it was added, but only after it has received its first event.
        lastX = x;
        lastOldX = oldx;
    }


}
