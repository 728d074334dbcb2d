/*
 * Shows a customer's price history, one row per car quote. Each row gets the car name, the
 * expected cost and the total pick-up price. The loan type picks the purchase icon and decides
 * whether the pick-up total is shown. The read status decides whether the status label appears.
 */
package com.mivanix.partner.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;

public class PriceHistoryAdapter extends BaseQuickAdapter<PriceHistoryInfo.CustomerPriceBean, BaseViewHolder> {
    /**
     * Loan type codes as they come from the bean. Type 1 is matched as cash; types 2 and 3 share
     * the loan icon.
     */
    public static Integer LOAN_TYPE_CASH = 1;
    public static Integer LOAN_TYPE_LOAN_A = 2;
    public static Integer LOAN_TYPE_LOAN_B = 3;

    public static String CASH_PURCHASE_TEXT = "全款购";
    public static String LOAN_PURCHASE_TEXT = "贷款购";

    /**
     * Read status codes. Only STATUS_READ shows the status label.
     */
    public static Integer STATUS_UNREAD = 0;
    public static Integer STATUS_READ = 1;

    private TimeLineDataAdapter.OnItemClickListener itemClickListener;

    public PriceHistoryAdapter() {
        super(R.layout.item_price_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceHistoryInfo.CustomerPriceBean item) {
        bindPriceHistory(helper, item);
    }

    protected void bindPriceHistory(BaseViewHolder holder, final PriceHistoryInfo.CustomerPriceBean bean) {
        holder.setText(R.id.tv_car_name, bean.getCarName());
        holder.setText(R.id.tv_display_cost_total, "预计花费(元)：" + bean.getDisplayCostTotal());
        holder.setText(R.id.tv_display_get_total, "提车总价(元)：" + bean.getDisplayGetTotal());
        ImageView iv_loan_type = holder.getView(R.id.iv_loan_type);
        // Rows are recycled, so every branch below sets the icon and both totals again. The icon
        // is made visible first and hidden only for unknown types.
        iv_loan_type.setVisibility(View.VISIBLE);
        // Comparing against intValue() makes this a numeric check rather than an Integer reference
        // comparison.
        if (bean.getLoanType() == LOAN_TYPE_CASH.intValue()) {
            iv_loan_type.setImageResource(R.drawable.icon_price_qk);
            holder.getView(R.id.tv_display_cost_total).setVisibility(View.VISIBLE);
            // For cash purchases the pick-up total is INVISIBLE rather than GONE, so it keeps its
            // space in the row.
            holder.getView(R.id.tv_display_get_total).setVisibility(View.INVISIBLE);
        } else if (bean.getLoanType() == LOAN_TYPE_LOAN_A.intValue() || bean.getLoanType() == LOAN_TYPE_LOAN_B.intValue()) {
            iv_loan_type.setImageResource(R.drawable.icon_price_dk);
            holder.getView(R.id.tv_display_cost_total).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_display_get_total).setVisibility(View.VISIBLE);
        } else {
            iv_loan_type.setVisibility(View.GONE);
            holder.getView(R.id.tv_display_cost_total).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_display_get_total).setVisibility(View.INVISIBLE);
        }
        if (bean.getReadStatus() == STATUS_READ.intValue()) {
            holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_status).setVisibility(View.GONE);
        }
    }


}
