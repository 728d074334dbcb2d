/*
 * Fills a filter popup list with names and marks one row as selected. The adapter holds the
 * selected index, and each bind compares it with the row's position to show or hide the check
 * image.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class FilterPopwindowAdapter extends BaseListAdapter<IdNameBean> {
	/**
	 * Defaults to 0, so the first row is marked until another index is set; a value such as -1
	 * matches no row.
	 */
	private int mSelectPosition;

	public FilterPopwindowAdapter(Context ctx) {
		super(ctx);
	}

	/**
	 * Does not refresh the list by itself, so visible rows keep their old mark until they are
	 * bound again.
	 */
	public void setSelectPosition(int selectPosition) {
		this.mSelectPosition = selectPosition;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_popwindow, null);
			viewHolder = new ViewHolder(convertView);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setData(position);
		
		return convertView;
	}
	
	private class ViewHolder{
		private TextView tvName;
		private ImageView imageSelect;
		private View mConvertView;
		
		
		public ViewHolder(View convertView){
			mConvertView = convertView;
			mConvertView.setTag(this);
			tvName = (TextView) mConvertView.findViewById(R.id.tvName);
			imageSelect = (ImageView) mConvertView.findViewById(R.id.imageSelect);
		}
		
		public void setData(final int position){
			IdNameBean item = getItem(position);
			tvName.setText(item.getName());
			if(mSelectPosition == position) {
				imageSelect.setVisibility(View.VISIBLE);
			} else {
				imageSelect.setVisibility(View.GONE);
			}
		}
	}
}
