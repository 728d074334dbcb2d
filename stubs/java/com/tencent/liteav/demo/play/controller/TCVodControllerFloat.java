// Stand-in for the LiteAV player demo's floating-window controller (not a published library): a plain view; the app's player shows the window-mode controller only.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TCVodControllerFloat extends RelativeLayout {
    public TCVodControllerFloat(Context context) {
        super(context);
    }

    public TCVodControllerFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
