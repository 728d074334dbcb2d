/*
 * Shows system messages in the io.rong imkit conversation UI as centred items with no portrait,
 * registered for SystemMessage through the ProviderTag annotation. Each framework callback (view
 * creation, binding, summary, click, long click) hands off to a public method with the same job,
 * so a subclass can override those methods instead. Only the summary path has logic: it picks a
 * text prefix from the message type.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 类  名：SystemMessageItemProvider
 * 描  述：系统消息的MessageItemProvider
 */
@ProviderTag(messageContent = SystemMessage.class, showPortrait = false, centerInHorizontal = true)
public class SystemMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemMessage> {

    class SystemMessageViewHolder {
        TextView textView;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with a null parent, so the root's layout_* attributes have no
        // parent to resolve against.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_ask_need, null);
        return view;
    }

    @Override
    public void bindView(View v, int position, SystemMessage data, UIMessage UIMessage) {
         bindMessage(v, position, data, UIMessage);
    }

    @Override
    public Spannable getContentSummary(SystemMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, SystemMessage content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, SystemMessage content, UIMessage message) {
        handleItemLongClick(view, position, content, message);
    }

    public void bindMessage(View v, int position, SystemMessage data, UIMessage UIMessage) {

    }

    /**
     * Builds the conversation-list preview. A null type keeps the default notice text.
     * SYSTEMMESSAGE and NOTICE each get their own prefix, and any other non-null type gets the
     * business-opportunity prefix. For example, type NOTICE with content "x" gives the notice
     * prefix followed by "x".
     */
    public Spannable buildSummary(SystemMessage data) {
        String content = "系统通知";
        // The content is appended without a check, so a null content shows up as the text "null"
        // after the prefix.
        if (data.getType() != null) {
            // equals is called on the message type, so a null constant cannot throw here.
            if (data.getType().equals(SystemMessage.SYSTEMMESSAGE)) {//系统消息
                    content = "系统消息: " + data.getContent();
            } else if (data.getType().equals(SystemMessage.NOTICE)) {//公告
                    content = "公告通知: " + data.getContent();
            } else { //商机消息
                    content = "商机消息: " + data.getContent();
            }
        }
        return new SpannableString(content);
    }

    public void handleItemClick(View view, int position, SystemMessage content, UIMessage message) {

    }

    public void handleItemLongClick(View view, int position, SystemMessage content, UIMessage message) {

    }

}
