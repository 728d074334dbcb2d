/*
 * Binds brand rows whose text is the bean's name or, after setUseCityName(true), its city name, so
 * one row layout serves both lists. Root-layout taps reach the owner as child clicks. The flag is
 * read only during binding, so switching it affects only rows bound afterwards.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;

/**
 * @describe  二手车选择品牌列表适配器
 */

public class SelectBrandAdapter extends BaseQuickAdapter<BrandProvinceBean, BaseViewHolder> {
    private boolean useCityName = false;

    public SelectBrandAdapter() {
        super(R.layout.item_brand);
    }

    public void setUseCityName(boolean useCityName) {
        this.useCityName = useCityName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandProvinceBean item) {
        bindBrand(helper, item);
    }

    protected void bindBrand(BaseViewHolder helper, BrandProvinceBean bean){
        helper.addOnClickListener(R.id.root_layout);
        // In this library setGone with true makes the view visible, so the top divider is shown
        // for position 0.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.line_top,true);
        }
        if (useCityName){
            helper.setText(R.id.tv_brand_name, bean.getCityName());
        }else {
            helper.setText(R.id.tv_brand_name, bean.getName());
        }
    }
}
