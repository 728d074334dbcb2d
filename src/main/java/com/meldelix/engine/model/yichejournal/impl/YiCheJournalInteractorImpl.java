/*
 * Requests journal data from the server: the last magazine, magazine categories and a magazine
 * content list. Each method wraps the caller's body map with its endpoint URL in EncryptedData and
 * calls the journal service with the URL and body this yields. It then subscribes through the
 * HttpClient and returns the Disposable, so the caller can dispose the request. On success, the
 * bean's retValue is handed straight to the matching callback method.
 */
package com.meldelix.engine.model.yichejournal.impl;

import com.meldelix.engine.apiservice.yichejournal.YiCheJournalApiService;
import com.meldelix.engine.model.yichejournal.interactor.YiCheJournalInteractor;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class YiCheJournalInteractorImpl implements YiCheJournalInteractor {

    /**
     * journalApi is built from this field in its initializer, so httpClient must stay declared
     * above it.
     */
    public HttpClient httpClient = HttpClient.getInstance();
    private YiCheJournalApiService journalApi = httpClient.create(YiCheJournalApiService.class);

    @Override
    public Disposable GetLastMagazine(GetLastMagazineCallBack magazineCallBack, HashMap<String, String> body) {
        // The caller supplies the whole body map and nothing is added here, so any ids or paging
        // values must already be in it.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.lastMagazineUrl, body);
        Observable<BaseBean<YiCheJournalBean>> observable = journalApi.GetLastMagazine(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<YiCheJournalBean>>(magazineCallBack) {
            @Override
            public void onSuccess(BaseBean<YiCheJournalBean> bean) {
                handleResponse(bean);
            }

            protected void handleResponse(BaseBean<YiCheJournalBean> bean) {
                // The payload is passed on unchanged. Unlike the college lookups, no default is
                // substituted, so a null retValue reaches loadJournalSuccess as null.
                magazineCallBack.loadJournalSuccess(bean.getRetValue());
            }
        });
        return disposable;
    }

    @Override
    public Disposable GetMagazineCategory(GetMagazineCategoryCallBack categoryCallBack, HashMap<String, String> body) {
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.magazineCategoryUrl, body);
        // Follows the same flow as GetLastMagazine, but the response wraps a list of
        // YiCheJournalBean, which is delivered whole to loadJournalCategorySuccess.
        Observable<BaseBean<List<YiCheJournalBean>>> observable = journalApi.GetMagazineCategory(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<YiCheJournalBean>>>(categoryCallBack) {
            @Override
            public void onSuccess(BaseBean<List<YiCheJournalBean>> bean) {
                handleResponse(bean);
            }

            protected void handleResponse(BaseBean<List<YiCheJournalBean>> bean) {
                categoryCallBack.loadJournalCategorySuccess(bean.getRetValue());
            }
        });
        return disposable;
    }

    @Override
    public Disposable GetMagazineList(GetMagazineListCallBack listCallBack, HashMap<String, String> body) {
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.magazineListUrl, body);
        // This endpoint returns YiCheJournalContentBean items rather than YiCheJournalBean, and
        // they are delivered whole to loadJournalListSuccess.
        Observable<BaseBean<List<YiCheJournalContentBean>>> observable = journalApi.GetMagazineList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<YiCheJournalContentBean>>>(listCallBack) {
            @Override
            public void onSuccess(BaseBean<List<YiCheJournalContentBean>> bean) {
                handleResponse(bean);
            }

            protected void handleResponse(BaseBean<List<YiCheJournalContentBean>> bean) {
                listCallBack.loadJournalListSuccess(bean.getRetValue());
            }
        });
        return disposable;
    }
}
