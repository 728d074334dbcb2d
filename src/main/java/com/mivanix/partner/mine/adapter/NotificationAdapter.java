package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.bean.NotificationBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

/**
 * Rows of the notifications list; a NotificationBean has no fields, so each row is the plain
 * one-line list item.
 */
public class NotificationAdapter extends BaseListAdapter<NotificationBean> {

    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, android.R.layout.simple_list_item_1, position);
        return holder.getConvertView();
    }
}
