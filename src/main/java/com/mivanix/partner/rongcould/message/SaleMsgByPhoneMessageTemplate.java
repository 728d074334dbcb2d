package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows the text of a SaleMsgByPhoneMessage. The conversation-list summary is that same text.
 * Clicks and long presses do nothing.
 */
@ProviderTag(messageContent = SaleMsgByPhoneMessage.class)
public class SaleMsgByPhoneMessageTemplate extends IContainerItemProvider.MessageProvider<SaleMsgByPhoneMessage> {

    /**
     * Static, so all instances share the application Context of the most recent newView call.
     */
    private static Context mContext;

    /**
     * 具体展示内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void bindView(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {
        showMessage(view, position, content, message);
    }

    /**
     * 返回某一消息的显示内容
     * 这里返回的是消息中的content
     *
     * @param data
     * @return
     */
    @Override
    public Spannable getContentSummary(SaleMsgByPhoneMessage data) {
        return buildSummary(data);
    }

    /**
     * 单击事件
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void onItemClick(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {
        handleClick(view, position, content, message);
    }

    /**
     * 长按事件
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void onItemLongClick(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {
        handleLongClick(view, position, content, message);
    }

    /**
     * 创建视图
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_sale_msg_by_phone, null);
        // The row is the screen width less dip2px(148). For example, on a 1080 px screen where
        // dip2px(148) returns 444, the row is 636 px wide.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(148.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mParams);
        SaleMsgViewHolder holder = new SaleMsgViewHolder(view);
        view.setTag(holder);
        return view;
    }

    private static class SaleMsgViewHolder {
        private TextView contentText;

        private SaleMsgViewHolder(View view) {
            contentText = view.findViewById(R.id.tv_content);
        }

        /**
         * Clears the text so a reused row never keeps an earlier message's content.
         */
        private void reset() {
            contentText.setText("");
        }

        private void bindMessage(final SaleMsgByPhoneMessage messageBean) {

            if (messageBean == null) {
                return;
            }
            contentText.setText(messageBean.getContent());
        }
    }

    /**
     * 展示标题等内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void showMessage(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {
        SaleMsgViewHolder holder = (SaleMsgViewHolder) view.getTag();
        // reset must come first. bindMessage returns early on a null message, and without reset
        // that would leave the previous text showing.
        holder.reset();
        holder.bindMessage(content);
    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(SaleMsgByPhoneMessage data) {
        // The summary is taken straight from the message content, unlike the other templates,
        // which use a fixed label.
        return new SpannableString(data.getContent());
    }

    /**
     * 单击消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleClick(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {}

    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, SaleMsgByPhoneMessage content, UIMessage message) {}
}
