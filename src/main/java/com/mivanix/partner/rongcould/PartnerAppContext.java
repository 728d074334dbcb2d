/*
 * Installs one object as RongIM's handler for conversation and list clicks, user info lookup,
 * connection status and incoming messages, and later also as the send listener. The callbacks only
 * fire once init has run with a Context, because only the constructor registers them. Incoming
 * logout commands and a kick by another client both lead to logout, which clears the session and
 * restarts the login screen in a fresh task. Other incoming messages feed sender info into
 * RongIM's user cache. Send interception stamps outgoing text and image messages with the current
 * user's identity.
 */
package com.mivanix.partner.rongcould;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.rongcould.message.AskMessage;
import com.mivanix.partner.rongcould.message.CallOrderMessage;
import com.mivanix.partner.rongcould.message.CustomerMessage;
import com.mivanix.partner.rongcould.message.MultiAskMsgNotification;
import com.mivanix.partner.rongcould.message.NewCallOrderMessage;
import com.mivanix.partner.rongcould.message.NewOrderMessage;
import com.mivanix.partner.rongcould.message.OrderMessage;
import com.mivanix.partner.rongcould.bean.VersionInfo;
import com.mivanix.partner.rongcould.json.JsonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.activity.IMCustomerInfoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class PartnerAppContext
        implements RongIM.ConversationBehaviorListener, RongIM.ConversationListBehaviorListener, RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener
        , RongIM.OnSendMessageListener {
    /**
     * Set by the first init call; later calls keep this instance and ignore their context.
     */
    private static PartnerAppContext mRongCloudInstance;
    /**
     * The context given to init, reused for broadcasts, the login intent and loading the message
     * sound.
     */
    private Context mContext;
    /**
     * Created lazily by playSound on first use and reused afterwards.
     */
    private SoundPool mSoundPool;

    public PartnerAppContext(Context context) {
        mContext = context;
        initListener();
    }

    /**
     * Double-checked locking, so concurrent first calls still construct and register listeners
     * only once.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (PartnerAppContext.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new PartnerAppContext(context);
                }
            }
        }
    }

    /**
     * The send listener is not registered here; in this class it is set in onConversationClick, so
     * onSend only takes effect after a conversation item has been clicked.
     */
    private void initListener() {
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setConnectionStatusListener(this);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.setOnReceiveMessageListener(this);
    }

    /**
     * 会话界面中，设置头像点击事件的监听。
     *
     * @param context          上下文。
     * @param conversationType 开启单聊的会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // The profile screen opens only when both the clicked IM id and the logged-in user id are
        // non-empty; otherwise nothing happens.
        String imId = userInfo.getUserId();
        String userId = UserManager.getUserid();
        if (!TextUtils.isEmpty(imId) && !TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, IMCustomerInfoActivity.class);
            intent.putExtra("CUSTOMER_IMID", imId);
            intent.putExtra("CUSTOMER_NAME", userInfo.getName());
            // The phone is in the customer's local conversation row: the card's phone once a card exists.
            IMConversation conversation = ConversationDBUtil.getInstance().queryByImId(imId);
            // With no local conversation row, the intent carries no phone extra at all.
            if (conversation != null) {
                intent.putExtra("CUSTOMER_PHONE", conversation.getIsCreateCard() == 1 ? conversation.getCustomerCardPhone() : conversation.getCustomerPhone());
            }
            context.startActivity(intent);
        }
        // Returns true in every case, so RongIM's default portrait handling never runs, even when
        // no screen was opened.
        return true;
    }

    /**
     * 会话界面中，设置头像长按事件的监听
     *
     * @param context          上下文。
     * @param conversationType 开启单聊的会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 点击会话页面中消息的事件
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 会话页面，链接消息的点击事件。
     *
     * @param context 上下文
     * @param link    被点击的链接。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    /**
     * 长按会话页面中消息的事件监听。
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 当点击 Conversation Item 中的头像后的回调。
     *
     * @param context          上下文。
     * @param conversationType 作为区分会话的唯一值。
     * @param s                被点击的消息的会话 ID。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * 当长按 Conversation Item 中的头像后的回调。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param s                被点击的消息的会话 ID。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * 长按会话列表中的 item 时执行此方法
     *
     * @param context  上下文。
     * @param view     触发点击的 View。
     * @param uiConversation 长按时的会话条目。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, io.rong.imkit.model.UIConversation uiConversation) {
        // Returning true consumes every long press, so RongIM's default long-press handling on
        // list items never runs.
        return true;
    }

    /**
     * 点击会话列表 item 后执行此方法。
     *
     * @param context  应用当前上下文。
     * @param view     触发点击的 View。
     * @param uiConversation 会话条目。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationClick(Context context, View view, io.rong.imkit.model.UIConversation uiConversation) {
        MessageContent messageContent = uiConversation.getMessageContent();
        // Registers this object as send listener on every click, which is what enables onSend.
        RongIM.getInstance().setSendMessageListener(this);
        // Only contact notifications are handled here; every other item falls through to RongIM's
        // default by returning false.
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage =
                    (ContactNotificationMessage) messageContent;
            if (contactNotificationMessage.getOperation().equals(
                    "AcceptResponse")) {
                // Without extra data nothing opens, yet the click is still consumed by the return
                // true below.
                if (contactNotificationMessage.getExtra() != null) {
                    VersionInfo bean = null;
                    try {
                        // A failed parse leaves bean null, and the chat then opens with an empty
                        // title instead of the label.
                        bean =
                                JsonUtils.fromJson(contactNotificationMessage.getExtra(),
                                        VersionInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    RongIM.getInstance()
                            .startPrivateChat(
                                    context,
                                    uiConversation.getConversationSenderId(),
                                    bean == null ? "" : bean
                                            .getLabel());
                }
            }
            // True for any contact notification, including ones whose operation is not
            // AcceptResponse, so those clicks do nothing at all.
            return true;
        }
        return false;
    }

    /***
     * 监听连接状态
     * @param connectionStatus 连接状态
     */
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Logger.d("ConnectionStatus onChanged = " + connectionStatus.getMessage());
        // Only a kick by another client logs out; passing an empty description means the login
        // intent gets no description extra.
        if (connectionStatus.equals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {//被踢
            logout("");
        }
    }

    /***
     * 信息监听
     */
    @Override
    public boolean onReceived(Message message, int i) {
        // Command messages are checked first; when one does not cause a logout, handling falls
        // through to the user-info caching below.
        if (message.getObjectName().equals("RC:CmdMsg")) {
            CommandMessage commandMessage = (CommandMessage) message.getContent();
            UserBean userBean = UserManager.getUserInfo();
            // With no logged-in user, the method returns false before any caching or broadcast.
            if (userBean == null) {
                return false;
            }
            if (commandMessage != null) {//退出登录
                // A logout command always logs out, whatever data it carries.
                if (commandMessage.getName().equals("logout")) {
                    logout("");
                    return true;
                } else {//切换账号
                    String tokenkey = "";
                    String description = "";
                    String data = commandMessage.getData();
                    // Keys missing from the data leave tokenkey and description as empty strings.
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject != null && jsonObject.containsKey("tokenkey")) {
                        tokenkey = jsonObject.getString("tokenkey");
                    }
                    if (jsonObject != null && jsonObject.containsKey("description")) {
                        description = jsonObject.getString("description");
                    }
                    if (commandMessage.getName().equals("logout_other_client")) {
                        // Logs out when the command targets this user's tokenkey or names none.
                        // For example, data {"tokenkey":"abc","description":"d"} with a user
                        // tokenkey "abc" calls logout("d"); with "xyz" it falls through without
                        // logging out.
                        if (userBean.getTokenkey().equals(tokenkey) || TextUtils.isEmpty(tokenkey)) {
                            logout(description);
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }
        }
        UserInfo userInfo = message.getContent().getUserInfo();
        // When the content carries no attached user info, the custom message types below supply an
        // ImUserBean, and a UserInfo is built from its id, name and icon.
        if (userInfo == null) {
            if (message.getContent() instanceof AskMessage) {
                AskMessage askMessage = (AskMessage) message.getContent();
                ImUserBean userBean = askMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(),
                            Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof MultiAskMsgNotification) {
                MultiAskMsgNotification askMessage =
                        (MultiAskMsgNotification) message.getContent();
                ImUserBean userBean = askMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(),
                            Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof OrderMessage) {
                OrderMessage orderMessage = (OrderMessage) message.getContent();
                ImUserBean userBean = orderMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(),
                            Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof CallOrderMessage) {
                CallOrderMessage orderMessage =
                        (CallOrderMessage) message.getContent();
                ImUserBean userBean = orderMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(),
                            Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof NewOrderMessage) {
                NewOrderMessage orderMessage = (NewOrderMessage) message.getContent();
                ImUserBean userBean = orderMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(), Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof NewCallOrderMessage) {
                NewCallOrderMessage orderMessage =
                        (NewCallOrderMessage) message.getContent();
                ImUserBean userBean = orderMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(), Uri.parse(userBean.getIcon()));
                }
            } else if (message.getContent() instanceof CustomerMessage) {
                CustomerMessage customerMessage = (CustomerMessage) message.getContent();
                ImUserBean userBean = customerMessage.getUser();
                if (userBean != null) {
                    userInfo = new UserInfo(userBean.getId(), userBean.getName(), Uri.parse(userBean.getIcon()));
                }
            }
        }
        // Refreshes the cache with whatever user info was found, whether it was attached to the
        // message or built above.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        // Call log and order messages also broadcast an action so that the clue list can refresh.
        if (message.getObjectName().equals("EP:Calllog") || message.getObjectName().equals("EP:Order")) {
            Intent intent = new Intent("com.mivanix.partner.receiver.refreshClueList");
            mContext.sendBroadcast(intent);
        }
        // Every path that gets this far returns false.
        return false;
    }

    @Override
    public UserInfo getUserInfo(String id) {
        // Always returns null; the only work is passing the id to refreshUserInfoById, so any user
        // info reaches RongIM through that call rather than through this return value.
        Logger.d("==========user id:" + id);
        CommonToolsSingleton.getInstance().refreshUserInfoById(id);
        return null;
    }

    /**
     * 发送消息之前，回调此方法
     *
     * @param message 将要发送的消息实体。
     * @return 如果返回 null，则停止发送。 如果返回 Message ，则发送返回的 Message 实体。
     */
    @Override
    public Message onSend(Message message) {
        MessageContent messageContent = message.getContent();
        // Image and text messages get the same extra value and the current user's IM id, name and
        // avatar. The IM id is concatenated with "" to turn it into a String.
        if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            imageMessage.setExtra("7");
            UserBean userBean = UserManager.getUserInfo();
            imageMessage.setUserInfo(new UserInfo("" + userBean.getIm().getIMUserId(),
                    userBean.getUserName(), Uri.parse(userBean.getHeadimgsrc())));
            message.setContent(imageMessage);
        }

        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            textMessage.setExtra("7");
            UserBean userBean = UserManager.getUserInfo();
            textMessage.setUserInfo(new UserInfo("" + userBean.getIm().getIMUserId(),
                    userBean.getUserName(), Uri.parse(userBean.getHeadimgsrc())));
            message.setContent(textMessage);
        }
        // The message is always returned, never null, so this listener never stops a send. Content
        // types other than image and text pass through unchanged.
        return message;
    }

    /**
     * 发送消息后回调此执行方法。
     *
     * @param message   将要发送的消息实体。
     * @param errorCode 发送消息失败时的错误码。
     * @return 如果返回 ture，则屏蔽 SDK 默认的通知提示音和手机震动。 不返回或者返回 false，则使用 SDK 默认方式。
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
        // Returning false keeps the SDK's default sound and vibration after sending.
        return false;
    }

    private void playSound() {
        if (mSoundPool == null) {
            // Up to 5 simultaneous streams, played on the music stream.
            mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); // 设置媒体声音
        }
        // Loads the raw sound again on each call, and play waits for load completion because
        // SoundPool cannot play a sample that has not finished loading.
        final int id = mSoundPool.load(mContext, R.raw.im_msg, 1);
            Logger.d("id:" + id);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    Logger.d("===加载完成 sampleId:" + sampleId);
                    // Plays the id captured from this call's load at full left and right volume,
                    // priority 0, no loop and normal rate.
                    soundPool.play(id, 1, 1, 0, 0, 1);
                }
            });
    }

    /**
     * The parameter holds the description shown at login, not a token; an empty value adds no
     * description extra.
     */
    private void logout(String token) {
        UserManager.logout();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK is needed to start an activity from a non-Activity context, and CLEAR_TASK
        // removes the old screens so that back cannot return into the logged-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("kicked", "true");
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("description", token);
        }
        mContext.startActivity(intent);
    }
}
