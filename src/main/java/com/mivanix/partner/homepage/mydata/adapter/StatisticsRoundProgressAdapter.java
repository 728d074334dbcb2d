/*
 * Binds each item to a ring chart row. The item's color tints the ring start and the ring text,
 * its rate sets the ring's progress, and its value and title fill the text views. The list is
 * given at construction, and convert hands each item to bindRoundProgress.
 */
package com.mivanix.partner.homepage.mydata.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.roundView.RoundView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.LeadsFormData;

import java.util.List;

/**
 * 个人数据-意向度 报名数 适配器
 */

public class StatisticsRoundProgressAdapter extends BaseQuickAdapter<LeadsFormData,BaseViewHolder> {
    public StatisticsRoundProgressAdapter(List<LeadsFormData> data){
        super(R.layout.item_statistics_chart_progress,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeadsFormData item) {
        bindRoundProgress(helper,item);
    }

    protected void bindRoundProgress(BaseViewHolder helper,LeadsFormData data){
        RoundView pieChartView =helper.getView(R.id.progress_round);
        // getColor must return a string Color.parseColor accepts, such as #RRGGBB, or parseColor
        // throws IllegalArgumentException.
        pieChartView.setmProgressRingStartColor(Color.parseColor(data.getColor()));
        pieChartView.setmTextColor(Color.parseColor(data.getColor()));
        // The rate string is scaled by 100, so a rate of 0.35 passes 35.0; a non-numeric rate
        // makes parseFloat throw.
        pieChartView.animateToAngle((Float.parseFloat(data.getRate())*100), false);

        // setGone(id, true) shows a view and false hides it. A value longer than four characters,
        // such as 12345, shows tv_round_num2, while 1234 shows tv_round_num; both get the same
        // text below, so only visibility changes.
        if (data.getValue().length() > 4) {
            helper.setGone(R.id.tv_round_num, false).setGone(R.id.tv_round_num2, true);
        } else {
            helper.setGone(R.id.tv_round_num, true).setGone(R.id.tv_round_num2, false);
        }
        helper.setText(R.id.tv_round_num,data.getValue())
                .setText(R.id.tv_round_num2,data.getValue())
                .setText(R.id.tv_round_title,data.getTitle());
    }
}
