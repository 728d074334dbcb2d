/*
 * Fetches one page of vehicle request records from AutoInsuranceService and forwards the decoded
 * BaseBean to a RequestCallBack. The body holds only lastId and a fixed pageSize of 20. It is
 * wrapped with its endpoint in EncryptedData, turned into a service call by the inherited
 * netHelper, and subscribed through a CallbackObserver, and the Disposable is returned so the
 * caller can cancel.
 */
package com.mivanix.partner.insurance.main.contract;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.AutoInsuRecordBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class AutoInsuRecordListInteractor extends CachedNetBase {

    public Disposable getAutoRecordList(int lastId, final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("lastId", lastId);
        jsonBody.put("pageSize", 20);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/vehicleRequestXubaoRecordReal/getVehicleRequestXubaoRecordBOByLastIdV2/", jsonBody);

        final Observable<BaseBean<AutoInsuRecordBean>> observable = netHelper.createService(AutoInsuranceService.class)
                .getAutoSearchRecordList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // onSuccess hands off to handleResult, which passes the BaseBean on unchanged; callBack
        // also goes to the observer's constructor, and nothing in this method handles failures.
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<AutoInsuRecordBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<AutoInsuRecordBean> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<AutoInsuRecordBean> resultBean) {
                callBack.onGetAutoRecordList(resultBean);
            }
        });


    }

    public interface RequestCallBack extends OnErrorCallBack {

        void onGetAutoRecordList(BaseBean<AutoInsuRecordBean> resultBean);

    }

}
