/*
 * Two Activity extensions build and show a two-button CommonDialog in which the right (positive)
 * button only dismisses it. They differ in the left button: showAlert finishes the Activity, while
 * showAlertWithCallBack calls onLeftBtnClick on the given DialogCallBack.
 */
package com.mivanix.partner.kotlin.utils

import android.app.Activity
import android.content.DialogInterface
import com.mivanix.partner.common.widget.CommonDialog

fun Activity.showAlert(titile: String, leftBtnText: String, rightBtnText: String) {
    val builder = CommonDialog.Builder(this)
    builder.setMessage(titile, 18)
    builder.setNegativeButton(leftBtnText, object: DialogInterface.OnClickListener{
        override fun onClick(di: DialogInterface, which: Int) {
            // The label picks the Activity receiver, since a plain this here would be the
            // anonymous listener.
            this@showAlert.finish()
        }

    })
    builder.setPositiveButton(rightBtnText, DialogInterface.OnClickListener { di, _ -> di.dismiss() })
    builder.create().show()
}

/**
 * Unlike showAlert, this sets a separate title; onRightBtnClick on the callback is never called
 * from here.
 */
fun Activity.showAlertWithCallBack(titile: String, message: String, leftBtnText: String, rightBtnText: String, callBack: DialogCallBack) {
    val builder = CommonDialog.Builder(this)
    builder.setTitle(titile)
    builder.setMessage(message, 15)
    builder.setNegativeButton(leftBtnText, object: DialogInterface.OnClickListener{
        override fun onClick(di: DialogInterface, which: Int) {
            // This listener does not dismiss the dialog itself.
            callBack.onLeftBtnClick()
        }

    })
    builder.setPositiveButton(rightBtnText, DialogInterface.OnClickListener { di, _ -> di.dismiss() })
    builder.create().show()
}
