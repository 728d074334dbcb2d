/*
 * Exposes IM actions to other modules through an ARouter route. These are Rong logout, refreshing
 * the cached profile after login, saving the user to the conversation table and resetting the IM
 * data retry count.
 */
package com.mivanix.partner.im.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.arouter.service.im.ImConversationService;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.im.bll.ImUserInfoData;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

@Route(path = "/im/Conversation")
public class ConversationServiceImpl implements ImConversationService {

    @Override
    public void doImLogout() {
        RongIM.getInstance().logout();
        // Rong logout comes first, then the shared tools singleton is closed.
        CommonToolsSingleton.getInstance().close();
    }

    @Override
    public void refreshLoginUserInfo(String AccountId, String displayUserName, String displayUserPicUrl) {
        //登录成功刷新用户缓存信息
        UserInfo userInfo = new UserInfo(AccountId, displayUserName, Uri.parse(displayUserPicUrl));
        CommonToolsSingleton.getInstance().refreshUserInfo(userInfo);
    }

    @Override
    public void saveUserInfoToDB(UserBean userBean) {
        ConversationDBUtil.getInstance().saveUserInfo(userBean);
    }

    @Override
    public void imUserInfoReset() {
        // Clears the static retry count, so the next IM data fetch gets all five retries.
        ImUserInfoData.reSet();
    }

    @Override
    public void init(Context context) {
    }
}
