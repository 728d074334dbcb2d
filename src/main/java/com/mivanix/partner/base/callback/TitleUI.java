/*
 * Title bar contract: left and right click handlers, title text by string or int resource plus a
 * length setting, an exposed custom right-side LinearLayout, and visibility, text and background
 * setters for the title and both buttons.
 */
package com.mivanix.partner.base.callback;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 基础标题布局功能设计
 */

public interface TitleUI {
    void onClickLeft(View view);

    void onClickRight(View view);

    String getTitleName();

    void setTitleName(String name);

    void setTitleLength(int length);

    void setTitleName(int name);

    /**
     * 提供接口暴露出来进行自定义添加布局
     */
    LinearLayout getLayoutRightCustom();

    void setLayoutRightCustomVisible(boolean isVisible);

    void setRightButtonText(String text);

    void setLeftButtonText(String text);

    void setTitleVisible(boolean isVisible);

    void setRightButtonVisible(boolean isVisible);

    void setLeftButtonVisible(boolean isVisible);

    void setRightButtonBg(int resId);

    void setLeftButtonBg(int resId);
}
