/*
 * Builds ListView rows for SystemMessage items. getView inflates a row or reuses one with its
 * ViewHolder in the tag, and bindMessage chooses the icon, title, content and right-arrow
 * visibility from the message type. A null type gets fixed fallback text. NOTICE shows the arrow
 * only when its extra data has a URL. SYSTEMMESSAGE never shows the arrow. Other types start with
 * the arrow hidden and may turn it on by type.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.rongcould.message.SystemMessage;

public class MessageRemind1Adapter extends BaseListAdapter<SystemMessage> {
    public MessageRemind1Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_remind, null);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
            // init has an empty body, so a reused row is not reset here; each branch of
            // bindMessage sets the visibility of both content views and the arrow itself.
            viewHolder.init();
        }
        SystemMessage systemMessage = getItem(position);
        bindMessage(viewHolder, systemMessage);
        return itemView;
    }

    private void bindMessage(MessageRemind1Adapter.ViewHolder holder, SystemMessage systemMessage) {
        if (systemMessage == null) {
            // A null item returns before any view is touched, so the row keeps whatever it last
            // showed.
            return;
        }
        // The title is set first so that the null-type branch can overwrite it with its fixed
        // text.
        holder.tvTitle.setText(systemMessage.getTitle());
        holder.tvTime.setText(DateUtils.normalizeDateTime(systemMessage.getTime()));
        // The null type is checked first because every later branch calls getType().equals, which
        // would throw NullPointerException on null.
        if (systemMessage.getType() == null) {
            // The fixed title means "System message", and the content below says this version does
            // not support the message type.
            holder.tvTitle.setText("系统消息");
            holder.ivTypeIcon.setImageResource(R.drawable.remind_system);
            holder.tvContent2.setText("当前版本不支持此消息类型");
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.VISIBLE);
            holder.ivRightArrow.setVisibility(View.GONE);
        } else if (systemMessage.getType().equals(SystemMessage.NOTICE)) {
            holder.ivTypeIcon.setImageResource(R.drawable.remind_notice);
            holder.tvContent2.setText(CommonUtils.decodeLineBreaks(systemMessage.getContent()));
            holder.tvContent2.setVisibility(View.VISIBLE);
            holder.tvContent1.setVisibility(View.GONE);
            // The arrow shows only when extra data is present and its URL is non-empty.
            if( systemMessage.getPramData() != null && !CommonUtils.isEmpty(systemMessage.getPramData().getUrl())) {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            } else {
                holder.ivRightArrow.setVisibility(View.GONE);
            }
        } else if (systemMessage.getType().equals(SystemMessage.SYSTEMMESSAGE)) {
            holder.ivTypeIcon.setImageResource(R.drawable.remind_system);
            holder.tvContent2.setText(CommonUtils.decodeLineBreaks(systemMessage.getContent()));
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.VISIBLE);
            holder.ivRightArrow.setVisibility(View.GONE);
        } else {
            // The fallback branch hides the arrow first; the checks below may then turn it on. For
            // example, NEEDDEALT ends visible, and TRANSFERRECEIVE ends visible only when a card
            // id is present.
            holder.ivTypeIcon.setImageResource(R.drawable.remind_yxm);
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.tvContent2.setText(CommonUtils.decodeLineBreaks(systemMessage.getContent()));
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.VISIBLE);
            // These types keep the arrow hidden.
            if (systemMessage.getType().equals(SystemMessage.NEWS)
                    || systemMessage.getType().equals(SystemMessage.CUSTOMER)
                    || systemMessage.getType().equals(SystemMessage.TRANSFERPEOPLE)) {
                holder.ivRightArrow.setVisibility(View.GONE);
            }
            if (systemMessage.getType().equals(SystemMessage.TRANSFERRECEIVE)) {
                // TRANSFERRECEIVE needs a non-empty card id in its extra data to show the arrow.
                if (systemMessage.getPramData() != null && !CommonUtils.isEmpty(systemMessage.getPramData().getCardid())) {
                    holder.ivRightArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRightArrow.setVisibility(View.GONE);
                }
            }
            if (systemMessage.getType().equals(SystemMessage.NEEDDEALT)) {
                // NEEDDEALT always shows the arrow, whatever its extra data holds.
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(io.rong.imkit.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.iv_right_arrow)
        ImageView ivRightArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void init() {
        }


    }
}
