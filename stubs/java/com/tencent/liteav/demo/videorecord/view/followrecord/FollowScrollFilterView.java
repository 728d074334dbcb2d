// Stand-in for the LiteAV demo's swipe-filter layer over the follow-recording preview (demo code, not served): reports single taps.
package com.tencent.liteav.demo.videorecord.view.followrecord;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class FollowScrollFilterView extends View {
    private OnRecordFilterListener filterListener;

    public interface OnRecordFilterListener {
        void onSingleClick(float x, float y);
    }

    public FollowScrollFilterView(Context context) {
        super(context);
    }

    public void setOnRecordFilterListener(OnRecordFilterListener listener) {
        this.filterListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && filterListener != null) {
            filterListener.onSingleClick(event.getX(), event.getY());
        }
        return true;
    }
}
