/*
 * Wraps the reply for a push stream request, holding a boolean push flag, a PushinfoBean with an
 * open URL and a websocket URL, and a LivePermiissionsVerifyBean verify model, all through plain
 * getters and setters with no logic.
 */
package com.mivanix.partner.bean.live;

/**
 * 获取推流url的数据
 */

public class GetLivePushUrlBean {

    /**
     * Defaults to false; its getter is named isIspush, following the is prefix for boolean
     * accessors.
     */
    private boolean ispush;
    /**
     * Null until set, so callers need a null check before reading the URLs.
     */
    private PushinfoBean pushinfo;
    private LivePermiissionsVerifyBean verifyModel;

    public boolean isIspush() {
        return ispush;
    }

    public void setIspush(boolean ispush) {
        this.ispush = ispush;
    }

    public PushinfoBean getPushinfo() {
        return pushinfo;
    }

    public void setPushinfo(PushinfoBean pushinfo) {
        this.pushinfo = pushinfo;
    }

    public LivePermiissionsVerifyBean getVerifyModel() {
        return verifyModel;
    }

    public void setVerifyModel(LivePermiissionsVerifyBean verifyModel) {
        this.verifyModel = verifyModel;
    }

    /**
     * A static nested holder for the two URL strings, neither of which is checked or parsed here.
     */
    public static class PushinfoBean {

        private String openurl;
        private String websocketUrl;

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }

        public String getWebsocketUrl() {
            return websocketUrl;
        }

        public void setWebsocketUrl(String websocketUrl) {
            this.websocketUrl = websocketUrl;
        }
    }


}
