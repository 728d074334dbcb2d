// Stand-in for the RongCloud IM kit's io.rong.imkit.widget.adapter.MessageListAdapter: lists a conversation's messages, each drawn by the template registered for its type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();
    private OnGetSelfAvatarUrl onGetSelfAvatarUrl;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setOnGetSelfAvatarUrl(OnGetSelfAvatarUrl listener) {
        onGetSelfAvatarUrl = listener;
    }

    public void setMessages(List<UIMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessage().getMessageId();
    }

    /** Rows are not recycled: each template keeps its own holder in its view's tag. */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage uiMessage = messages.get(position);
        final IContainerItemProvider.MessageProvider provider = RongContext.getInstance()
                .getMessageTemplate(uiMessage.getContent().getClass());
        // A fresh view is built on every call and convertView is ignored, while the kit's adapter
        // reuses convertView.
        final View itemView = provider.newView(context, parent);
        provider.bindView(itemView, position, uiMessage.getContent(), uiMessage);
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean send = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
        // Each row holds only the portrait and the message view; the kit's row also shows the sent
        // time, the sender's name and the send state, which are left out here.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (tag != null && tag.centerInHorizontal()) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            row.setGravity(send ? Gravity.END : Gravity.START);
        }
        if (tag == null || (tag.showPortrait() && !tag.centerInHorizontal())) {
            AsyncImageView portrait = new AsyncImageView(context);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            portrait.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            portrait.setAvatar(portraitUrl(uiMessage.getMessage(), send), android.R.drawable.sym_contact_card);
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPortraitClick(v, uiMessage.getMessage());
                }
            });
            row.addView(portrait);
            row.addView(itemView, send ? 0 : 1);
        } else {
            row.addView(itemView);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener == null || !listener.onMessageClick(v.getContext(), v, uiMessage.getMessage())) {
                    provider.onItemClick(v, position, uiMessage.getContent(), uiMessage);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener == null || !listener.onMessageLongClick(v.getContext(), v, uiMessage.getMessage())) {
                    provider.onItemLongClick(v, position, uiMessage.getContent(), uiMessage);
                }
                return true;
            }
        });
        return row;
    }

    /** A portrait tap goes to the app's behaviour listener with the sender's info (just the id when none is known). */
    private static void onPortraitClick(View v, Message message) {
        RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
        String senderId = message.getSenderUserId();
        if (listener == null || senderId == null) {
            return;
        }
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(senderId);
        listener.onUserPortraitClick(v.getContext(), message.getConversationType(), info != null ? info : new UserInfo(senderId, null, null));
    }

    private String portraitUrl(Message message, boolean send) {
        if (send) {
            return onGetSelfAvatarUrl == null ? null : onGetSelfAvatarUrl.getSelfAvatarUrl();
        }
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId() != null ? message.getSenderUserId() : message.getTargetId());
        return info == null || info.getPortraitUri() == null ? null : info.getPortraitUri().toString();
    }

    public interface OnGetSelfAvatarUrl {
        String getSelfAvatarUrl();
    }
}
