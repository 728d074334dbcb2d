/*
 * Holds a fixed set of application IDs, secrets and keys for several third-party platforms, one
 * String per value. Values are set once, through the twelve-argument constructor, and read back
 * through getters; with no setters, the bean does not change after construction.
 */
package com.mivanix.partner.common.tools.share;

public class ConstantBean {
    private String umAppID;
    private String umAppSecret;
    private String qqAppID;
    private String qqAppSecret;
    private String wxAppID;
    private String wxAppSecret;
    private String sinaWeiboAppID;
    private String sinaWeiboAppSecret;
    private String rongIMAppID;   //融云IMAppID
    private String rongIMAppKey;   //融云IMAppKey
    private String ugcLicenceUrl;
    private String ugcKey;

    /**
     * Leaves every field null, so each getter then returns null.
     */
    public ConstantBean() {
    }

    /**
     * All twelve parameters are Strings taken in field-declaration order, so two swapped arguments
     * still compile and silently land in the wrong fields; callers must keep this order.
     */
    public ConstantBean(String umAppID, String umAppSecret, String qqAppID, String qqAppSecret, String wxAppID, String wxAppSecret, String sinaWeiboAppID, String sinaWeiboAppSecret, String rongIMAppID, String rongIMAppKey, String ugcLicenceUrl, String ugcKey) {
        this.umAppID = umAppID;
        this.umAppSecret = umAppSecret;
        this.qqAppID = qqAppID;
        this.qqAppSecret = qqAppSecret;
        this.wxAppID = wxAppID;
        this.wxAppSecret = wxAppSecret;
        this.sinaWeiboAppID = sinaWeiboAppID;
        this.sinaWeiboAppSecret = sinaWeiboAppSecret;
        this.rongIMAppID = rongIMAppID;
        this.rongIMAppKey = rongIMAppKey;
        this.ugcLicenceUrl = ugcLicenceUrl;
        this.ugcKey = ugcKey;
    }

    public String getUmAppID() {
        return umAppID;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public String getQqAppSecret() {
        return qqAppSecret;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public String getSinaWeiboAppID() {
        return sinaWeiboAppID;
    }

    public String getSinaWeiboAppSecret() {
        return sinaWeiboAppSecret;
    }

    public String getRongIMAppID() {
        return rongIMAppID;
    }

    public String getRongIMAppKey() {
        return rongIMAppKey;
    }

    public String getUgcLicenceUrl() {
        return ugcLicenceUrl;
    }

    public String getUgcKey() {
        return ugcKey;
    }
}
