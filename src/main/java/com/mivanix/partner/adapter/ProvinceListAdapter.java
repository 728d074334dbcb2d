/*
 * Lists provinces as simple text rows with an arrow, one row for each ProvinceBean in the adapter.
 * getView hands inflation and view reuse of the simple_text_arrow_list_item layout to
 * ViewHolder.get, looks up the label through the returned holder and fills it with the province
 * name before returning the holder's view.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class ProvinceListAdapter extends BaseListAdapter<ProvinceBean> {

    public ProvinceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceBean vData = getItem(position);
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.simple_text_arrow_list_item, position);
        TextView tv_label = viewHolder.getView(R.id.tv_label);

        UiUtils.setTextOrHint(tv_label, vData.getProvinceName(), "");
        return viewHolder.getConvertView();
    }
}
