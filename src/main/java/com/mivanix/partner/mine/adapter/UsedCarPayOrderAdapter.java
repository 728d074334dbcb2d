/*
 * Shows pay-order entries as rows with a name and up and down arrows. Each bind registers both
 * arrows as child click targets and shows the disabled arrow icon at the ends of the list.
 */
package com.mivanix.partner.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;

/**
 * 支付顺序排序
 */
public class UsedCarPayOrderAdapter extends BaseQuickAdapter<UsedCarPayOrderListBean.PayOrderBean,BaseViewHolder>{


    public UsedCarPayOrderAdapter() {
        super(R.layout.item_usedcar_pay_order);


    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarPayOrderListBean.PayOrderBean item) {
        bindPayOrder(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // In BaseQuickAdapter this registers the two ids so that taps on them reach the adapter's
        // item-child click listener.
        holder.addOnClickListener(R.id.image_up, R.id.image_down);
        ImageView imageUp = holder.getView(R.id.image_up);
        ImageView imageDown = holder.getView(R.id.image_down);
        holder.setText(R.id.tv_name, getData().get(position).getName());
        // With three items, row 0 gets a disabled up arrow, row 2 gets a disabled down arrow, and
        // row 1 gets both default arrows. A single item has both arrows disabled.
        if (position <= 0) {
            imageUp.setImageResource(R.mipmap.icon_pay_order_up_disable);
        } else {
            imageUp.setImageResource(R.mipmap.icon_pay_order_up_default);
        }

        if (position >= getItemCount() - 1 ) {
            imageDown.setImageResource(R.mipmap.icon_pay_order_down_disable);
        } else {
            imageDown.setImageResource(R.mipmap.icon_pay_order_down_default);
        }


    }

    protected void bindPayOrder(BaseViewHolder helper, UsedCarPayOrderListBean.PayOrderBean payOrderBean) {

    }
}
