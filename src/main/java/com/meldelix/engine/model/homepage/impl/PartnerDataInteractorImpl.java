/*
 * Loads partner data in two steps. getPartnerList fetches the partner template list from a fixed
 * URL, and getPartnerData then fetches the content for one PartnerData using the data URL that
 * object carries. Both encrypt their request, go through HomePageApiService on the shared
 * HttpClient and return a Disposable for cancellation. The second step writes the reply into the
 * PartnerData it was given and hands that same object back.
 */
package com.meldelix.engine.model.homepage.impl;

import com.meldelix.engine.apiservice.homepage.HomePageApiService;
import com.meldelix.engine.model.homepage.interactor.PartnerDataInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class PartnerDataInteractorImpl implements PartnerDataInteractor {

    private HttpClient netClient = HttpClient.getInstance();
    private HomePageApiService homePageApi = netClient.create(HomePageApiService.class);

    @Override
    public Disposable getPartnerList(HashMap<String, String> params, getPartnerListCallBack callBack) {
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.partnerDataTemplateUrl, params);
        Observable<BaseBean<List<PartnerData>>> observable = homePageApi.getPartnerDataList(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<PartnerData>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PartnerData>> baseBean) {
                handlePartnerListBean(baseBean);
            }

            // RetValue reaches the callback even on ERROR_CODE, and the server description is then
            // also shown as a toast.
            public void handlePartnerListBean(BaseBean<List<PartnerData>> partnerData) {
                callBack.getPartnerListSuccess(partnerData.getRetValue());
                if (partnerData.getResult() == BaseBean.ERROR_CODE)
                    CommonUtils.showToast(partnerData.getDescription());
            }
        });
    }

    @Override
    public Disposable getPartnerData(PartnerData partnerData, getPartnerDataCallBack callBack) {
        // A slash is appended to the partner's own data URL, so "x/y" is requested as "x/y/". No
        // parameters are sent with the request.
        EncryptedData<String> data = new EncryptedData<>(partnerData.getDataUrl() + "/");
        Observable<BaseBean<String>> observable = homePageApi.getPartnerData(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                handlePartnerDataBean(baseBean);
            }

            // Mutates the caller's PartnerData by setting the raw string reply as its response
            // data, then passes back the same instance, so any other holder of that object also
            // sees the update.
            public void handlePartnerDataBean(BaseBean<String> data) {
                partnerData.setResponseData(data.getRetValue());
                callBack.getPartnerDataSuccess(partnerData);
            }
        });
    }
}
