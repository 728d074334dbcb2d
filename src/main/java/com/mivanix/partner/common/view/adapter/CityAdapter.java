/*
 * Shows each CityBean's city name in the shared text-and-arrow row layout, with ConvertViewHolder
 * handling row inflation and reuse.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class CityAdapter extends BaseListAdapter<CityBean> {
    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityBean cityBean = getItem(position);
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.simple_text_arrow_list_item, position);
        TextView textView = (TextView) holder.getView(R.id.tv_label);
        // INVISIBLE rather than GONE, so the hidden arrow still takes up its space and the label
        // keeps the same position as in rows that show the arrow.
        holder.getView(R.id.jiantou).setVisibility(View.INVISIBLE);
        UiUtils.setTextOrHint(textView, cityBean.getCityName(), "");
        return holder.getConvertView();
    }
}
