/*
 * List adapter for IMConversation rows that reuses row views through a ViewHolder stored as the
 * view's tag, resetting a reused holder before binding. Binding sets the card badge, avatar, a
 * combined name and phone, the relative time, the message summary (first line only for special
 * types), the unread badge and a send-failure icon. findPosition and updateItem let callers find a
 * conversation by IM id and merge a newer copy into the existing entry.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.cues_conversation.util.ConversationConverter;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;

import java.util.List;

public class ConversationListAdapter extends BaseListAdapter<IMConversation> {
    /**
     * These per-row values are adapter fields, not locals; each bindConversation call overwrites
     * them, so they hold only the last bound row.
     */
    String senderName;
    int count;
    String senderPortrait;
    Message.SentStatus sentStatus;
    String senderPhone;
    String lastLeadTime;
    Spannable summary;
    int cardState;

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation_list, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            // A reused row is reset first, so the avatar, texts and icon from its previous item do
            // not remain when binding skips them, for example for a null item.
            mHolder.init();
        }

        bindConversation(mHolder, getItem(position));
        return convertView;
    }

    /**
     * 设置客户头像、客户名称、会话消息内容、最近一条消息时间、未读数和发送状态
     */
    private void bindConversation(ViewHolder viewHolder, IMConversation conversation) {
        if (conversation == null) return;

        cardState = conversation.getIsCreateCard();
        // A card state of 0 shows the status icon and gives the name 43dp of right padding; any
        // other value hides the icon and removes the padding.
        if (cardState == 0) {
            viewHolder.ivCardStatus.setVisibility(View.VISIBLE);
            viewHolder.tvName.setPadding(0, 0, CommonUtils.dip2px(43), 0);
        } else {
            viewHolder.ivCardStatus.setVisibility(View.GONE);
            viewHolder.tvName.setPadding(0, 0, 0, 0);
        }

        //设置头像
        senderPortrait = conversation.getCustomerPortraitUrl();
        viewHolder.ivPortrait.setAvatar(senderPortrait, R.drawable.icon_im_head_default);

        //设置用户昵称或名片name
        if (conversation.getIsCreateCard() == 1) {
            senderName = conversation.getCustomerCardName();
        } else {
            senderName = conversation.getCustomerNickName();
        }

        // 设置手机号码或名片phone
        if (conversation.getIsCreateCard() == 1) {
            senderPhone = conversation.getCustomerCardPhone();
        } else {
            senderPhone = conversation.getCustomerPhone();
        }
        // 组合客户名称和客户手机
        if (TextUtils.isEmpty(senderName)) {
            senderName = senderPhone;
        } else if (!TextUtils.isEmpty(senderPhone)) {
            senderName = senderName + "  " + senderPhone;
        }
        viewHolder.tvName.setText(senderName == null ? "" : senderName);

        //设置消息时间
        lastLeadTime = conversation.getLastLeadCreateTime();
        viewHolder.tvSendDate.setText(DateUtils.getRelativeDayDisplay(lastLeadTime));


        // A null message becomes an empty string.
        summary = new SpannableString(conversation.getLastLeadMsg() == null ? "" : conversation.getLastLeadMsg());
        if (summary != null) {
            AndroidEmoji.ensure(summary);
            if (ConversationConverter.isSpecialType(conversation)) {
                // Special types show only the text before the first CRLF after decoding, so
                // "A\r\nB" shows "A". Text made only of line breaks splits into no parts and
                // leaves the message as reset.
                String[] strs = CommonUtils.decodeLineBreaks(summary.toString()).split("\r\n");
                if (strs.length > 0) {
                    viewHolder.tvMsg.setText(strs[0]);
                }
            } else {
                viewHolder.tvMsg.setText(summary);
            }
        }

        //设置消息数量
        count = conversation.getUnreadMessageCount();
        // Example: 5 shows "5", 150 shows the no_read_message string, and 0 or less hides the
        // badge and clears its text.
        if (count > 0) {
            viewHolder.ivUnreadNum.setVisibility(View.VISIBLE);
            if (count > 99) {
                viewHolder.tvUnreadNum.setText(mContext.getString(R.string.no_read_message));
            } else {
                viewHolder.tvUnreadNum.setText(String.valueOf(count));
            }
        } else {
            viewHolder.tvUnreadNum.setText("");
            viewHolder.ivUnreadNum.setVisibility(View.GONE);
        }

        //判断消息的状态
        sentStatus = Message.SentStatus.setValue(conversation.getLastLeadSentStatus());
        if (sentStatus != null && (sentStatus == Message.SentStatus.FAILED || sentStatus == Message.SentStatus.SENDING)) {
            Drawable drawable = null;
            // The failure icon's decoded width is used for both sides of the drawable bounds,
            // giving a square icon.
            int width = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rc_conversation_list_msg_send_failure).getWidth();
            // Only FAILED sets an icon; SENDING sets none, so a reused row keeps the state init
            // cleared.
            if (sentStatus == Message.SentStatus.FAILED) {
                drawable = mContext.getResources().getDrawable(R.drawable.rc_conversation_list_msg_send_failure);
            } else if (sentStatus == Message.SentStatus.SENDING) {
                drawable = null;
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, width, width);
                viewHolder.tvMsg.setCompoundDrawablePadding(10);
                viewHolder.tvMsg.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            viewHolder.tvMsg.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 根据targetID 查找目标索引
     */
    public synchronized int findPosition(String targetId) {
        Logger.d("start findPosition targetId:" + targetId);
        int position;
        int i = getCount() - 1;
        for (; i >= 0; i--)
            if (getItem(i).getIMID().equals(targetId)) {
                position = i;
                Logger.d("end findPosition position:" + position);
                return position;
            }
        position = -1;
        Logger.d("end findPosition position:" + position);
        return position;
    }

    /**
     * 更新对应索引的会话
     */
    public void updateItem(int position, IMConversation newItem) {
        // A null item or an empty list is ignored; position must be a valid index. The existing
        // entry is updated through its update method, so the same object stays in the list before
        // the redraw.
        if (newItem == null) return;
        List<IMConversation> data = getItems();
        if (data == null || data.isEmpty()) return;
        data.get(position).update(newItem, false);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_portrait)
        AsyncImageView ivPortrait;
        @BindView(R.id.iv_unread_message_icon)
        ImageView ivUnreadNum;
        @BindView(R.id.tv_unread_message)
        TextView tvUnreadNum;
        @BindView(R.id.fl_portrait)
        FrameLayout flPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvSendDate;
        @BindView(R.id.iv_card_status)
        ImageView ivCardStatus;
        @BindView(R.id.rc_item_conversation)
        RelativeLayout rcItemConversation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Resets a reused row: default avatar, empty name and message, and no compound drawable on
         * the message.
         */
        private void init() {
            ivPortrait.setImageResource(R.drawable.customer_default_img);
            tvName.setText("");
            tvMsg.setText("");
            tvMsg.setCompoundDrawables(null, null, null, null);
        }
    }
}
