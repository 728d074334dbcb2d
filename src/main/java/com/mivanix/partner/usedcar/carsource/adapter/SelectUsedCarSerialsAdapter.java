/*
 * Binds car-series rows: each row shows the series name and its logo, loaded through ImageLoader
 * with the default series icon as placeholder, and root-layout taps reach the owner as child
 * clicks.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * @describe 选择车系 适配器
 */

public class SelectUsedCarSerialsAdapter extends BaseQuickAdapter<UsedCarSerialBean.SerialItem, BaseViewHolder> {

    public SelectUsedCarSerialsAdapter() {
        super(R.layout.item_select_used_car_serials);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarSerialBean.SerialItem item) {
        bindSerial(helper,item);
    }
    protected void bindSerial(BaseViewHolder helper, UsedCarSerialBean.SerialItem item){
        helper.addOnClickListener(R.id.root_layout);
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView = helper.getView(R.id.imageView);
        // The same placeholder resource is passed for every row, whatever the logo URL.
        ImageLoader.loadWithPlaceholder(mContext,item.getLogoUrl(),R.mipmap.ic_used_car_serial_default,imageView);
    }

}
