package com.mivanix.partner.bean;

import java.io.Serializable;

/**
 * A row of the quick picker: its section letter, its id and name (and a second id and name, e.g.
 * the province of a city) and an optional icon; vType 1 is the current-selection row.
 */
public class QuickPickerBean implements Serializable {

    private String section;
    private String id;
    private String name;
    private String secondId;
    private String secondName;
    private String iconUrl;
    private boolean showIcon;
    private int vType;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondId() {
        return secondId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public int getVType() {
        return vType;
    }

    public void setVType(int vType) {
        this.vType = vType;
    }
}
