/*
 * A RongCloud conversation screen that also acts as RongIM's send listener and as an EventBus
 * subscriber. onCreate registers both, and onDestroy removes both before the parent tears down.
 * Events supply the lead's sourceId and quick-reply text. The toolbar actions use targetId and
 * sourceId to send scripted messages, open screens or check discount eligibility. Every outgoing
 * message passes through onSend, which tags the content's extra field. onResolveAdapter keeps the
 * adapter it creates so that setIsCreateCard can refresh it later.
 */
package com.mivanix.partner.im.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.FastReplyText;
import com.mivanix.partner.bean.eventCenter.IMSourceEvent;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.cues_conversation.activity.QuickReplySendActivity;
import com.mivanix.partner.im.bll.ImSendDiscountBll;
import com.mivanix.partner.rongcould.MessageHelper;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.EpMessageListAdapter;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;

public class EpConversationFragment extends ConversationFragment implements RongIM.OnSendMessageListener {

    /**
     * Set only by IMSourceEvent, so it stays null until such an event arrives, and askPhone or
     * askNeed then pass null.
     */
    private String sourceId;
    /**
     * Created in onResolveAdapter, and setIsCreateCard relies on it existing.
     */
    private EpMessageListAdapter messageAdapter;
    /**
     * Filled in onViewCreated before the keyboard check and read by every send action.
     */
    private String targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RongIM keeps a single send listener, so this replaces any earlier one, and onDestroy
        // resets it to null.
        RongIM.getInstance().setSendMessageListener(this);
        // Checking first keeps the fragment from registering twice when onCreate runs again on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //配置中的会话隐藏键盘
        targetId = getTargetId();
        // The config value is a comma-separated list of IM ids. For example, "a,b" with a targetId
        // of "b" hides the input views, while " b" with a space would not match because entries
        // are not trimmed.
        String idString = ConfigManager.getInstance().getConfigs().get("ChatWithoutKeyboardIMID");
        if (TextUtils.isEmpty(idString)) {
            return;
        }

        String[] split = idString.split(",");
        for (String s : split) {
            if (targetId.equals(s)) {
                // Removes both the input extension and the custom bar, so nothing can be typed in
                // this conversation.
                view.findViewById(R.id.rc_extension).setVisibility(View.GONE);
                view.findViewById(R.id.ep_conversation_bar).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the listener and the subscriber before the parent's teardown, so no callback
        // reaches a fragment that is being destroyed.
        RongIM.getInstance().setSendMessageListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread by method-name convention, and the latest event
     * overwrites the earlier source.
     */
    public void onEventMainThread(IMSourceEvent event) {
        sourceId = event.getSourceId();
    }

    public void onEventMainThread(FastReplyText event) {
        // A null event is ignored, so the input text is left unchanged.
        if (event != null) {
            //处理文本快捷回复消息
            setInputText(event.getFastReply());
        }
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        messageAdapter = new EpMessageListAdapter(context);
        messageAdapter.setOnGetSelfAvatarUrl(new MessageListAdapter.OnGetSelfAvatarUrl() {

            @Override
            public String getSelfAvatarUrl() {
                // Returns the user's head image only when both the user and its im field are
                // present, otherwise "", so the adapter never receives null.
                UserBean userBean = UserManager.getUserInfo();
                //避免空。
                if (userBean != null && userBean.getIm() != null) {
                    return userBean.getHeadimgsrc();
                } else {
                    return "";
                }
            }

        });
        return messageAdapter;
    }

    @Override
    public void askPhone() {
        UmengEventUtils.logUmengEvent(getContext(), "IM-AskPhone");
        // Passes the current sourceId, which may still be null.
        MessageHelper.sendAskPhone(this, targetId, sourceId);
    }

    @Override
    public void askNeed() {
        UmengEventUtils.logUmengEvent(getContext(), "IM-AskNeed");
        MessageHelper.sendAskNeed(this, targetId, sourceId);
    }

    @Override
    public void invitationEvaluation() {
        UmengEventUtils.logUmengEvent(getContext(), "IM-InvitationEvaluation");
        // Only targetId is needed here, so sourceId is not passed.
        MessageHelper.sendComment(this, targetId);
    }

    @Override
    public void sendCard() {
        UmengEventUtils.logUmengEvent(getContext(), "IM-SendCard");
        Intent intent = new Intent(getActivity(), QuickReplySendActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void sendDiscount() {
        // The dialog is dismissed on both the success and error paths before any toast or
        // navigation.
        final LoadingDialog2 loadingDialog2 = new LoadingDialog2(getActivity());
        loadingDialog2.show();
        ImSendDiscountBll.checkJoinActivity(new ImSendDiscountBll.CallBack() {
            @Override
            public void onSuccess(Boolean isJoin) {
                loadingDialog2.dismiss();
                if (isJoin) {
                    // Opens the discount list for this conversation's targetId, passing 1 as the
                    // third argument.
                    ActivityDiscountListActivity.start(getActivity(), targetId, 1);
                } else {
                    ToastUtils.showToast("暂无优惠活动");
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadingDialog2.dismiss();
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public Message onSend(Message message) {
        // A null message is returned as null and nothing is tagged.
        if (message == null) {
            return null;
        }
        // Content is mutated in place and set back. Types not listed pass through with their extra
        // untouched.
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            textMessage.setExtra("7");//标识 app发送标识
            message.setContent(textMessage);
        } else if (message.getContent() instanceof TextMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            imageMessage.setExtra("7");//标识 app发送标识
            message.setContent(imageMessage);
        } else if (message.getContent() instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) message.getContent();
            locationMessage.setExtra("7");//标识 app发送标识
            message.setContent(locationMessage);
        } else if (message.getContent() instanceof MediaMessageContent) {
            MediaMessageContent mediaMessageContent = (MediaMessageContent) message.getContent();
            mediaMessageContent.setExtra("7");//标识 app发送标识
            message.setContent(mediaMessageContent);
        } else if (message.getContent() instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
            informationNotificationMessage.setExtra("7");//标识 app发送标识
            message.setContent(informationNotificationMessage);
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
        // Returns false for every sent message, whatever errorCode is, and does no other work.
        return false;
    }

    /**
     * Must be called only after onResolveAdapter has created the adapter, or messageAdapter is
     * null and this throws a NullPointerException. notifyDataSetChanged redraws every row with the
     * new flag.
     */
    public void setIsCreateCard(boolean iscreatcard) {
        messageAdapter.setIsCreateCard(iscreatcard);
        messageAdapter.notifyDataSetChanged();
    }
}
