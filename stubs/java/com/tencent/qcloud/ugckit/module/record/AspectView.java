// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): a button that shows the current picture aspect and steps through the aspects offered.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AspectView extends LinearLayout implements View.OnClickListener {

    public interface OnAspectListener {
        void onAspectOpen();

        void onAspectSelect(int aspect);
    }

    private final ImageView icon;
    private final TextView label;
    private OnAspectListener listener;
    private int[] iconList = new int[0];
    private int aspect;

    public AspectView(Context context) {
        this(context, null);
    }

    public AspectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        label = new TextView(context);
        addView(icon);
        addView(label);
        setOnClickListener(this);
    }

    public void setOnAspectListener(OnAspectListener listener) {
        this.listener = listener;
    }

    public void setIconList(int[] iconList) {
        this.iconList = iconList == null ? new int[0] : iconList;
        showAspect();
    }

    public void setAspect(int aspect) {
        this.aspect = aspect;
        showAspect();
    }

    public void setTextSize(int size) {
        label.setTextSize(size);
    }

    /** Takes a colour resource, like the other text colours of the side panel. */
    public void setTextColor(int colorRes) {
        label.setTextColor(getResources().getColor(colorRes));
    }

    public void enableMask() {
        setAlpha(0.5f);
    }

    public void disableMask() {
        setAlpha(1f);
    }

    public void hideAspectSelectAnim() {
        clearAnimation();
    }

    public void closeAspect() {
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled() || iconList.length == 0) {
            return;
        }
        if (listener != null) {
            listener.onAspectOpen();
        }
        aspect = (aspect + 1) % iconList.length;
        showAspect();
        if (listener != null) {
            listener.onAspectSelect(aspect);
        }
    }

    private void showAspect() {
        if (aspect >= 0 && aspect < iconList.length) {
            icon.setImageResource(iconList[aspect]);
        }
    }
}
