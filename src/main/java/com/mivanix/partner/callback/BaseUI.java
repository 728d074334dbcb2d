/*
 * Contract for switching empty, network-failure and loading states on or off and attaching content
 * by layout resource ID or by a View.
 */
package com.mivanix.partner.callback;

import android.view.View;

public interface BaseUI {
    public void showEmptyUI(boolean isShow, String content);

    public void showEmptyUI(boolean isShow);

    public void showNetFailureUI(boolean isShow);

    public void showLoadingUI(boolean isShow);

    public void addContentView(int contentView);

    public void addContentView(View contentView);
}
