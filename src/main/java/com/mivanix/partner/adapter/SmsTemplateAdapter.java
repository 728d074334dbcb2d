/*
 * Lists SMS templates, one row per SmsItemBean, showing the template type name followed by a colon
 * and then the display form of its content. Inflation and reuse of the item_sms_template rows go
 * through ViewHolder.get, whose getView lookups return the row's two text views.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.SmsItemBean;

public class SmsTemplateAdapter extends BaseListAdapter<SmsItemBean> {
    public SmsTemplateAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsItemBean smsItem = getItem(position);
            ViewHolder viewHolder = ViewHolder.get(mContext, convertView,
                    parent, R.layout.item_sms_template, position);
            TextView tvName = viewHolder.getView(R.id.tvName);
            TextView tvContent = viewHolder.getView(R.id.tvContent);
            tvName.setText(smsItem.getTemplateTypeName()+":");
            tvContent.setText(smsItem.getTemplateContentShow());
            return viewHolder.getConvertView();
        }
    }
