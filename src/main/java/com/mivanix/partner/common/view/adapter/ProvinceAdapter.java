/*
 * Shows each ProvinceBean's name in the shared text-and-arrow row, reusing rows through
 * ConvertViewHolder. Unlike CityAdapter, it leaves the arrow's visibility as the layout sets it.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class ProvinceAdapter extends BaseListAdapter<ProvinceBean> {
    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ProvinceBean provinceBean = getItem(i);
        // The recycled view, the parent, the layout id and the position all go to
        // ConvertViewHolder.create, which returns the holder for this row.
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.simple_text_arrow_list_item, i);
        TextView textView = (TextView) holder.getView(R.id.tv_label);
        UiUtils.setTextOrHint(textView, provinceBean.getProvinceName(), "");
        return holder.getConvertView();
    }
}
