// Stand-in for the LiteAV live demo's beauty panel (com.tencent.liteav.demo.livebeauty.BeautyPanel): a plain panel holding the kit its choices go to; there are no filter or level controls here.
package com.tencent.liteav.demo.livebeauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyPanel extends FrameLayout {
    private IBeautyKit proxy;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }
}
