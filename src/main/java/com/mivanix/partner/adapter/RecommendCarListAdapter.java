/*
 * Shows recommended car series as rows with an image, a name and a delete button, all built from
 * one layout. Each new view keeps its ViewHolder as the tag, and getView rebinds that holder for
 * the current position. A RemoveCarListener set through setListener makes the delete buttons
 * visible and receives their taps with the row position; without one, the button is hidden.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.utils.AppUtils;

public class RecommendCarListAdapter extends BaseListAdapter<RecommendCar> {
    private RemoveCarListener mListener;

    public void setListener(RemoveCarListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the delete button; pos is the adapter position of the row whose button was
     * tapped.
     */
    public interface RemoveCarListener {
        public void onRemove(int pos);
    }

    public RecommendCarListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_car, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position);
        return convertView;
    }

    private class ViewHolder {
        private View mConvertView;
        private ImageView img_car;
        private TextView tv_car_name;
        private ImageButton image_del;

        public ViewHolder(View convertView) {
            mConvertView = convertView;
            mConvertView.setTag(this);

            img_car = (ImageView) mConvertView.findViewById(R.id.img_car);
            tv_car_name = (TextView) mConvertView.findViewById(R.id.tv_car_name);
            image_del = (ImageButton) mConvertView.findViewById(R.id.image_del);
            // Visibility is decided only when a row's holder is created, so setListener must be
            // called before rows are first built; rows that already exist keep the state they had.
            if (mListener != null) {
                image_del.setVisibility(View.VISIBLE);
            } else {
                image_del.setVisibility(View.GONE);
            }

        }

        public void setData(final int position) {
            RecommendCar car = getItem(position);
            AppUtils.loadNetImage(car.getSerialImageUrl(), R.drawable.icon_default_cartype, img_car);
            tv_car_name.setText(car.getSerialName());

            if (mListener != null) {
                // Attached again on each bind so the captured position follows the item the row is
                // currently showing.
                image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onRemove(position);
                    }
                });
            }

        }

    }
}
