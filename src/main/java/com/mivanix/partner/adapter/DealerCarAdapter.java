/*
 * Binds each DealerCar of the list to a row that shows the car's name and its picture. Row views
 * are reused through ViewHolder, so a recycled row is only rebound and not inflated again.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DealerCar;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.utils.AppUtils;

/**
 * Rows of the dealer's cars of one serial: picture and name.
 */
public class DealerCarAdapter extends BaseListAdapter<DealerCar> {

    public DealerCarAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealerCar item = getItem(position);
        // item_dealer_brand is inflated only when the recycled view carries no ViewHolder tag;
        // otherwise the tagged holder comes back with its cached child views.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.item_dealer_brand, position);
        TextView tvCarName = viewHolder.getView(R.id.tv_car_name);
        ImageView imgCar = viewHolder.getView(R.id.img_car);
        tvCarName.setText(item.getCarName());
        AppUtils.loadNetImage(item.getCarImgUrl(), R.drawable.icon_default_cartype, imgCar);
        return viewHolder.getConvertView();
    }
}
