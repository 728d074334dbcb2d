/*
 * Lists dealer accounts with a radio button each and keeps a single choice across all rows. A tap
 * on the row or on its button stores the position in check_index, passes the picked account to the
 * optional listener and redraws the list. Each bind then checks only the row whose position equals
 * check_index.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class ClueDealerListAdapter extends BaseListAdapter<DasAccount> {
    /**
     * -1 means nothing has been chosen yet. Because this holds a position, it points at a
     * different account if rows are added or removed ahead of it.
     */
    private int check_index = -1;
    private ICheckStatus checkLisener;

    public ClueDealerListAdapter(Context ctx) {
        super(ctx);
    }

    public void setCheckStatusLisener(ICheckStatus checkLisener) {
        this.checkLisener = checkLisener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DasAccount vData = getItem(position);
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.clue_customer_dealer_cell, position);
        final RadioButton radioButton = (RadioButton) viewHolder.getView(R.id.radioButton);
        TextView tv_dealer_name = (TextView) viewHolder.getView(R.id.tv_dealer_name);
        LinearLayout ll_root = viewHolder.getView(R.id.ll_root);
        UiUtils.setTextOrHint(tv_dealer_name, vData.getDasAccountName(), "");
        // The row and the radio button get the same handler, so a tap anywhere on the row picks
        // it.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton.setChecked(true);
                check_index = position;
                if (checkLisener != null) {
                    checkLisener.onCheck(getItem(position));
                }
                // The redraw unchecks the row chosen before, because its next bind sees a
                // different check_index.
                ClueDealerListAdapter.this.notifyDataSetChanged();
            }
        });
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton.setChecked(true);
                check_index = position;
                if (checkLisener != null) {
                    checkLisener.onCheck(getItem(position));
                }
                ClueDealerListAdapter.this.notifyDataSetChanged();
            }
        });
        // The state is set in both branches because a recycled view keeps the checked state of the
        // row it showed before.
        if (check_index == position) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        return viewHolder.getConvertView();
    }

    /**
     * Receives the chosen account; it is registered through setCheckStatusLisener.
     */
    public interface ICheckStatus {
        public void onCheck(DasAccount accountInfo);
    }

}
