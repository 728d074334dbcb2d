/*
 * Lists orders that can be grabbed, showing a title, a relative publish time and a province-city
 * address. Each row has a grab button that reports the row's position to a listener. Whether the
 * button shows is decided once, in the constructor, from the graborders permission, so a later
 * permission change needs a new adapter. Each row's ViewHolder keeps its last bound position, so
 * its single click handler always reports the current row.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.utils.AuthorityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LootOrderAdapter extends BaseAdapter {
	private Context mCtx;
	private List<LootOrder> mDatas;
	private LayoutInflater inflater;
	private OnLootOrderListener mListener;
	private boolean hasAuth = false;

	/**
	 * Stores the caller's list itself, so changes to that list only appear after
	 * notifyDataSetChanged.
	 */
	public LootOrderAdapter(Context ctx, List<LootOrder> datas) {
		mCtx = ctx;
		mDatas = datas;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		hasAuth = AuthorityUtil.getInstance().hasAuthSafely("graborders");
	}
	
	public void setListener(OnLootOrderListener listener) {
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lootorder, null);
			holder = new ViewHolder(convertView);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.loadData(position);
		return convertView;
	}

	/**
	 * Turns a create time into a clock time for today, a fixed label for one to three days back,
	 * or a plain date otherwise; replacing slashes lets both slash and dash forms parse with the
	 * same pattern.
	 */
	private String convertDateTime(String dateTime) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date startDate = sdf.parse(dateTime.replaceAll("/", "-"));
			Date endDate = sdf.parse(getCurrentDateTime());
			// Integer division by 86,400,000 turns each time into a count of whole days since the
			// epoch. For example, 172,800,000 ms is day 2 and 90,000,000 ms is day 1, which gives
			// an offset of 1. Each time is first shifted by the local zone offset, so days split
			// at local midnight.
			long offset = (long) Math.ceil((endDate.getTime() + TimeZone.getDefault().getOffset(endDate.getTime())) / (1000 * 60 * 60 * 24)) - (long) Math.ceil((startDate.getTime() + TimeZone.getDefault().getOffset(startDate.getTime())) / (1000 * 60 * 60 * 24));
			if (offset == 0) {
				result = new SimpleDateFormat("HH:mm").format(startDate);
			} else {
				// Offsets 1 and 2 get fixed labels, and 3 gets the number followed by a label.
				// Anything else falls to the full date, including negative offsets for future
				// times.
				switch ((int) offset) {
					case 1:
						result = "\u6628\u5929";
						break;
					case 2:
						result = "\u524d\u5929";
						break;
					case 3:
						result = String.valueOf(offset) + "\u5929\u524d";
						break;
					default:
						result = (new SimpleDateFormat("yyyy-MM-dd")).format(startDate);
						break;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// When parsing fails, falls back to the first ten characters of the raw value, with
			// slashes turned into dashes.
			result = dateTime.substring(0, Math.min(10, dateTime.length())).replaceAll("/", "-");
		}
		return result;
	}
	
	/**
	 * Formats the current moment with the same pattern used for parsing, so the round trip drops
	 * the milliseconds.
	 */
	public static String getCurrentDateTime() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datetime = sdf.format(cal.getTime());
		return datetime;
	}

	class ViewHolder {
		private TextView tv_order_name;
		private TextView tv_order_pubdate;
		private TextView tv_order_address1;
		private TextView tv_order_address2;
		private Button btn_lootorder;
		private View mConvertView;
		/**
		 * Updated on every bind and read by the click handler, which is created only once, in the
		 * constructor.
		 */
		private int mPosition;

		public ViewHolder(View convertView) {
			mConvertView = convertView;
			mConvertView.setTag(this);
			tv_order_name = (TextView) convertView
					.findViewById(R.id.tv_order_name);
			tv_order_pubdate = (TextView) convertView
					.findViewById(R.id.tv_order_pubdate);
			tv_order_address1 = (TextView) convertView
					.findViewById(R.id.tv_order_address1);
			tv_order_address2 = (TextView) convertView
					.findViewById(R.id.tv_order_address2);
			btn_lootorder = (Button) convertView
					.findViewById(R.id.btn_lootorder);

			btn_lootorder.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					if(mListener != null) {
						mListener.doLootOrder(mPosition);
					}
				}
			});
		}
		
		/**
		 * Sets the button's visibility again on every bind from the flag fixed at construction, so
		 * recycled rows always agree with it.
		 */
		private void reset(){
			if(hasAuth){
				btn_lootorder.setVisibility(View.VISIBLE);
			}else {
				btn_lootorder.setVisibility(View.GONE);
			}
		}
		
		private void loadData(int position) {
			mPosition = position;
			LootOrder order = mDatas.get(position);
			reset();
			tv_order_name.setText(order.getOrderTitle());
			tv_order_pubdate.setText(convertDateTime(order.getCreateTime()));
			setAddress(order.getProvinceName()+"  " + order.getCityName());
		}

		/**
		 * Addresses longer than 10 characters go to the second text view and the rest to the
		 * first. For example, a 4-character province, two spaces and a 4-character city make
		 * exactly 10 characters and stay in the first.
		 */
		private void setAddress(String address) {
			if (address.length() > 10) {
				tv_order_address1.setVisibility(View.GONE);
				tv_order_address2.setVisibility(View.VISIBLE);
				tv_order_address2.setText(address);
			} else {
				tv_order_address1.setVisibility(View.VISIBLE);
				tv_order_address2.setVisibility(View.GONE);
				tv_order_address1.setText(address);
			}
		}

	}

	/**
	 * Receives the index into the adapter's list of the row whose grab button was tapped.
	 */
	public interface OnLootOrderListener {
		void doLootOrder(int position);
	}

}
