/*
 * Describes a title and a set of menus parsed from JSON; HeadBarBridge fills it with fastjson and
 * hands the title and menus to the activity. Menus wraps an array of right-side buttons, and each
 * button carries display strings plus optional nested scheme and share data.
 */
package com.mivanix.partner.jsBridge.bean;

public class JSTitleBean {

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
     * Holds only the right-side button array, which stays null unless the setter is called.
     */
    public static class Menus {
        private ButtonMenus[] rightMenus;

        public ButtonMenus[] getRightMenus() {
            return rightMenus;
        }

        public void setRightMenus(ButtonMenus[] rightMenus) {
            this.rightMenus = rightMenus;
        }
    }

    /**
     * One button entry; its flags such as disabled are kept as strings rather than booleans.
     */
    public static class ButtonMenus {
        private String icon;
        private String disabled;
        private String buttontitle;
        private String customMethod;
        private String type;
        /**
         * Nested beans let a single button carry scheme data or share data (a JSShareBean)
         * alongside its text fields.
         */
        private SchemeBean schemeData;
        private JSShareBean shareData;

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

        public JSShareBean getShareData() {
            return shareData;
        }

        public void setShareData(JSShareBean shareData) {
            this.shareData = shareData;
        }
    }
}
