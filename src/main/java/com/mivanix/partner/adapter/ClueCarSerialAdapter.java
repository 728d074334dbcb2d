/*
 * Lists car serials grouped under brand headings for a PinnedSectionListView, whose heading rows
 * can stay pinned while the list scrolls. Each ClueCarSerial carries its own view type: 0 marks a
 * brand heading and any other value marks a serial row. getView inflates the matching layout only
 * for a new view. The inner ViewHolder is stored as that view's tag, caches its child views and
 * fills them on each bind.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.widget.PinnedSectionListView;

import java.util.List;

public class ClueCarSerialAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<ClueCarSerial> mDatas;
    private LayoutInflater inflater;
    private Context context;

    public ClueCarSerialAdapter(Context context, List<ClueCarSerial> datas) {
        this.context = context;
        mDatas = datas;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts are used, so getItemViewType must return 0 or 1; the list view indexes its
        // recycling pools by that value.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data, so the bean decides whether a row is a heading or a
        // serial.
        return mDatas.get(position).getViewType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only heading rows, type 0, are pinned.
        return viewType == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = inflater.inflate(R.layout.item_title_header, null);
            } else {
                convertView = inflater.inflate(R.layout.item_clue_car_serial, null);
            }
            viewHolder = new ViewHolder(getItemViewType(position), convertView);
        } else {
            // The list view hands back only views from the same type's pool, so the cached holder
            // matches this row's layout.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.fillData(mDatas.get(position), position);
        return convertView;
    }

    private class ViewHolder {
        private View mConvertView;

        /**
         * item:title
         */
        public TextView tv_sticky_header;

        public ImageView img_car;
        public TextView tv_car_name;
        public ImageView image_share;


        /**
         * Only the views of the given type's layout are looked up and the other fields stay null,
         * so fillData must be called for a row of the same type.
         */
        public ViewHolder(int type, View convertView) {
            this.mConvertView = convertView;
            mConvertView.setTag(this);
            if (type == 0) {
                tv_sticky_header = (TextView) convertView.findViewById(R.id.tv_sticky_header);
            } else {
                mConvertView.setTag(this);
                img_car = (ImageView) convertView.findViewById(R.id.img_car);
                tv_car_name = (TextView) convertView.findViewById(R.id.tv_car_name);
                image_share = (ImageView) convertView.findViewById(R.id.image_share);
            }
        }

        private void fillData(ClueCarSerial bean, int position) {
            // Type 0 rows get the brand name, and all other rows get the serial name plus the
            // serial image, passed with a default car icon drawable.
            if (getItemViewType(position) == 0) {
                tv_sticky_header.setText(bean.getReferBrandName());
            } else {
                tv_car_name.setText(bean.getSerialName());
                AppUtils.loadNetImage(bean.getImage(), R.drawable.icon_default_cartype, img_car);

            }

        }

    }

}
