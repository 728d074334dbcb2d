/*
 * UI contract for a page: content set by layout id or by view, plus on/off switches for
 * net-failure, loading and empty states. The showEmptyUI overloads grow from a bare flag to main,
 * sub and extra texts, an image resource, and a button label with its click listener.
 */
package com.mivanix.partner.base.callback;

import android.view.View;

/**
 * 基础页面UI常用功能
 */

public interface BaseUI {
    void showNetFailureUI(boolean isShow);

    void addContentView(int layoutId);

    void addContentView(View view);

    void showLoadingUI(boolean isShow);

    void showEmptyUI(boolean isShow);

    void showEmptyUI(boolean isShow, String emptyText);

    void showEmptyUI(boolean isShow, String emptyText, int drawableResId);

    void showEmptyUI(boolean isShow, String emptyText, int drawableResId, String buttonString, View.OnClickListener ocl);

    void showEmptyUI(boolean isShow, String emptyTextMain, String emptyTextSub, int drawableResId, String buttonString, View.OnClickListener ocl);

    void showEmptyUI(boolean isShow, String emptyTextMain, String emptyTextSub, String emptyTextExtra,
                     int drawableResId, String buttonString, View.OnClickListener ocl);
}
