package com.mivanix.partner.kotlin.utils

/**
 * 弹框专用事件
 */
interface DialogCallBack {
    /**
     * 左边btn点击事件
     */
    fun onLeftBtnClick()

    /**
     * 右边btn点击事件
     */
    fun onRightBtnClick()
}
