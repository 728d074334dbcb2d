/*
 * Lists news articles, each with a title, a reformatted show date, a type name and a share icon.
 * getView inflates a row once and tags it with a ViewHolder, and setData refills that holder for
 * every position. If a share listener is set before binding, tapping a row's icon calls it with
 * that row's position.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MivanixNews;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class MivanixNewsAdapter extends BaseListAdapter<MivanixNews> {

	private OnShareListener mListener;

	public MivanixNewsAdapter(Context ctx) {
		super(ctx);
	}
	
	public void setListener(OnShareListener listener) {
		this.mListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mivanix_news, null);
			viewHolder = new ViewHolder(convertView);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setData(position);

		return convertView;
	}
	
	private class ViewHolder{
		private TextView tv_title,tv_date,tv_type;
		private ImageView image_share;
		private View mConvertView;


		public ViewHolder(View convertView) {
			mConvertView = convertView;
			mConvertView.setTag(this);
			tv_title = (TextView) mConvertView.findViewById(R.id.tv_title);
			tv_date = (TextView) mConvertView.findViewById(R.id.tv_date);
			tv_type = (TextView) mConvertView.findViewById(R.id.tv_type);
			image_share= (ImageView) mConvertView.findViewById(R.id.image_share);
		}
		
		public void setData(final int position){
			MivanixNews news = getItem(position);
			tv_title.setText(news.getTitle());
			// Passes an input pattern and an output pattern, so the row shows the date with dots
			// in place of dashes.
			tv_date.setText(AppUtils.formatDateTime(news.getShowTime(), "yyyy-MM-dd", "yyyy.MM.dd"));
			tv_type.setText(news.getArticleTypeName());

			// The click handler is attached here at bind time, so a listener set after rows were
			// bound only reaches rows that are bound after that.
			if (mListener != null) {
				image_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Captures the final position of this bind, so the callback reports the
						// row's current index rather than the index the view was created for.
						mListener.onShare(position);
					}
				});
			}
		}
	}
	
}
