/*
 * Opens the phone dialer for one stored number after the CALL_PHONE runtime permission is granted.
 * start asks for the permission through RxPermissions; on a grant it launches a dial intent and
 * then calls the optional intention listener, and on a refusal it shows a toast.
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description:拨打电话帮助类
 */
public class CallUtil {
    private String phoneNumber;
    private Activity mActivity;
    private ShowIntentionLevelListener intentionListener;

    public CallUtil(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.mActivity = activity;
    }

    public void start() {
        callPhone();
    }

    /**
     * The result arrives asynchronously, so the listener field is read only when the grant comes
     * in; errors and completion are ignored.
     */
    private void callPhone() {
        new RxPermissions(mActivity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                // The number is concatenated into the tel: URI as given.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(intent);
                                if (intentionListener != null)intentionListener.show();
                            } catch (ActivityNotFoundException e) {
                                // With no app to handle the intent the exception is only logged,
                                // and the intention listener is not called, since that call comes
                                // after startActivity.
                                e.printStackTrace();
                            }
                        }else {
                            CommonUtils.showToast(mActivity.getString(R.string.tip_lacks_permission_phone));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns this so it can be chained after the constructor, before start.
     */
    public CallUtil setIntentionListener(ShowIntentionLevelListener intentionListener) {
        this.intentionListener = intentionListener;
        return this;
    }

    public interface ShowIntentionLevelListener{
        void show();
    }
}
