/*
 * Loads poster categories and a paged list of posters within one category. Each method wraps its
 * endpoint and parameters in EncryptedData, sends them through a MarketApiService created from the
 * inherited netHelper, and forwards the decoded BaseBean list to the nested IssueRequestCallBack.
 * The returned Disposable lets the caller cancel.
 */
package com.meldelix.engine.model.market.interactor;

import com.meldelix.engine.apiservice.market.MarketApiService;
import com.mivanix.partner.bean.PosterBean;
import com.mivanix.partner.bean.PosterTypeBean;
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

public class PosterInteractor extends CachedNetBase {

    public Disposable getPosterType2(final IssueRequestCallBack callBack) {
        // Has no parameter map, so the categories returned do not depend on any caller input.
        EncryptedData data = new EncryptedData(ApiUrls.posterCategoriesUrl);
        Observable observable = netHelper.createService(MarketApiService.class).getPosterType(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<List<PosterTypeBean>> baseBean) {
                callBack.onGetPosterType(baseBean);
            }
        });
    }

    public Disposable getPosterList2(int categoryId, int pageNum, int pageSize, final IssueRequestCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        // The int arguments are turned into strings by concatenation. For example, categoryId 3,
        // pageNum 1 and pageSize 20 are sent as "3", "1" and "20". The page index key is lowercase
        // num.
        param.put("CategoryId", "" + categoryId);
        param.put("num", "" + pageNum);
        param.put("PageSize", "" + pageSize);

        // The endpoint here is a fixed address literal rather than a value from ApiUrls, so
        // changing ApiUrls does not redirect this request.
        EncryptedData data = new EncryptedData("http://test.price.m.market.example/MarketingMaterial/Poster/GetPosterList/", param);

        Observable mg = netHelper.createService(MarketApiService.class).getPosterList(data.getEncrptedUrl(), data.getRequestBody());

        return netHelper.subscribe(mg, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<List<PosterBean>> baseBean) {
                callBack.onGetPosterList(baseBean);
            }
        });

    }


    /**
     * This is distinct from IssueInteractor.IssueRequestCallBack even though the name is the same;
     * it carries only the two poster results.
     */
    public interface IssueRequestCallBack extends OnErrorCallBack {
        void onGetPosterType(BaseBean<List<PosterTypeBean>> baseBean);

        void onGetPosterList(BaseBean<List<PosterBean>> baseBean);

    }

}
