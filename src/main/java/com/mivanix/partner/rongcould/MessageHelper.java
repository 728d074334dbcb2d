/*
 * Sends the app's custom messages, or configured plain text in their place, to a private
 * conversation through RongIM. Each send* method gets a summary title and checks the target id.
 * When needsTextFallback says the source group cannot take the custom type, it sends a TextMessage
 * with text from ConfigManager. Otherwise it sends the custom message. Both paths go through
 * sendPrivateMessage. The same config key serves as the fallback text's lookup key and as the flag
 * searched in the source group's list. Other helpers read extras from known message types,
 * classify source channels, and save or load a red envelope map through SpHelper.
 */
package com.mivanix.partner.rongcould;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.ShareCardInfo;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.rongcould.message.AskNeedMessage;
import com.mivanix.partner.rongcould.message.AskPhoneMessage;
import com.mivanix.partner.rongcould.message.CommentMessage;
import com.mivanix.partner.rongcould.message.QuoteMessage;
import com.mivanix.partner.rongcould.message.SendCardMessage;
import com.mivanix.partner.rongcould.message.SendPhoneMessage;
import com.mivanix.partner.rongcould.message.SubmitDemandMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 这里集合一些Rongcould的消息发送方式
 */
public class MessageHelper {

    /**
     * Wraps the content in a PRIVATE Message for targetId. The summary title becomes the push
     * content, and the content's toString() becomes the push data. Only success and error are
     * logged; progress, cancel and attach do nothing, and callers are not told the outcome.
     */
    public static void sendPrivateMessage(MessageContent messageContent, String targetId, String summaryTitle) {
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message
                .obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        RongIM.getInstance().sendMessage(message, summaryTitle
                , messageContent.toString(), new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        Logger.d("onSuccess");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        Logger.d("onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                    }
                });
    }

    /**
     * 发送聊天评价邀请
     */
    public static void sendComment(Fragment fragment, String targetId) {
        // The same title is both the CommentMessage's content and the push summary.
        String summaryTitle = fragment.getString(R.string.im_msg_comment_c);
        CommentMessage messageContent = CommentMessage.obtain(summaryTitle);
        // A null from obtain or an empty target id is logged, and nothing is sent.
        if (messageContent == null || TextUtils.isEmpty(targetId)) {
            Logger.d("评价消息初始化错误");
            return;
        }
        sendPrivateMessage(messageContent, targetId, summaryTitle);
    }

    /**
     * 发送问电话消息，配置要求时改为发送配置中的文本消息
     */
    public static void sendAskPhone(Fragment fragment, String targetId, String sourceCode) {
        // An empty target returns before any resource or config lookup.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        String summaryTitle = fragment.getString(R.string.im_msg_ask_phone_c);
        // Stays empty unless the config map has an entry for IM_ASK_PHONE_TEXT.
        String defaultMsg = "";
        if (ConfigManager.getInstance().getConfigData().containsKey(RongConstants.IM_ASK_PHONE_TEXT)) {
            defaultMsg = ConfigManager.getInstance().getConfigData().get(RongConstants.IM_ASK_PHONE_TEXT);
        }
        // IM_ASK_PHONE_TEXT is both the text's config key and the flag looked for in the source
        // group's unsupported list.
        if (needsTextFallback(sourceCode, RongConstants.IM_ASK_PHONE_TEXT)) {
            TextMessage messageContent = TextMessage.obtain(defaultMsg);
            sendPrivateMessage(messageContent, targetId, summaryTitle);
        } else {
            AskPhoneMessage messageContent = AskPhoneMessage.obtain();
            // When the custom message cannot be built, the failure is logged and nothing is sent.
            if (messageContent == null) {
                Logger.d("问电话消息初始化错误");
                return;
            }
            sendPrivateMessage(messageContent, targetId, summaryTitle);
        }
    }

