/*
 * Fills a list of out-of-town display cities, one row per bean, binding only the city name; no
 * child clicks are registered here, so rows only display data.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;

public class OutlandShowDetailAdapter extends BaseQuickAdapter<OutlandShowCityBean, BaseViewHolder> {

    public OutlandShowDetailAdapter() {
        super(R.layout.item_outland_show_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutlandShowCityBean item) {
        convertCity(helper, item);
    }

    protected void convertCity(BaseViewHolder helper, OutlandShowCityBean item) {
        helper.setText(R.id.tv_city_name, item.getCityName());
    }
}
