/*
 * Carries an authentication state code and a message. Compare getHasAuthentication() with
 * AUTHENTICATION_YES; an unset instance reads 0, which does not equal 1.
 */
package com.mivanix.partner.bean;

public class ContentMarketAuthentication {

    /**
     * 已认证
     */
    public static final int AUTHENTICATION_YES = 1;

    /**
     * 是否认证
     */
    private int hasAuthentication;
    private String message;

    public int getHasAuthentication() {
        return hasAuthentication;
    }

    public void setHasAuthentication(int hasAuthentication) {
        this.hasAuthentication = hasAuthentication;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
