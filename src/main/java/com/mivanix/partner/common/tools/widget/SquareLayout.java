/*
 * Makes a RelativeLayout square, with each side equal to the width it is offered; the height it is
 * offered is ignored.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 描述：正方形布局
 *
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        // The width comes from getDefaultSize, which gives 0 under UNSPECIFIED and the spec size
        // otherwise. That width is turned into one EXACTLY spec and passed as both the width and
        // the height, so the children are laid out in a square. Example: AT_MOST 300 wide and
        // EXACTLY 500 high gives 300 by 300.
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(childHeightSpec, childHeightSpec);
    }

}