    /**
     * 发送问需求消息，配置要求时改为发送配置中的文本消息
     */
    public static void sendAskNeed(Fragment fragment, String targetId, String sourceCode) {
        // Here the title and config text are read before the target check. With an empty target
        // nothing is sent either way.
        String summaryTitle = fragment.getString(R.string.im_msg_ask_need_b);
        String defaultMsg = "";
        if (ConfigManager.getInstance().getConfigData().containsKey(RongConstants.IM_ASK_DEMAND_TEXT)) {
            defaultMsg = ConfigManager.getInstance().getConfigData().get(RongConstants.IM_ASK_DEMAND_TEXT);
        }
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // Same decision as sendAskPhone, keyed by IM_ASK_DEMAND_TEXT.
        if (needsTextFallback(sourceCode, RongConstants.IM_ASK_DEMAND_TEXT)) {
            TextMessage messageContent = TextMessage.obtain(defaultMsg);
            sendPrivateMessage(messageContent, targetId, summaryTitle);
        } else {
            AskNeedMessage messageContent = AskNeedMessage.obtain();
            if (messageContent == null) {
                Logger.d("问需求消息初始化错误");
                return;
            }
            sendPrivateMessage(messageContent, targetId, summaryTitle);
        }
    }

    /**
     * 发送名片消息，配置要求时改为发送配置中的文本消息（其中的 XXX 替换为营销信息）
     */
    public static void sendCard(Fragment fragment, String targetId, String sourceCode) {
        String defaultMsg = "";
        if (ConfigManager.getInstance().getConfigData().containsKey(RongConstants.IM_SEND_CARD_TEXT)) {
            defaultMsg = ConfigManager.getInstance().getConfigData().get(RongConstants.IM_SEND_CARD_TEXT);
        }
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        if (needsTextFallback(sourceCode, RongConstants.IM_SEND_CARD_TEXT)) {
            // Every "XXX" is replaced with the current user's marketing info. For example, "Call
            // me XXX" with "Spring sale" becomes "Call me Spring sale". With no logged-in user, a
            // new ShareCardInfo supplies the value.
            if (!CommonUtils.isEmpty(defaultMsg) && defaultMsg.contains("XXX")) {
                ShareCardInfo cardInfo = new ShareCardInfo();
                cardInfo = UserManager.getUserInfo() != null ? UserManager.getUserInfo().getShareinfo() : cardInfo;
                defaultMsg = defaultMsg.replace("XXX", cardInfo.getGetmarketinginfo());
            }
            TextMessage messageContent = TextMessage.obtain(defaultMsg);
            // Both branches use this fixed title literal instead of a string resource.
            sendPrivateMessage(messageContent, targetId, "发送个人名片");
        } else {
            SendCardMessage messageContent = SendCardMessage.obtain();
            if (messageContent == null) {
                Logger.d("发名片消息初始化错误");
                return;
            }
            sendPrivateMessage(messageContent, targetId, "发送个人名片");
        }
    }

    /**
     * 是否需要使用文本的形式代替发指定类型(报价端问电、问需求、联系名片)
     *
     * @param headerValue 来源标识
     * @param clickFlag   消息类型标识，在对应来源的配置中出现时返回 true
     */
    public static boolean needsTextFallback(String headerValue, String clickFlag) {
        // An empty source never falls back, so the custom message types are sent.
        if (CommonUtils.isEmpty(headerValue)) {
            return false;
        }
        Logger.d("sourceId    :" + headerValue);
        Logger.d("ConfigDataUtil.mApp().getConfigData().get(RongConstants.IM_YC_NOT_SUPPORTED_TMP_NEW)    :" + ConfigManager.getInstance().getConfigData().get(RongConstants.IM_YC_NOT_SUPPORTED_TMP_NEW));
        Logger.d("ConfigDataUtil.mApp().getConfigData().get(RongConstants.IM_BJ_NOT_SUPPORTED_TMP_NEW)    :" + ConfigManager.getInstance().getConfigData().get(RongConstants.IM_BJ_NOT_SUPPORTED_TMP_NEW));
        // Two source groups each have their own config entry. String.contains does the matching,
        // so the flag is found as a substring of the configured value. A source outside both
        // groups returns false.
        if (headerValue.equals(RongConstants.YCSourcePrimary) || headerValue.equals(RongConstants.YCSourceSecondary)) {
            return (ConfigManager.getInstance().getConfigData().containsKey(RongConstants.IM_YC_NOT_SUPPORTED_TMP_NEW) && ConfigManager.getInstance().getConfigData().get(RongConstants.IM_YC_NOT_SUPPORTED_TMP_NEW).contains(clickFlag));
        } else if ((headerValue.equals(RongConstants.BJSourcePrimary) || headerValue.equals(RongConstants.BJSourceSecondary))) {
            return (ConfigManager.getInstance().getConfigData().containsKey(RongConstants.IM_BJ_NOT_SUPPORTED_TMP_NEW) && ConfigManager.getInstance().getConfigData().get(RongConstants.IM_BJ_NOT_SUPPORTED_TMP_NEW).contains(clickFlag));
        }
        return false;
    }

