// Stand-in for the LiteAV player demo's full-screen controller (not a published library): a plain view; the app's player shows the window-mode controller only.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TCVodControllerLarge extends RelativeLayout {
    public TCVodControllerLarge(Context context) {
        super(context);
    }

    public TCVodControllerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
