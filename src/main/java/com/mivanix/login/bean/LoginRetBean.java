/*
 * Carries the result of a login: the app token, the list of dealer accounts the user may choose
 * from, and the logged-in user's details. It has only getters and setters, with no checks.
 */
package com.mivanix.login.bean;

import com.mivanix.partner.common.bean.net.UserBean;

import java.util.ArrayList;

public class LoginRetBean {

    private String appToken;
    private ArrayList<LoginDealerBean> userList;
    private UserBean loginInfo;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean.
     */
    public ArrayList<LoginDealerBean> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<LoginDealerBean> userList) {
        this.userList = userList;
    }

    public UserBean getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(UserBean loginInfo) {
        this.loginInfo = loginInfo;
    }
}
