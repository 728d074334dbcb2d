/*
 * Measures a grid at the full height of all its rows when its layout height is wrap_content; any
 * other height is measured as given.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 描述：GridView自动适配高度
 */

public class AutoHeightGridView extends GridView {

    public AutoHeightGridView(Context context) {
        super(context);
    }

    public AutoHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getLayoutParams() must be non-null here, so the view needs layout params before it is
        // measured.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
            // largest size that fits.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
