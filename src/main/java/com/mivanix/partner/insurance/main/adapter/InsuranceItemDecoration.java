/*
 * Draws date group headers and separators behind the rows of an AutoInsuranceAdapter list.
 * getItemOffsets reserves space above each row: the header height where isFirstOfDate is true,
 * otherwise 1 px. onDraw paints into that same space. The two must agree, or headers overlap rows
 * or leave gaps. Any other adapter leaves this decoration inert.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivanix.partner.R;

/**
 * RecyclerView Header/Section decoration
 */
public class InsuranceItemDecoration extends RecyclerView.ItemDecoration{
    private Paint headerPaint;                  //背景画笔
    private Paint mTextPaint;                   //文字画笔

    private Paint mLinePaint;//分隔线画笔

    private int headerHeight;                   //头部总高度
    private Rect textBounds;
    private int headerTextPadding;             //头部文字到左侧的距离
    public static final boolean DEBUG = false;

    public InsuranceItemDecoration(Context context) {
        // Converted from dp once at construction; see dpToPx for the rounding.
        headerHeight = dpToPx(context, 36);
        headerTextPadding = dpToPx(context, 14);
        float textSize = context.getResources().getDimension(R.dimen.text_size_px_28);
        textBounds = new Rect();

        //initialize props
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.BLACK);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if(!(parent.getAdapter() instanceof AutoInsuranceAdapter))
            return;

        AutoInsuranceAdapter mAdapter = (AutoInsuranceAdapter) parent.getAdapter();

        final int count = parent.getChildCount();

        for(int index = 0; index < count; index++){
            View itemView = parent.getChildAt(index);

            int position = parent.getChildLayoutPosition(itemView);
            boolean isGroupHeader = mAdapter.isFirstOfDate(position);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if(isGroupHeader){//需要绘制头部
                // The header band fills the space reserved by getItemOffsets, from headerHeight
                // above the row's top down to that top.
                canvas.drawRect(left, itemView.getTop() - headerHeight, right, itemView.getTop(), headerPaint);

                // Measures the date so the text can be centred vertically in the band.
                mTextPaint.getTextBounds(mAdapter.getDateAt(position), 0, mAdapter.getDateAt(position).length(), textBounds);
                // Baseline = band top + half band + half text height. Example: band 72 px and text
                // 20 px give top − 72 + 36 + 10, i.e. 26 px above the row.
                canvas.drawText(
                        mAdapter.getDateAt(position),
                        left + headerTextPadding,
                        itemView.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2,
                        mTextPaint);
            } else {//绘制line
                // Fills the 1 px gap reserved for rows that do not start a group.
                canvas.drawRect(left, itemView.getTop() - 1, right, itemView.getTop(), mLinePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With another adapter, outRect is left untouched, so no space is added.
        if(!(parent.getAdapter() instanceof AutoInsuranceAdapter)){
            return;
        }

        boolean isGroupHeader = ((AutoInsuranceAdapter)parent.getAdapter()).isFirstOfDate(parent.getChildLayoutPosition(view));
        if(isGroupHeader){
            outRect.top = headerHeight;
        }else{
            outRect.top = 1;//separate by 1px line
        }
    }

    private int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. Example: density 2.75 and
        // 14 dp give 38.5 + 0.5 = 39 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
