package com.mivanix.partner.bean.usedcar;

/**
 * One used-car entry of the home page: name, icon and the link a tap jumps to.
 */
public class UsedCarEntry {
    private String name;
    private String icon;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
