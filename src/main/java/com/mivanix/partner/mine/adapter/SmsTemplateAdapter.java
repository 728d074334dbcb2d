/*
 * Lists SMS templates, each as its type name followed by a colon and then its display content.
 * ConvertViewHolder.create receives the recycled view, the parent and the layout, and deals with
 * inflating or reusing the row.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class SmsTemplateAdapter extends BaseListAdapter<SmsItemBean> {

    public SmsTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsItemBean item = getItem(position);
        // The returned holder gives the row's views by id, and getConvertView supplies the view
        // the list should show.
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.item_sms_template, position);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvContent = holder.getView(R.id.tvContent);
        tvName.setText(item.getTemplateTypeName()+":");
        tvContent.setText(item.getTemplateContentShow());
        return holder.getConvertView();
    }

}
