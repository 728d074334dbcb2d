/*
 * Shows active orders so one can be chosen for a sales result. Each row shows the creation date,
 * the order number, the contact name with mobile, a check on the chosen order and a status line.
 * The row root is registered as a child click. The status text is highlighted in one color for
 * status 5, in another for statuses 8 and 10, and shown plain for any other status.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.common.utils.CommonUtils;

public class SalesResultActiveOrderAdapter extends BaseQuickAdapter<SalesResultActiveOrders.ActiveOrderInfo,
        BaseViewHolder> {

    private String selectedOrderNumber;

    /**
     * selectedOrderNumber must not be null, because convert calls equals on it for every row; it
     * stays fixed for the adapter's lifetime.
     */
    public SalesResultActiveOrderAdapter(Context context, String selectedOrderNumber) {
        super(R.layout.item_sales_result_active_order);
        this.selectedOrderNumber = selectedOrderNumber;
    }

    @Override
    protected void convert(BaseViewHolder holder, SalesResultActiveOrders.ActiveOrderInfo order) {

        holder.addOnClickListener(R.id.root_layout);

        // 下单日期
        String orderDate = CommonUtils.convertDateFormat(order.getOrderCreateTime()
                , "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");

        // The creation time is rewritten from dash-separated to dot-separated date fields with the
        // time kept, then fills the placeholder of the order-date title string.
        holder.setText(R.id.tv_order_date, mContext.getString(R.string.title_sales_result_order_date, orderDate));

        // 单号
        holder.setText(R.id.tv_order_num
                , mContext.getString(R.string.title_sales_result_order_num, order.getOrderNumber()));

        // 联系人
        holder.setText(R.id.tv_order_user
                , mContext.getString(R.string.title_sales_result_order_user
                        , order.getUserName(), order.getUserMobile()));

        // 选中对勾
        ImageView checked = holder.getView(R.id.iv_checked);
        // Only an exact match of order numbers shows the check; GONE removes the check's space
        // from every other row.
        if (selectedOrderNumber.equals(order.getOrderNumber())) {
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.GONE);
        }

        // 单据状态(OrderStatus)

        switch (order.getOrderStatus()) {

            case 5:

                // The title string, the status text, an empty string and a color are passed to
                // highlightHtml, and its result becomes the status text.
                holder.setText(R.id.tv_order_status, CommonUtils.highlightHtml(

                        mContext.getString(R.string.title_sales_result_order_status),
                        order.getOrderStatusText(), "", "#50CDF8"));

                break;

            // Statuses 8 and 10 share one highlight color.
            case 8:
            case 10:

                holder.setText(R.id.tv_order_status, CommonUtils.highlightHtml(

                        mContext.getString(R.string.title_sales_result_order_status),
                        order.getOrderStatusText(), "", "#F94A66"));

                break;


            default:

                // Any other status gets the title and status text joined without highlighting.
                holder.setText(R.id.tv_order_status, mContext.getString(R.string.title_sales_result_order_status)
                        + order.getOrderStatusText());

                break;

        }

    }

}
