/*
 * Bridges RongIM callbacks to the app: one instance, created by init, registers itself as the
 * conversation, conversation-list, send, user-info, connection-status and receive listener.
 * Outgoing text and image messages get the logged-in user's profile stamped on before sending.
 * Incoming command messages drive logout, card creation, arrival queues and event-bus posts, and
 * unless a command branch returns early, the message then passes its sender profile to
 * CommonToolsSingleton. A kick by another client or a matching logout command ends in
 * logoutAndRedirect, which clears the user and opens the code-login screen.
 */
package com.mivanix.partner.rongcould;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.imbean.CmdQRCodeBean;
import com.mivanix.partner.bean.insurance.IMInstoreCarBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.bean.imbean.VehicleArrivalBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.queue.AppManager;
import com.mivanix.partner.common.view.queue.VehicleArrivalQueue;
import com.mivanix.partner.insurance.common.InstoreCarJsonParser;
import com.mivanix.partner.rongcould.bean.VersionInfo;
import com.mivanix.partner.rongcould.json.JsonUtils;
import com.mivanix.partner.rongcould.message.AskMessage;
import com.mivanix.partner.rongcould.message.CallOrderMessage;
import com.mivanix.partner.rongcould.message.CustomerMessage;
import com.mivanix.partner.rongcould.message.MultiAskMsgNotification;
import com.mivanix.partner.rongcould.message.NewCallOrderMessage;
import com.mivanix.partner.rongcould.message.NewOrderMessage;
import com.mivanix.partner.rongcould.message.OrderMessage;
import com.mivanix.partner.rongcould.message.RedEnvelopeMessage;
import com.mivanix.partner.rongcould.message.SendCardMessage;
import com.mivanix.partner.rongcould.message.SendPhoneMessage;
import com.mivanix.partner.rongcould.message.SystemMessage;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;

