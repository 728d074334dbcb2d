/*
 * Holds one selectable option as an id and a display name, plus a separate text for its checked
 * state. Both constructors leave checkedShowText null until its setter is called.
 */
package com.mivanix.partner.common.bean;

import java.io.Serializable;

/**
 * An option with an id and the name shown for it (menus, filters, pickers).
 */
public class IdNameBean implements Serializable {
    private String id;
    private String name;
    private String checkedShowText;

    public IdNameBean() {
    }

    public IdNameBean(String id, String name) {
        this.id = id;
        this.name = name;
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

    public String getCheckedShowText() {
        return checkedShowText;
    }

    public void setCheckedShowText(String checkedShowText) {
        this.checkedShowText = checkedShowText;
    }

    /**
     * Returning the name lets any widget that renders an item through toString show the option's
     * name rather than the object reference.
     */
    @Override
    public String toString() {
        return name;
    }
}
