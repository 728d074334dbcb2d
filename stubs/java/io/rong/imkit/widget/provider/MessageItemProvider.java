// Stand-in for the RongCloud IM kit's built-in templates: draws text messages as text and other unregistered types by their type name.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = MessageContent.class)
public class MessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        if (data instanceof TextMessage) {
            String text = ((TextMessage) data).getContent();
            return new SpannableString(text == null ? "" : text);
        }
        if (data instanceof ImageMessage) {
            return new SpannableString("[图片]");
        }
        if (data instanceof VoiceMessage) {
            return new SpannableString("[语音]");
        }
        // Unsupported types show their MessageTag name here, where the kit shows a notice that the
        // message is not supported.
        MessageTag tag = data == null ? null : data.getClass().getAnnotation(MessageTag.class);
        return new SpannableString(tag == null ? "" : "[" + tag.value() + "]");
    }

    /**
     * Does nothing on tap, even for images and voice, which the kit's own templates open or play.
     */
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
