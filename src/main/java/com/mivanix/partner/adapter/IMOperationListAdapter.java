/*
 * Backs a ListView of IM operation records using the same cell layout as the consult list. Each
 * row shows the record's creation time, its content as a title, and the content with escaped line
 * breaks expanded. setData swaps in a new list and triggers a refresh, and a null list counts as
 * zero rows.
 */
package com.mivanix.partner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMOperationRecord;
import com.mivanix.partner.common.tools.utils.UiUtils;

import java.util.List;

public class IMOperationListAdapter extends BaseAdapter {

	private List<IMOperationRecord> mData;
	private Activity mActivity;

	public IMOperationListAdapter(Activity activity) {
		mActivity = activity;
	}

	public void setData(List<IMOperationRecord> data) {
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
		// Ids are plain positions, so the same id can refer to a different record after setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IMOperationRecord vData = mData.get(position);
		ViewHolder viewHolder = ViewHolder.get(mActivity, convertView, parent,
				R.layout.im_consult_cell, position);
		TextView tv_consult_time = (TextView) viewHolder
				.getView(R.id.tv_consult_time);
		TextView tv_consult_title = (TextView) viewHolder
				.getView(R.id.tv_consult_title);
		TextView tv_consult_desc = (TextView) viewHolder
				.getView(R.id.tv_consult_desc);

		UiUtils.setTextOrHint(tv_consult_time, vData.getCreatetime(), "");
		UiUtils.setTextOrHint(tv_consult_title, vData.getContent(), "");
		// Only the description gets the conversion; the title still shows the raw backslash-n
		// sequence, so a one-line title can differ from a multi-line description.
		UiUtils.setTextOrHint(tv_consult_desc, vData.getContent().replace("\\n", "\n"),
				"");

		return viewHolder.getConvertView();
	}

}
