package com.mivanix.partner.common.router.arouter.service.im;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mivanix.partner.common.bean.net.UserBean;

/**
 * ARouter provider contract for IM session work: refreshing login user info from keys and token
 * values, resetting it, logging out, and saving a UserBean.
 */
public interface ImConversationService extends IProvider {

    void refreshLoginUserInfo(String key, String tokenkey, String tokenvaluesecret);

    void imUserInfoReset();

    void doImLogout();

    void saveUserInfoToDB(UserBean userBean);
}
