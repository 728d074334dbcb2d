/*
 * Shows one statistic per row in the item_statistics_other layout: a value with its optional unit,
 * plus a title. The constructor passes no list, so items must be supplied later through the base
 * adapter's data methods, and convert hands each item to bindOtherData.
 */
package com.mivanix.partner.homepage.mydata.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.homepage.homepage.datastatistics.SalesOtherDataBean;

/**
 * 个人数据-其他数 适配器
 */

public class StatisticsMineOtherAdapter extends BaseQuickAdapter<SalesOtherDataBean,BaseViewHolder> {

    public StatisticsMineOtherAdapter(){
        super(R.layout.item_statistics_other);
    }
    @Override
    protected void convert(BaseViewHolder helper, SalesOtherDataBean item) {
        bindOtherData(helper,item);
    }

    protected void bindOtherData(BaseViewHolder helper,SalesOtherDataBean data){
        // A null unit becomes an empty string, so value 12 with unit 人 shows 12人, while a null
        // unit shows just 12.
        helper.setText(R.id.tv_statistics_other_num,data.getValue()+(data.getUnit()==null?"":data.getUnit()))
                .setText(R.id.tv_statistics_other_title,data.getTitle());
    }
}
