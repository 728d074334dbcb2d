/*
 * Builds JSON payloads for share statistics and access logs and sends them through
 * ServerLogInteractorImpl. logShareWithCallback and logShareChannel use lowercase keys and
 * logInfo: on success they post the "EVENT_FOR_RELOAD_DIARY_LIST" event and then call the caller's
 * callback, and on failure they hand the payload to FailedLogQueue for later resending.
 * logShareEvent and logShareChannelEvent use capitalized keys plus DasAccountID and logInfo_3,
 * post the same event on success and ignore failure. postAccessLog, reached from reportBack and
 * reportClosed, sends user and device details with no callback.
 */
package com.mivanix.partner.common.umeng;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogInteractor extends CachedNetBase {
    private ServerLogInteractorImpl serverLogInteractor;
    /**
     * Computed once when the class loads as manufacturer and model joined by ";", for example
     * "Acme;X1", and sent as MachineVersion.
     */
    private static String deviceInfo = Build.MANUFACTURER + ";" + Build.MODEL;

    public LogInteractor() {
        serverLogInteractor = new ServerLogInteractorImpl();
    }

    /**
     * 汇报用户回退按钮
     */
    public void reportBack() {
        // reportBack and reportClosed differ only in the AccessUrl value they hand to
        // postAccessLog.
        String accessUrl = "http://back";

        postAccessLog(accessUrl);

    }

    /**
     * 汇报用户关闭按钮
     */
    public void reportClosed() {
        String accessUrl = "http://closed";

        postAccessLog(accessUrl);
    }

    /**
     * Nests the user fields in a UserInfo object; dealer name and user name go through
     * CommonUtils.urlEncode, while the other fields are sent as read. postWebLog subscribes
     * without an observer, so the outcome is not reported back here.
     */
    public void postAccessLog(String accessUrl) {
        JSONObject jsonRequest = new JSONObject();
        JSONObject userInfoJSONObject = new JSONObject();
        userInfoJSONObject.put("DeviceCode", CommonUtils.getDeviceIdOrUuid());
        userInfoJSONObject.put("AppVersion", CommonUtils.getAppVersion());
        userInfoJSONObject.put("ClientType", "AndroidApp");
        userInfoJSONObject.put("UserId", UserManager.getUserid());
        userInfoJSONObject.put("DealerId", UserManager.getDealerid());
        userInfoJSONObject.put("DealerName", CommonUtils.urlEncode(UserManager.getDealername()));
        userInfoJSONObject.put("UserName", CommonUtils.urlEncode(UserManager.getUserInfo().getUserName()));
        userInfoJSONObject.put("UserMobile", UserManager.getUserInfo().getPhonenum());
        jsonRequest.put("UserInfo", userInfoJSONObject);
        jsonRequest.put("AccessUrl", accessUrl);
        jsonRequest.put("Source", "AndroidApp");
        serverLogInteractor.postWebLog(jsonRequest);
    }

    /**
     * The payload object is captured by the failure path, so a failed send is queued exactly as
     * built here and later resent to the same logInfo endpoint.
     */
    public void logShareWithCallback(String sharetype, String shareid, String title, SHARE_MEDIA platformType, final LogCallBack callback) {
        JSONObject params = new JSONObject();
        params.put("sharetype", sharetype);
        params.put("shareid", shareid);
        try {
            // A null title is sent as an empty string, and URLEncoder turns spaces into "+", so "a
            // b" is sent as "a+b". The platform must support UTF-8, so the catch would leave the
            // title out only in theory.
            params.put("title", URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platformNum;
        // Switching on a null platformType throws NullPointerException; any media without a case
        // falls to 1, the same number WEIXIN gets.
        switch (platformType) {
            case WEIXIN:
                platformNum = 1;
                break;
            case WEIXIN_CIRCLE:
                platformNum = 2;
                break;
            case QQ:
                platformNum = 3;
                break;
            case QZONE:
                platformNum = 4;
                break;
            case SINA:
                platformNum = 5;
                break;
            default:
                platformNum = 1;
                break;
        }


        params.put("platformtype", platformNum);
        // Result, remark and DataSource take the same fixed values on every call.
        params.put("result", "1");
        params.put("remark", "");
        params.put("DataSource", "2");
        params.put("AppVersion", CommonUtils.getAppVersion());
        params.put("MachineVersion", deviceInfo);

        serverLogInteractor.logInfo(params, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean data) {
                // The event is posted before the caller's callback runs; the callback is not
                // null-checked, so callers must pass one.
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_DIARY_LIST"));
                callback.logSuccessCallBack(data);
            }

            @Override
            public void logFailerCallBack() {
                //统计失败，记录失败数据并定时重新上传
                FailedLogQueue.getInstance().enqueue(params);
                FailedLogQueue.getInstance().startTimer();
            }
        });
    }

    /**
     * 分享数量统计
     *
     * @param sharetype    分享类型
     * @param shareid      分享源ID
     * @param title        分享标题
     * @param platformType 分享平台
     */
    public void logShareEvent(String sharetype, String shareid, String title, SHARE_MEDIA platformType) {
        // Uses the same platform mapping as logShareWithCallback, but the keys are capitalized
        // except title and platformtype, and the user id is added as DasAccountID.
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("ShareType", sharetype);
        jsonRequest.put("ShareID", shareid);
        try {
            jsonRequest.put("title", URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platformNum;
        switch (platformType) {
            case WEIXIN:
                platformNum = 1;
                break;
            case WEIXIN_CIRCLE:
                platformNum = 2;
                break;
            case QQ:
                platformNum = 3;
                break;
            case QZONE:
                platformNum = 4;
                break;
            case SINA:
                platformNum = 5;
                break;
            default:
                platformNum = 1;
                break;
        }
        jsonRequest.put("platformtype", platformNum);

        jsonRequest.put("Result", "1");
        jsonRequest.put("Remark", "");
        jsonRequest.put("DataSource", "2");
        jsonRequest.put("DasAccountID", UserManager.getUserid());
        jsonRequest.put("AppVersion", CommonUtils.getAppVersion());
        jsonRequest.put("MachineVersion", deviceInfo);

        // A failure of this event is dropped and not queued: the queue resends to logInfo's
        // endpoint.
        serverLogInteractor.logInfo_3(jsonRequest, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean data) {
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_DIARY_LIST"));
            }

            @Override
            public void logFailerCallBack() {

            }
        });

    }

    /**
     * 分享渠道统计
     */
    public void logShareChannel(String sharetype, String shareid, String title, String type, final LogCallBack callback) {
        // Same payload layout and failure queueing as logShareWithCallback; only platformtype
        // comes from the string type instead of a share media value.
        JSONObject params = new JSONObject();
        params.put("sharetype", sharetype);
        params.put("shareid", shareid);
        try {
            params.put("title", URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platformNum;
        // type is matched case-sensitively: "posterShare" gives 10, while "PosterShare" or any
        // other unknown string gives 1. A null type throws NullPointerException when the switch
        // runs.
        switch (type) {
            case "Community":
                platformNum = 6;
                break;
            case "YiCheApp":
                platformNum = 7;
                break;
            case "CreateQRCode":
                platformNum = 8;
                break;
            case "CopyShareLink":
                platformNum = 9;
                break;
            case "posterShare":
                platformNum = 10;
                break;
            case "externalWechatApp":
                platformNum = 11;
                break;
            default:
                platformNum = 1;
                break;
        }


        params.put("platformtype", platformNum);
        params.put("result", "1");
        params.put("remark", "");
        params.put("DataSource", "2");
        params.put("AppVersion", CommonUtils.getAppVersion());
        params.put("MachineVersion", deviceInfo);

        serverLogInteractor.logInfo(params, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean data) {
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_DIARY_LIST"));
                callback.logSuccessCallBack(data);
            }

            @Override
            public void logFailerCallBack() {
                //统计失败，记录失败数据并定时重新上传
                FailedLogQueue.getInstance().enqueue(params);
                FailedLogQueue.getInstance().startTimer();
            }
        });
    }


    /**
     * 分享渠道统计
     */
    public void logShareChannelEvent(String sharetype, String shareid, String title, String type) {
        JSONObject jsonRequest = new JSONObject();

        jsonRequest.put("ShareType", sharetype);
        jsonRequest.put("ShareID", shareid);
        try {
            jsonRequest.put("title", URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int platformNum;
        // Uses the same numbers as logShareChannel, except that "externalWechatApp" has no case
        // here and maps to 1 instead of 11.
        switch (type) {
            case "Community":
                platformNum = 6;
                break;
            case "YiCheApp":
                platformNum = 7;
                break;
            case "CreateQRCode":
                platformNum = 8;
                break;
            case "CopyShareLink":
                platformNum = 9;
                break;
            case "posterShare":
                platformNum = 10;
                break;
            default:
                platformNum = 1;
                break;
        }
        jsonRequest.put("platformtype", platformNum);
        jsonRequest.put("Result", "1");
        jsonRequest.put("Remark", "");
        jsonRequest.put("DataSource", "2");
        jsonRequest.put("DasAccountID", UserManager.getUserid());
        jsonRequest.put("AppVersion", CommonUtils.getAppVersion());
        jsonRequest.put("MachineVersion", deviceInfo);

        // Payload keys match logShareEvent, so this also goes to logInfo_3's endpoint, with
        // nothing done on failure.
        serverLogInteractor.logInfo_3(jsonRequest, new LogCallBack() {
            @Override
            public void logSuccessCallBack(RequestSuccessBean data) {

                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_DIARY_LIST"));
            }

            @Override
            public void logFailerCallBack() {

            }
        });
    }


    /**
     * Outcome callbacks called by ServerLogInteractorImpl: success receives the response's
     * RetValue, and failure is called after the observer's default error handling and carries no
     * detail.
     */
    public interface LogCallBack {
        void logSuccessCallBack(RequestSuccessBean data);

        void logFailerCallBack();
    }
}
