/*
 * Sends a list of NameTextBean name and text pairs to a field translation endpoint in one of two
 * directions and returns the translated list to a RequestCallBack. translateField and
 * translateFieldReverse only fix the type code and delegate to translateFieldByType. That method
 * builds the body, wraps it with its endpoint in EncryptedData, and subscribes through a
 * CallbackObserver, and the Disposable lets the caller cancel.
 */
package com.mivanix.partner.insurance.main.contract;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class DataTranslateInteractor extends CachedNetBase {

    /**
     * 正向翻译
     */
    public Disposable translateField(List<NameTextBean> fieldTypes, RequestCallBack callBack) {
        return translateFieldByType(1, fieldTypes, callBack);
    }

    /**
     * 反向翻译
     */
    public Disposable translateFieldReverse(List<NameTextBean> fieldTypes, RequestCallBack callBack) {
        return translateFieldByType(2, fieldTypes, callBack);
    }

    /**
     * 翻译
     *
     * @param type 1是正向翻译；2是反向翻译
     */
    public Disposable translateFieldByType(int type, List<NameTextBean> fieldTypes, final RequestCallBack callBack) {

        JSONObject jsonBody = new JSONObject();
        // type is sent as given and its range is not checked here, so it is up to callers to pass
        // only 1 or 2.
        jsonBody.put("type", type);
        // The list object is stored as it is under data, and the reply comes back as a list of the
        // same bean type.
        jsonBody.put("data", fieldTypes);

        EncryptedData encryptedData = new EncryptedData<JSONObject>("https://api.service.example/gateway/msapi/common/getFieldValue/", jsonBody);

        final Observable<BaseBean<List<NameTextBean>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getTranslateDatas(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<NameTextBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<NameTextBean>> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<List<NameTextBean>> resultBean) {
                // The reply BaseBean goes to onGetTranslateData unchanged; callBack was also given
                // to the observer's constructor.
                callBack.onGetTranslateData(resultBean);
            }
        });
    }

    public interface RequestCallBack extends OnErrorCallBack {

        void onGetTranslateData(BaseBean<List<NameTextBean>> resultBean);
    }
}
