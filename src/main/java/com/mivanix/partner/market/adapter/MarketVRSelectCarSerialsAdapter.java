/*
 * Lists car serials to pick from and marks with a check image the one whose csid equals the stored
 * carSerialId. Taps on the row root are registered as child clicks, so the caller learns of a pick
 * through the adapter's child click listener and can then store the new id here.
 */
package com.mivanix.partner.market.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class MarketVRSelectCarSerialsAdapter extends BaseQuickAdapter<MarketVRCarBrand.VRCarSerial,
        BaseViewHolder> {

    private String carSerialId;

    public MarketVRSelectCarSerialsAdapter() {
        super(R.layout.item_market_vr_select_car_serials);
    }

    /**
     * Only rows bound afterwards see the new id; rows already on screen keep their old mark until
     * the adapter is refreshed.
     */
    public void setCarSerialId(String carSerialId) {
        this.carSerialId = carSerialId;
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketVRCarBrand.VRCarSerial serial) {

        holder.addOnClickListener(R.id.layout_root);

        holder.setText(R.id.tv_car_serial_name, serial.getCsname());

        ImageView carSerialImage = holder.getView(R.id.image_car_serial);
        ImageLoader.loadWithPlaceholder(mContext, serial.getCsimgurl()
                , R.mipmap.icon_discount_stores_list_cover, carSerialImage);

        ImageView selectImage = holder.getView(R.id.image_select);

        // With no id set, every row hides the check. INVISIBLE rather than GONE keeps each row's
        // layout the same whether it is checked or not.
        if (CommonUtils.isEmpty(carSerialId)) {
            selectImage.setVisibility(View.INVISIBLE);
        } else {

            if (carSerialId.equals(serial.getCsid())) {
                selectImage.setVisibility(View.VISIBLE);
            } else {
                selectImage.setVisibility(View.INVISIBLE);
            }
        }

    }

}
