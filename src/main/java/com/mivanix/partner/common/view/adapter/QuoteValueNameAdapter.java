/*
 * Lists QuoteVauleNameBean names in one text field, choosing the row layout from a type string
 * fixed at construction. Both layouts must contain general_listitem_tv, since the binding after
 * the switch uses that id for either.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuoteVauleNameBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class QuoteValueNameAdapter extends BaseListAdapter<QuoteVauleNameBean> {
    /**
     * Must not be null, because getView switches on it and a switch on a null String throws
     * NullPointerException.
     */
    private String type;

    public QuoteValueNameAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteVauleNameBean valueNameBean = getItem(position);

        ConvertViewHolder holder;
        // "TYPE_INTENTION_LEVEL" picks the intention layout. "TYPE_DEFAULT" and any other string
        // fall back to the plain text layout.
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
        textView.setText(valueNameBean.getName());
        return holder.getConvertView();
    }
}
