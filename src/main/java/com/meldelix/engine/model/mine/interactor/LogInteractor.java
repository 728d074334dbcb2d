/*
 * Builds analytics payloads as fastjson objects and hands them to a LogServerApi instance. Access
 * logs carry the current user and device under UserInfo plus an AccessUrl marker. Share logs carry
 * the share type, id, URL-encoded title, a numeric platform type, app version and device string.
 * Share logs go through two senders: logInfo uses lower-case keys and caches failures in
 * LogCacheManager, then calls startTimer. logInfo_3 uses capitalised keys plus DasAccountID and
 * ignores failures. Every successful share log posts EVENT_FOR_RELOAD_DIARY_LIST on the EventBus.
 */
package com.meldelix.engine.model.mine.interactor;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.model.mine.impl.LogCacheManager;
import com.meldelix.engine.model.mine.impl.LogServerApi;
import com.mivanix.partner.bean.community.RequestSuccessBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.eventbus.EventCenter;
import com.mivanix.partner.launcher.account.AccountManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogInteractor extends CachedNetBase {
    /**
     * One sender per interactor instance; every log method in this class goes through it.
     */
    private LogServerApi serverLog = new LogServerApi();
    /**
     * Computed once at class load as manufacturer and model joined by a semicolon, and sent as
     * MachineVersion in every share log.
     */
    private static String deviceInfo = Build.MANUFACTURER + ";" + Build.MODEL;

    public LogInteractor() {
    }

    /**
     * Back and close have no page, so they use fixed pseudo-URLs as the AccessUrl. That way they
     * travel through the same postAccessLog payload as real URLs.
     */
    public void logBackEvent() {
        postAccessLog("http://back");
    }

    public void logClosedEvent() {
        postAccessLog("http://closed");
    }

    /**
     * Sends one access log entry. The Disposable from postWebLog is discarded and no callback is
     * given, so failures are neither retried nor reported here.
     */
    public void postAccessLog(String stringPara) {
        JSONObject webLog = new JSONObject();
        JSONObject userInfo = new JSONObject();

        userInfo.fluentPut("DeviceCode", CommonUtils.getDeviceCode());
        userInfo.fluentPut("AppVersion", CommonUtils.getAppVersion());
        userInfo.fluentPut("ClientType", "AndroidApp");
        userInfo.fluentPut("UserId", AccountManager.getUserid());
        userInfo.fluentPut("DealerId", AccountManager.getDealerid());
        // Dealer and user names are URL-encoded, unlike the ids and phone number, which go in
        // exactly as AccountManager returns them.
        userInfo.fluentPut("DealerName", CommonUtils.urlEncode(AccountManager.getDealername()));
        userInfo.fluentPut("UserName", CommonUtils.urlEncode(AccountManager.getUserInfo().getUserName()));
        userInfo.fluentPut("UserMobile", AccountManager.getUserInfo().getPhonenum());
        // The user fields sit in a nested UserInfo object rather than at the top level of the
        // payload.
        webLog.fluentPut("UserInfo", userInfo);
        webLog.fluentPut("AccessUrl", stringPara);
        webLog.fluentPut("Source", "AndroidApp");
        serverLog.postWebLog(webLog);
    }

    //分享入口添加ShareID，过滤重复数据。
    public void logShareWithCallback(String shareType, String shareID, String title, SHARE_MEDIA shareMedia, LogCallBack callback) {
        // Held by the anonymous failure callback, which caches this same object for resending.
        final JSONObject shareLog = new JSONObject();
        shareLog.fluentPut("sharetype", shareType);
        shareLog.fluentPut("shareid", shareID);

        try {
            // Null titles become an empty string before UTF-8 URL encoding. The catch only prints,
            // so the title key would be absent if encoding ever threw.
            shareLog.fluentPut("title", URLEncoder.encode((title == null ? "" : title), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // shareMedia must not be null, since switching on a null enum throws NullPointerException.
        // Any medium not listed keeps the default 1.
        int platFormType = 1;
        switch (shareMedia) {
            case WEIXIN_CIRCLE:
                platFormType = 2;
                break;
            case QQ:
                platFormType = 3;
                break;
            case QZONE:
                platFormType = 4;
                break;
            case SINA:
                platFormType = 5;
                break;
        }

        // Keys here are lower-case (sharetype, result, remark) for the logInfo sender, whereas
        // logShare uses capitalised keys for logInfo_3.
        shareLog.fluentPut("platformtype", Integer.valueOf(platFormType));
        shareLog.fluentPut("result", "1");
        shareLog.fluentPut("remark", "");
        shareLog.fluentPut("DataSource", "2");
        shareLog.fluentPut("AppVersion", CommonUtils.getAppVersion());
        shareLog.fluentPut("MachineVersion", deviceInfo);

        // On success the diary reload is broadcast before the caller's callback runs. The callback
        // must be non-null or that path throws.
        serverLog.logInfo(shareLog, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean requestSuccess) {
                //分享成功后重新获取日记列表
                EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_DIARY_LIST"));
                callback.logSuccessCallBack(requestSuccess);
            }

            @Override
            public void logFailerCallBack() {
                // The only recovery path: the same payload is cached and the cache timer started.
                // The caller's logFailerCallBack is never invoked.
                LogCacheManager.getInstance().cache(shareLog);
                LogCacheManager.getInstance().startTimer();
            }
        });
    }

    //分享入口添加ShareType、ShareID
    public void logShare(String shareType, String shareID, String title, SHARE_MEDIA shareMedia) {
        // Same payload as logShareWithCallback but with capitalised ShareType, ShareID, Result and
        // Remark keys and an extra DasAccountID, sent through logInfo_3 with no caller callback.
        JSONObject shareLog = new JSONObject();

        shareLog.fluentPut("ShareType", shareType);
        shareLog.fluentPut("ShareID", shareID);

        try {
            shareLog.fluentPut("title", URLEncoder.encode((title == null ? "" : title), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platFormType = 1;
        switch (shareMedia) {
            case WEIXIN_CIRCLE:
                platFormType = 2;
                break;
            case QQ:
                platFormType = 3;
                break;
            case QZONE:
                platFormType = 4;
                break;
            case SINA:
                platFormType = 5;
                break;
        }

        shareLog.fluentPut("platformtype", Integer.valueOf(platFormType));
        shareLog.fluentPut("Result", "1");
        shareLog.fluentPut("Remark", "");
        shareLog.fluentPut("DataSource", "2");
        shareLog.fluentPut("DasAccountID", AccountManager.getUserid());
        shareLog.fluentPut("AppVersion", CommonUtils.getAppVersion());
        shareLog.fluentPut("MachineVersion", deviceInfo);
        // Success only triggers the diary reload event; the empty failure handler means a failed
        // send is dropped rather than cached.
        serverLog.logInfo_3(shareLog, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean requestSuccess) {
                //分享成功后重新获取日记列表
                EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_DIARY_LIST"));
            }

            @Override
            public void logFailerCallBack() {
            }
        });
    }

    //通过分享的路径名记录分享数据
    public void logShareByPlatformName(String shareType, String shareID, String title, String platformName, LogCallBack callBack) {
        // Like logShareWithCallback, but the platform type comes from a string name instead of a
        // SHARE_MEDIA value; failures are still cached for resending.
        final JSONObject shareLog = new JSONObject();
        shareLog.fluentPut("sharetype", shareType);
        shareLog.fluentPut("shareid", shareID);
        try {
            shareLog.fluentPut("title", URLEncoder.encode((title == null ? "" : title), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platFormType = 1;
        // platformName must not be null, since a string switch on null throws
        // NullPointerException. Names match case-sensitively, so "community" keeps the default 1
        // while "Community" gives 6.
        switch (platformName) {
            case "Community": //社区
                platFormType = 6;
                break;
            case "YiCheApp":
                platFormType = 7;
                break;
            case "CreateQRCode":  //生成二维码
                platFormType = 8;
                break;
            case "CopyShareLink":  //复制分享链接
                platFormType = 9;
                break;
            case "posterShare":  //调用保存到本地、分享到朋友圈和分享给我的好友
                platFormType = 10;
                break;
        }
        shareLog.fluentPut("platformtype", Integer.valueOf(platFormType));
        shareLog.fluentPut("result", "1");
        shareLog.fluentPut("remark", "");
        shareLog.fluentPut("DataSource", "2");
        shareLog.fluentPut("AppVersion", CommonUtils.getAppVersion());
        shareLog.fluentPut("MachineVersion", deviceInfo);

        serverLog.logInfo(shareLog, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean requestSuccess) {
                //分享成功后重新获取日记列表
                EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_DIARY_LIST"));
                callBack.logSuccessCallBack(requestSuccess);
            }

            @Override
            public void logFailerCallBack() {
                LogCacheManager.getInstance().cache(shareLog);
                LogCacheManager.getInstance().startTimer();
            }
        });
    }

    //通过分享的路径名记录分享数据
    public void logShareByPlatformNameNoCallback(String shareType, String shareID, String title, String platformName) {
        // String-name counterpart of logShare: capitalised keys, DasAccountID, sent through
        // logInfo_3, with no caching on failure.
        JSONObject shareLog = new JSONObject();
        shareLog.fluentPut("ShareType", shareType);
        shareLog.fluentPut("ShareID", shareID);
        try {
            shareLog.fluentPut("title", URLEncoder.encode((title == null ? "" : title), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platFormType = 1;
        switch (platformName) {
            case "Community": //社区
                platFormType = 6;
                break;
            case "YiCheApp":
                platFormType = 7;
                break;
            case "CreateQRCode":  //生成二维码
                platFormType = 8;
                break;
            case "CopyShareLink":  //复制分享链接
                platFormType = 9;
                break;
            case "posterShare":  //调用保存到本地、分享到朋友圈和分享给我的好友
                platFormType = 10;
                break;
        }
        shareLog.fluentPut("platformtype", Integer.valueOf(platFormType));
        shareLog.fluentPut("Result", "1");
        shareLog.fluentPut("Remark", "");
        shareLog.fluentPut("DataSource", "2");
        shareLog.fluentPut("DasAccountID", AccountManager.getUserid());
        shareLog.fluentPut("AppVersion", CommonUtils.getAppVersion());
        shareLog.fluentPut("MachineVersion", deviceInfo);

        // The failure handler is empty, so unlike logShareByPlatformName nothing is cached when
        // this send fails.
        serverLog.logInfo_3(shareLog, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean requestSuccess) {
                //分享成功后重新获取日记列表
                EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_DIARY_LIST"));
            }

            @Override
            public void logFailerCallBack() {
            }
        });
    }

    /**
     * Result hooks for share logs. Within this class only logSuccessCallBack is ever forwarded to
     * callers; failures are handled internally.
     */
    public interface LogCallBack {
        void logSuccessCallBack(RequestSuccessBean requestSuccess);

        void logFailerCallBack();
    }

}
