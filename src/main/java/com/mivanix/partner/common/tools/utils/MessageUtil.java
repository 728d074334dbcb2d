/*
 * Opens the device's SMS composer prefilled with a number and message, after asking for SEND_SMS
 * through RxPermissions. The constructor captures the number, text and Activity; start triggers
 * the request, and the optional listener from setSendListener is told once the composer has been
 * launched.
 */
package com.mivanix.partner.common.tools.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MessageUtil {

    private HandleSendMsgListener sendListener;
    private String phoneNumber;
    private String mMsg;
    private Activity mActivity;

    public MessageUtil(String phoneNumber, String msg, Activity mActivity) {
        this.phoneNumber = phoneNumber;
        this.mMsg = msg;
        this.mActivity = mActivity;
    }

    public void start() {
        requestPermissionAndSend();
    }

    private void requestPermissionAndSend() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.SEND_SMS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent;
                            try {
                                // The smsto: URI addresses the composer to phoneNumber and the
                                // sms_body extra fills in the text; the message is sent from the
                                // composer, not here.
                                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                                intent.putExtra("sms_body", mMsg);
                                mActivity.startActivity(intent);
                                // afterSend runs as soon as startActivity returns, so it marks the
                                // composer launch, not a delivered message; when no app handles
                                // the intent it is skipped.
                                if (sendListener != null) {
                                    sendListener.afterSend();
                                }
                            } catch (ActivityNotFoundException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // A denied permission only shows a toast, and the listener is not
                            // called.
                            CommonUtils.showToast(mActivity.getString(R.string.tip_lacks_permission_sms));
                        }
                    }
                });
    }


    public MessageUtil setSendListener(HandleSendMsgListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public interface HandleSendMsgListener {
        void afterSend();
    }
}
