/*
 * Renders an AskMessage as a chat row and routes taps on it. newView inflates the row and attaches
 * a ViewHolder as its tag. bindView reads that holder back, clears it and fills in the car name
 * and buy tags, possibly many times on the same recycled view. A tap goes on to AskMessageProvider
 * only when the conversation has a target id.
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
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.tools.widget.AutoLinefeedLayout;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = AskMessage.class)
public class AskMessageItemProvider extends IContainerItemProvider.MessageProvider<AskMessage> {


    @Override
    public void bindView(View v, int position, AskMessage askMessage, UIMessage uiMessage) {
        Logger.d("==========" + askMessage.toString());
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // A recycled row still holds the child views from the message it showed before, so the tag
        // layout is emptied before the new tags are set.
        viewHolder.reSet();
        viewHolder.tvTitle.setText(askMessage.getCarname());
        viewHolder.autoLinefeedLayout.setTags(askMessage.getBuytag());
    }


    @Override
    public Spannable getContentSummary(AskMessage askMessage) {
        // Every ask message gets this same fixed label in the conversation summary, whatever its
        // content.
        return new SpannableString("[询价]");
    }

    @Override
    public void onItemClick(View view, int i, AskMessage askMessage, UIMessage uiMessage) {
        String targetId = uiMessage.getTargetId();
        Logger.d("==========:" + targetId);
        // TextUtils.isEmpty is true for both null and an empty string, and in that case the tap is
        // only logged.
        if (!TextUtils.isEmpty(targetId)) {
            // The quote as the main version of this card handles it.
            new AskMessageProvider().handleClick(view, i, askMessage, uiMessage);
        } else {
            Logger.d("targetId 获取失败");
        }
    }

    @Override
    public void onItemLongClick(View view, int i, AskMessage askMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_ask, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.autoLinefeedLayout = (AutoLinefeedLayout) view.findViewById(R.id.auto_line_layout);
        // bindView casts this tag back, so it only works on views made here.
        view.setTag(viewHolder);
        return view;
    }

    private static class ViewHolder {
        private TextView tvTitle;
        private AutoLinefeedLayout autoLinefeedLayout;

        private ViewHolder() {
        }

        /**
         * findViewById gives null when the layout lacks the id, and clearing is then skipped.
         */
        private void reSet() {
            if (autoLinefeedLayout != null)
                autoLinefeedLayout.removeAllViews();
        }
    }

}
