/*
 * Shows a customer's follow-up timeline in a RecyclerView, one entry per contact. Each entry shows
 * the time, content, follow-up person and contact type. An audio button is shown and enabled only
 * when the entry has a recording, and a tap on it passes the entry's lead id to the registered
 * listener. The first row gets a start marker and no upper connecting line, so the timeline
 * visibly begins there.
 */
package com.mivanix.partner.customer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.common.utils.CommonUtils;

public class TimeLineDataAdapter extends BaseQuickAdapter<CustomerCardDetail.TimelineDataBean, BaseViewHolder> {
    private OnItemClickListener itemClickListener;

    public TimeLineDataAdapter() {
        super(R.layout.item_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerCardDetail.TimelineDataBean item) {
        bindTimeLine(helper, item);
    }

    protected void bindTimeLine(BaseViewHolder holder, final CustomerCardDetail.TimelineDataBean bean) {
        if (!TextUtils.isEmpty(bean.getHasRecording())) {
            // The recording flag is a string: "1" shows and enables the audio button. "0", any
            // other value, null or empty hide it with setVisible, which keeps its space, and
            // disable it.
            switch (bean.getHasRecording()) {
                case "0":
                    holder.setVisible(R.id.audio, false);
                    holder.getView(R.id.audio).setEnabled(false);
                    break;
                case "1":
                    holder.setVisible(R.id.audio, true);
                    holder.getView(R.id.audio).setEnabled(true);
                    break;
                default:
                    holder.setVisible(R.id.audio, false);
                    holder.getView(R.id.audio).setEnabled(false);
                    break;
            }
        } else {
            holder.setVisible(R.id.audio, false);
            holder.getView(R.id.audio).setEnabled(false);
        }
        // The listener is looked up when the tap happens, so one registered after binding still
        // receives the tap. Without a listener the tap does nothing.
        holder.getView(R.id.audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onClickAudio(bean.getLeadId());
                }
            }
        });
        // Only adapter position 0 hides the upper line and uses the start icon. Every other row
        // resets both, because recycled rows may have been the first row before.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.line_up).setVisibility(View.INVISIBLE);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.ic_time_line_start);
        } else {
            holder.getView(R.id.line_up).setVisibility(View.VISIBLE);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.list_circle_gray);
        }
        holder.setText(R.id.CreateTime, CommonUtils.formatTimestampMillis(bean.getRealCreateTime()));
        holder.setText(R.id.content_info, bean.getContentInfo())
                .setText(R.id.follow_man, bean.getDasAccountName());
        holder.setBackgroundRes(R.id.ContactType, R.drawable.bg_frame_advise);
        // An empty contact type name falls back to the shared "others" string resource.
        if (!TextUtils.isEmpty(bean.getContactTypeName())) {
            holder.setText(R.id.ContactType, bean.getContactTypeName());
        } else {
            holder.setText(R.id.ContactType, R.string.others);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for the audio button, given the lead id of the tapped entry. TimeLineDataAdapter1
     * also takes this type as its listener.
     */
    public interface OnItemClickListener {
        void onClickAudio(String leadId);
    }
}
