/*
 * Drives a pinned-section list of car serials in which each bean says whether it is a section
 * header (view type 0) or an ordinary serial row (any other type). On first use, getView inflates
 * the layout that matches the type. A private ViewHolder tagged on the row caches only the views
 * that this layout contains. Header rows are reported as pinned so that the list can keep the
 * current one stuck at the top.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DealerCarSerial;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class DealerBrandAdapter extends BaseListAdapter<DealerCarSerial> implements PinnedSectionListView.PinnedSectionListAdapter {
	private OnShareListener mListener;
	public DealerBrandAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The list only hands back a recycled view of the same view type, so the holder taken from
		// the tag already matches this position's layout.
		if(convertView == null){
			if(getItemViewType(position) == 0){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_header, null);
			}else{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dealer_brand, null);
			}
			holder = new ViewHolder(getItemViewType(position), convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		// Bean view types must stay at 0 or 1, because ListView expects every reported type to be
		// below this count.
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
	
	/**
	 * The fields that belong to the other layout stay null, and setData branches on the same view
	 * type so it never touches them.
	 */
	private class ViewHolder{
		private TextView tv_car_name;
		private ImageView img_car;
		public TextView tv_sticky_header;
		private View mConvertView;
		
		public ViewHolder(int type, View convertView){
			mConvertView = convertView;
			mConvertView.setTag(this);
			if(type == 0){
				tv_sticky_header = (TextView)convertView.findViewById(R.id.tv_sticky_header);
			}else{			
				tv_car_name = (TextView)mConvertView.findViewById(R.id.tv_car_name);
				img_car = (ImageView) mConvertView.findViewById(R.id.img_car);
			}
		}

		public void setData(int position){
			DealerCarSerial bean = getItem(position);
			if(getItemViewType(position) == 0){
				tv_sticky_header.setText(bean.getCarSerialName());
			}else{
				tv_car_name.setText(bean.getCarSerialName());
				AppUtils.loadNetImage(bean.getCarSerialImgUrl(), R.drawable.icon_default_cartype, img_car);
			}
		}
	}

}
