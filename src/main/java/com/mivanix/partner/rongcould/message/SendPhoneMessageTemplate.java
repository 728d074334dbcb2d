/*
 * Renders a centered chat row without a portrait, showing a customer's phone number with a call
 * button. newView stores the application Context in the static mContext, sizes the row to the full
 * screen width and tags it with a SendPhoneViewHolder. showPhone clears and rebinds that holder
 * each time. Tapping the call button logs two analytics events and dispatches the number on RxBus
 * under "event_chat_call_phone_message". Dialing is left to whatever subscribes to that event.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = SendPhoneMessage.class, showPortrait = false, centerInHorizontal = true)
public class SendPhoneMessageTemplate extends IContainerItemProvider.MessageProvider<SendPhoneMessage> {

    /**
     * Static so that the static holder's click listener can log events with it; it holds the
     * application Context of the most recent newView call.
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
    public void bindView(View view, int position, SendPhoneMessage content, UIMessage message) {
        showPhone(view, position, content, message);
    }

    /**
     * 返回某一消息的显示内容
     * 这里返回的是'[客户给您留了手机号]'
     *
     * @param data
     * @return
     */
    @Override
    public Spannable getContentSummary(SendPhoneMessage data) {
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
    public void onItemClick(View view, int position, SendPhoneMessage content, UIMessage message) {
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
    public void onItemLongClick(View view, int position, SendPhoneMessage content, UIMessage message) {
        handleLongClick(view, position, content, message);
    }


    /**
     * 展示电话内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void showPhone(View view, int position, SendPhoneMessage content, UIMessage message) {
        SendPhoneViewHolder holder = (SendPhoneViewHolder) view.getTag();
        holder.reset();
        holder.bindPhone(content);
    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(SendPhoneMessage data) {
        // The summary is fixed, so the number itself is not shown in the conversation list.
        return new SpannableString("[客户给您留了手机号]");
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_send_phone, null);
        // The full screen width is set explicitly because inflating with a null parent leaves the
        // root without layout params from its XML.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mParams);
        SendPhoneViewHolder holder = new SendPhoneViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Created once per inflated view in newView; its views are reused for each message bound to
     * the row.
     */
    private static class SendPhoneViewHolder {
        TextView tvPhoneNum;
        ImageView callButton;

        private SendPhoneViewHolder(View view) {
            tvPhoneNum = (TextView) view.findViewById(R.id.tv_phone_num);
            callButton = (ImageView) view.findViewById(R.id.iv_call_phone);
        }

        /**
         * The number is cleared first so that a null message leaves an empty row rather than the
         * previous number.
         */
        private void reset() {
            tvPhoneNum.setText("");
        }

        private void bindPhone(final SendPhoneMessage messageBean) {
            if (messageBean == null) {
                return;
            }
            tvPhoneNum.setText(messageBean.getUsermobile());
            // The listener is replaced on every bind, so it captures the message currently bound
            // to the row.
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both analytics events are logged before the dispatch, using the shared
                    // application Context.
                    UmengEventUtils.logUmengEvent(mContext, "IM-Dialing");
                    UmengEventUtils.logAppEvent("BigData-IM-Dialing");
                    // The payload is the same mobile string shown in tvPhoneNum.
                    RxBus.getInstance().dispatch("event_chat_call_phone_message", messageBean.getUsermobile());
                }
            });
        }
    }

    /**
     * 单击消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleClick(View view, int position, SendPhoneMessage content, UIMessage message) {}

    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, SendPhoneMessage content, UIMessage message) {}
}
