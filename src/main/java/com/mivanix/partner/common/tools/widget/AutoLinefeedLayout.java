/*
 * Arranges its children in a grid with a fixed number of columns. Every child is stretched to an
 * equal column width, and each row is as tall as its tallest child. onMeasure measures every child
 * first and, for wrap_content or unconstrained heights, sizes itself from getDesiredHeight;
 * onLayout then places each child using those measured heights. setTags fills the grid with
 * inflated tag views: labels from the fixed list that appear in the given tags come first with the
 * selected background, and the rest follow with the unselected one.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;

public class AutoLinefeedLayout extends ViewGroup {
    /**
     * Fixed set of labels that setTags can show; their order decides the order of both the
     * selected and the unselected tag views.
     */
    private static final String[] tagLabels = {
            "贷款购车",
            "置换购车",
            "7天内提车",
            "异地上牌"
    };
    private Context context;
    private int horizontalSpacing = 30;
    private int verticalSpacing = 20;
    private int column = 2;
    /**
     * Starts from a dimension resource, but layoutChildren recomputes it from the measured width
     * on every layout pass.
     */
    private int itemWidth = 0;

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.width_rong_msg_ask_tag);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int childCount = getChildCount();
        int iTempViewLeft = getPaddingLeft();
        int iTempViewTop = getPaddingTop();
        int iMaxaHeightCurRow = 0;

        int preRowItemCount = column;

        int iBboxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Splits the inner width evenly after removing the gaps between columns. With width 600,
        // no padding, spacing 30 and two columns, each child gets (600 - 30) / 2 = 285; the second
        // column starts at 315 and ends at 600.
        itemWidth = (iBboxWidth - horizontalSpacing * (preRowItemCount - 1)) / preRowItemCount;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view == null || view.getVisibility() == GONE)
                continue;

            int iChildWidth = itemWidth;
            int iChildHeight = view.getMeasuredHeight();

            // Rows break on the child index, so a GONE child skipped above still takes its slot. A
            // new row also starts at i = 0, which places the first row verticalSpacing below the
            // top padding; getDesiredHeight counts the same gap for every row.
            if (i % preRowItemCount == 0) {
                iTempViewTop = iTempViewTop + iMaxaHeightCurRow + verticalSpacing;
                iTempViewLeft = getPaddingLeft();
                iMaxaHeightCurRow = 0;
            }
            int iLeft = iTempViewLeft;
            int iTop = iTempViewTop;
            setChildFrame(view, iLeft, iTop, iChildWidth, iChildHeight);
            iTempViewLeft += iChildWidth + horizontalSpacing;
            // The next row moves down by the tallest child in this row.
            iMaxaHeightCurRow = Math.max(iMaxaHeightCurRow, iChildHeight);
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int iChildCount = getChildCount();
        //遍历调用所有子view的measure
        for (int i = 0; i < iChildCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
        //如果高度是Wrap_content
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // A wrap_content or unconstrained height becomes an exact height equal to the computed
            // rows, even when that exceeds an AT_MOST limit.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getDesiredHeight(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getDesiredHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int childViewHeight = view.getMeasuredHeight();
            // Adds one row per column-th child, using that row's first child height plus
            // verticalSpacing. Two rows of 40 with spacing 20 and no padding give 120, which
            // matches a layout whose second row ends at 20 + 40 + 20 + 40 = 120.
            if (i % column == 0) {
                height = height + childViewHeight + verticalSpacing;
            }
        }
        return height;
    }

    // 先添加选中的标签，其余标签随后以未选中样式添加
    public void setTags(String[] tags) {
        // The length equals tagLabels.length, so every unmatched label fits. They are packed from
        // index 0, and the null slots left at the end are skipped below. Existing children are
        // never removed, so each call appends views.
        String[] remainingStrings = new String[4];
        int offest = 0;
        for (int i = 0; i < tagLabels.length; i++) {
            // With no tags, every label goes to remainingStrings and all views are unselected.
            if (tags == null || tags.length == 0) {
                remainingStrings[i] = tagLabels[i];
            } else {
                boolean hasFound = false;
                // A label is added as selected at most once, even if tags repeats it, and tags
                // that match no label are ignored. For example, tags holding only tagLabels[3]
                // yields children in the order 3 (selected), then 0, 1 and 2.
                for (String tag : tags) {
                    if (!TextUtils.isEmpty(tag) && tag.equals(tagLabels[i])) {
                        hasFound = true;
                        addTagView(tag, true);
                        break;
                    }
                }
                if (!hasFound) {
                    remainingStrings[offest] = tagLabels[i];
                    offest++;
                }
            }
        }
        for (int i = 0; i < remainingStrings.length; i++)
            if (!TextUtils.isEmpty(remainingStrings[i]))
                addTagView(remainingStrings[i], false);
    }

    private void addTagView(String tagString, boolean isSelected) {
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // supplies default ones; layoutChildren replaces the width with itemWidth anyway.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_ask_msg_item, null);
        TextView tvTag = (TextView) layout.findViewById(R.id.tv_tag);
        tvTag.setText(tagString);
        if (isSelected)
            layout.setBackgroundResource(R.drawable.bg_frame_ask_msg_item);
        else
            layout.setBackgroundResource(R.drawable.bg_frame_ask_msg_item_noselect);
        addView(layout);
    }

}
