/*
 * Supplies the list row for AskNeedMessage items, which the ProviderTag shows centered and without
 * a portrait. Each framework callback casts the content to AskNeedMessage and forwards it to a
 * public helper. newView inflates a fixed layout without a holder. The bind, click and long-click
 * helpers have empty bodies, and the conversation list summary is a fixed label.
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
import io.rong.imlib.model.MessageContent;

/**
 * 功能描述：询需求
 */
@ProviderTag(centerInHorizontal = true, showPortrait = false, messageContent = AskNeedMessage.class)

public class AskNeedMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * Holder with one TextView; nothing in this class creates one or stores it in a view tag.
     */
    class AskNeedViewHolder {
        TextView contentView;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        bindAskNeedView(v, position, (AskNeedMessage) content, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return buildSummary((AskNeedMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        handleClick(view,position, (AskNeedMessage) content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
        handleLongClick(view,position, (AskNeedMessage) content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // No holder is put in the view's tag, so each message of this type shows the layout
        // exactly as inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_ask_need, null);
        return view;
    }

    public Spannable buildSummary(AskNeedMessage data) {
        // The label does not depend on data, so every AskNeedMessage, and even a null argument,
        // gives the same summary.
        return new SpannableString("[问需求]");
    }

    public void bindAskNeedView(View view,int position, final AskNeedMessage content, UIMessage message) {

    }

    public void handleClick(View view, int position, AskNeedMessage content, UIMessage message) {

    }

    public void handleLongClick(View view, int position, AskNeedMessage content, UIMessage message) {

    }
}
