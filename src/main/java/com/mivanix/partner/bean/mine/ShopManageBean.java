/*
 * Holds a shop's short and full name with a list of entries, each carrying an icon URL, display
 * text, link URL, an int tips marker and subtext. Every accessor reads or writes one field with no
 * checks, so unset values read as null or 0.
 */
package com.mivanix.partner.bean.mine;

import java.util.List;

public class ShopManageBean {
    private String shortname;

    private String fullname;

    private List<ShopManageItem> managerlist;

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<ShopManageItem> getManagerlist() {
        return managerlist;
    }

    public void setManagerlist(List<ShopManageItem> managerlist) {
        this.managerlist = managerlist;
    }

    /**
     * One entry of managerlist; its strings are stored and returned exactly as set.
     */
    public static class ShopManageItem {
        private String iconurl;

        private String showtext;

        private String linkurl;

        private int tips;

        public static final int TIPS_YES = 1;

        private String subtext;

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getShowtext() {
            return showtext;
        }

        public void setShowtext(String showtext) {
            this.showtext = showtext;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        /**
         * Returns the raw int; the class names only the value 1, as TIPS_YES, and neither rejects
         * nor maps any other value.
         */
        public int getTips() {
            return tips;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        public String getSubtext() {
            return subtext;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }
    }
}
