/*
 * Lists quick-reply messages in one of two looks chosen through setType: a card style for picking
 * a reply, or a flat style with an arrow for managing the list. Both layout param objects are
 * built once in the constructor and reused for every row. On each bind, getView sets the
 * background, the margins and the arrow visibility again, so a recycled row never keeps the other
 * style.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class FastReplyAdapter extends BaseListAdapter<QuickReplyBean> {
	public static final int TYPE_SELECT = 1;
	public static final int TYPE_SETTING = 2;
	
	/**
	 * Starts at 0, which matches neither constant, so rows use the flat look until setType is
	 * called with TYPE_SELECT.
	 */
	private int mType;
	private RelativeLayout.LayoutParams lpSelect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams lpSetting;


	public FastReplyAdapter(Context ctx) {
		super(ctx);
		// Card rows get 10dp margins on the left, right and bottom, converted to pixels before
		// use.
		lpSelect.setMargins(AppUtils.dip2px(10), 0, AppUtils.dip2px(10), AppUtils.dip2px(10));
		lpSetting = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpSetting.setMargins(0, 0, 0, 0);
	}

	/**
	 * Takes effect only for rows bound after the call; rows already on screen keep their look
	 * until the list binds them again.
	 */
	public void setType(int type) {
		this.mType = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuickReplyBean fastReplay = getItem(position);
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.item_fast_reply, position);

		RelativeLayout layoutCard = (RelativeLayout) viewHolder.getView(R.id.layoutCard);
		TextView tvMessage = (TextView) viewHolder.getView(R.id.tvMessage);
		ImageView imageArrow = (ImageView) viewHolder.getView(R.id.imageArrow);

		tvMessage.setText(fastReplay.getMessage());

		if (mType == TYPE_SELECT) {
			layoutCard.setBackgroundResource(R.drawable.bg_cardview);
			layoutCard.setLayoutParams(lpSelect);
			imageArrow.setVisibility(View.GONE);
		} else {
			layoutCard.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			layoutCard.setLayoutParams(lpSetting);
			imageArrow.setVisibility(View.VISIBLE);
		}

		return viewHolder.getConvertView();
	}

}
