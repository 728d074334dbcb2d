/*
 * Draws a brand-group header above each run of serial items in a RecyclerView and pins the current
 * group's header to the top while scrolling. getItemOffsets reserves a headerHeight gap above the
 * first item and above each item whose brand name differs from the one before it. onDraw paints
 * the background and brand text into those gaps. onDrawOver paints a pinned copy at the list's top
 * edge for the first visible item. All three read mData by layout position, so the list must be
 * ordered like the adapter and kept in step through setData.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * Describe：
 * 按品牌分组的悬浮头部分割线
 */
public class BrandHeaderDecoration extends RecyclerView.ItemDecoration {

    private Paint mBgPaint;//背景画笔
    private TextPaint mTextPaint;//文字画笔
    private Rect mBounds;//矩形 测量文本大小

    /**
     * Indexed by layout position in every callback; views whose position falls outside this list
     * get no header and no offset.
     */
    private List<UsedCarSerialBean.SerialItem> mData;

    /**
     * 24dp converted to pixels, used both as the gap reserved in getItemOffsets and as the drawn
     * height, so the two always match.
     */
    private int headerHeight;//头部高度

    public BrandHeaderDecoration(Context context, List<UsedCarSerialBean.SerialItem> data) {
        mData = data;

        headerHeight = CommonUtils.dip2px(24);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(context.getResources().getColor(R.color.cF5F7FA));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(CommonUtils.dip2px(12));
        mTextPaint.setColor(context.getResources().getColor(R.color.black));

        mBounds = new Rect();
    }

    /**
     * Only swaps the reference; the new list takes effect on the next layout and draw pass, which
     * the caller must trigger.
     */
    public void setData(List<UsedCarSerialBean.SerialItem> data) {
        mData = data;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int adapterPos = params.getViewLayoutPosition();
            // Skips views whose layout position has no matching entry, for example while the list
            // is shorter than the adapter.
            if (mData != null && !mData.isEmpty() && adapterPos <= mData.size() - 1 && adapterPos > -1) {
                // Position 0 always gets a header, even with a null or empty brand; in that case
                // drawHeader paints only the background.
                if (adapterPos == 0) {
                    drawHeader(c, left, right, child, params, adapterPos);
                } else {
                    // Items whose brand CommonUtils.isEmpty reports as empty never start a group,
                    // matching getItemOffsets, which reserves no gap for them.
                    if (CommonUtils.isEmpty(mData.get(adapterPos).getBrandName())) {
                        continue;
                    }
                    // If the previous brand is null, equals returns false, so this item starts a
                    // new group.
                    if (!mData.get(adapterPos).getBrandName().equals(mData.get(adapterPos - 1).getBrandName())) {
                        drawHeader(c, left, right, child, params, adapterPos);
                    }
                }
            }
        }
    }

    /**
     * drawHeader
     *
     * @param c               画板
     * @param left            左边距
     * @param right           右侧宽度
     * @param child           view
     * @param params          view布局
     * @param adapterPosition 指定绘制位置
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int adapterPosition) {
        // Fills the gap that getItemOffsets reserved, from headerHeight above the child's top
        // margin down to that margin.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, mBgPaint);

        if (mData.get(adapterPosition).getBrandName() == null) return;
        mTextPaint.getTextBounds(mData.get(adapterPosition).getBrandName(), 0, mData.get(adapterPosition).getBrandName().length(), mBounds);

        // The baseline sits (headerHeight/2 - textHeight/2) above the gap's bottom, which centres
        // the text. With a 72px header and 30px text bounds it is 21px up, leaving 21px below the
        // text and 72 - 21 - 30 = 21px above it. The x position is the child's own left padding.
        c.drawText(mData.get(adapterPosition).getBrandName(), child.getPaddingLeft(), child.getTop() - params.topMargin - (headerHeight / 2 - mBounds.height() / 2), mTextPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        //获取第一个可见view的位置
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // -1 means there is no visible item, for example with an empty adapter, so nothing is
        // pinned.
        if (firstVisibleItemPosition < 0) return;

        if (mData != null && !mData.isEmpty() && firstVisibleItemPosition < mData.size()) {
            String title = mData.get(firstVisibleItemPosition).getBrandName();
            if (title == null) return;
            //我们要获取这个View的底部的Y方向的值，来与Header的结束位置onDraw中的child.getTop() - params.topMargin - mHeaderHeight的bottom值比较
            View child = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition).itemView;

            /**
             * 绘制背景颜色和文字
             */
            boolean flag = false;
            // The push-up applies only when the first visible item is the last of its group, that
            // is, when the next item has a different brand.
            if (firstVisibleItemPosition + 1 < mData.size() && title != null && !title.equals(mData.get(firstVisibleItemPosition + 1).getBrandName())) {
                //判断是否是这个分类的最后一个View，并且它移动的位置超过了Header的位置,进行画布位移
                if (child.getHeight() + child.getTop() < headerHeight) {
                    c.save();//保存画布当前的状态
                    flag = true;
                    // Moves the pinned header up by how far the child's bottom has risen above
                    // headerHeight. A 100px child at top -60 has its bottom at 40, so with a 72px
                    // header the shift is 40 - 72 = -32px, as if the next header pushed it.
                    c.translate(0, child.getHeight() + child.getTop() - headerHeight);//负值向上移动
                }
            }

            // Drawn at the parent's padded top after onDraw has run, so it covers the header
            // scrolling away beneath it.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, mBgPaint);

            mTextPaint.getTextBounds(title, 0, title.length(), mBounds);
            c.drawText(title, child.getPaddingLeft(),
                    parent.getPaddingTop() + headerHeight - (headerHeight / 2 - mBounds.height() / 2), mTextPaint);

            if (flag) {
                // Matches the save above; restore runs only when save did.
                c.restore();//恢复画布到之前保存的状态
            }
        }
    }

    /**
     * 设置Header区域
     *
     * @param outRect outRect
     * @param view    view
     * @param parent  parent
     * @param state   state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses layout position, the same index onDraw uses, so offsets and drawing agree.
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (mData != null && !mData.isEmpty() && adapterPosition <= mData.size() - 1 && adapterPosition > -1) {
            if (adapterPosition == 0) {
                //第一个必须有header
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (CommonUtils.isEmpty(mData.get(adapterPosition).getBrandName())) {
                    // Returns with outRect as super left it, so items with an empty brand get no
                    // header gap.
                    return;
                }
                //不是第一个的话，只要前一个和当前的品牌不一样，就说明是新的分类，需要为它加header
                if (!mData.get(adapterPosition).getBrandName().equals(mData.get(adapterPosition - 1).getBrandName())) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }

}
