/*
 * Loads news categories and paged news lists and passes each result to a CallBack. The class uses
 * netHelper inherited from CachedNetBase both to create the service in the constructor and to run
 * each encrypted request. Each method returns the Disposable from execute so the caller can cancel
 * it. getNewsList takes a category type and the last news ID seen, so the caller keeps track of
 * the paging cursor.
 */
package com.mivanix.partner.market.impl;

import com.meldelix.engine.apiservice.market.YiCheInformationService;
import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiCheInformationImpl extends CachedNetBase {

    private YiCheInformationService informationApi;

    public YiCheInformationImpl() {
        informationApi = netHelper.create(YiCheInformationService.class);
    }

    public Disposable getCategoryList(final CallBack callBack){
        HashMap<String, String> map = new HashMap<>();
        // The category request sends an empty parameter map.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.newsTypeListUrl, map);
        Observable<BaseBean<List<CatrgoryBean>>> call = informationApi.getCatrgoryList
                (encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netHelper.execute(call, new CallbackObserver<BaseBean<List<CatrgoryBean>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<CatrgoryBean>> data) {
                handleCategoryData(data);
            }

            private void handleCategoryData(BaseBean<List<CatrgoryBean>> data) {
                List<CatrgoryBean> retValue = data.getRetValue();
                callBack.onCatrgoryDataSuccess(retValue);
            }
        });
    }

    /**
     * Sends lastNewsId as the paging key together with a fixed page size of 20 and the category
     * type; to fetch the next page, the caller passes the ID of the last item it received.
     */
    public Disposable getNewsList(String lastNewsId,String type,final CallBack callBack){
        Map<String, String> map = new HashMap<>();
        map.put("LastNewsId", lastNewsId);
        map.put("PageSize", "20");
        map.put("Type", type);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.newsListUrl, map);
        Observable<BaseBean<List<YiCheInformationBean>>> call
                = informationApi.getNewsData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netHelper.execute(call, new CallbackObserver<BaseBean<List<YiCheInformationBean>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<YiCheInformationBean>> data) {
                handleNewsData(data);
            }

            private void handleNewsData(BaseBean<List<YiCheInformationBean>> data) {
                // Passes the retValue list to the callback as received, without checks.
                List<YiCheInformationBean> retValue = data.getRetValue();
                callBack.onNewSDataSuccess(retValue);
            }
        });
    }




    /**
     * Because it extends OnErrorCallBack, one object given to CallbackObserver covers both the
     * success methods here and the inherited error handling.
     */
    public interface CallBack extends OnErrorCallBack {

        void onCatrgoryDataSuccess(List<CatrgoryBean> data);

        void onNewSDataSuccess(List<YiCheInformationBean> data);
    }

}
