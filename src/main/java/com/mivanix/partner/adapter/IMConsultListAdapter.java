/*
 * Backs a ListView of IM consult records. Each row shows the lead's creation time, the content as
 * a title, and the same content again with escaped line breaks turned into real ones. setData
 * replaces the list and tells the view to refresh. getCount and getItem treat a null list as
 * empty.
 */
package com.mivanix.partner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMConsultRecord;
import com.mivanix.partner.common.tools.utils.UiUtils;

import java.util.List;

public class IMConsultListAdapter extends BaseAdapter {

	private List<IMConsultRecord> mData;
	private Activity mActivity;

	public IMConsultListAdapter(Activity activity) {
		mActivity = activity;
	}

	public void setData(List<IMConsultRecord> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay attached to records when the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IMConsultRecord vData = mData.get(position);
		ViewHolder viewHolder = ViewHolder.get(mActivity, convertView, parent,
				R.layout.im_consult_cell, position);
		TextView tv_consult_time = (TextView) viewHolder
				.getView(R.id.tv_consult_time);
		TextView tv_consult_title = (TextView) viewHolder
				.getView(R.id.tv_consult_title);
		TextView tv_consult_desc = (TextView) viewHolder
				.getView(R.id.tv_consult_desc);

		UiUtils.setTextOrHint(tv_consult_time, vData.getLeadCreateTime(), "");
		UiUtils.setTextOrHint(tv_consult_title, vData.getContent(), "");
		// Replaces the two-character sequence of a backslash and n with a real newline, so text
		// holding that sequence splits onto two lines in the description.
		UiUtils.setTextOrHint(tv_consult_desc, vData.getContent() != null
				? vData.getContent().replace("\\n", "\n") : null,
				"");

		return viewHolder.getConvertView();
	}

}
