/*
 * Renders multi-ask notifications as centered items without a portrait, showing the notification
 * content in one text view. newView inflates the layout and attaches a holder that already holds
 * the resolved text view. bindView goes through bindMessage, which reads the holder from the tag
 * and sets the content. The summary is the content, with null or empty mapped to an empty string.
 * The click and long-click methods have empty bodies.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(centerInHorizontal = true, messageContent = MultiAskMsgNotification.class, showPortrait = false)
public class MultiAskNotificationTemplate extends IContainerItemProvider.MessageProvider<MultiAskMsgNotification> {

    @Override
    public void bindView(View view, int i, MultiAskMsgNotification multiAskMsgNotification, UIMessage uiMessage) {
        bindMessage(view, i, multiAskMsgNotification, uiMessage);
    }

    @Override
    public Spannable getContentSummary(MultiAskMsgNotification multiAskMsgNotification) {
        return buildSummary(multiAskMsgNotification);
    }

    @Override
    public void onItemClick(View view, int i, MultiAskMsgNotification multiAskMsgNotification, UIMessage uiMessage) {
        handleItemClick(view, i, multiAskMsgNotification, uiMessage);
    }

    @Override
    public void onItemLongClick(View view, int i, MultiAskMsgNotification multiAskMsgNotification, UIMessage uiMessage) {
        handleItemLongClick(view, i, multiAskMsgNotification, uiMessage);
    }

    /**
     * Created only in newView, with contentText already resolved, so binding needs no view lookup.
     */
    class MultiAskViewHolder {
        TextView contentText;
    }

    public void bindMessage(View v, int position, MultiAskMsgNotification ntfEntity, UIMessage message) {
        // Relies on newView having set this tag on every view passed in.
        MultiAskViewHolder viewHolder = (MultiAskViewHolder) v.getTag();
        // The content is set as returned, with no empty fallback, and the text is not cleared
        // first.
        viewHolder.contentText.setText(ntfEntity.getContent());
    }

    public Spannable buildSummary(MultiAskMsgNotification ntfEntity) {
        String content = ntfEntity.getContent();
        // For example, null or "" both become "", so the SpannableString is never built from null.
        content = TextUtils.isEmpty(content) ? "" : content;
        return new SpannableString(content);
    }

    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent; the holder below links tv_content to this item.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_mult_ask_ntf, null);
        MultiAskViewHolder holder = new MultiAskViewHolder();
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        // The tag must be set before return, since bindMessage reads it on every bind.
        view.setTag(holder);
        return view;

    }

    /**
     * Tap hook with an empty body, reached from onItemClick.
     */
    public void handleItemClick(View v, int position, MultiAskMsgNotification ntfEntity, UIMessage message) {

    }

    public void handleItemLongClick(View v, int position, MultiAskMsgNotification ntfEntity, UIMessage message) {

    }


}
