package com.mivanix.partner.common.tools.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.rongcould.ConversationHelper;
import com.mivanix.partner.rongcould.ConversationListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The IM side of the signed-in session: the user info (name, portrait) the chat screens show for
 * each IM id, kept here and handed to RongIM; the customer type of each conversation; and the
 * recent conversations read from RongIM. close() forgets all of it at logout.
 */
public class CommonToolsSingleton {
    private static CommonToolsSingleton instance;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, String> clientLevels = new HashMap<>();

    public static synchronized CommonToolsSingleton getInstance() {
        if (instance == null) {
            instance = new CommonToolsSingleton();
        }
        return instance;
    }

    /**
     * Keeps the info and gives it to RongIM.
     */
    public synchronized void refreshUserInfo(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        userInfoCache.put(userInfo.getUserId(), userInfo);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * Info carried by a message: refreshed only when the name or portrait changed.
     */
    public synchronized void updateUserInfo(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        UserInfo cached = userInfoCache.get(userInfo.getUserId());
        if (cached != null && TextUtils.equals(cached.getName(), userInfo.getName())
                && TextUtils.equals(String.valueOf(cached.getPortraitUri()), String.valueOf(userInfo.getPortraitUri()))) {
            return;
        }
        refreshUserInfo(userInfo);
    }

    /**
     * The signed-in user's name and picture, as last saved.
     */
    public void refreshCurrentUserInfo() {
        String imId = UserManager.getImUserIdString();
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        String portrait = UserManager.getHeadimgsrc();
        refreshUserInfo(new UserInfo(imId, UserManager.getDisplayusername(),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait)));
    }

    /**
     * RongIM asks for a user it does not know: the signed-in user, or a customer whose
     * conversation is stored.
     */
    public void refreshUserInfoById(String imId) {
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        if (imId.equals(UserManager.getImUserIdString())) {
            refreshCurrentUserInfo();
            return;
        }
        UserInfo cached;
        synchronized (this) {
            cached = userInfoCache.get(imId);
        }
        if (cached != null) {
            RongIM.getInstance().refreshUserInfoCache(cached);
            return;
        }
        IMConversation conversation = ConversationDBUtil.getInstance().queryByImId(imId);
        if (conversation == null) {
            return;
        }
        String name = TextUtils.isEmpty(conversation.getCustomerCardName()) ? conversation.getCustomerNickName() : conversation.getCustomerCardName();
        String portrait = conversation.getCustomerPortraitUrl();
        refreshUserInfo(new UserInfo(imId, name, TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait)));
    }

    /**
     * Keeps the customer type the server gives a conversation.
     */
    public synchronized void cacheClientLevel(IMConversation conversation) {
        if (conversation != null && conversation.getIMID() != null) {
            clientLevels.put(conversation.getIMID(), conversation.getCustomerType());
        }
    }

    /**
     * The private conversations RongIM holds, newest message first, as conversation rows.
     */
    public void getRongCloudConversationList(final BllCallBack<List<IMConversation>> callBack) {
        ConversationListHelper.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<IMConversation> list = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        list.add(ConversationHelper.toIMConversation(conversation));
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess(null, list);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callBack != null) {
                    callBack.onFailure(errorCode == null ? "" : errorCode.getMessage());
                }
            }
        });
    }

    /**
     * Starts the session's IM data empty (app start, before RongIM reads user info from here).
     */
    public synchronized void open() {
        close();
    }

    /**
     * Forgets the session's IM data (logout).
     */
    public synchronized void close() {
        userInfoCache.clear();
        clientLevels.clear();
    }
}
