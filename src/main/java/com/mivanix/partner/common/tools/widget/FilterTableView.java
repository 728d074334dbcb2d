/*
 * Shows a horizontally scrolling row of text tabs, one of which is current. addTab creates a
 * TextView with unselected styling and puts it into an inner LinearLayout. A tab's index in that
 * container is its position. A click on a tab makes it current, restyles every tab, and reports
 * the index to the listener. Style values come from XML attributes with resource defaults and can
 * be changed through setters. Most setters only store the value, which takes effect on tabs
 * created or restyled later. Tab backgrounds are set from two drawable resources, one for selected
 * and one for unselected.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class FilterTableView extends HorizontalScrollView {

    public interface OnItemSelectListener{
        void onItemSelect(int position);
    }

    private LinearLayout tabContainer; // 放置tab的容器
    /**
     * Starts at 0, but no tab shows selected styling until a click or setCurrentTab runs
     * updateTabs.
     */
    private int mCurrentTab;
    private Context context;

    private OnItemSelectListener onItemSelectListener;

    // style
    private int tabBackgroundColor;
    private float textSize;
    private int unselectedBackgroundColor;
    private Drawable tabBackgroundDrawable;
    private float selectedTextSize;
    private int selectedTextColor;
    private Drawable selectedBackgroundDrawable;
    private int tabMarginH;
    private int textColor;
    private int selectedBackgroundColor;
    private int tabPaddingLeft;
    private int tabPaddingRight;
    private int tabPaddingTop;
    private int tabPaddingBottom;

    public FilterTableView(Context context) {
        this(context, null);
    }

    public FilterTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Makes the tab container at least as wide as the visible area when the tabs are narrower.
        setFillViewport(true);
        setWillNotDraw(false);

        setClipChildren(false);
        setClipToPadding(false);

        this.context = context;
        tabContainer = new LinearLayout(context);
        // All tabs live in this single child, and their order here is the order of the addTab
        // calls.
        addView(tabContainer);

        // get styles
        readAttributes(context, attrs);

        // 背景
        setBackgroundColor(tabBackgroundColor);
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        float DEFAULT_TEXT_SIZE = getResources().getDimension(R.dimen.text_size_px_24);
        int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.c5D6069);
        int DEFAULT_SELECTED_TEXT_COLOR = getResources().getColor(R.color.c3477FF);
        int DEFAULT_BACKGROUND_COLOR = getResources().getColor(com.mivanix.partner.common.R.color.white);

        int DEFAULT_MARGIN_H = getResources().getDimensionPixelSize(R.dimen.margin_6);
        int DEFAULT_PADDING_TOP = getResources().getDimensionPixelSize(R.dimen.margin_6);
        int DEFAULT_PADDING_H = getResources().getDimensionPixelSize(R.dimen.default_margin);
        // Attributes are read by raw index below, so each index must match the position of its
        // attribute within the FilterTableView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTableView);

        tabBackgroundColor = typedArray.getColor(0, getResources().getColor(com.mivanix.partner.common.R.color.white));
        textSize = typedArray.getDimension(10, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(8, DEFAULT_TEXT_COLOR);
        unselectedBackgroundColor = typedArray.getColor(1, DEFAULT_BACKGROUND_COLOR);

        selectedTextSize = typedArray.getDimension(11, DEFAULT_TEXT_SIZE);
        selectedTextColor = typedArray.getColor(9, DEFAULT_SELECTED_TEXT_COLOR);
        selectedBackgroundColor = typedArray.getColor(2, DEFAULT_BACKGROUND_COLOR);

        tabMarginH = typedArray.getDimensionPixelSize(3, DEFAULT_MARGIN_H);
        tabPaddingLeft = typedArray.getDimensionPixelSize(5, DEFAULT_PADDING_H);
        tabPaddingTop = typedArray.getDimensionPixelSize(7, DEFAULT_PADDING_TOP);
        tabPaddingRight = typedArray.getDimensionPixelSize(6, DEFAULT_PADDING_H);
        tabPaddingBottom = typedArray.getDimensionPixelSize(4, DEFAULT_PADDING_TOP);
        // The TypedArray is recycled once all values are copied into fields.
        typedArray.recycle();
    }

    /**
     * 添加tab
     */
    public void addTab(String title) {
        TextView tabView = createTabView();
        tabView.setText(title);
        // Pixel units are required because textSize holds the pixel value returned by
        // getDimension.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tabView.setTextColor(textColor);
        applyBackgroundResource(tabView, unselectedBackgroundColor, R.drawable.bg_frame_filter_table_view_unselect);
        tabView.setPadding(tabPaddingLeft, tabPaddingTop,
                tabPaddingRight, tabPaddingBottom);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up at click time, so it matches the tab's current position
                // in the container.
                mCurrentTab = tabContainer.indexOfChild(view);
                updateTabs();
                if (null != onItemSelectListener) {
                    onItemSelectListener.onItemSelect(mCurrentTab);
                }
            }
        });
        tabContainer.addView(tabView); // 添加到tabs容器中
    }

    /**
     * 更新 tabs 状态
     */
    private void updateTabs() {
        // Exactly one tab gets selected styling when mCurrentTab is in range; every other tab is
        // reset to unselected styling.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabContainer.getChildAt(i);
            if (tv != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == mCurrentTab ? selectedTextSize : textSize);
                tv.setTextColor(i == mCurrentTab ? selectedTextColor : textColor);
                applyBackgroundResource(tv, i == mCurrentTab ? selectedBackgroundColor : unselectedBackgroundColor,
                        i == mCurrentTab ? R.drawable.bg_frame_filter_table_view_select : R.drawable.bg_frame_filter_table_view_unselect);
            }
        }
    }

    private void applyBackground(TextView tv, int backgroundColor, Drawable backgroundDrawable) {
        if (backgroundDrawable != null) {
            tv.setBackgroundResource(R.drawable.bg_frame_filter_table_view_select);
        } else {
            tv.setBackgroundColor(backgroundColor);
        }
    }

    private void applyBackgroundResource(TextView tv, int backgroundColor, int backgroundDrawable) {
        tv.setBackgroundResource(backgroundDrawable);
    }

    private TextView createTabView() {
        TextView tabView = new TextView(context);
        // A 72dp minimum keeps short titles wide enough to tap.
        tabView.setMinWidth(CommonUtils.dip2px(72));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = tabMarginH;
        lp.rightMargin = tabMarginH;
        lp.gravity = Gravity.CENTER;
        tabView.setGravity(Gravity.CENTER);
        tabView.setLayoutParams(lp);
        return tabView;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Out-of-range values are ignored, so a call before any addTab does nothing. With three tabs,
     * 2 selects the last and 3 is ignored. The listener is not called.
     */
    public void setCurrentTab(int currentTab) {
        if(currentTab >= 0 && currentTab <= tabContainer.getChildCount() - 1) {
            this.mCurrentTab = currentTab;
            updateTabs();
        }
    }

    /**
     * Unlike the other setters, this one applies at once by repainting the view's background.
     */
    public void setBackgoundColor(int tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
        setBackgroundColor(tabBackgroundColor);
    }

    /**
     * Only stored; existing tabs pick the new size the next time updateTabs runs.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextBackgound(int unselectedBackgroundColor) {
        this.unselectedBackgroundColor = unselectedBackgroundColor;
    }

    public void setTextBackgoundDrawable(Drawable backgroundDrawable) {
        this.tabBackgroundDrawable = backgroundDrawable;
    }


    public void setTextSizeSelect(float seletedTextSize) {
        this.selectedTextSize = seletedTextSize;
    }

    public void setTextColorSelect(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextBackgoundSelect(int selectedBackgroundColor) {
        this.selectedBackgroundColor = selectedBackgroundColor;
    }

    public void setTextBackgoundDrawableSelect(Drawable selectedBackgroundDrawable) {
        this.selectedBackgroundDrawable = selectedBackgroundDrawable;
    }

    /**
     * Margin and padding are read only in addTab and createTabView, so changes affect only tabs
     * added afterwards.
     */
    public void setTextMarginH(int marginH) {
        this.tabMarginH = marginH;
    }

    public void setTextPaddingLeft(int paddingLeft) {
        this.tabPaddingLeft = paddingLeft;
    }

    public void setTextPaddingTop(int paddingTop) {
        this.tabPaddingTop = paddingTop;
    }

    public void setTextPaddingRight(int paddingRight) {
        this.tabPaddingRight = paddingRight;
    }

    public void setTextPaddingBottom(int paddingBottom) {
        this.tabPaddingBottom = paddingBottom;
    }
}
