/*
 * Lets bridge code drive the screen that hosts the web view without knowing its class: moving
 * between web views, dialogs, loading and toast display, native page refresh and video state.
 * Methods that take a JSCallback are handed it so the screen can answer the page; the others
 * return nothing to it.
 */
package com.mivanix.partner.common.router.jsBridge.jsInterface;

import com.mivanix.partner.common.bean.jsbridge.JSShareBean;
import com.mivanix.partner.common.bean.jsbridge.JSToastBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoShowKeyboardBean;
import com.mivanix.partner.common.bean.jsbridge.JsRefeshPageBean;
import com.mivanix.partner.common.router.jsBridge.JSCallback;

/**
 * What the bridges ask of the screen that hosts the web view.
 */
public interface IJSBusinessListener {

    void onGetCarType(String carType, JSCallback callback);

    void onCloseWebview();

    void onOpenWebview(String url);

    void onGoBackWebview(int level, String refresh);

    void showShareLayer(JSShareBean jsShareBean, JSCallback shareResultCallback);

    void showStartDialog(int defaultStartCount, JSCallback shareResultCallback);

    void refreshNativePage(JsRefeshPageBean jsRefeshPageBean);

    void showLoading();

    void hideLoading();

    void showToast(JSToastBean jsToastBean);

    void setVideoInfo(JSVideoBean videoBean);

    void showKeyboardBean(JSVideoShowKeyboardBean keyboardBean);
}
