/*
 * Shows customer-source channels as rows of name, count and a progress bar scaled against the
 * first item's count. The constructor computes that maximum once through initMaxLeads.
 * bindLeadsDistribution then parses each row's count and sets the bar to its percentage of the
 * maximum.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.LeadsDistribution;
import com.mivanix.partner.homepage.homepage.view.BeelineProgressView;

import java.util.List;

/**
 * 线索数据看板 客户来源渠道 item adapter
 */
public class LeadsDistributionAdapter extends BaseQuickAdapter<LeadsDistribution, BaseViewHolder> {
    private TextView name;
    private TextView leadsCountText;
    private BeelineProgressView progressView;
    private long maxLeads;
    private long leadsCount;
    private long progressPercent;

    public LeadsDistributionAdapter(Context context, List<LeadsDistribution> data) {
        super(R.layout.item_homepage_leads_distribution, data);

        initMaxLeads(data);

        mContext = context;
    }

    /**
     * maxLeads stays 0 when the list is empty, when the first item is null, or when its value is
     * blank or does not parse as an int. It is not recomputed if the list later changes.
     */
    private void initMaxLeads(List<LeadsDistribution> data) {
        if (!CommonUtils.isListEmpty(data) && data.get(0) != null) {
            try {
                maxLeads = Integer.parseInt(CommonUtils.isEmpty(data.get(0).getValue()) ? "0" : data.get(0).getValue());
            } catch (Exception e) {
                maxLeads = 0;
            }
        }
    }

    protected void bindLeadsDistribution(BaseViewHolder holder, LeadsDistribution item) {
        if (item == null) {
            return;
        }

        name = holder.getView(R.id.tv_name);
        leadsCountText = holder.getView(R.id.tv_leads_count);
        progressView = holder.getView(R.id.pv_leads);


        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_leads_count, item.getValue());

        try {
            leadsCount = Long.parseLong(CommonUtils.isEmpty(item.getValue())? "0" : item.getValue());
        } catch (Exception e) {
            leadsCount = 0;
        }

        // The percentage uses integer division: 30 leads against a maximum of 120 gives 30 * 100 /
        // 120 = 25. With no usable maximum, every bar shows 0, and a row larger than the first
        // gives more than 100.
        if (maxLeads > 0) {
            progressPercent = leadsCount * 100 / maxLeads;
            progressView.setProgressValue(progressPercent);
        } else {
            progressView.setProgressValue(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeadsDistribution leadsDistribution) {
        bindLeadsDistribution(baseViewHolder, leadsDistribution);
    }

}
