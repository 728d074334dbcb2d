/*
 * Binds one row per car serial with its name, count text and cover image, then builds a fresh
 * nested column of car item views for that serial's cars on every bind. The share listener set on
 * the adapter is handed to each car item view, so share taps from any car in any row reach one
 * callback.
 */
package com.mivanix.partner.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.market.widget.MarketVRCarItemView;

import java.util.List;

public class MarketVRCarListAdapter extends BaseQuickAdapter<MarketVRCarBrand.VRCarSerial, BaseViewHolder> {

    private MarketVRCarItemView.OnShareClickListener shareClickListener;

    public MarketVRCarListAdapter() {
        super(R.layout.item_market_vr_car_list);
    }

    /**
     * Takes effect only for rows bound after this call, because each item view copies the listener
     * during convert.
     */
    public void setOnShareClickListener(MarketVRCarItemView.OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketVRCarBrand.VRCarSerial serial) {

        holder.setText(R.id.tv_car_serial_name, serial.getCsname());
        holder.setText(R.id.tv_cars_count, serial.getCounttetx());

        ImageView carSerialImage = holder.getView(R.id.image_car_serial);
        ImageLoader.loadWithPlaceholder(mContext, serial.getCsimgurl()
                , R.mipmap.icon_discount_stores_list_cover, carSerialImage);

        LinearLayout layout = holder.getView(R.id.layout_car_list);
        // Rows are recycled, so the previous item views must be removed first; otherwise a reused
        // row would show the old serial's cars plus the new ones.
        layout.removeAllViews();

        List<MarketVRCarBrand.VRCarSerial.VRCarBean> carList = serial.getCarinfos();
        // A null or empty car list leaves the container empty rather than keeping stale cars.
        if (CommonUtils.isListEmpty(carList)) {
            return;
        }

        for (MarketVRCarBrand.VRCarSerial.VRCarBean car : carList) {
            MarketVRCarItemView itemView = new MarketVRCarItemView(mContext);
            itemView.setOnShareClickListener(shareClickListener);
            itemView.setContent(car);
            layout.addView(itemView);
        }

    }

}
