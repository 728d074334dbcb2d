/*
 * Declares the search configuration requests: two reads that share one callback type, a save, and
 * a lookup of short province names. Each returns a Disposable that cancels the request. Every
 * callback extends OnErrorCallBack, so an implementer handles both success and failure.
 */
package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface InsuranceSearchInteractor {

    Disposable getSearchConfig(HashMap<String, String> params, GetSearchConfigDataCallBack callBack);

    Disposable getSearchConfigData(HashMap<String, String> url, HashMap<String, String> params, GetSearchConfigDataCallBack callBack);

    /**
     * Unlike the reads, the target url is a single string, and the body map takes Object values.
     */
    Disposable saveSearchConfigData(String url, HashMap<String, Object> params, SaveSearchConfigDataCallBack callBack);

    /**
     * Uses its own callback type, RequestCallBack, so a caller can handle province results apart
     * from configuration results.
     */
    Disposable getShorterProvinces(HashMap<String, Object> params, RequestCallBack requestCallBack);

    interface RequestCallBack extends OnErrorCallBack {
        void onGetShorterProvinces(ProvincesBean provincesBean);
    }

    interface GetSearchConfigDataCallBack extends OnErrorCallBack {
        void getSearchConfigSuccess(InsuranceConfigWrapBean wrapBean);
    }

    interface SaveSearchConfigDataCallBack extends OnErrorCallBack {
        void saveConfigDataSuccess(String msg);
    }
}
