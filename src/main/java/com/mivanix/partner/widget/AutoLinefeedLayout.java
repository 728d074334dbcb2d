/*
 * Arranges its children in a grid of column equal-width cells per row, and can fill itself with
 * tag views for the fixed ITEMS entries. onMeasure measures every child and, unless the parent
 * fixes the height, sizes itself with getDesiredHeight. onLayout then places the children through
 * layoutHorizontal, using their measured heights. addItems only appends views, so repeated calls
 * accumulate children.
 */
package com.mivanix.partner.widget;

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
    private Context context;
    private static final String[] ITEMS = new String[]{"贷款购车", "置换购车", "7天内提车", "异地上牌"};
    /**
     * These are raw pixels, not dp. child_width is recomputed on every layout pass, so the
     * resource value loaded in the constructor lasts only until the first layout.
     */
    private int horizontal_margin = 30, vertical_margin = 20, column = 2,
                child_width = 0;

    public AutoLinefeedLayout(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        child_width = context.getResources().getDimensionPixelSize(R
                                                                           .dimen
                                                                           .width_rong_msg_ask_tag);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    private void layoutHorizontal() {
        int count = getChildCount();
        int lineWidth = getMeasuredWidth() - getPaddingLeft() -
                        getPaddingRight();
        int paddingTop = getPaddingTop();
        int childLeft = getPaddingLeft();
        int availableLineWidth = lineWidth;
        int maxLineHight = 0;
        // 每行 column 个子项，等宽平分可用宽度
        child_width = (lineWidth - horizontal_margin * (column - 1)) / column;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            // Every child gets the cell width whatever width it measured to; only its measured
            // height is used.
            int childWidth = child_width;
            int childHeight = child.getMeasuredHeight();
            // Row breaks follow the index i, which also counts skipped GONE children, so a hidden
            // child still takes a slot. The top moves down by the margin plus the tallest child of
            // the previous row, so even the first row starts vertical_margin below the top
            // padding.
            if (i % column == 0) {
                availableLineWidth = lineWidth;
                paddingTop += (vertical_margin + maxLineHight);
                childLeft = getPaddingLeft();
                maxLineHight = 0;
            }
            int childTop = paddingTop;
            setChildFrame(child, childLeft, childTop, childWidth,
                          childHeight);

            childLeft += (horizontal_margin + childWidth);
            availableLineWidth -= childWidth;
            maxLineHight = Math.max(maxLineHight, childHeight);
        }
    }

    private void setChildFrame(View child, int left, int top, int width,
                               int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // Without an exact height from the parent, the view claims exactly the grid height it
        // computes; an EXACTLY spec is passed through unchanged.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec
                .AT_MOST) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec
                    (getDesiredHeight(), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Adds, per row, the height of that row's first child, not its tallest, plus vertical_margin.
     * Example: no padding and four 40 px children in two columns give rows at indices 0 and 2, so
     * 2 × (40 + 20) = 120, which matches layout's second row ending at 20 + 20 + 40 + 40 = 120.
     */
    private int getDesiredHeight() {
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (i % column == 0) {
                totalHeight += (childHeight + vertical_margin);
            }
        }
        return totalHeight;
    }

    /**
     * Selected tags are added first, then the unselected ones, each group in ITEMS order. A null
     * or empty argument adds all four as unselected. Tags not in ITEMS are ignored, and a
     * duplicate adds one view, since the inner loop stops at the first match.
     */
    public void addItems(String[] items) {
        String[] notSelect = new String[4];
        int noPosition = 0;
        for (int i = 0; i < ITEMS.length; i++) {
            if (items != null && items.length != 0) {
                boolean find = false;
                for (String tag : items) {
                    if (!TextUtils.isEmpty(tag) && tag.equals(ITEMS[i])) {
                        find = true;
                        addView(tag, true);
                        break;
                    } else {
                        find = false;
                    }
                }
                if (find) {
                    continue;
                }
                notSelect[noPosition++] = ITEMS[i];
            } else {
                notSelect[i] = ITEMS[i];
            }
        }
        for (String tag : notSelect) {
            if (!TextUtils.isEmpty(tag)) {
                addView(tag, false);
            }
        }
    }

    private void addView(String tag, boolean select) {
        // The view is inflated with no parent, so the root's layout attributes in the XML are not
        // applied; addView then gives it the group's default params.
        LinearLayout llItems = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_ask_msg_item, null);
        TextView textView = (TextView) llItems.findViewById(R.id.tv_tag);
        textView.setText(tag);
        llItems.setBackgroundResource(select ?
                                      R.drawable.bg_frame_ask_msg_item :
                                      R.drawable.bg_frame_ask_msg_item_noselect);
        addView(llItems);
    }

}
