/*
 * Pairs a module name with an Android View; both can be replaced through setters. Holding the View
 * also keeps it, and the Context it was created with, reachable for as long as this object is
 * kept.
 */
package com.mivanix.partner.bean.homepage;

import android.view.View;

public class HomePageViewItem {
    private String moduleName;
    private View viewItem;

    public HomePageViewItem() {
    }

    public HomePageViewItem(String moduleName, View viewItem) {
        this.moduleName = moduleName;
        this.viewItem = viewItem;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public View getViewItem() {
        return viewItem;
    }

    public void setViewItem(View viewItem) {
        this.viewItem = viewItem;
    }
}
