/*
 * Callbacks a screen offers to its logic layer: loading indicators, short messages, empty and
 * network-failure pages, app update prompts, closing the screen and redirecting to login. The
 * showEmptyUI overloads grow from a plain toggle to versions with up to three lines of text, an
 * icon type, and a button with its click handler.
 */
package com.meldelix.engine.base;

import android.view.View;

import com.mivanix.partner.bean.UpdateBean;

public interface BaseView {


    void onUpdataApp(UpdateBean updateInfo);
    /**
     * 开始加载
     */
    void onLoading();

    /**
     * 结束加载
     */
    void hideLoading();


    /**
     * 弹出短时时间的Toast
     * @param stringId
     * @param message
     */
    void showMessage(int stringId, String message);

    //显示或隐藏空页面
    void showEmptyUI(boolean show);


    //第二个参数表示自定义文案
    void showEmptyUI(boolean show, String s);

    //第二个参数表示自定义文案, 第三个参数表示动态icon
    void showEmptyUI(boolean show, String s, int emptyViewType);


    //第二个参数表示自定义文案, 第三个参数表示动态icon，第四个按钮文案， 第五个按钮点击事件
    void showEmptyUI(boolean show, String s, int emptyViewType, String tip2Message, View.OnClickListener tip2Click);

    //第二个参数表示自定义文案, 第三个参数第二行文案，第四个是文案图标，第五个按钮文案，第六个按钮事件
    void showEmptyUI(boolean show, String str1, String str2, int emptyViewType, String btnText, View.OnClickListener listener);

    //第二个参数表示自定义文案, 第三个参数表示第二行自定义文案，第四个第三行文案， 第五个表示按钮文案，第六个按钮事件
    void showEmptyUI(boolean show, String str1, String str2, String str3, int emptyViewType, String btnText, View.OnClickListener listener);

    //网络异常的提示界面
    void showNetFailureUI(int errorCode, String errorMessage);



    void finishActivity();

    //判断当前页面是不是即将被kill，如果被kill，就不再刷新UI
    boolean isCurrentpageFinish();


    //跳转至登录页
    void toLoginPage();

}
