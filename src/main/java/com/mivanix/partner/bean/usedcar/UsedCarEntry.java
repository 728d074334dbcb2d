package com.mivanix.partner.bean.usedcar;

/**
 * A used-car entry on the home dashboard: its name, icon and the link it opens.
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
