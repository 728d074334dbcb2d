/*
 * Contract for a title bar: title text by resource ID or string, left and right buttons with text,
 * background resource, visibility and click handlers, and a right-side custom LinearLayout that
 * can be fetched and shown or hidden.
 */
package com.mivanix.partner.callback;

import android.view.View;
import android.widget.LinearLayout;

public interface TitleUI {
    public void setTitleLength(int length);

    public void setTitleName(int titleName);

    public void setTitleName(String titleName);

    public String getTitleName();

    public void setRightButtonText(String text);

    public void setRightButtonBg(int resID);

    public void setLeftButtonText(String text);

    public void setLeftButtonBg(int resID);

    public void onClickLeft(View view);

    public void onClickRight(View view);

    public void setTitleVisible(boolean visible);

    public void setLeftButtonVisible(boolean visible);

    public void setRightButtonVisible(boolean visible);

    public LinearLayout getLayoutRightCustom();

    public void setLayoutRightCustomVisible(boolean visible);
}
