/*
 * Renders a list of key/value entries as a vertical stack of CustomerOrderContentView rows.
 * setData rebuilds all rows from the list, pads each key, and marks the final row so it gets no
 * bottom margin. It hides the whole layout when CommonUtils.isListEmpty reports the list as empty.
 */
package com.mivanix.partner.common.tools.widget.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivanix.partner.bean.customer_bean.CustomerOrderBean.ListLeadBean.ContentArrayBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class CustomerOrderContentLayout extends LinearLayout {

    private Context context;

    public CustomerOrderContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Children added without explicit params fill the width and wrap their height, which suits the
     * vertical orientation set in the constructor.
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(List<ContentArrayBean> contentArray) {
        // An empty list only hides the layout; rows from an earlier call stay in place but are not
        // shown.
        if (CommonUtils.isListEmpty(contentArray)) {
            setVisibility(GONE);
        } else {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            for (int i = 0; i < contentArray.size(); i++) {
                ContentArrayBean contentArrayBean = contentArray.get(i);
                // Keys ending in the full-width colon get one space and others get two, so a gap
                // separates key from value. The padded key is written back into the bean, which
                // changes the caller's list.
                if (contentArrayBean.getKey().endsWith("：")) {
                    contentArrayBean.setKey(contentArrayBean.getKey() + " ");
                } else {
                    contentArrayBean.setKey(contentArrayBean.getKey() + "  ");
                }
                // Only the last row is built with the last-item flag, which drops its bottom
                // margin; with a single entry that row is both first and last.
                if (i != contentArray.size() - 1) {
                    this.addView(new CustomerOrderContentView(context, contentArrayBean.getKey(), contentArrayBean.getValue(), contentArrayBean.getColor(), false));
                } else {
                    this.addView(new CustomerOrderContentView(context, contentArrayBean.getKey(), contentArrayBean.getValue(), contentArrayBean.getColor(), true));
                }
            }
            // Visibility is restored here because an earlier empty call may have set it to GONE.
            setVisibility(VISIBLE);
        }
    }
}
