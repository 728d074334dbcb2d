/*
 * Shows a MultiAskMsgNotification as a centered line of text with no portrait, and ignores taps
 * and long presses. newView inflates the layout and keeps its content TextView in a ViewHolder
 * tag, which bindView reads back to show the notification content.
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

@ProviderTag(messageContent = MultiAskMsgNotification.class,
        centerInHorizontal = true,
        showPortrait = false)
public class MultiAskMsgNtfItemProvider extends IContainerItemProvider.MessageProvider<MultiAskMsgNotification> {

    class ViewHolder {
        TextView tv_content;
    }

    @Override
    public void bindView(View v, int position, MultiAskMsgNotification content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        viewHolder.tv_content.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(MultiAskMsgNotification data) {
        String content = data.getContent();
        // TextUtils.isEmpty is true for null as well as a zero-length string. Missing content
        // therefore reaches SpannableString as an empty string, and the summary is blank.
        if(TextUtils.isEmpty(content)){
            content = "";
        }
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int i, MultiAskMsgNotification data, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, MultiAskMsgNotification data, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_mult_ask_ntf, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        // bindView casts this tag back, so it depends on views created here.
        view.setTag(holder);
        return view;
    }
}
