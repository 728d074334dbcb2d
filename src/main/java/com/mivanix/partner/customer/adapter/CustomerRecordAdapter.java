/*
 * Renders each contact record of a lead as a row: type label, formatted time, content, follower
 * name, label chips, one optional action icon and a call-status icon. The action icon's tag tells
 * a child-click handler which kind was tapped, and only icons registered with addOnClickListener
 * reach that handler.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.tools.widget.LabelLayout;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class CustomerRecordAdapter extends BaseQuickAdapter<CustomerLead.CustomerLeadRelationListBean, BaseViewHolder> {


    public CustomerRecordAdapter(@Nullable List data) {
        super(R.layout.item_customer_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean api) {
        //联系时间
        String contactTime = CommonUtils.formatTimestampSeconds(api.getRealCreateTime());
        ((TextView) helper.getView(R.id.tv_content)).setLineSpacing(0, 1.2f);
        helper.setText(R.id.tv_type, api.getContactTypeName())
                .setText(R.id.tv_time, contactTime)
                .setText(R.id.tv_content, api.getContent());
        String name = api.getDasAccountName();
        // An empty name is written as an empty string rather than skipped, so a recycled row never
        // keeps the previous record's follower.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_follow_man, name);
        } else {
            helper.setText(R.id.tv_follow_man, "");
        }
        // A contact show type of 1 picks the b background for the type label; any other value,
        // including 0, picks the c one.
        boolean isB = api.getContactShowType() == 1;
        helper.setBackgroundRes(R.id.tv_type, isB ? R.drawable.bg_customer_record_b : R.drawable.bg_customer_record_c);
        // Only the first matching case sets the icon, in this priority: activity link, recording
        // flag 1, fetch-order flag "1", sub-order type "2". A record with both a link and a
        // recording therefore shows the activity icon, tagged VIEW_TAG_CLUES_ACTIVITY.
        if (!TextUtils.isEmpty(api.getBusinessActivityUrl())) {
            helper.setGone(R.id.iv_icon, true).setImageResource(R.id.iv_icon, R.drawable.ic_customer_record_activ).addOnClickListener(R.id.iv_icon);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_CLUES_ACTIVITY");
        } else if (api.getHasRecording() == 1) {
            helper.setGone(R.id.iv_icon, true).setImageResource(R.id.iv_icon, R.drawable.ic_customer_record_audio).addOnClickListener(R.id.iv_icon);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_IMAGE_TYPE");
        } else if (TextUtils.equals(api.getIsFetchOrder(), "1")) {
            helper.setGone(R.id.iv_icon, true).setImageResource(R.id.iv_icon, R.drawable.ic_customer_record_rush);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_CLUES_RUSHORDER");
            // The rush-order icon gets no child-click registration, and its listener is cleared
            // because a recycled view may still carry one from an earlier binding.
            helper.getView(R.id.iv_icon).setOnClickListener(null);
        } else if (TextUtils.equals(api.getSubOrderType(), "2")) {
            helper.setGone(R.id.iv_icon, true).setImageResource(R.id.iv_icon, R.drawable.ic_customer_record_loan).addOnClickListener(R.id.iv_icon);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_LOAN");
        } else {
            helper.setGone(R.id.iv_icon, false);
            helper.getView(R.id.iv_icon).setOnClickListener(null);
        }

        LabelLayout labelLayout = helper.getView(R.id.label_layout);
        labelLayout.setData(api.getLeadLableListForAPP());
        //通话状态
        bindCallIcon(helper, api);
    }

    /**
     * 通话状态图标
     *
     * @param api
     */
    private void bindCallIcon(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean api) {
        helper.setVisible(R.id.iv_call, true);
        // Answered needs lead type "7" plus a callee number that is not blank after trimming. A
        // number of only spaces falls through, so with lead type "7" and no call reply it shows
        // the missing-call icon.
        if (TextUtils.equals(api.getLeadTypeNew(), "7") && !TextUtils.isEmpty(api.getCalleeRealNumber()) && !TextUtils.isEmpty(api.getCalleeRealNumber().trim())) {
            helper.setVisible(R.id.iv_call, true).setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_answer);
        } else if (TextUtils.equals(api.getCallReply(), "1")) {  //通话回复
            helper.setVisible(R.id.iv_call, true).setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_back);
        } else if (TextUtils.equals(api.getLeadTypeNew(), "7")) {  //未接通
            helper.setVisible(R.id.iv_call, true).setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_missing);
        } else {
            helper.setVisible(R.id.iv_call, false);
        }

    }
}
