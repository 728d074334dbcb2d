/*
 * Builds two requests to AutoInsuranceService that use the same filter values: a paged vehicle
 * record list and the tab summary for that filter. Each decoded response goes to a
 * RequestCallBack. Both methods follow the same steps: fill a fastjson body, wrap it with its
 * endpoint in EncryptedData, create the service call through netHelper inherited from
 * CachedNetBase, and subscribe through a CallbackObserver whose onSuccess forwards the BaseBean.
 * The returned Disposable lets the caller cancel the request.
 */
package com.mivanix.partner.insurance.main.contract;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.AutoInsuranceBean;
import com.mivanix.partner.bean.insurance.TagBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class AutoInsuListDateInteractor extends CachedNetBase {

    /**
     * CommonUtils URL-encodes dataDate before it goes into the body; the other filters are sent as
     * given, and pageSize is fixed at 20 next to the caller's lastId.
     */
    public Disposable getAutoInsuList(int dataType, String dataDate, int expireDays, int receptionStatus,int receptionistId,int lastId, final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("lastId", lastId);
        jsonBody.put("pageSize", 20);
        jsonBody.put("dataType", dataType);
        jsonBody.put("dataDate", CommonUtils.urlEncode(dataDate));
        jsonBody.put("expireDays", expireDays);
        jsonBody.put("receptionStatus", receptionStatus);
        jsonBody.put("receptionistId", receptionistId);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleIntoRecord/getVehicleIntoFilterRecordList/", jsonBody);

        final Observable<BaseBean<AutoInsuranceBean>> observable = netHelper.createService(AutoInsuranceService.class)
                .getAutoInsuListDate(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // callBack is also passed to the CallbackObserver constructor, but only onSuccess is
        // overridden here, so this method does nothing itself with failed responses.
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<AutoInsuranceBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<AutoInsuranceBean> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<AutoInsuranceBean> resultBean) {
                callBack.onGetAutoList(resultBean);
            }
        });

    }

    /**
     * Sends the same filters as getAutoInsuList but leaves out dataType, lastId and pageSize, so
     * the tab request is not paged.
     */
    public Disposable getAutoInsuListTags(String dataDate, int expireDays, int receptionStatus,int receptionistId,final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("dataDate", CommonUtils.urlEncode(dataDate));
        jsonBody.put("expireDays", expireDays);
        jsonBody.put("receptionStatus", receptionStatus);
        jsonBody.put("receptionistId", receptionistId);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleIntoRecord/getVehicleIntoFilterTabInfo/", jsonBody);

        final Observable<BaseBean<List<TagBean>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getAutoInsuListDateTables(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<TagBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<TagBean>> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<List<TagBean>> resultBean) {
                callBack.onGetTagList(resultBean);

            }
        });


    }


    /**
     * One implementer serves both methods: onGetTagList gets the tab results and onGetAutoList the
     * page results, and errors use the inherited OnErrorCallBack side.
     */
    public interface RequestCallBack extends OnErrorCallBack {

        void onGetTagList(BaseBean<List<TagBean>> resultBean);

        void onGetAutoList(BaseBean<AutoInsuranceBean> resultBean);

    }
}
