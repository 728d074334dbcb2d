/*
 * Feeds grab-order rows to a list view: each row shows the order title, a relative publish time,
 * province and city, and a grab button. getView reuses row views through a holder kept in the
 * view's tag, and the holder's bind fills the row from the list. The button shows only if the
 * phoneclue_order authority was held when the adapter was built, and a tap reports the row
 * position to the listener.
 */
package com.mivanix.partner.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.common.utils.AuthorityManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 抢单列表适配器
 */
public class LootOrderAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 数据
	 */
	private List<LootOrder> orders;
	
	private LayoutInflater inflater;
	
	/**
	 * 是否有抢单权限
	 */
	private boolean canLoot = false;
	
	/**
	 * 抢单点击监听器
	 */
	private OnLootOrderListener lootOrderListener;
	
	public LootOrderAdapter(Context ctx, List<LootOrder> lootOrders) {
		this.context = ctx;
		this.orders = lootOrders;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AuthorityManager authService = AuthorityManager.getInstance();
		// The authority is checked once here, so a later change takes effect only with a new
		// adapter.
		canLoot = authService.hasAuthority("phoneclue_order");
	}
	
	/**
	 * 注册抢单监听器
	 * @param listener
	 */
	public void setOnLootOrderListener(OnLootOrderListener listener) {
		this.lootOrderListener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, while getItem and bind read the list directly.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View itemView, ViewGroup parent) {
		LootOrderHolder lootOrderHolder = null;
		if (itemView == null) {
			// A new row builds a holder that stores itself in the view's tag, which is what the
			// recycled branch reads back.
			itemView = inflater.inflate(R.layout.item_lootorder, null);
			lootOrderHolder = new LootOrderHolder(itemView);
		} else {
			lootOrderHolder = (LootOrderHolder) itemView.getTag();
		}
		lootOrderHolder.bind(position);
		return itemView;
	}
	
	/**
	 * 对订单发布时间进行格式化
	 * @param pubDate 发布时间
	 * @return
	 */
	private String formatPubDate(String pubDate) {
		// Parses "yyyy-MM-dd HH:mm:ss", with slashes also accepted as date separators, and labels
		// it by the number of local calendar days between it and now.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date publishDate = sdf1.parse(pubDate.replaceAll("/", "-"));
			// 整数除法得到天数 (each time shifted by the local zone offset, so days split at local midnight)
			Date curDate = sdf1.parse(getTime());
			double curTs = (curDate.getTime() + TimeZone.getDefault().getOffset(curDate.getTime())) / 86400000L;
			double pubTs = (publishDate.getTime() + TimeZone.getDefault().getOffset(publishDate.getTime())) / 86400000L;
			
			//相差天数
			int diffDay = (int) Math.ceil(curTs) - (int) Math.ceil(pubTs);
			// For example, a time of 23:00 yesterday viewed at 08:00 today gives 1 day and shows
			// 昨天, while 10:15 earlier today gives 0 and shows just 10:15.
			if (diffDay == 0) {
				//当天只显示时分
				sdf1 = new SimpleDateFormat("HH:mm");
				return sdf1.format(publishDate);
			} else {
				switch (diffDay) {
				case 1:
					return "昨天";
				case 2:
					return "前天";
				case 3:
					return String.valueOf(diffDay) + "天前";
				// Four or more days, or a publish time on a later day than now, lands here and
				// shows only the date.
				default:
					sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					return sdf1.format(publishDate);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure the first 10 characters are shown, or all of a shorter input.
			String tmp = pubDate.substring(0, Math.min(10, pubDate.length()));
			return tmp.replaceAll("/", "-");
		}
	}

	//抢单列表Holder
	class LootOrderHolder {
		/**
		 * Item视图
		 */
		private View itemView;
		/**
		 * 姓名
		 */
		private TextView nameView;
		/**
		 * 发布日期
		 */
		private TextView pubDateView;
		/**
		 * 客户地址1
		 */
		private TextView address1View;
		/**
		 * 客户地址2
		 */
		private TextView address2View;
		/**
		 * 抢单按钮
		 */
		private Button lootButton;
		
		public LootOrderHolder(View itemView) {
			this.itemView = itemView;
			this.itemView.setTag(this);
			nameView = (TextView) itemView.findViewById(R.id.tv_order_name);
			pubDateView = (TextView) itemView.findViewById(R.id.tv_order_pubdate);
			address1View = (TextView) itemView.findViewById(R.id.tv_order_address1);
			address2View = (TextView) itemView.findViewById(R.id.tv_order_address2);
			lootButton = (Button) itemView.findViewById(R.id.btn_lootorder);
		}
		
		private void reset() {
			if (canLoot) {
				lootButton.setVisibility(View.VISIBLE);
			} else {
				lootButton.setVisibility(View.GONE);
			}
		}
		
		/**
		 * The click handler captures this bind's position, so the listener receives the index into
		 * the adapter's list.
		 */
		private void bind(final int position) {
			LootOrder lootOrder = orders.get(position);
			reset();
			nameView.setText(lootOrder.getOrderTitle());
			pubDateView.setText(formatPubDate(lootOrder.getCreateTime()));
			String address = lootOrder.getProvinceName() + "  " + lootOrder.getCityName();
			setAddress(address);
			/**
			 * 抢单按钮的响应事件
			 */
			lootButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (lootOrderListener != null) {
						lootOrderListener.doLootOrder(position);
					}
				}
			});
		}
		
		private void setAddress(String address) {
			// Addresses longer than 10 characters use the second view. A 4-character province and
			// a 4-character city joined by two spaces make 10 characters and still use the first.
			if (address.length() > 10) {
				address1View.setVisibility(View.GONE);
				address2View.setVisibility(View.VISIBLE);
				address2View.setText(address);
			} else {
				address1View.setVisibility(View.VISIBLE);
				address2View.setVisibility(View.GONE);
				address1View.setText(address);
			}
		}
	}
	
	/**
	 * 当前时间
	 * 
	 * @return
	 */
	public static String getTime(){
	
		// Returns the current local time as text in the pattern formatPubDate parses; adding zero
		// days leaves the calendar unchanged.
		Calendar cnow = Calendar.getInstance();
		cnow.add(Calendar.DATE, 0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(cnow.getTime());
	
 	}
	
	/**
	 * 抢单监听器
	 *
	 */
	public interface OnLootOrderListener {
		void doLootOrder(int position);
	}
}
