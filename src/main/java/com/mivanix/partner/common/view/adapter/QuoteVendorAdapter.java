/*
 * Lists QuoteVendorBean entries by their getFName value, with the row layout picked from a type
 * string given to the constructor. The binding after the switch relies on both layouts holding
 * general_listitem_tv.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class QuoteVendorAdapter extends BaseListAdapter<QuoteVendorBean> {
    /**
     * Needs a non-null value, because getView switches on it and switching on a null String throws
     * NullPointerException.
     */
    private String type;

    public QuoteVendorAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteVendorBean quoteVendorBean = getItem(position);
        ConvertViewHolder holder;
        // Only "TYPE_INTENTION_LEVEL" changes the layout. "TYPE_DEFAULT" and unknown strings both
        // get generallistitem_tv.
        switch (type) {
            case "TYPE_DEFAULT":
                holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.generallistitem_tv, position);
                break;
            case "TYPE_INTENTION_LEVEL":
                holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.generallistitem_intention_tv, position);
                break;
            default:
                holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.generallistitem_tv, position);
        }
        TextView textView = (TextView) holder.getView(R.id.general_listitem_tv);
        textView.setText(quoteVendorBean.getFName());
        return holder.getConvertView();
    }
}
