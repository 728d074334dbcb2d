// Stand-in for the LiteAV SDK's video surface (com.tencent.rtmp.ui.TXCloudVideoView): a plain view, as there is no renderer and no debug-log overlay here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no log overlay to hide. */
    public void disableLog(boolean disable) {
    }

    /** There is no log overlay to write the player's status into. */
    public void setLogText(Bundle status, Bundle event, int eventId) {
    }

    /** There is no log overlay to place. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /** There is no render surface to resume. */
    public void onResume() {
    }

    /** There is no render surface to free. */
    public void onDestroy() {
    }

    /** Nothing is rendered, so there is no last frame to clear. */
    public void stop(boolean clearLastFrame) {
    }
}
