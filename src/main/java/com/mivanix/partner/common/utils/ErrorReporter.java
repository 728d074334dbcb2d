/*
 * Packs an error message, request URL and parameters into an ErrorCollect and hands it to
 * ErrorCollectService as an Intent extra; report is another name for reportError.
 */
package com.mivanix.partner.common.utils;

import android.content.Intent;
import android.os.Build;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.http.errorcollect.ErrorCollect;
import com.mivanix.partner.common.http.errorcollect.ErrorCollectService;

/**
 * @Description: 收集错误信息并交给上报服务
 */
public class ErrorReporter {


    /**
     * @param msg       错误信息
     * @param url       请求的url
     * @param parameter 请求的参数
     * @param type      错误类型
     */
    public static void reportError(String msg, String url, String parameter, String type) {
        ErrorCollect errorCollect = new ErrorCollect();
        errorCollect.setErrorType(type);
        // Messages longer than 500 characters are cut to their first 500, so an 812-character
        // message keeps characters 0 to 499; shorter or empty messages are stored as given.
        if (!CommonUtils.isEmpty(msg) && msg.length() > 500)
            errorCollect.setErrorMsg(msg.substring(0, 500));
        else
            errorCollect.setErrorMsg(msg);
        errorCollect.setTime(CommonUtils.getCurrentDateTime());
        errorCollect.setTrace("url:" + url + ",params:" + parameter);
        Intent intent = new Intent(MyApplication.instance, ErrorCollectService.class);
        intent.putExtra("exception_collect", errorCollect);
        try {
            // From Android O, a service started through startForegroundService must call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyApplication.instance.startForegroundService(intent);
            } else {
                MyApplication.instance.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void report(String msg, String url, String parameter, String type) {
        reportError(msg, url, parameter, type);
    }
}
