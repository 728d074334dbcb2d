/*
 * Shows a customer's browse and lead behaviour lists as cards in a horizontal scroll row, under a
 * title and an update time. setData hides the whole view when both lists are empty, adds two cards
 * at 60% of the screen width when both have entries, and otherwise one card about as wide as the
 * screen for whichever list is present. Each card lists its entries in a RecyclerView and adds an
 * empty-state picture when there are fewer than three. onInterceptTouchEvent takes mostly vertical
 * drags away from the children and leaves horizontal ones to the scroll row.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerDynamicBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.adapter.CustomerDynamicItemAdapter;

public class CustomerDynamicView extends LinearLayout {

    public static final int TYPE_BROWSE = 0;

    public static final int TYPE_LEAD = 1;

    /**
     * Set as a side effect of getNotNullOne, to the type of the one non-empty list, and used for
     * that single card's empty-state picture.
     */
    private int type = TYPE_BROWSE;

    /**
     * Raw touch coordinates of the last ACTION_DOWN; they are not updated on moves, so deltas are
     * measured from the down point.
     */
    private int lastMotionX = 0;

    private int mLastMotionY = 0;

    private Context context;

    private CustomerDynamicBean data;

    private TextView tvTitle;

    private HorizontalScrollView scrollView;

    private LinearLayout llContent;

    private TextView tvUpdate;

    public CustomerDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_customer_dynamic, this);
        tvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        scrollView = (HorizontalScrollView) findViewById(R.id.h_scrollview);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
    }

    public void setData(CustomerDynamicBean data) {
        // A null bean is ignored and the previous cards stay.
        if (data == null) {
            return;
        }
        this.data = data;
        if (isAllEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            CustomerDynamicBean item = data;
            tvTitle.setText(item.getTitle());
            tvUpdate.setText(item.getUpdateTimeForAPP());
            if (hasBothBehaviors()) {
                // The lead card gets the left margin so that a gap separates the two cards.
                llContent.removeAllViews();
                llContent.addView(createItemView(TYPE_BROWSE, item.getBrowseBehaviorInfo(), false, false));
                llContent.addView(createItemView(TYPE_LEAD, item.getLeadBehaviorInfo(), false, true));
            } else {
                llContent.removeAllViews();
                CustomerDynamicBean.BehaviorInfo info = getNotNullOne();
                if (info == null) {
                    return;
                }
                llContent.addView(createItemView(type, info, true, false));
            }
        }
    }

    private boolean isBrowseEmpty(CustomerDynamicBean item) {
        return item == null ||
            item.getBrowseBehaviorInfo() == null ||
            CommonUtils.isListEmpty(item.getBrowseBehaviorInfo().getBehaviorList());
    }

    private boolean isLeadEmpty(CustomerDynamicBean item) {
        return item == null ||
            item.getLeadBehaviorInfo() == null ||
            CommonUtils.isListEmpty(item.getLeadBehaviorInfo().getBehaviorList());
    }

    private boolean isAllEmpty() {
        return isBrowseEmpty(data) && isLeadEmpty(data);
    }

    private boolean hasBothBehaviors() {
        return !(isBrowseEmpty(data) || isLeadEmpty(data));
    }

    private CustomerDynamicBean.BehaviorInfo getNotNullOne() {
        // Both lists empty cannot reach here, because setData hides the view first.
        if (isBrowseEmpty(data)) {
            type = TYPE_LEAD;
            return data.getLeadBehaviorInfo();
        } else if (isLeadEmpty(data)) {
            type = TYPE_BROWSE;
            return data.getBrowseBehaviorInfo();
        } else {
            return null;
        }
    }

    private View createItemView(
        final int type, final CustomerDynamicBean.BehaviorInfo item,
        boolean isSingle, boolean needMargin) {
        // Inflated without a parent, so the layout params set below are the only ones the card
        // has.
        final View child = inflate(context, R.layout.layout_customer_dynamic_info, null);
        TextView tvTitle = (TextView) child.findViewById(io.rong.imkit.R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) child.findViewById(R.id.recycler_view);
        ImageView ivEmpty = (ImageView) child.findViewById(R.id.iv_empty);
        tvTitle.setText(item.getChildTitle());
        // An empty list leaves the card without an adapter and the empty picture in its layout
        // state.
        if (!CommonUtils.isListEmpty(item.getBehaviorList())) {
            CustomerDynamicItemAdapter adapter = new CustomerDynamicItemAdapter(item.getBehaviorList());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Short lists, one or two entries, get the picture under them to fill the card.
            if (item.getBehaviorList().size() < 3) {
                ivEmpty.setVisibility(VISIBLE);
                ivEmpty.setImageResource(getEmptyIconRes(type, isSingle));
            } else {
                ivEmpty.setVisibility(GONE);
            }
        }

        int bgBroWidth = CommonUtils.getScreenWidth();
        int bgBroHeight = this.getResources().getDimensionPixelSize(R.dimen.size_bg_customer_dynamic_item);
        LinearLayout.LayoutParams mBroLp;
        if (isSingle) {
            int margin = this.getResources().getDimensionPixelSize(R.dimen.margin_customer_dynamic);
            mBroLp = new LinearLayout.LayoutParams(bgBroWidth - 2 * margin, bgBroHeight);
        } else {
            // Integer share of the screen: 1080 px gives 1080 * 6 / 10 = 648, so two cards plus
            // the margin are wider than the screen and need the scroll row.
            mBroLp = new LinearLayout.LayoutParams(bgBroWidth * 6 / 10, bgBroHeight);
        }
        if (needMargin) {
            mBroLp.leftMargin = this.getResources().getDimensionPixelSize(R.dimen.default_margin);
        }
        child.setLayoutParams(mBroLp);
        return child;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        int x = (int) ev.getRawX();
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastMotionY;
                int deltaX = x - lastMotionX;
                // Taking the gesture once a drag is more vertical than horizontal: down at (100,
                // 500), move to (110, 530) gives dy 30 > dx 10, so the children lose the event;
                // equal deltas are left to them.
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return intercept;
    }

    /**
     * The picture depends on both the list type and whether the card is alone, giving four
     * possible drawables.
     */
    private int getEmptyIconRes(int type, boolean isSingle) {
        if (isSingle) {
            return type == TYPE_BROWSE ?
                R.drawable.ic_customer_dynamic_empty_browse_single :
                R.drawable.ic_customer_dynamic_empty_inquiry_single;
        } else {
            return type == TYPE_BROWSE ?
                R.drawable.ic_customer_dynamic_empty_browse :
                R.drawable.ic_customer_dynamic_empty_inquiry;
        }
    }
}
