/*
 * Lists the consult records of a clue, each shown as a time line above the record text.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CuleConsultRecord;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class ClueConsultListAdapter extends BaseListAdapter<CuleConsultRecord> {

    public ClueConsultListAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CuleConsultRecord vData = getItem(position);

        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.clue_consult_cell, position);
        TextView tv_consult_time = viewHolder.getView(R.id.tv_consult_time);
        TextView tv_consult_desc = viewHolder.getView(R.id.tv_consult_desc);

        // The create time is parsed with the dash pattern and shown with the dot pattern, so the
        // dashes in the date become dots and the time keeps its form.
        UiUtils.setTextOrHint(tv_consult_time, AppUtils.formatDateTime(vData.getLeadcreatetime(),
                "yyyy-MM-dd HH:mm", "yyyy.MM.dd HH:mm"), "");
        // Turns literal backslash-n sequences into real line breaks. A null content shows the hint.
        UiUtils.setTextOrHint(tv_consult_desc, vData.getContent() != null
                ? vData.getContent().replace("\\n", "\n") : null, "");

        return viewHolder.getConvertView();
    }

}
