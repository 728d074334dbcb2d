/*
 * Builds and places tag chips. addTag and setTags create TagView children, each with a click
 * handler that checks only that chip and calls the listener with its current index, text and
 * state. onMeasure and onLayout run the same row-wrapping walk over the visible children: the
 * first to size the group, the second to place the children, so both must keep the same rule.
 * Every child is expected to be a TagView, because the check methods cast each one.
 */
package com.mivanix.partner.common.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays out {@link TagView}s in rows, starting a new row when a tag does not fit. A tap checks the
 * tapped tag alone (one checked tag at a time) and tells the listener.
 */
public class TagLayout extends ViewGroup {
    /**
     * Gaps between tags in a row and between rows, 8 dp each.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private TagView.OnTagClickListener tagClickListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    public void setTagClickListener(TagView.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Replaces the tags; none is checked afterwards.
     */
    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    public void addTag(String text) {
        final TagView tagView = new TagView(getContext(), text);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, so it stays correct after earlier tags are
                // removed or added.
                int position = indexOfChild(tagView);
                checkOnly(position);
                if (tagClickListener != null) {
                    // The state is read after checkOnly, so it reflects the check just made.
                    tagClickListener.onTagClick(position, tagView.getText().toString(), tagView.getState());
                }
            }
        });
        addView(tagView);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /**
     * Checks the tags with this text and unchecks the others.
     */
    public void setCheckTag(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            // A null text unchecks every tag; if several tags share the text, all of them are
            // checked.
            boolean checked = text != null && text.equals(tagView.getText().toString());
            tagView.setState(checked ? TagView.STATE_CHECKED : TagView.STATE_NORMAL);
        }
    }

    /**
     * Checks the tags at these positions and unchecks the others.
     */
    public void setCheckTag(int[] positions) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = false;
            // Positions outside 0 to getChildCount()-1 match nothing and are ignored; an empty
            // array unchecks every tag.
            for (int position : positions) {
                if (position == i) {
                    checked = true;
                }
            }
            ((TagView) getChildAt(i)).setState(checked ? TagView.STATE_CHECKED : TagView.STATE_NORMAL);
        }
    }

    private void checkOnly(int position) {
        setCheckTag(new int[]{position});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no right edge, so every tag stays on one row and the
        // width is what that row uses.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Wraps only when the row already holds a tag, so a tag wider than the row gets a row
            // of its own instead of leaving an empty one. For example, with width 300 px, no
            // padding, 16 px spacing and tags 120 px wide, the second tag ends at 256 and fits,
            // but the third would end at 392, so it starts a new row.
            if (!unbounded && x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += childWidth + horizontalSpacing;
            // x minus horizontalSpacing is the right edge of the tag just placed, without the
            // trailing gap.
            usedWidth = Math.max(usedWidth, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        int width = unbounded ? usedWidth + getPaddingRight() : widthSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row limit comes from the bounds actually assigned; the break rule is the same as in
        // onMeasure, so the rows match when these bounds equal the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Children keep their measured size; onLayout only positions them.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
