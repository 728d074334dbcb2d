/*
 * Shows the customer list, where each Customer's customer type picks the row style. Types 0 and 3
 * are ordinary customers with a name, a phone icon and a portrait, and type 3 also shows a date
 * header above the row. Types 1 and 2 get their own background color and a fixed image. getView
 * inflates item_customer_list only for a new view, and the ViewHolder stays in the view's tag for
 * reuse.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.db.DBModel.Customer;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.TimeUtils;
import com.mivanix.partner.widget.CircleImageView;

public class CustomerAdapter extends BaseListAdapter<Customer> {

	public CustomerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		getItemViewType(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_customer_list, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.loadData(getItem(position));
		return convertView;
	}

	class ViewHolder {

		private View mConvertView;

		/**
		 * Item Head
		 */
		private LinearLayout ll_time;
		private LinearLayout ll_cell;
		private TextView tv_time;
		/**
		 * Item Main
		 */
		private CircleImageView iv_customer;
		private TextView tv_name;
		private ImageView iv_phone;

		public ViewHolder(View convertView) {
			this.mConvertView = convertView;
			// Tagging the view here lets getView fetch this holder when the list view recycles the
			// row.
			mConvertView.setTag(this);
			ll_time = (LinearLayout) mConvertView.findViewById(R.id.ll_time);
			ll_cell = (LinearLayout) mConvertView.findViewById(R.id.ll_cell);
			tv_time = (TextView) mConvertView.findViewById(R.id.tv_time);
			iv_customer = (CircleImageView) mConvertView
					.findViewById(R.id.iv_customer);
			tv_name = (TextView) mConvertView.findViewById(R.id.tv_name);
			iv_phone = (ImageView) mConvertView.findViewById(R.id.iv_phone);
		}

		public void loadData(Customer item) {
			// A customer type outside 0 to 3 changes no views, so the row keeps whatever the
			// recycled view last showed.
			if (item.getCustomerType() == 0
					|| item.getCustomerType() == 3) {
				if (item.getCustomerType() == 3) {
					// 时间控件
					ll_time.setVisibility(View.VISIBLE);
					tv_time.setText(TimeUtils.getDayDate(item.getCreateTime()));
				} else {
					ll_time.setVisibility(View.GONE);
				}
				// 称呼控件
				if (TextUtils.isEmpty(item.getCustomerName())) {
					tv_name.setText(item.getCustomerNickName());
				} else {
					tv_name.setText(item.getCustomerName());
				}
				// 电话控件
				if (TextUtils.isEmpty(item.getCustomerPhone())) {
					iv_phone.setVisibility(View.GONE);
				} else {
					iv_phone.setVisibility(View.VISIBLE);
				}
				// The background is set back to white because the same recycled view may have
				// shown a type 1 or 2 row with a colored background.
				ll_cell.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
				AppUtils.loadNetImage(item.getCustomerPortraitUrl(),
						R.drawable.customer_default_img, iv_customer);
			} else if (item.getCustomerType() == 1) {
				tv_name.setText(item.getCustomerName());
				ll_time.setVisibility(View.GONE);
				iv_phone.setVisibility(View.GONE);
				ll_cell.setBackgroundColor(mContext.getResources().getColor(
						R.color.customer_yxp_bg));
				// No portrait URL is passed for these rows; only the fixed user_pic drawable is
				// given.
				AppUtils.loadNetImage("", R.drawable.user_pic, iv_customer);
			} else if (item.getCustomerType() == 2) {
				tv_name.setText(item.getCustomerName());
				ll_time.setVisibility(View.GONE);
				iv_phone.setVisibility(View.GONE);
				ll_cell.setBackgroundColor(mContext.getResources().getColor(
						R.color.customer_sjxm_bg));
				// Type 2 rows follow the same pattern with the ic_msg_clue_potrait drawable.
				AppUtils.loadNetImage("", R.drawable.ic_msg_clue_potrait,
						iv_customer);
			}
		}
	}
}
