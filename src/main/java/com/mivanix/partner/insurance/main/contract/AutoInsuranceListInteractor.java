/*
 * Groups several requests on vehicle records: a filtered, searchable record page, tab counts,
 * filter condition options, a reminder count, a reception status update, and reading and updating
 * exception reminders. Every method follows the same steps: build a fastjson body, wrap it with
 * its endpoint in EncryptedData, create the call through the inherited netHelper, and subscribe
 * with a CallbackObserver whose onSuccess passes the result to one of four callback interfaces.
 * Methods return the subscription's Disposable. The two that URL-encode caller input return null
 * and send nothing if encoding fails.
 */
package com.mivanix.partner.insurance.main.contract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.InstoreCarInDayBean;
import com.mivanix.partner.bean.insurance.ToadayCountBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AutoInsuranceListInteractor extends CachedNetBase {

    /**
     * pageSize is fixed at 20 next to the caller's lastId, and the three filter ints are sent
     * unchanged.
     */
    public Disposable getAutoInsuranceRecordList(int lastId, int receptionStatus, int receptionistId, int expireDays, String searchKey, final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("lastId", lastId);
        jsonBody.put("pageSize", 20);
        jsonBody.put("receptionStatus", receptionStatus);
        jsonBody.put("receptionistId", receptionistId);
        jsonBody.put("expireDays", expireDays);

        try {//  中文的话就是转码。
            // URLEncoder writes the key in UTF-8 percent form with spaces as plus signs, so "a b"
            // is sent as "a+b". searchKey must not be null, because URLEncoder.encode throws
            // NullPointerException on null.
            jsonBody.put("searchKey", URLEncoder.encode(searchKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The Java platform always supports UTF-8, so this branch does not run in practice. If
            // it did, no request would be made and the caller would get null instead of a
            // Disposable.
            return null;
        }

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleIntoRecord/getVehicleIntoRecordListV3/", jsonBody);

        final Observable<BaseBean<List<InstoreCarInDayBean>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getAutoRecordList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // callBack also goes to the observer constructor; on success the list BaseBean reaches
        // onGetAutoRecordList untouched.
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<InstoreCarInDayBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<InstoreCarInDayBean>> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<List<InstoreCarInDayBean>> resultBean) {
                callBack.onGetAutoRecordList(resultBean);
            }
        });


    }

    public Disposable getTodayCount2(final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        // The body holds one constant entry and no caller input; the reply is decoded as a
        // ToadayCountBean and passed to onGetTodayCount.
        jsonBody.put("1", "1");

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleBasics/getTabInfo/", jsonBody);

        final Observable<BaseBean<ToadayCountBean>> observable = netHelper.createService(AutoInsuranceService.class)
                .getTodayCount(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<ToadayCountBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<ToadayCountBean> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<ToadayCountBean> resultBean) {
                callBack.onGetTodayCount(resultBean);
            }
        });


    }


    public Disposable getInitCondition2(final InitConditionCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        // The four names are sent in this order as a JSON array under dataTypeList, and the whole
        // reply is decoded as one AutoInsuConditionBean.
        List<String> fileList = new ArrayList<String>();
        fileList.add("expireDays");
        fileList.add("receptionResultStatus");
        fileList.add("salesman");
        fileList.add("receivingState");
        jsonBody.put("dataTypeList", fileList);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/common/getCommonCondition/", jsonBody);

        final Observable<BaseBean<AutoInsuConditionBean>> observable = netHelper.createService(AutoInsuranceService.class)
                .getInitCondition(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<AutoInsuConditionBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<AutoInsuConditionBean> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<AutoInsuConditionBean> resultBean) {
                callBack.onInitCondition(resultBean);
            }
        });


    }

    public Disposable getInStoreRemind2(String requestTime, final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        try {
            // requestTime is URL-encoded the same way as searchKey, so it must be non-null, and a
            // failed encoding returns null without sending a request.
            jsonBody.put("requestTime", URLEncoder.encode(requestTime, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleIntoRecord/getVehicleIntoRecordCount/", jsonBody);

        // The reply value is a String that holds JSON rather than a bean, so handleResult parses
        // it by hand.
        final Observable<BaseBean<String>> observable = netHelper.createService(AutoInsuranceService.class)
                .getInStoreRemind(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<String> resultBean) {

                try {
                    String dataString = resultBean.getRetValue();
                    // org.json parses retValue here. Its class name is fully qualified because the
                    // imported JSONObject is fastjson's, which is used for request bodies.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(dataString);
                    // optInt gives 0 for a missing or non-numeric key, so a reply of
                    // {"vehicleCount":3} results in onGetInStoreRemind(3, 0).
                    int value1 = jsonObject.optInt("vehicleCount");
                    int value2 = jsonObject.optInt("renewalCount");
                    callBack.onGetInStoreRemind(value1,value2);
                } catch (org.json.JSONException e) {
                    // If retValue is not valid JSON, the exception is only printed, and callBack
                    // gets neither a result nor onError.
                    e.printStackTrace();
                }
            }
        });


    }

    public Disposable setReceiveStatus2(int vehicleintoId, int receptionStatus, final ReceiveRequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        // Sends the new reception status for one vehicleintoId. The reply's value is ignored, and
        // only its description text is passed to onSetReceiveStatus.
        jsonBody.put("receptionStatus", receptionStatus);
        jsonBody.put("vehicleintoId", vehicleintoId);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleIntoRecord/updateReceptionStatus/", jsonBody);

        final Observable<BaseBean<String>> observable = netHelper.createService(AutoInsuranceService.class)
                .setReceiveStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<String> resultBean) {
                callBack.onSetReceiveStatus(resultBean.getDescription());
            }
        });


    }

    public Disposable getCameraAnomaly2(final CameraExcepCallBack callBack) {

        // This EncryptedData is built without a body, and the service call takes only the
        // encrypted URL.
        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/exceptionRemind/getExceptionData/");

        final Observable<BaseBean<List<ExMsgBean>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getCameraAnomaly(encryptedData.getEncrptedUrl());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<ExMsgBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<ExMsgBean>> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<List<ExMsgBean>> resultBean) {
                callBack.onGetCameraAnomaly(resultBean);
            }
        });


    }

    public Disposable setCameraAnomaly2(List<Integer> ids, int dataType, final CameraExcepCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        // When isListEmpty reports the ids empty, neither ids nor dataType is added, and the
        // request still goes out with an empty body.
        if (!CommonUtils.isListEmpty(ids)) {
            // fastjson's JSON.toJSON turns the List into a JSON array, so ids 4 and 7 are sent as
            // "ids":[4,7].
            jsonBody.put("ids", JSON.toJSON(ids));
            jsonBody.put("dataType", dataType);
        }


        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/exceptionRemind/updateRemindStatus/", jsonBody);

        final Observable<BaseBean<String>> observable = netHelper.createService(AutoInsuranceService.class)
                .setCameraAnomaly(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<String> resultBean) {

                callBack.onSetCameraAnomaly(resultBean);

            }
        });


    }


    /**
     * getAutoInsuranceRecordList, getTodayCount2 and getInStoreRemind2 all use this interface, so
     * one implementer must handle all three results.
     */
    public interface RequestCallBack extends OnErrorCallBack {

        void onGetAutoRecordList(BaseBean<List<InstoreCarInDayBean>> resultBean);

        void onGetTodayCount(BaseBean<ToadayCountBean> resultBean);

        void onGetInStoreRemind(int vehicleCount, int renewalCount);


    }

    public interface InitConditionCallBack extends OnErrorCallBack {

        void onInitCondition(BaseBean<AutoInsuConditionBean> resultBean);

    }

    public interface ReceiveRequestCallBack extends OnErrorCallBack {

        void onSetReceiveStatus(String message);

    }

    /**
     * Serves both getCameraAnomaly2 and setCameraAnomaly2; the update's result arrives as the raw
     * BaseBean.
     */
    public interface CameraExcepCallBack extends OnErrorCallBack {

        void onGetCameraAnomaly(BaseBean<List<ExMsgBean>> resultBean);

        void onSetCameraAnomaly(BaseBean<String> resultBean);

    }

}