public class RongCloudHelper implements RongIM.ConversationBehaviorListener, RongIM.ConversationListBehaviorListener,
    RongIM.OnSendMessageListener, RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener {
    /**
     * Kept for the lifetime of the singleton; it seeds the card and arrival queues and sends the
     * clue-list broadcast.
     */
    private Context mContext;
    /**
     * Set once by init; its work is done through the listeners the constructor registers.
     */
    private static RongCloudHelper instance;
    /**
     * Created lazily the first time a sound is played and reused after that.
     */
    private SoundPool soundPool;

    /**
     * Registration happens in the constructor, so the listeners are active as soon as init
     * returns.
     */
    public RongCloudHelper(Context context) {
        mContext = context;
        initListener();
    }


    /**
     * Double-checked creation: the first call fixes the context, and later calls are ignored
     * whatever context they pass.
     */
    public static void init(Context context) {

        if(instance == null) {
            synchronized (RongCloudHelper.class) {
                if(instance == null) {
                    instance = new RongCloudHelper(context);
                }
            }
        }
    }

    /**
     * Must run before messages flow, because onSend and onReceived take effect only once
     * registered. The false argument asks RongIM not to cache provider results, and attached user
     * info is what onReceived reads first.
     */
    private void initListener() {
        //设置会话界面操作的监听器。
        RongIM.setConversationBehaviorListener(this);
        //设置会话列表界面操作的监听器
        RongIM.setConversationListBehaviorListener(this);
        // 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息
        RongIM.setUserInfoProvider(this, false);
        //设置连接状态监听器，实时监听连接状态
        RongIM.setConnectionStatusListener(this);
        //设置消息体内是否携带用户信息。
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        //设置接收消息的监听器。监听收到的消息
        RongIM.setOnReceiveMessageListener(this);
        //设置消息发送的监听器。消息发送前
        RongIM.getInstance().setSendMessageListener(this);

    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        MessageContent messageContent = uiConversation.getMessageContent();
        //设置消息发送的监听器。消息发送前
        RongIM.getInstance().setSendMessageListener(this);
        // Only contact notifications are handled here, and they are always reported as consumed
        // (true). All other conversations return false and keep the default click handling.
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            if (contactNotificationMessage.getOperation().equals("AcceptResponse")) { //如果是对方接受了你的好友请求
                if (contactNotificationMessage.getExtra() != null) {
                    VersionInfo info = null;
                    // The extra is parsed as VersionInfo only to title the chat; if parsing
                    // throws, the chat still opens with an empty title.
                    try {
                        info = JsonUtils.fromJson(contactNotificationMessage.getExtra(), VersionInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                 RongIM.getInstance().startPrivateChat(context, uiConversation.getConversationSenderId(), info == null ? "" : info.getLabel());
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        // Returning true reports the long press as handled. The other behaviour callbacks return
        // false and leave their defaults.
        return true;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 消息发送前监听器
     *
     * @param message 发送的消息实例。
     * @return 处理后的消息实例。
     */
    @Override
    public Message onSend(Message message) {


        // Only text and image contents are changed, and any other type passes through untouched.
        // The same Message object is returned after its content is mutated in place.
        final MessageContent messageContent = message.getContent();
        if(messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            // Tags the content with extra "7" and attaches a UserInfo built from the logged-in
            // user (IM user id turned into a string by concatenation, user name, head-image URI),
            // so the profile travels inside the message.
            imageMessage.setExtra("7");

            UserBean userBean = UserManager.getUserInfo();
            UserInfo info = new UserInfo("" + userBean.getIm().getIMUserId(), userBean.getUserName(),
                    Uri.parse(userBean.getHeadimgsrc()));
            imageMessage.setUserInfo(info);
            message.setContent(imageMessage);
        }
        if(messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage)message.getContent();
            // Same stamping as for images.
            textMessage.setExtra("7");

            UserBean userBean = UserManager.getUserInfo();
            UserInfo info = new UserInfo("" + userBean.getIm().getIMUserId(), userBean.getUserName(),
                    Uri.parse(userBean.getHeadimgsrc()));
            textMessage.setUserInfo(info);
            message.setContent(textMessage);
        }
        return message;
    }

    /**
     * 消息发送结果的监听器。
     * @param message 发送的消息实例。
     * @param sentMessageErrorCode 发送消息失败的状态码，成功则为 null
     * @return 已处理返回 true,未处理返回 false。
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Send results are not acted on; returning false reports them as unhandled.
        return false;
    }

    //通过userId,获取用户的基本信息(昵称,头像),为控件显示做准备
    @Override
    public UserInfo getUserInfo(String s) {
        // Returns null at once rather than a profile and hands the lookup to refreshUserInfoById.
        // onReceived separately passes profiles found in messages to updateUserInfo.
        Logger.d("==========user id:"+ s);
        CommonToolsSingleton.getInstance().refreshUserInfoById(s);
        return null;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Every status change is logged, but only KICKED_OFFLINE_BY_OTHER_CLIENT logs the user
        // out, with no description, so the login screen gets only kicked=true.
        Logger.d("ConnectionStatus onChanged = " + connectionStatus.getMessage());
        if(connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            logoutAndRedirect("");
        }
    }

    /**
     * 消息到达监听
     */
    @Override
    public boolean onReceived(Message message, int i) {
        // Command messages are recognised by the object name "RC:CmdMsg", and their name selects
        // the action. The branches below are separate ifs, but the names are distinct strings, so
        // at most one matches a given command.
        if(message.getObjectName().equals(RongConstants.CMD_MESSAGE_TYPE)) {
            CommandMessage commandMessage = (CommandMessage)message.getContent();

            UserBean userBean = UserManager.getUserInfo();
            // With no logged-in user or no content, nothing is done and false is returned, which
            // also skips the profile and broadcast steps further down.
            if(userBean == null || commandMessage == null) return false;
            // A plain logout command always signs out and returns true before any later step runs.
            if(commandMessage.getName().equals("logout")) {
                logoutAndRedirect("");
                return true;
            }
            if(commandMessage.getName().equals(RongConstants.CMD_LOGOUT_OTHER_CLIENT)) {
                String tokenKey = "";
                String description = "";
                com.alibaba.fastjson.JSONObject data = null;
                // The data is JSON; tokenkey and description are optional and stay empty strings
                // when absent.
                data = com.alibaba.fastjson.JSON.parseObject(commandMessage.getData());
                if(data!=null && data.containsKey("tokenkey"))
                    tokenKey = data.getString("tokenkey");
                if(data!=null && data.containsKey("description"))
                    description = data.getString("description");
                // Signs out when no tokenkey is given, or when the given tokenkey contains the
                // current user's tokenkey ignoring case, e.g. "AB12" against the user's "ab12".
                // Otherwise the command falls through to the shared steps below.
                if(TextUtils.isEmpty(tokenKey) || (commandMessage.getName().equals(RongConstants.CMD_LOGOUT_OTHER_CLIENT)
                        && tokenKey.toLowerCase().contains(userBean.getTokenkey().toLowerCase()))) {
                    logoutAndRedirect(description);
                    return true;
                }
            }
            //创建微信名片
            if(commandMessage.getName().equals(RongConstants.CMD_CREATE_CARD) && DateUtils.isToday(message.getSentTime())) {

                // Only card commands sent today are acted on. Empty data, or JSON that yields no
                // bean, returns false and skips the later steps.
                if(CommonUtils.isEmpty(commandMessage.getData()))
                    return false;
                Logger.d(commandMessage.getData());
                CmdQRCodeBean bean = com.alibaba.fastjson.JSON.parseObject(commandMessage.getData(), CmdQRCodeBean.class);
                if(bean == null) return false;
                String userPhone = bean.getUserphone();
                String imid = bean.getImid();
                String userName = bean.getUsername();
                String lon = bean.getLongitude();
                String lat = bean.getLatitude();
                String userIP = bean.getUserip();

                // The QR-code fields are copied onto a BuildCardBean of type "TYPE_BY_QRCODE" and
                // queued in AppManager, which is initialised with the helper's context.
                BuildCardBean buildCardBean = new BuildCardBean();
                buildCardBean.setPhoneNum(userPhone);
                buildCardBean.setIMID(imid);
                buildCardBean.setCustomerName(userName);
                buildCardBean.setLon(lon);
                buildCardBean.setLat(lat);
                buildCardBean.setIP(userIP);
                buildCardBean.setType("TYPE_BY_QRCODE");

                AppManager.getInstance().init(mContext).enqueue(buildCardBean);
            }
            //微信扫码
            if(commandMessage.getName().equals(RongConstants.CMD_WX_SWEEP_CODE) ) {
                // A scan counts only when sent today; it carries no data, just the
                // EVENT_FOR_QRCODE_VALID_COUNT event.
                if(DateUtils.isToday(message.getSentTime()))
                    EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_QRCODE_VALID_COUNT"));
            }
            //到店提醒
            if(commandMessage.getName().equals(RongConstants.CMD_AUTO_INSURANCE_ARRIVAL) && DateUtils.isToday(message.getSentTime())) {

                // Arrival reminders follow the card pattern: today only, non-empty data parsed to
                // VehicleArrivalBean, then queued in VehicleArrivalQueue.
                if(CommonUtils.isEmpty(commandMessage.getData()))
                    return false;
                Logger.d(commandMessage.getData());
                VehicleArrivalBean bean = com.alibaba.fastjson.JSON.parseObject(commandMessage.getData(), VehicleArrivalBean.class);
                if(bean == null) return false;

                Log.d("VehicleArrivalQueue", "PartnerAppContext   通知消息：" + commandMessage.getData());

                VehicleArrivalQueue.getInstance().init(mContext).enqueue(bean);
            }

            //自动报价的到店提醒 IM通知
            if (commandMessage.getName().equals(RongConstants.CMD_AUTO_INSURANCE_COMMON) && DateUtils.isToday(message.getSentTime())) {
                // Unlike the branches above, a null parse result does not return early: nothing is
                // posted, but processing continues to the profile update.
                if (CommonUtils.isEmpty(commandMessage.getData())) {
                    return false;
                }
                Logger.d(commandMessage.getData());
                IMInstoreCarBean parseInstoreCar = InstoreCarJsonParser.parseInstoreCar(commandMessage.getData());

                if (null != parseInstoreCar) {
                    EventBus.getDefault().post(new EventCenter<IMInstoreCarBean>("EVENT_FOR_INSURANCE_IM_INSTORE_CAR", parseInstoreCar));
                }
            }

        }
        //更新用户头像

        UserInfo userInfo = message.getContent().getUserInfo();
        // Sender info carried on the content wins. Only when it is missing is the ImUserBean of
        // one of the app's custom message types used, and each branch first turns an empty icon
        // into "" through clearInvalidIcon before the icon is parsed into a Uri.
        if(userInfo == null) {
            if(message.getContent() instanceof AskMessage) {
                ImUserBean user = ((AskMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof MultiAskMsgNotification) {
                ImUserBean user = ((MultiAskMsgNotification) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof OrderMessage) {
                ImUserBean user = ((OrderMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof CallOrderMessage) {
                ImUserBean user = ((CallOrderMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof NewOrderMessage) {
                ImUserBean user = ((NewOrderMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof NewCallOrderMessage) {
                ImUserBean user = ((NewCallOrderMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof CustomerMessage) {
                ImUserBean user = ((CustomerMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof SendCardMessage) {
                ImUserBean user = ((SendCardMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof SendPhoneMessage) {
                // Besides the profile, a non-empty mobile number is stored in ConversationDBUtil
                // against the conversation's target id.
                SendPhoneMessage sendPhoneMessage = (SendPhoneMessage) message.getContent();
                if(!CommonUtils.isEmpty(sendPhoneMessage.getUsermobile())) {
                    ConversationDBUtil.getInstance().saveUserMobile(message.getTargetId(), sendPhoneMessage.getUsermobile());
                }

                ImUserBean user = sendPhoneMessage.getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof SystemMessage) {
                ImUserBean user = ((SystemMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
            else if(message.getContent() instanceof RedEnvelopeMessage) {
                ImUserBean user = ((RedEnvelopeMessage) message.getContent()).getUser();
                if(user!=null) {
                    clearInvalidIcon(user);
                    userInfo = new UserInfo(user.getId(), user.getName(), Uri.parse(user.getIcon()));
                }
            }
        }
        // Runs for every message that reaches this point, including command messages, so
        // updateUserInfo receives null when no profile was found.
        CommonToolsSingleton.getInstance().updateUserInfo(userInfo);


        // Call-log and order messages make the clue list refresh through the refreshClueList
        // broadcast.
        if((message.getObjectName().equals("EP:Calllog") || message.getObjectName().equals("EP:Order"))) {
            Intent intent = new Intent("com.mivanix.partner.receiver.refreshClueList");
            mContext.sendBroadcast(intent);
        }


        // Messages from this one fixed target id get extra handling. Every message from it ends
        // with an EVENT_SYSTEM_MESSAGE post carrying the whole Message, except a SystemMessage
        // with a null type, which returns first.
        if(message.getTargetId().equals("15634667")) { //系统通知
            if(message.getContent() instanceof SystemMessage) {
                SystemMessage systemMessage = (SystemMessage) message.getContent();

                if(systemMessage.getType() == null)
                    return false;

                // Items needing action raise an RxBus alert, with the message text as payload,
                // only if sent today.
                if((systemMessage.getType().equals(SystemMessage.NEEDDEALT)) && DateUtils.isToday(message.getSentTime())) {
                    RxBus.getInstance().dispatch("event_alert_message", systemMessage.getContent() );
                }

                // News and customer items that carry a customer info id announce a new clue with
                // that id. The checks run left to right, so getPramData is not dereferenced when
                // it is null.
                if((systemMessage.getType().equals(SystemMessage.NEWS) || systemMessage.getType().equals(SystemMessage.CUSTOMER))
                        && (systemMessage.getPramData() != null) && (systemMessage.getPramData().getCustomerinfoid() != null)) {
                    EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_NEW_CLUES_COMMING"
                            , systemMessage.getPramData().getCustomerinfoid()));
                }

            }
            EventBus.getDefault().post(new EventCenter<>("EVENT_SYSTEM_MESSAGE", message));
        }


        // Ordinary messages are always reported as not handled; only the logout paths return true.
        return false;
    }




    private void playNotificationSound() {
        if(soundPool==null) {
            soundPool =  new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        final int id = soundPool.load(mContext, R.raw.im_msg, 1);
        Logger.d("id:" + id);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Logger.d("===加载完成 sampleId:" + sampleId);
                soundPool.play(id, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * Clears the session first, then opens the code-login screen with kicked=true. The description
     * key is added only when non-empty, so "" adds nothing.
     */
    private void logoutAndRedirect(String description) {
        UserManager.logout();
        HashMap<String, String> map = new HashMap<>();
        map.put("kicked", "true");
        if(!TextUtils.isEmpty(description))
            map.put("description", description);
        LoginRouter.openCodeLoginWithParams(map);
    }

    /**
     * Mutates the bean itself, so the normalised icon stays on the message's ImUserBean.
     */
    private void clearInvalidIcon(ImUserBean userBean) {
        if(CommonUtils.isEmpty(userBean.getIcon()))
            userBean.setIcon("");
    }
}
