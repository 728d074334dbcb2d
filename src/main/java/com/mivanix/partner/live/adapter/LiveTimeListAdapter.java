/*
 * Lists live time slots, each showing its title plus a status label and a text color chosen from
 * the slot's status code.
 */
package com.mivanix.partner.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveTimeListBean;

public class LiveTimeListAdapter extends BaseQuickAdapter<LiveTimeListBean, BaseViewHolder> {

    public LiveTimeListAdapter() {
        super(R.layout.item_live_time_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveTimeListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, LiveTimeListBean item) {
        // Status 1 shows black text with the label hidden but still taking space; 2 and 3 grey the
        // text and show the label 已约满 or 已申请; any other code leaves the color and label as the
        // view already has them.
        int timeStatus = item.getTimeStatus();
        switch (timeStatus) {
            case 1:
                setStatusStyle(android.R.color.black, holder, "", View.INVISIBLE);
                break;
            case 2:
                setStatusStyle(R.color.cA5A7AC, holder, "已约满", View.VISIBLE);
                break;
            case 3:
                setStatusStyle(R.color.cA5A7AC, holder, "已申请", View.VISIBLE);
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_live_time_context, item.getTimeTitle());
    }

    private void setStatusStyle(int color, BaseViewHolder holder, String text, int visibility) {
        ((TextView) holder.getView(R.id.tv_live_time_context)).setTextColor(mContext.getResources().getColor(color));
        TextView tvTimeStatus = (TextView) holder.getView(R.id.tv_time_status);
        tvTimeStatus.setText(text);
        tvTimeStatus.setVisibility(visibility);
    }
}
