/*
 * Lays out a horizontal row of colored tag labels, one LabelView per list entry, and hides itself
 * when the list is null or empty.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 布局标签
 * */
public class LabelLayout extends LinearLayout {

    private Context context;

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }


    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Used only for children added without their own params. LabelView always supplies its
        // own.
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置数据
     * */
    public void setData(List<CustomerBean.CardInfo.LastLeadLable> lableList) {
        // Returning here keeps any earlier labels as children; they are only hidden.
        if(CommonUtils.isListEmpty(lableList)) {
            setVisibility(GONE);
            return;
        }
        // Clearing first stops repeated setData calls from appending to the old labels.
        if(getChildCount()!=0) {
            removeAllViews();
        }
        for (CustomerBean.CardInfo.LastLeadLable lable : lableList) {
            LabelView labelView = new LabelView(context,lable.getShowText(),lable.getWordColour(),lable.getBackColour());
            addView(labelView);
        }
        setVisibility(VISIBLE);
    }
}
