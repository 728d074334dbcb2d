package com.mivanix.partner.common.base.mvp;

import android.view.View;

import com.mivanix.partner.common.bean.net.UpdateBean;

/**
 * MVP 中的 view 基类
 */

public interface BaseView {

    /**
     * Message hook with a result code. BasePresenter2.onError does not call it: it toasts and
     * routes codes itself.
     */
    void showMessage(int code, String msg);

    void finishActivity();

    /**
     * BasePresenter2.onError calls this for error code 2.
     */
    void toLoginPage();


    /**
     * ===========================UI相关的接口=============================
     */

    void onLoading();

    /**
     * BasePresenter2.onError calls this for every error, so it must cope with no loading indicator
     * being shown.
     */
    void hideLoading();

    /**
     * 版本更新相关
     */
    void onUpdataApp(UpdateBean updateBean);

    /**
     * 网络异常
     */
    void showNetFailureUI(int code, String msg);

    /**
     * 数据空异常
     *
     * @param isShowUI
     */
    void showEmptyUI(boolean isShowUI);

    /**
     * 数据空异常
     * @param isShowUI
     * @param errorMessage
     */
    void showEmptyUI(boolean isShowUI, String errorMessage);

    /**
     * 数据空异常
     * @param isShowUI
     * @param errorMessage
     * @param iconResourse
     */
    void showEmptyUI(boolean isShowUI, String errorMessage, int iconResourse);

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    void showEmptyUI(boolean isShowUI, String errorMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter);

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param subErrMessage   副标题
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    void showEmptyUI(boolean isShowUI, String errorMessage, String subErrMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter);

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param subErrMessage   副标题
     * @param extraErrorMessage   额外内容
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    void showEmptyUI(boolean isShowUI, String errorMessage, String subErrMessage, String extraErrorMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter);

    /**
     * 判断当前页面是否结束
     */

    boolean isCurrentpageFinish();
}
