/*
 * Lays children left to right and wraps to a new row when the next child doesn't fit in the width
 * minus padding. Configurable spacing goes between children and between rows. onMeasure rebuilds
 * the rows from scratch on each pass and sums the row heights. onLayout then places the rows
 * top-down from that list, so it depends on the measure pass before it. Within each row, the
 * leftover width is shared evenly among the children, which are remeasured to exact, wider widths.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private int mMaxWidth = 0; // 设置控件所允许的最大宽度
    private float horizontalSpacing = 0; // 同一行内子view的间距
    private float verticalSpacing = 0; // 行间距

    private List<Row> rows = new ArrayList<>();// 存放每一行的子view
    private Row currentRow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by raw index 3 and 0, which must match their positions within the
        // FlowLayout styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        horizontalSpacing = typedArray.getDimension(3,
                0);
        verticalSpacing = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clearing the rows is needed because onMeasure can run several times; without it, rows
        // from earlier passes would pile up and be laid out again.
        rows.clear();
        currentRow = null;
        // The measured width is the full spec size, whatever the spec mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mMaxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //根据模式和类型计算每个子view的大小
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 如果当前还没有一行
            if (currentRow == null) {
                currentRow = new Row(mMaxWidth, horizontalSpacing);
                currentRow.addView(child);
                rows.add(currentRow);
            } else {
                // A child that fails to fit starts a new row; an empty row always accepts its
                // first child.
                if (currentRow.canFit(child)) {
                    // 当前行还能放置一个元素
                    currentRow.addView(child);
                } else {
                    // 当前行已经无法再放置一个元素
                    currentRow = new Row(mMaxWidth, horizontalSpacing);
                    currentRow.addView(child);
                    rows.add(currentRow);
                }

            }

        }
        // 计算自己的高度
        int totalHeight = getPaddingTop() + getPaddingBottom();
        // Example: rows of 40 and 50 high, padding 10 and 10, and vertical spacing 8 give 20 + 90
        // + 8 = 118. With no children the height is padding alone, because Math.max keeps the
        // spacing term at zero.
        for (int i = 0; i < rows.size(); i++) {
            totalHeight += rows.get(i).height;
        }
        //设置当前值为是个view的总高度和总宽度
        setMeasuredDimension(widthSize, (int) (totalHeight + Math.max(rows.size() - 1, 0) * verticalSpacing));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //得到起始点坐标
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            //布置子view
            row.layoutViews(curT, curL);
            // 因为最后一排不需要间距，所以我们做一下判断
            curT += row.height;
            // Spacing goes only between rows, matching the rows.size() - 1 gaps counted in
            // onMeasure.
            if (i != rows.size() - 1) {
                curT += verticalSpacing;
            }
        }
    }

    public class Row {

        private int maxWidth = 0;
        private float spacing = 0;
        private int height = 0;// 每一行的高度
        private List<View> views = new ArrayList<>();
        private int usedWidth = 0;

        public Row(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public void addView(View view) {
            // 不能保证进来的子view不会超出去，所以这里先做一下判断。
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // For the first child, usedWidth is capped at maxWidth, so an oversized child leaves
            // no leftover width to share.
            if (views.size() == 0) {
                // 如果当前没有子view，我们就设置当前行最大高度为该view的高度
                if (childWidth > maxWidth) {
                    // 传进来的view已经超出了最大宽度
                    this.usedWidth = maxWidth; // 得到当前行的宽度
                    this.height = childHeight; // 重置当前行的高度
                } else {
                    this.usedWidth = childWidth;
                    this.height = childHeight;
                }

            } else {
                // The compound assignment truncates the float sum to int; for example, 100 + 60 +
                // 10.5 leaves 170.
                this.usedWidth += (childWidth + spacing);
                this.height = this.height > childHeight ? this.height : childHeight;
            }
            views.add(view);
        }

        /**
         * invalidate here is the enclosing FlowLayout's, since Row is an inner class.
         */
        public void removeViewAt(int index) {
            if (views.size() > 0) {
                View removed = views.remove(index);
                usedWidth -= (removed.getMeasuredWidth() + (int) spacing);
                invalidate();
            }
        }

        public boolean canFit(View view) {
            if (views.size() == 0) {
                return true;
            } else {
                // 最大宽度-已经使用的宽度
                int childWidth = view.getMeasuredWidth();
                // Example: maxWidth 300, usedWidth 200 and spacing 10 leave 90, so a child of 90
                // fits and one of 91 starts a new row.
                float remainWidth = maxWidth - usedWidth - spacing;
                if (childWidth > remainWidth) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public void layoutViews(int t, int l) {
            // Rows always hold at least one view, so this never divides by zero. Example: maxWidth
            // 300, usedWidth 250 and three views widen each view by 16, leaving 2px unused through
            // integer division.
            int refinedSpacing = (maxWidth - usedWidth) / views.size();
            for (View v : views) {
                // 重新设定子view的宽和高
                final int childWidth = v.getMeasuredWidth();
                final int childHeight = v.getMeasuredHeight();
                // EXACTLY forces the widened width; the height stays at the child's own measured
                // height, not the row height.
                v.measure(MeasureSpec.makeMeasureSpec(childWidth + refinedSpacing, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                // 得到子view的宽
                final int cw = v.getMeasuredWidth();
                v.layout(l, t, l + cw, t + childHeight);
                // The float spacing is added to an int, so fractional spacing is truncated at each
                // step.
                l += cw + spacing;
            }
        }

    }
}
