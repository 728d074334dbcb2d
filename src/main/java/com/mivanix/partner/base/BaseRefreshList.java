/*
 * Adds paging, load-mode switches and empty-view setup to BaseList, so a first-page load can be
 * told apart from later pages.
 */
package com.mivanix.partner.base;

public interface BaseRefreshList<T> extends BaseList<T> {
    /*来判断是否是第一页*/
    boolean isFirstPage();

    void setEmptyView(String text, boolean hasBtn, boolean isNewTip);

    void setEmptyView(String text);

    void setEmptyView();

    void setPullDownLoadMoreModel();

    void setPullUpLoadMoreModel();

    void setNoneModel();

    void setDefalutModel();
}
