/*
 * Binds approval orders to rows that show the creation date, the order number and the contact name
 * with mobile, each filled into a title string resource. The row root is registered as a child
 * click, so taps reach the caller through the adapter's child click listener.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.common.utils.CommonUtils;

public class SalesResultApproveAdapter extends BaseQuickAdapter<SalesResultApproveOrders.ApproveOrderInfo,
        BaseViewHolder> {

    public SalesResultApproveAdapter(Context context) {
        super(R.layout.item_sales_result_approve);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SalesResultApproveOrders.ApproveOrderInfo order) {

        // Registered again on every bind, so recycled rows stay clickable.
        baseViewHolder.addOnClickListener(R.id.root_layout);

        // 下单日期
        String orderDate = CommonUtils.convertDateFormat(order.getOrderCreateTime()
                , "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");

        // The creation time is rewritten from dash-separated to dot-separated date fields with the
        // time kept, and the result fills the order-date title's placeholder.
        baseViewHolder.setText(R.id.tv_order_date, mContext.getString(R.string.title_sales_result_order_date, orderDate));

        // 单号
        baseViewHolder.setText(R.id.tv_order_num
                , mContext.getString(R.string.title_sales_result_order_num, order.getOrderNumber()));

        // 联系人
        baseViewHolder.setText(R.id.tv_order_user
                , mContext.getString(R.string.title_sales_result_order_user
                        , order.getUserName(), order.getUserMobile()));

    }

}
