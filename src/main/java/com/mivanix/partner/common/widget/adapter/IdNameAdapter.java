/*
 * Shows IdNameBean names in a list, one TextView per row, and picks the row layout from the type
 * string given at construction.
 */
package com.mivanix.partner.common.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.IdNameBean;

public class IdNameAdapter extends BaseListAdapter<IdNameBean> {

    private String type;

    public IdNameAdapter(Context mContext, String type) {
        super(mContext);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ConvertViewHolder holder;
        IdNameBean namebean = getItem(position);
        // type cannot change after construction, so every row of one adapter uses one layout and
        // recycled rows always match; a null type makes this String switch throw
        // NullPointerException.
        switch (type) {
            case "TYPE_INTENTION_LEVEL":
                holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.generallistitem_intention_tv, position);
                break;
            default:
                holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.generallistitem_tv, position);
                break;
        }

        // Both layouts must contain general_listitem_tv.
        TextView tv = holder.getView(R.id.general_listitem_tv);
        tv.setText(namebean.getName());
        return holder.getConvertView();
    }
}
