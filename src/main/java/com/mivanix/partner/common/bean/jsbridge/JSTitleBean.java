/*
 * Describes a web page's title bar: a title string plus a Menus object whose rightMenus array
 * lists the buttons. Each ButtonMenus carries a type, icon, label, custom method name, scheme
 * data, a disabled marker and its own JSShareBean. Besides the shareData the sample nests inside
 * schemeData, ButtonMenus also holds a shareData field directly. Every field is reached through
 * plain accessors, and a missing menus or rightMenus simply stays null.
 */
package com.mivanix.partner.common.bean.jsbridge;

public class JSTitleBean {
    /**
     * title : 标题
     * menus : {"rightMenus":[{"type":"text","icon":"http://www.icon.com/icon.ico","buttontitle":"文本","customMethod":"","schemeData":{"schemeUrl":"","shareData":{"shareUrl":"分享要链接的URL","shareImageUrl":"分享图片的URL","title":"分享title","shareDesc":"share Desc"}}},{"type":"image","icon":"http://www.icon.com/icon.ico","buttontitle":"图标","customMethod":"","schemeData":{"schemeUrl":"","shareData":{"shareUrl":"分享要链接的URL","shareImageUrl":"分享图片的URL","title":"分享title","shareDesc":"share Desc"}}}]}
     */

    private String title;
    private Menus menus;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Menus getMenus() {
        return menus;
    }

    public void setMenus(Menus menus) {
        this.menus = menus;
    }

    /**
     * Wraps the button array so the structure matches the nested "menus" object in the sample.
     */
    public static class Menus {
        /**
         * Null when the page sends no right menus, so callers must check it before iterating.
         */
        private ButtonMenus[] rightMenus;

        public ButtonMenus[] getRightMenus() {
            return rightMenus;
        }

        public void setRightMenus(ButtonMenus[] rightMenus) {
            this.rightMenus = rightMenus;
        }
    }

    /**
     * One title-bar button; type decides between a text and an image button in the sample, and
     * that choice is left to the caller.
     */
    public static class ButtonMenus {
        /**
         * type : text
         * icon : http://www.icon.com/icon.ico
         * buttontitle : 文本
         * customMethod :
         * schemeData : {"schemeUrl":"","shareData":{"shareUrl":"分享要链接的URL","shareImageUrl":"分享图片的URL","title":"分享title","shareDesc":"share Desc"}}
         */
        private String type;
        private String icon;
        private String buttontitle;
        private String customMethod;
        private SchemeBean schemeData;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text themselves.
         */
        private String disabled;//false

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getButtontitle() {
            return buttontitle;
        }

        public void setButtontitle(String buttontitle) {
            this.buttontitle = buttontitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCustomMethod() {
            return customMethod;
        }

        public void setCustomMethod(String customMethod) {
            this.customMethod = customMethod;
        }

        public SchemeBean getSchemeData() {
            return schemeData;
        }

        public void setSchemeData(SchemeBean schemeData) {
            this.schemeData = schemeData;
        }

        /**
         * A share payload held directly on the button, separate from any share data inside
         * schemeData.
         */
        private JSShareBean shareData;

        public JSShareBean getShareData() {
            return shareData;
        }

        public void setShareData(JSShareBean shareData) {
            this.shareData = shareData;
        }
    }
}
