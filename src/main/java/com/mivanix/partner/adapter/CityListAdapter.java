/*
 * Shows each city as one text row, reusing an arrow-row layout with its arrow hidden.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class CityListAdapter extends BaseListAdapter<CityBean> {

    public CityListAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityBean vData = getItem(position);

        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.simple_text_arrow_list_item, position);
        TextView tv_label = viewHolder.getView(R.id.tv_label);
        // INVISIBLE hides the arrow icon but keeps its space in the layout, so the label's
        // position does not change.
        viewHolder.getView(R.id.jiantou).setVisibility(View.INVISIBLE);
        // A missing city name is passed with an empty hint.
        UiUtils.setTextOrHint(tv_label, vData.getCityName(), "");

        return viewHolder.getConvertView();
    }

}
