/*
 * Binds each customer card entry to an item_customer_phone row, filling in only the customer's
 * name and phone number. The adapter is created with no data, so rows appear only after a list is
 * handed to the base adapter.
 */
package com.mivanix.partner.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;

public class CustomerPhoneAdapter extends BaseQuickAdapter<CustomerBean.CardInfo,BaseViewHolder>{

    private TimeLineDataAdapter.OnItemClickListener itemClickListener;

    public  CustomerPhoneAdapter 	() {
        super(R.layout.item_customer_phone);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean.CardInfo item) {
        bindCardInfo(helper,item);
    }

    protected void bindCardInfo(BaseViewHolder helper,CustomerBean.CardInfo card){
        helper.setText(R.id.tv_customer_name,card.getCustomerName());
        helper.setText(R.id.tv_customer_phone,card.getCustomerPhone());
    }
}
