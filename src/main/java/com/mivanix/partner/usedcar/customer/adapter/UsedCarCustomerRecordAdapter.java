/*
 * Fills one row of a customer follow-up record list, and every branch sets its views explicitly so
 * a recycled row keeps nothing from an earlier record. convert hands each item to bindRecord.
 * bindRecord sets the type, time and content text and picks the type background. It then shows at
 * most one icon in iv_icon, chosen by a priority chain, and passes the record's labels to
 * LabelLayout. It ends with bindCallIcon, which picks the call-state icon. The time text comes
 * from passing getRealCreateTime through CommonUtils.formatTimestampSeconds.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.tools.widget.LabelLayout;
import com.mivanix.partner.common.utils.CommonUtils;

public class UsedCarCustomerRecordAdapter extends BaseQuickAdapter<UsedCarCustomerLead.CustomerLeadRelationListBean, BaseViewHolder> {
    public UsedCarCustomerRecordAdapter() {
        super(R.layout.item_used_car_customer_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarCustomerLead.CustomerLeadRelationListBean item) {
        bindRecord(helper,item);
    }

    protected void bindRecord(BaseViewHolder helper, UsedCarCustomerLead.CustomerLeadRelationListBean item){
         String createTime = CommonUtils.formatTimestampSeconds(item.getRealCreateTime());
        TextView tvcontentView = helper.getView(R.id.tv_content);
        // Adds no extra spacing and multiplies the line height by 1.2, so long multi-line content
        // reads more loosely.
        tvcontentView.setLineSpacing(0,1.2f);
        helper.setText(R.id.tv_type, item.getContactTypeName())
                .setText(R.id.tv_time, createTime)
                .setText(R.id.tv_content, item.getContent());

        String followMan=item.getDasAccountName();
        // When the name is empty the text is cleared, so a recycled row does not keep a
        // previous record's follower.
        if (!TextUtils.isEmpty(followMan)){
            helper.setText(R.id.tv_follow_man,followMan);
        } else {
            helper.setText(R.id.tv_follow_man,"");
        }


        //2:B 其他:C
        boolean  isTypeRedraw = (item.getContactShowType()==2);
        // Any contact show type other than 2, including an unset value, falls to the C background.
        helper.setBackgroundRes(R.id.tv_type,isTypeRedraw ?R.drawable.bg_customer_record_b : R.drawable.bg_customer_record_c);
        //图标
        //1、活动
        //2、录音
        //3、抢单
        //4、贷款标签
        if (!TextUtils.isEmpty(item.getBusinessActivityUrl())) {
            // The checks run in this order, so a record with both an activity URL and a recording
            // shows only the activity icon. Here setGone(id, true) makes the icon visible, and
            // addOnClickListener routes taps to the adapter's child-click listener.
            helper.setGone(R.id.iv_icon,true)
                    .setImageResource(R.id.iv_icon,R.drawable.ic_customer_record_activ)
                    .addOnClickListener(R.id.iv_icon);
            // The string tag lets a child-click handler tell which kind of icon was tapped, since
            // every branch uses the same view id.
            helper.setTag(R.id.iv_icon,"VIEW_TAG_CLUES_ACTIVITY");
        } else if (item.getHasRecording()==1) {
            helper.setGone(R.id.iv_icon,true)
                    .setImageResource(R.id.iv_icon,R.drawable.ic_customer_record_audio)
                    .addOnClickListener(R.id.iv_icon);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_IMAGE_TYPE");
        } else if (TextUtils.equals(item.getIsFetchOrder(),"1")) {
            // The rush-order icon is shown but registers no child click. Its listener is cleared
            // below so that a recycled icon from an earlier clickable branch stops reacting.
            helper.setGone(R.id.iv_icon,true)
                    .setImageResource(R.id.iv_icon, R.drawable.ic_customer_record_rush);
            helper.setTag(R.id.iv_icon,"VIEW_TAG_CLUES_RUSHORDER");
            //隐藏事件
            helper.getView(R.id.iv_icon).setOnClickListener(null);

        } else if (TextUtils.equals(item.getSubOrderType(), "2")) {
            //贷款标签
            helper.setGone(R.id.iv_icon,true)
                    .setImageResource(R.id.iv_icon,R.drawable.ic_customer_record_loan)
                    .addOnClickListener(R.id.iv_icon);
            helper.setTag(R.id.iv_icon, "VIEW_TAG_LOAN");
        } else {
            // With none of the four conditions met, the icon is hidden and its listener is dropped
            // for the same recycling reason.
            helper.setGone(R.id.iv_icon,false);

            helper.getView(R.id.iv_icon).setOnClickListener(null);
        }

        //3 标签
        LabelLayout labelLayout=helper.getView(R.id.label_layout);
        labelLayout.setData(item.getLeadLableListForAPP());

        //4 来电图标
        bindCallIcon(helper,item);

    }

    private void bindCallIcon(BaseViewHolder helper,UsedCarCustomerLead.CustomerLeadRelationListBean item){
        // The view is made visible first and then the chain decides. Lead type "7" with a
        // non-blank callee number gets the answered icon. Otherwise callReply "1" gets the
        // call-back icon, lead type "7" alone gets the missed icon, and anything else hides the
        // view.
        helper.setVisible(R.id.iv_call,true);
        //回呼接听
        if(TextUtils.equals(item.getLeadTypeNew(),"7") &&
                !TextUtils.isEmpty(item.getCalleeRealNumber()) && !TextUtils.isEmpty(item.getCalleeRealNumber().trim())) {
            helper.setVisible(R.id.iv_call, true)
                    .setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_answer);

        }else if(TextUtils.equals(item.getCallReply(),"1")){
            helper.setVisible(R.id.iv_call, true)
                    .setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_back);


        }else if(TextUtils.equals(item.getLeadTypeNew(),"7")){
            // For example, lead type "7" with a callee number of "  " fails the trim check above.
            // If callReply is not "1", it lands here as missed.
            helper.setVisible(R.id.iv_call, true)
                    .setImageResource(R.id.iv_call, R.drawable.ic_customer_record_call_missing);

            //没有来电记录
        }else{
            helper.setVisible(R.id.iv_call, false);
        }


    }


}
