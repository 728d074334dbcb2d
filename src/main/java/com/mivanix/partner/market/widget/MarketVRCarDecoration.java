/*
 * Draws brand-group headers for a RecyclerView of VR car series, plus a header pinned at the top
 * showing the brand of the first visible item. getItemOffsets reserves headerHeight pixels above
 * each item that starts a new brand, onDraw paints a header into that gap, and onDrawOver paints
 * the pinned header over the items. All three read mData by layout position, so the list must
 * match the adapter's order, and setData must be called whenever the adapter's data changes.
 */
package com.mivanix.partner.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class MarketVRCarDecoration extends RecyclerView.ItemDecoration {

    private int headerHeight;
    private Paint mBgPaint;
    private TextPaint mTextPaint;
    private List<MarketVRCarBrand.VRCarSerial> mData;
    private Rect mBounds;

    public MarketVRCarDecoration(Context context, List<MarketVRCarBrand.VRCarSerial> data) {
        this.mData = data;
        // Header height and text size are given in dp and converted to pixels once, at
        // construction.
        headerHeight = CommonUtils.dip2px(40.0F);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(context.getResources().getColor(R.color.cF5F7FA));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(CommonUtils.dip2px(14.0F));
        mTextPaint.setColor(context.getResources().getColor(R.color.c5D6069));
        mBounds = new Rect();
    }

    public void setData(List<MarketVRCarBrand.VRCarSerial> data) {
        this.mData = data;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //遍历所有的View并绘制经过筛选的 header
        for (int index = 0; index < parent.getChildCount(); index++) {
            View view = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            //当前View所在的位置
            int position = params.getViewLayoutPosition();
            // Items whose position falls outside mData get no header.
            if (mData != null && !mData.isEmpty() && position <= mData.size() - 1 && position > -1) {
                // The first item gets a header whenever its brand is non-null, even if empty. A
                // later item needs a non-empty brand that differs from the previous item's.
                if (position == 0) {
                    if (mData.get(position).getBrandname() != null) {
                        drawHeader(c, left, right, view, params, position);
                    }
                } else {
                    if (!CommonUtils.isEmpty(mData.get(position).getBrandname()) && !mData.get(position).getBrandname().equals(mData.get(position - 1).getBrandname())) {
                        drawHeader(c, left, right, view, params, position);
                    }
                }
            }
        }
    }

    /**
     * The header fills the gap reserved by getItemOffsets, from headerHeight above the item's top
     * margin down to that margin. The text baseline sits headerHeight / 2 - textHeight / 2 above
     * the gap's bottom. For example, an 80 px header with 28 px text bounds puts the baseline 26
     * px up.
     */
    private void drawHeader(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        c.drawRect(left, view.getTop() - params.topMargin - headerHeight, right, view.getTop() - params.topMargin, mBgPaint);
        mTextPaint.getTextBounds(mData.get(position).getBrandname(), 0, mData.get(position).getBrandname().length(), mBounds);
        c.drawText(mData.get(position).getBrandname(), view.getPaddingLeft(), view.getTop() - params.topMargin - (headerHeight / 2 - mBounds.height() / 2), mTextPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (pos < 0) {
            return;
        }
        if (mData == null || mData.isEmpty() || pos >= mData.size()) {
            return;
        }
        String tag = mData.get(pos).getBrandname();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (tag == null || holder == null) {
            return;
        }
        //Canvas是否需要恢复 平移变化的裁剪区域
        boolean flag = false;
        //当前第一个可见的Item的tag，不等于下Item的tag，说明是不同的两组数据了
        if (pos + 1 < mData.size()) {
            // When the next item starts a new brand and the first visible item's bottom is above
            // headerHeight, the pinned header shifts up by the difference, so the next header
            // pushes it out. For example, with headerHeight 80, top -50 and height 100, the bottom
            // is 50 and the canvas moves by -30.
            if (tag != null && !tag.equals(mData.get(pos + 1).getBrandname()) && (holder.itemView.getHeight() + holder.itemView.getTop()) < headerHeight) {
                c.save();
                flag = true;
                //平移Canvas 使得具体内容显示在当前header的底部
                c.translate(0, holder.itemView.getHeight() + holder.itemView.getTop() - headerHeight);
            }
        }

        // Drawn at the parent's top padding whatever the scroll position, so it covers the item
        // beneath it.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, holder.itemView.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - mBounds.height() / 2), mTextPaint);
        // restore pairs with the save above and runs only when that save happened.
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //计算这条item所处的位置
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (position > mData.size() - 1 || position <= -1) {
            return;
        }

        // Position 0 always gets the offset, whatever its brand. A later item gets it only when
        // its brand is non-null and differs from the previous item's.
        if (position == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            if (mData.get(position).getBrandname() != null) {
                if (!mData.get(position).getBrandname().equals(mData.get(position - 1).getBrandname())) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }
}