    /**
     * 获取消息内容里面的 Extra参数
     */
    public static String getMessageExtra(MessageContent messageContent) {
        // Returns "" for null or for types not listed. A listed type returns its own getExtra(),
        // which may itself be null.
        String extraStr = "";
        if (messageContent == null) {
            return extraStr;
        }
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage test = (TextMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof VoiceMessage) {//语音消息
            VoiceMessage test = (VoiceMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof LocationMessage) {//地理位置消息
            LocationMessage test = (LocationMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage test = (ImageMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof CommentMessage) {//评价消息
            CommentMessage test = (CommentMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof QuoteMessage) {//报价消息
            QuoteMessage test = (QuoteMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof SendCardMessage) {
            SendCardMessage test = (SendCardMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof SendPhoneMessage) {
            SendPhoneMessage test = (SendPhoneMessage) messageContent;
            extraStr = test.getExtra();
        } else if (messageContent instanceof SubmitDemandMessage) {//询问需求
            SubmitDemandMessage test = (SubmitDemandMessage) messageContent;
            extraStr = test.getExtra();
        }
        return extraStr;
    }

    /**
     * 判断渠道是否是自定义的
     */
    public static boolean isCustomSource(String channel) {
        // True when the channel is non-empty and matches none of the four preset sources.
        return !CommonUtils.isEmpty(channel) && !channel.equals(RongConstants.PresetSourcePrimary)
                && !channel.equals(RongConstants.PresetSourceSecondary)
                && !channel.equals(RongConstants.PresetSourceTertiary)
                && !channel.equals(RongConstants.PresetSourceQuaternary);
    }

    public static boolean isSourceAllowed(String data, String sourceId) {
        if (CommonUtils.isEmpty(data) && !CommonUtils.isEmpty(sourceId) && (!sourceId.equals(RongConstants.PresetSourcePrimary)
                && !sourceId.equals(RongConstants.PresetSourceSecondary)
                && !sourceId.equals(RongConstants.PresetSourceTertiary)
                && !sourceId.equals(RongConstants.PresetSourceQuaternary))) {
            return true;
        }
        return true;
    }

    public static void saveRedEnvelopeMap(Map orderIdMap) {
        // Saved under file "RedEnvelope" and key "orderId", the same pair getRedEnvelopeMap reads.
        SpHelper.getInstance().saveObjectToFile(MyApplication.getApplication(), "RedEnvelope", "orderId", orderIdMap);
    }

    public static Map getRedEnvelopeMap() {
        // A missing stored map gives a new empty HashMap, so callers can add entries without a
        // null check.
        return (SpHelper.getInstance().getObjectFromFile(MyApplication.getApplication(), "RedEnvelope", "orderId", Map.class) == null) ? new HashMap() : SpHelper.getInstance().getObjectFromFile(MyApplication.getApplication(), "RedEnvelope", "orderId", Map.class);
    }

}
