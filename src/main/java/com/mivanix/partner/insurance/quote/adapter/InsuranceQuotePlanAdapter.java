/*
 * Shows each insurance quote plan as a card with its name and one generated row view per
 * configured insurance item. convert only delegates to bindPlan, so a subclass can change the
 * binding in one place.
 */
package com.mivanix.partner.insurance.quote.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanBean;
import com.mivanix.partner.common.tools.widget.InsuranceQuotePlanItemView;

public class InsuranceQuotePlanAdapter extends BaseQuickAdapter<InsuranceQuotePlanBean, BaseViewHolder> {

    public InsuranceQuotePlanAdapter() {
        super(R.layout.item_quote_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceQuotePlanBean item) {
        bindPlan(helper, item);
    }

    protected void bindPlan(BaseViewHolder helper, InsuranceQuotePlanBean item) {
        helper.setText(R.id.tv_plan_title, item.getName());
        LinearLayout llPlanDetail = (LinearLayout) helper.getView(R.id.ll_plan_detail);
        // Holders are recycled, so rows from the plan last shown in this holder must be removed,
        // or they would pile up under the new ones.
        llPlanDetail.removeAllViews();
        // An empty item list leaves the card with a title and no rows.
        for (InsuranceConfigBean configBean : item.getItems()) {
            InsuranceQuotePlanItemView view = new InsuranceQuotePlanItemView(mContext);
            view.setContent(configBean);
            llPlanDetail.addView(view);
        }
    }

}
