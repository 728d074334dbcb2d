/*
 * Draws a thin line under each list row except the last visible one. getItemOffsets reserves a gap
 * of half a dip below every row, and onDraw paints the line into that gap.
 */
package com.mivanix.partner.common.tools.widget.quickpicker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 这是一个列表分割线的Decoration
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {


    //paint
    private Paint mPaint;
    //分割线高度
    private float dividerHeight;
    public DividerDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.divider_line));
        dividerHeight = CommonUtils.dip2px(0.5f);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom inset is set here. RecyclerView adds it to the top inset from the
        // section decoration.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops at childCount - 1, so the last attached child gets no line. The line
        // starts at x = 50 pixels, and its right edge respects the list's padding.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            c.drawRect(50, view.getBottom(), right, view.getBottom() + dividerHeight, mPaint);
        }
    }
}
