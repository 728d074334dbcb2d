/*
 * Lists the operation records of a clue in the same cell layout as consult records: a reformatted
 * create time above the record text.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CuleOperationRecord;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class ClueOperationListAdapter extends BaseListAdapter<CuleOperationRecord> {

    public ClueOperationListAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CuleOperationRecord vData = getItem(position);

        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.clue_consult_cell, position);
        TextView tv_consult_time = viewHolder.getView(R.id.tv_consult_time);
        TextView tv_consult_desc = viewHolder.getView(R.id.tv_consult_desc);

        // Dashes in the date become dots; the time keeps its form.
        UiUtils.setTextOrHint(tv_consult_time, AppUtils.formatDateTime(vData.getCreatetime(),
                "yyyy-MM-dd HH:mm", "yyyy.MM.dd HH:mm"), "");
        // Literal backslash-n sequences become real line breaks. Unlike the time, the content is
        // used without a null check, so it must be non-null.
        UiUtils.setTextOrHint(tv_consult_desc, vData.getContent().replace("\\n", "\n"), "");

        return viewHolder.getConvertView();
    }

}
