/*
 * Binds one customer order card: the lead type text, a formatted creation time, a tag row and a
 * content block, and an optional upload button. The tag row and content block are passed to custom
 * layouts through setData. Items are cast to ListLeadBean in convert, so the data list must hold
 * only that type.
 */
package com.mivanix.partner.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.tools.widget.LabelLayout;
import com.mivanix.partner.common.tools.widget.viewPager.CustomerOrderContentLayout;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 客户订单
 */
public class CustomerOrderAdapter extends BaseQuickAdapter {

    public CustomerOrderAdapter() {
        super(R.layout.item_customer_order_data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindOrder(baseViewHolder, (CustomerOrderBean.ListLeadBean) item);
    }

    protected void bindOrder(BaseViewHolder holder, CustomerOrderBean.ListLeadBean item) {
        //线索类型
        holder.setText(R.id.tv_lead_show_type, item.getLeadShowTypeText());
        //订单时间
        holder.setText(R.id.tv_lead_create_time, CommonUtils.formatLeadCreateTime(item.getLeadCreateTime()));
        //线索标签
        LabelLayout labelLayout = holder.getView(R.id.label_layout);
        labelLayout.setData(item.getLableList());
        //具体项目内容
        CustomerOrderContentLayout contentLayout = holder.getView(R.id.content_layout);
        contentLayout.setData(item.getContentArray());
        //上传活动单据
        if (item.getShowActivityBillUpload() == 1) {
            holder.setGone(R.id.tv_upload_activity_invoice, true);
            holder.addOnClickListener(R.id.tv_upload_activity_invoice);
        } else {
            holder.setGone(R.id.tv_upload_activity_invoice, false);
        }
    }
}
