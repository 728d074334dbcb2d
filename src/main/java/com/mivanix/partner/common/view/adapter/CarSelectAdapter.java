/*
 * Binds a list of ClueCar items into one-text rows for an Android list view. Rows are reused
 * through a holder stored as the row view's tag: getView inflates a row only when no recycled view
 * is offered, and otherwise reads the holder back from the tag before showing the car name.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class CarSelectAdapter extends BaseListAdapter<ClueCar> {
    public CarSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clue_car_select, null);
            holder = new CarHolder(convertView);
        } else {
            // A recycled row carries the CarHolder that its constructor set as the tag, so
            // findViewById runs once per inflated row rather than once per bind.
            holder = (CarHolder) convertView.getTag();
        }
        holder.bindCar(getItem(position));

        return convertView;
    }

    private class CarHolder {
        private View rootView;
        private TextView carName;

        public CarHolder(View view) {
            this.rootView = view;
            this.rootView.setTag(this);
            carName = (TextView) rootView.findViewById(R.id.tv_car_name);
        }

        public void bindCar(ClueCar car) {
            carName.setText(car.getCarName());
        }
    }
}
