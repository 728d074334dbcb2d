/*
 * ListView that measures against a very large at-most height, so it can grow as tall as all its
 * rows, and exposes whether a measure or a layout pass ran last.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    /**
     * Set true in onMeasure and false in the following onLayout.
     */
    public boolean measuring = true;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted down two bits to
        // fit in the remaining 30.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }
}
