/*
 * Renders AskMessage items in a RongCloud conversation list. newView inflates a row once and
 * stores an AskViewHolder in its tag, and bindView reuses that holder to show the message's car
 * name and tag list. Each framework callback casts the generic MessageContent to AskMessage and
 * forwards it to a public helper, which relies on the ProviderTag binding this provider to
 * AskMessage. The list summary is a fixed label, and long clicks have an empty handler.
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
import com.mivanix.partner.common.tools.widget.AutoLinefeedLayout;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * 功能描述：询价消息自定义模板
 */
@ProviderTag(messageContent = AskMessage.class)
public class AskMessageProvider extends IContainerItemProvider.MessageProvider {


    /**
     * 根据不同的消息类型显示的内容
     */
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        bindAskView(v, position, (AskMessage) content, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return buildSummary((AskMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        handleClick(view,position, (AskMessage) content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
        handleLongClick(view,position, (AskMessage) content, message);
    }


    /**
     * 获取 View 提高效率
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // The holder attached below is read back by bindAskView through getTag, so a view must
        // come from newView before it is bound.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_ask, null);
        AskViewHolder holder = new AskViewHolder();
        holder.tvTitle = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        holder.autoLineLayout = (AutoLinefeedLayout) view.findViewById(R.id.auto_line_layout);
        view.setTag(holder);
        return view;
    }

    public void bindAskView(View view,int position, final AskMessage content, UIMessage message) {
        Logger.d("=========="+content.toString());
        // reSet runs before setTags because a recycled row still holds the tag children of the
        // message it showed before.
        AskViewHolder holder = (AskViewHolder) view.getTag();
        holder.reSet();
        holder.tvTitle.setText(content.getCarname());
        holder.autoLineLayout.setTags(content.getBuytag());
    }


    public Spannable buildSummary(AskMessage data) {
        return new SpannableString("[询价]");
    }


    public void handleClick(View view, int position, AskMessage content, UIMessage message) {
        // The conversation target id; when it is null or empty, the method logs and returns early.
        String sid = message.getTargetId();
        Logger.d("==========:"+sid);

        if (TextUtils.isEmpty(sid)) {
            Logger.d("targetId 获取失败");
            return;
        }
    }

    public void handleLongClick(View view, int position, AskMessage content, UIMessage message) {
    }

    private static class AskViewHolder{
        private TextView tvTitle;
        private AutoLinefeedLayout autoLineLayout;

        /**
         * Removes every child of the tag layout, and skips the call when the layout was not found
         * in the inflated view.
         */
        private void reSet() {
            if (autoLineLayout!=null){
                autoLineLayout.removeAllViews();
            }
        }
    }
}
