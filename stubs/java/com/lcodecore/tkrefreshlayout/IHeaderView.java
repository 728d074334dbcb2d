// Stand-in for twinklingrefreshlayout IHeaderView: the view shown above the content while pulling down.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh is over: call animEndListener once the header is done, and the content slides back. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
