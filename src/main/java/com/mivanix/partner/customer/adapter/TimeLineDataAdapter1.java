/*
 * Shows the same follow-up timeline as TimeLineDataAdapter, but for a ListView-style adapter. It
 * gets each row's views through ConvertViewHolder, using the same item layout. It follows the same
 * rules: the audio button appears only for recording flag "1", the first position gets the start
 * marker with no upper line, and an empty contact type falls back to the "others" string. One
 * difference is that a hidden audio button uses GONE, so it gives up its space in the row.
 */
package com.mivanix.partner.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class TimeLineDataAdapter1 extends BaseListAdapter<CustomerCardDetail.TimelineDataBean> {
    private TimeLineDataAdapter.OnItemClickListener itemClickListener;

    public TimeLineDataAdapter1(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Builds or reuses the row holder for the item layout, so the views below are found
        // through it on every call.
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.item_time_line, position);
        View lineUp = holder.getView(R.id.line_up);
        ImageView audio = (ImageView) holder.getView(R.id.audio);
        ImageView ivCircle = (ImageView) holder.getView(R.id.iv_circle);
        TextView createTime = (TextView) holder.getView(R.id.CreateTime);
        TextView contentInfo = (TextView) holder.getView(R.id.content_info);
        TextView followMan = (TextView) holder.getView(R.id.follow_man);
        TextView contactType = (TextView) holder.getView(R.id.ContactType);

        final CustomerCardDetail.TimelineDataBean bean = getItem(position);
        // Only "1" shows and enables the audio button. "0", other values and empty or null flags
        // set it to GONE and disable it.
        if (!TextUtils.isEmpty(bean.getHasRecording())) {
            switch (bean.getHasRecording()) {
                case "0":
                    audio.setVisibility(View.GONE);
                    audio.setEnabled(false);
                    break;
                case "1":
                    audio.setVisibility(View.VISIBLE);
                    audio.setEnabled(true);
                    break;
                default:
                    audio.setVisibility(View.GONE);
                    audio.setEnabled(false);
                    break;
            }
        } else {
            audio.setVisibility(View.GONE);
            audio.setEnabled(false);
        }
        // A listener is attached on every bind. It passes this row's lead id and does nothing when
        // no listener has been set.
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onClickAudio(bean.getLeadId());
                }
            }
        });
        // Position 0 is the start of the timeline: its upper line is hidden and it uses the start
        // icon. Other rows reset both, because views may be reused from the first row.
        if (position == 0) {
            lineUp.setVisibility(View.INVISIBLE);
            ivCircle.setBackgroundResource(R.drawable.ic_time_line_start);
        } else {
            lineUp.setVisibility(View.VISIBLE);
            ivCircle.setBackgroundResource(R.drawable.list_circle_gray);
        }
        createTime.setText(CommonUtils.formatTimestampMillis(bean.getRealCreateTime()));
        contentInfo.setText(bean.getContentInfo());
        followMan.setText(bean.getDasAccountName());
        contactType.setBackgroundResource(R.drawable.bg_frame_advise);
        // A missing contact type name shows the shared "others" string resource.
        if (!TextUtils.isEmpty(bean.getContactTypeName())) {
            contactType.setText(bean.getContactTypeName());
        } else {
            contactType.setText(R.string.others);
        }
        return holder.getConvertView();
    }

    /**
     * Takes TimeLineDataAdapter's listener type, so one audio handler can serve both timeline
     * adapters.
     */
    public void setOnItemClickListener(TimeLineDataAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClickAudio(String leadId);
    }
}
