/*
 * Registers a centered card without a portrait for CommentMessage, showing only what its inflated
 * layout holds. bindView, onItemClick and onItemLongClick do nothing, so the card has no
 * per-message text and ignores taps.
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

@ProviderTag(messageContent = CommentMessage.class,centerInHorizontal = true,showPortrait = false)
public class CommentMessageItemProvider extends IContainerItemProvider.MessageProvider<CommentMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View clueView = LayoutInflater.from(context).inflate(R.layout.item_message_comment,null);
        // No holder or tag is attached, since bindView reads nothing back from the view.
        return clueView;
    }

    @Override
    public void bindView(View view, int i, CommentMessage data, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(CommentMessage data) {
        // Every comment message shows this same fixed label in the conversation summary.
        return new SpannableString("[评价]");
    }

    @Override
    public void onItemClick(View view, int i, CommentMessage data, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CommentMessage data, UIMessage uiMessage) {

    }


    class ViewHolder{
        TextView tv_content;
    }
}
