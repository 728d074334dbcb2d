/*
 * Binds a list of car series to ListView rows, where each item's own view type picks either a
 * section header row (type 0) or a car row (type 1). getView inflates the matching layout once,
 * stores a ViewHolder as the view's tag and rebinds that holder on every call.
 * PinnedSectionListView asks isItemViewTypePinned so that header rows stay stuck at the top. Car
 * rows load their image through AppUtils and pass share taps, with the row position, to the
 * listener given to setListener.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketCarSerial;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class MarketCarListAdapter extends BaseListAdapter<MarketCarSerial> implements PinnedSectionListView.PinnedSectionListAdapter{

    /**
     * Receives share taps from car rows; while it is null, no click handler is attached to the
     * share buttons.
     */
    private OnShareListener mListener;

    public MarketCarListAdapter(Context ctx) {
        super(ctx);
    }

    public void setListener(OnShareListener listener) {
        this.mListener = listener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_header, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market_car, null);
            }
            // The holder constructor stores itself as the view's tag, which the else branch reads
            // back when ListView recycles a row; ListView only hands back views of the same type,
            // so the holder always matches the layout.
            holder = new ViewHolder(getItemViewType(position), convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Every item's getViewType must be 0 or 1, because ListView expects view types from 0 up
        // to this count minus one.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }


    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    private class ViewHolder {
        private View mConvertView;
        public TextView tv_sticky_header;
        private TextView tv_car_name;
        private ImageView img_car, image_share;

        public ViewHolder(int type, View convertView) {
            mConvertView = convertView;
            mConvertView.setTag(this);
            // Header rows only look up the sticky title, so the car fields stay null for them and
            // setData must not touch them on type 0.
            if (type == 0) {
                tv_sticky_header = (TextView) convertView.findViewById(R.id.tv_sticky_header);

            } else {
                tv_car_name = (TextView) mConvertView.findViewById(R.id.tv_car_name);
                img_car = (ImageView) mConvertView.findViewById(R.id.img_car);
                image_share = (ImageView) mConvertView.findViewById(R.id.image_share);
            }

        }

        public void setData(final int position) {
            MarketCarSerial bean = getItem(position);
            if (getItemViewType(position) == 0) {
                tv_sticky_header.setText(bean.getCarSerialName());
            } else {
                tv_car_name.setText(bean.getCarSerialName());
                AppUtils.loadNetImage(bean.getCarSerialImgUrl(), R.drawable.icon_default_cartype, img_car);
                if (mListener != null) {
                    // A new listener is attached on each bind, so the captured position always
                    // matches the item the row is showing now.
                    image_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onShare(position);
                        }
                    });
                }

            }

        }

    }
}
