/*
 * Lists user activity messages in a RecyclerView. Each row shows the customer's name, phone and
 * message content, and binding only sets these three texts from the bean.
 */
package com.mivanix.partner.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.UserDynamicBean;

public class UserDynamicAdapter extends BaseQuickAdapter<UserDynamicBean, BaseViewHolder> {

    public UserDynamicAdapter() {
        super(R.layout.item_user_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDynamicBean item) {
        bindDynamic(helper,item);
    }

    protected void bindDynamic(BaseViewHolder holder, final UserDynamicBean bean) {
        // Each setText returns the holder, so the three fields are set in one chained call.
        holder.setText(R.id.tv_dynamic_item_name,bean.getCustomerName())
                .setText(R.id.tv_dynamic_item_phone,bean.getCustomerPhone())
                .setText(R.id.tv_dynamic_item_content,bean.getMsgContent());
    }
}
