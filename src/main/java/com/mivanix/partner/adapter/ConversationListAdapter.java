/*
 * Shows chat conversations, one row per IMMessageBean, with an avatar, a name, the last message
 * summary, an unread badge and a sending or failed marker. Rows flagged by isTop get a light blue
 * background. A recycled row view is reset by ViewHolder.init before setData fills it.
 * findPosition and refresh let callers locate a conversation by target id and update its bean in
 * place.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMMessageBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;

import java.util.List;

public class ConversationListAdapter extends BaseListAdapter<IMMessageBean> {

    public ConversationListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Resets a reused view to blank defaults first, because setData leaves the name and
            // summary unchanged when the new bean has none, and the previous conversation's values
            // would stay on screen.
            holder.init();
        }
        IMMessageBean messageBean = getItem(position);
        holder.setData(messageBean);
        return convertView;
    }

    /**
     * Scans from the last row to the first and returns the highest index whose target id equals
     * targetId, or -1 when nothing matches or the list is empty. For example, with matches at 1
     * and 4 it returns 4. Every bean scanned must have a non-null target id, because equals is
     * called on it.
     */
    public synchronized int findPosition(String targetId) {
        Logger.d("start findPosition targetId:" + targetId);
        int position = -1;
        int index = this.getCount();
        while (index-- > 0) {
            IMMessageBean message = getItem(index);
            if (message.getTargetId().equals(targetId)) {
                position = index;
                break;
            }
        }
        Logger.d("end findPosition position:" + position);
        return position;
    }

    /**
     * Merges the given bean into the bean already at position via update(messageBean, false)
     * instead of replacing the entry, then redraws. A null bean or an empty list does nothing.
     * position must be a valid index, such as a findPosition result other than -1.
     */
    public void refresh(int position, IMMessageBean messageBean) {
        if (messageBean == null)
            return;
        List<IMMessageBean> mData = getItems();
        if (mData == null || mData.isEmpty())
            return;
        IMMessageBean thisBean = mData.get(position);
        thisBean.update(messageBean, false);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private RelativeLayout rlContent;
        /**
         * 头像
         */
        private AsyncImageView ivPortrait;
        /**
         * 未读消息小红点
         */
        private ImageView ivUnreadNum;
        /**
         * 未读消息数量
         */
        private TextView tvUnreadNum;
        /**
         * 名字
         */
        private TextView tvName;
        /**
         * 最后一条消息摘要
         */
        private TextView tvMsg;

        ViewHolder(View convertView) {
            rlContent = (RelativeLayout) convertView.findViewById(R.id.rc_item_conversation);
            ivPortrait = (AsyncImageView) convertView.findViewById(R.id.iv_portrait);
            ivUnreadNum = (ImageView) convertView.findViewById(R.id.iv_unread_message_icon);
            tvUnreadNum = (TextView) convertView.findViewById(R.id.tv_unread_message);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);
        }

        private void init() {
            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ivPortrait.setImageResource(R.drawable.rc_default_portrait);
            tvName.setText("");
            tvMsg.setText("");
            tvMsg.setCompoundDrawables(null, null, null, null);
        }

        private void setData(IMMessageBean messageBean) {
            // The background is set in both branches so a recycled row loses the top color when
            // the new conversation is not on top.
            boolean isTop = messageBean.isTop();
            if (isTop)
                rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.blueLightBest));
            else
                rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            //显示头像
            String senderPortrait = messageBean.getSenderPortrait();
            ivPortrait.setAvatar(senderPortrait, R.drawable.rc_default_portrait);

            //显示用户名字
            String senderName = messageBean.getSenderName();
            if (!TextUtils.isEmpty(senderName)) {
                tvName.setText(senderName);
            }
            //显示最后一条消息内容
            Spannable summary = messageBean.getSummary();
            if (summary != null) {
                AndroidEmoji.ensure(summary);
                tvMsg.setText(summary);
            }
            //显示未读消息数量
            int count = messageBean.getUnReadMsgCount();
            if (count > 0) {
                ivUnreadNum.setVisibility(View.VISIBLE);
                // Counts above 99 show the no_read_message string instead of the number: 7 shows
                // "7" and 150 shows that string. A count of zero or less clears the text and hides
                // the badge.
                if (count > 99) {
                    tvUnreadNum.setText(mContext.getString(R.string.no_read_message));
                } else {
                    tvUnreadNum.setText(String.valueOf(count));
                }
            } else {
                tvUnreadNum.setText("");
                ivUnreadNum.setVisibility(View.GONE);
            }
            Drawable drawable = null;
            Message.SentStatus sentStatus = messageBean.getSentStatus();
            // Only FAILED and SENDING get a marker; any other status, or none, clears any drawable
            // a recycled row still has.
            if (sentStatus != null && (sentStatus == Message.SentStatus.FAILED || sentStatus == Message.SentStatus.SENDING)) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.rc_conversation_list_msg_send_failure);
                // The failure bitmap's width sizes both markers as a temp-by-temp square, so the
                // sending icon is drawn at the same size. setCompoundDrawables draws only
                // drawables whose bounds are already set.
                int temp = bitmap.getWidth();
                if (sentStatus == Message.SentStatus.FAILED) {
                    drawable = mContext.getResources().getDrawable(R.drawable.rc_conversation_list_msg_send_failure);
                } else if (sentStatus == Message.SentStatus.SENDING) {
                    drawable = mContext.getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending);
                }

                if (drawable != null) {
                    drawable.setBounds(0, 0, temp, temp);
                    // The padding is 10 pixels between the marker and the text.
                    tvMsg.setCompoundDrawablePadding(10);
                    tvMsg.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                tvMsg.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
