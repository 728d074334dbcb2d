/*
 * Binds the rows of a city-choice list: each row shows a city name, an optional description line
 * and a checked or unchecked marker image. The list owner turns the description on or off with
 * setShowDescription and gets row taps as child clicks on the root layout. The flag is read only
 * while a row is being bound, so rows already on screen keep their old description visibility
 * until they are bound again.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;

/**
 * @describe 二手车异地展示 选择城市 适配器
 */

public class OutlandShowHandleAdapter extends BaseQuickAdapter<OutlandShowCityBean, BaseViewHolder> {

    /**
     * 是否显示描述文字
     */
    private boolean showDescription = false;

    public OutlandShowHandleAdapter() {
        super(R.layout.item_outland_show_handle);
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    @Override
    protected void convert(BaseViewHolder helper, OutlandShowCityBean item) {
        bindCityItem(helper, item);
    }

    /**
     * Every view is set on both branches of each check, so a recycled row never keeps the previous
     * city's description or marker.
     */
    protected void bindCityItem(BaseViewHolder helper, OutlandShowCityBean item){
        helper.addOnClickListener(R.id.root_layout);
        helper.setText(R.id.tv_city_name, item.getCityName());

        TextView tvDescription = helper.getView(R.id.tv_city_desc);
        if (showDescription) {
            tvDescription.setText(item.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }else {
            tvDescription.setVisibility(View.GONE);
        }

        ImageView mImageChoose = helper.getView(R.id.image_choose);
        if (item.getIsChecked()) {
            mImageChoose.setBackgroundResource(R.mipmap.ic_used_car_outland_select);
        } else {
            mImageChoose.setBackgroundResource(R.mipmap.ic_used_car_outland_no_select);
        }
    }
}
