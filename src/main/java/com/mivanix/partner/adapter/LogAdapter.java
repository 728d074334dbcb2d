/*
 * Lists stored log entries, each showing a creation time, a flag and the content text. getView
 * inflates the row once and keeps a ViewHolder in its tag. loadData then copies the entry's fields
 * into the three text views.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.db.DBModel.EPLog;

public class LogAdapter extends BaseListAdapter<EPLog> {

	public LogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_log_list, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.loadData(getItem(position));
		return convertView;
	}

	class ViewHolder {

		private View mConvertView;

		private TextView tv_time;
		private TextView tv_flag;
		private TextView tv_content;

		public ViewHolder(View convertView) {
			mConvertView = convertView;
			mConvertView.setTag(this);

			tv_time = (TextView) mConvertView.findViewById(R.id.tv_time);
			tv_flag = (TextView) mConvertView.findViewById(R.id.tv_flag);
			tv_content = (TextView) mConvertView.findViewById(R.id.tv_content);
		}

		public void loadData(EPLog item) {
			// Time and content are written when non-empty and cleared otherwise, so a recycled row
			// never keeps text from a previous entry.
			if (!TextUtils.isEmpty(item.getCreateTime())) {
				tv_time.setText(item.getCreateTime());
			} else {
				tv_time.setText("");
			}
			// Appending an empty string turns the flag into text before it is shown.
			tv_flag.setText(item.getFlag() + "");
			if (!TextUtils.isEmpty(item.getContent())) {
				tv_content.setText(item.getContent());
			} else {
				tv_content.setText("");
			}
		}
	}
}
