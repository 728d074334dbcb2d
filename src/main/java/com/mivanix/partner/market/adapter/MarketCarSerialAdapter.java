/*
 * Feeds a pinned-section list with car-series entries mixed with section headers. Each item's view
 * type picks the layout and the child views the holder looks up: 0 means a header, any other value
 * a car row. getView inflates a row only when the list passes no recycled view, and otherwise
 * reuses the holder stored as the view's tag; the holder then fills the row from the item at that
 * position. Header rows are reported as pinned, and a share listener set before binding is wired
 * to each car row's share icon.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.bean.MarketCarSerial;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class MarketCarSerialAdapter extends BaseListAdapter<MarketCarSerial>
        implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context mContext;
    private OnShareListener shareListener;

    public MarketCarSerialAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarSerialViewHolder viewHolder = null;
        if (convertView == null) {
            // ListView hands back recycled views by type, which relies on getItemViewType
            // returning only values below getViewTypeCount. Under that rule a reused convertView
            // already has the layout this branch would inflate.
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_header, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market_car, null);
            }
            viewHolder = new CarSerialViewHolder(getItemViewType(position), convertView);
        } else {
            viewHolder = (CarSerialViewHolder) convertView.getTag();
        }

        viewHolder.bind(position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // One type is the header (0) and one is the car row, so the items' view types must be 0 or
        // 1 for recycling to work.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows stay stuck at the top while the car rows under them scroll.
        return viewType == 0;
    }

    /**
     * Caches child views once per inflated row and stores itself as the view's tag so getView can
     * recover it. A header holder fills only headerView and a row holder only the other three, so
     * bind must branch on the same type check the constructor used.
     */
    private class CarSerialViewHolder {
        private View itemView;
        private TextView nameView;
        private ImageView imageView;
        public TextView headerView;
        private ImageView shareView;

        public CarSerialViewHolder(int viewType, View convertView) {
            itemView = convertView;
            itemView.setTag(this);
            if (viewType == 0) {
                headerView = (TextView) convertView.findViewById(R.id.tv_sticky_header);
            } else {
                nameView = (TextView) itemView.findViewById(R.id.tv_car_name);
                imageView = (ImageView) itemView.findViewById(R.id.img_car);
                shareView = (ImageView) itemView.findViewById(R.id.image_share);
            }
        }


        public void bind(final int position) {
            MarketCarSerial marketCarSerial = getItem(position);
            if (getItemViewType(position) == 0) {
                headerView.setText(marketCarSerial.getCarSerialName());
            } else {
                nameView.setText(marketCarSerial.getCarSerialName());
                ImageLoader.loadWithPlaceholder(mContext, marketCarSerial.getCarSerialImgUrl(),
                        R.drawable.icon_default_cartype, imageView);
                // Each bind installs a fresh listener that captures this position, so a recycled
                // row reports its new position rather than the one it was first built for.
                if (shareListener != null) {
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareListener.onShare(position);
                        }
                    });
                }
            }
        }
    }
}
