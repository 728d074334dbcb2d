package com.mivanix.partner.cues_conversation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.util.ConversationConverter;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 会话列表的Adapter
 */
public class ConversationListAdapterV44 extends BaseQuickAdapter<IMConversation,BaseViewHolder>{


    /**
     * These fields are scratch state that every bind overwrites; they hold only the last bound
     * row's values and are not per-row data.
     */
    String senderName;
    String senderPortrait;
    String senderPhone;
    int createCardFlag;
    String lastLeadTime;
    AsyncImageView ivPortrait;
    Message.SentStatus sentStatus;
    TextView tvMsg;
    Spannable summary;
    int count;

    /**
     * The context argument is not stored, and the list starts with no data.
     */
    public ConversationListAdapterV44(Context context) {
        super(R.layout.item_conversation_list_v44, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMConversation item) {
        bindConversation(helper, item);
    }

    /**
     * A null conversation is skipped and the row is left as it was.
     */
    protected void bindConversation(BaseViewHolder helper, IMConversation conversation) {
        if (conversation == null) return;
        ivPortrait = helper.getView(R.id.iv_portrait);
        createCardFlag = conversation.getIsCreateCard();
        // A flag of 0 shows the card badge and reserves 43dp of right padding so the name does not
        // run under it. Any other value hides the badge and clears the padding.
        if (createCardFlag == 0) {
            helper.getView(R.id.iv_card_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name).setPadding(0,0, CommonUtils.dip2px(43),0);
        } else {
            helper.getView(R.id.iv_card_status).setVisibility(View.GONE);
            helper.getView(R.id.tv_name).setPadding(0,0,0,0);
        }
        senderPortrait = conversation.getCustomerPortraitUrl();
        ivPortrait.setAvatar(senderPortrait, R.drawable.icon_im_head_default);
        //客户名称处理
        if (conversation.getIsCreateCard() == 1) {
            senderName = conversation.getCustomerCardName();
        } else {
            senderName = conversation.getCustomerNickName();
        }
        //手机号处理
        if (conversation.getIsCreateCard() == 1) {
            senderPhone = conversation.getCustomerCardPhone();
        } else {
            senderPhone = conversation.getCustomerPhone();
        }
        //客户名称+电话拼
        if (TextUtils.isEmpty(senderName)) {
            senderName = senderPhone;
        } else {
            if (!TextUtils.isEmpty(senderPhone)) {
                senderName = senderName + "  " + senderPhone;
            }
        }
        helper.setText(R.id.tv_name, senderName == null ? "" : senderName);
        lastLeadTime = conversation.getLastLeadCreateTime();
        helper.setText(R.id.tv_time, DateUtils.getRelativeDayDisplay(lastLeadTime));
        //消息摘要
        String summaryStr = conversation.getLastLeadMsg() == null ? "" : conversation.getLastLeadMsg();
        summary = new SpannableString(summaryStr);
        if (summary != null) {
            AndroidEmoji.ensure(summary);
        }
        //转化系统消息特殊状态
        if (ConversationConverter.isSpecialType(conversation)) {
            String lastStr = CommonUtils.decodeLineBreaks(summary.toString());
            String[] strings = lastStr.split("\r\n");
            if (strings.length > 0) {
                helper.setText(R.id.tv_msg, strings[0]);
            }
        } else {
            helper.setText(R.id.tv_msg, summary);
        }
        //未读数
        count = conversation.getUnreadMessageCount();
        if (count > 0) {
            helper.getView(R.id.iv_unread_message_icon).setVisibility(View.VISIBLE);
            // Counts above 99 show a fixed string resource instead of the number. Zero or below
            // clears the text and hides the badge.
            if (count > 99) {
                helper.setText(R.id.tv_unread_message, mContext.getString(R.string.no_read_message));
            } else {
                helper.setText(R.id.tv_unread_message, String.valueOf(count));
            }
        } else {
            helper.setText(R.id.tv_unread_message, "");
            helper.getView(R.id.iv_unread_message_icon).setVisibility(View.GONE);
        }
        sentStatus = Message.SentStatus.setValue(conversation.getLastLeadSentStatus());
        tvMsg = helper.getView(R.id.tv_msg);
        if (sentStatus != null && (sentStatus == Message.SentStatus.FAILED || sentStatus == Message.SentStatus.SENDING)) {
            Resources resources = mContext.getResources();

            // The bitmap is decoded only for its width, which sizes the icon as a square.
            // setBounds is needed because setCompoundDrawables draws nothing without bounds.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.rc_conversation_list_msg_send_failure);
            int bmpWidth = bitmap.getWidth();
            Drawable drawable = null;
            // Only FAILED attaches an icon. SENDING enters this branch but sets no drawable.
            if (sentStatus == Message.SentStatus.FAILED) {
                drawable = mContext.getResources().getDrawable(R.drawable.rc_conversation_list_msg_send_failure);

            }
            if (drawable != null) {
                drawable.setBounds(0, 0, bmpWidth, bmpWidth);
                tvMsg.setCompoundDrawablePadding(10);
                tvMsg.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            tvMsg.setCompoundDrawables(null, null, null, null);
        }
        // Clicks on tv_delete go to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * This returns the adapter's own list, so changing it changes the data without any
     * notification.
     */
    public List<IMConversation> getItems() {
        return getData();
    }


    public int getCount() {
        return getData().size();
    }

    public void addConversations(List<IMConversation> conversationList) {
        super.addData(conversationList);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * The search runs from the end, so with duplicates the last match wins. It returns -1 when
     * nothing matches.
     */
    public synchronized int findPositionByTargetId(String targetId) {
        Logger.d("start findPosition targetId:" + targetId);

        int i;
        for (i = getData().size() - 1; i >= 0; --i) {
            if (getItem(i).getIMID().equals(targetId)) {
                break;
            }
        }

        Logger.d("end findPosition position:" + i);
        return i;
    }

    /**
     * The item at index is merged in place rather than replaced, then every row is redrawn.
     * Nothing happens for a null conversation or an empty list.
     */
    public void updateConversation(int index, IMConversation conversation) {
        if (conversation == null) {
            return;
        }
        List<IMConversation> itemStates = getData();
        if (itemStates == null || itemStates.isEmpty()) {
            return;
        }
        IMConversation conversation1 = itemStates.get(index);
        conversation1.update(conversation, false);
        notifyDataSetChanged();
    }


}
