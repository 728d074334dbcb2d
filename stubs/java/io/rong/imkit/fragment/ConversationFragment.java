// Stand-in for the RongCloud IM kit's io.rong.imkit.fragment.ConversationFragment (with the quick-action hooks of the app maker's build): a plain list of the conversation's messages with its input bar.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private MessageListAdapter adapter;
    private ListView listView;
    private RongExtension extension;
    private String targetId;
    private Conversation.ConversationType conversationType;

    /** Told of each message sent or received while the view is shown, to list it; one arriving while the screen is in front is read. */
    private final Object messageWatcher = new Object() {
        public void onEventMainThread(Message message) {
            if (message.getTargetId() != null && message.getTargetId().equals(getTargetId())
                    && message.getConversationType() == getConversationType()) {
                refresh();
                if (isResumed()) {
                    clearUnread();
                }
            }
        }

        public void onEventMainThread(Event.OnReceiveMessageEvent event) {
            onEventMainThread(event.getMessage());
        }
    };

    /** The target and type come from the rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId= link that opened the screen. */
    public String getTargetId() {
        readConversation();
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        readConversation();
        return conversationType;
    }

    private void readConversation() {
        if (targetId != null || getActivity() == null) {
            return;
        }
        Uri uri = getActivity().getIntent().getData();
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.PRIVATE;
        String type = uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type)) {
                conversationType = t;
            }
        }
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(createQuickBar(context));
        extension = new RongExtension(context);
        extension.setId(idOf(context, "rc_extension"));
        root.addView(extension);
        return root;
    }

    /** The app's layouts name the bar and the extension; the views made here take those ids. */
    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private View createQuickBar(Context context) {
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setId(idOf(context, "ep_conversation_bar"));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        String[] titles = {"问电话", "问需求", "邀请评价", "发名片", "发优惠"};
        for (int i = 0; i < titles.length; i++) {
            final int action = i;
            Button button = new Button(context);
            button.setText(titles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (action) {
                        case 0:
                            askPhone();
                            break;
                        case 1:
                            askNeed();
                            break;
                        case 2:
                            invitationEvaluation();
                            break;
                        case 3:
                            sendCard();
                            break;
                        default:
                            sendDiscount();
                            break;
                    }
                }
            });
            bar.addView(button);
        }
        scroller.addView(bar);
        return scroller;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = onResolveAdapter(view.getContext());
        listView.setAdapter(adapter);
        extension.setConversation(this, getConversationType(), getTargetId());
        EventBus.getDefault().register(messageWatcher);
        refresh();
    }

    /** The conversation's messages are read once the screen is in front, as the kit does. */
    @Override
    public void onResume() {
        super.onResume();
        clearUnread();
    }

    private void clearUnread() {
        if (getTargetId() != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(getConversationType(), getTargetId());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(messageWatcher);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null || getTargetId() == null) {
            return;
        }
        List<UIMessage> list = new ArrayList<>();
        // Each change reloads the whole conversation into the adapter. The kit's fragment loads
        // history in pages and adds new messages to the list one at a time.
        for (Message message : RongIMClient.getInstance().listMessages(getConversationType(), getTargetId())) {
            list.add(UIMessage.obtain(message));
        }
        adapter.setMessages(list);
    }

    public void setInputText(String text) {
        if (extension != null) {
            extension.setInputText(text);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The quick-action bar's hooks; the app's screen gives them their work. */
    public void askPhone() {
    }

    public void askNeed() {
    }

    public void invitationEvaluation() {
    }

    public void sendCard() {
    }

    public void sendDiscount() {
    }
}
