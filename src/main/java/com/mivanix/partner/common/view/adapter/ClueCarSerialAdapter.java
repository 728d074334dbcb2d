/*
 * Feeds a PinnedSectionListView with a flat list of ClueCarSerial entries, where each entry's own
 * view type picks its row. Type 0 is a brand header that the list may pin, and any other type is a
 * car-series row with a name and an image. getView inflates the layout for the type only for a
 * fresh row and stores a SerialHolder as the view's tag. bindSerial then fills whichever widgets
 * that holder looked up. The list given to the constructor is kept by reference and read on every
 * call.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.PinnedSectionListView;

import java.util.List;

public class ClueCarSerialAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context context;
    private List<ClueCarSerial> serials;
    private LayoutInflater inflater;

    public ClueCarSerialAdapter(Context context, List<ClueCarSerial> data) {
        this.context = context;
        serials = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so the list never asks the other methods for a position.
        return serials == null ? 0 : serials.size();
    }


    @Override
    public Object getItem(int i) {
        return serials.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Android's list recycling requires each getItemViewType result to lie in 0 to this count
        // minus one, so entries' getViewType values must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return serials.get(position).getViewType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only type 0 rows, the brand headers, are reported as pinnable.
        return viewType == 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SerialHolder holder;
        if (view == null) {
            // The list offers a recycled view only of the same type, so a reused view already has
            // the matching layout and holder.
            if (getItemViewType(position) == 0) {
                view = inflater.inflate(R.layout.item_title_header, null);
            } else {
                view = inflater.inflate(R.layout.item_clue_car_serial, null);
            }
            holder = new SerialHolder(getItemViewType(position), view);
        } else {
            holder = (SerialHolder) view.getTag();
        }
        holder.bindSerial(serials.get(position), position);
        return view;
    }

    private class SerialHolder {
        private View rootView;
        public TextView headerTitle;
        public ImageView carImage;
        public TextView carName;
        public ImageView shareImage;

        public SerialHolder(int type, View view) {
            this.rootView = view;
            this.rootView.setTag(this);
            // A header holder looks up only the title, and a series holder looks up the image, the
            // name and the share image, so the fields of the other kind stay null.
            if (type == 0) {
                headerTitle = (TextView) view.findViewById(R.id.tv_sticky_header);
            } else {
                this.rootView.setTag(this);
                carImage = (ImageView) view.findViewById(R.id.img_car);
                carName = (TextView) view.findViewById(R.id.tv_car_name);
                shareImage = (ImageView) view.findViewById(R.id.image_share);
            }
        }

        private void bindSerial(ClueCarSerial serial, int position) {
            // The type is read again from the position; because recycled views match by type, this
            // picks the same branch that built the holder's fields.
            if (getItemViewType(position) == 0) {
                headerTitle.setText(serial.getReferBrandName());
            } else {
                carName.setText(serial.getSerialName());
                ImageLoader.loadWithPlaceholder(context, serial.getImage(), R.drawable.icon_default_cartype, carImage);
            }
        }
    }
}
