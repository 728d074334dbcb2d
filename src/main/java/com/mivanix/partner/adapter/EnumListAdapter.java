/*
 * Shows a one-line list of id-name beans, putting each bean's name in the text view of a generic
 * list item layout. The ViewHolder helper takes the recycled view and the layout id and returns
 * the row to show.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class EnumListAdapter extends BaseListAdapter<IdNameBean> {

	public EnumListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IdNameBean item = getItem(position);
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.generallistitem_tv, position);
		
		TextView general_listitem_tv = (TextView)viewHolder.getView(R.id.general_listitem_tv);
		general_listitem_tv.setText(item.getName());
		
		return viewHolder.getConvertView();
	}
	
}
