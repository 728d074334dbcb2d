/*
 * Runs a poster keyword search. It builds a parameter map with the category, the page size, the
 * page index and the URL-encoded keyword. That map is wrapped in EncryptedData for
 * searchPosterUrl, and the reply's retValue is forwarded to SearchPosterCallBack. The returned
 * Disposable lets the caller cancel the request.
 */
package com.meldelix.engine.model.market.impl;

import com.meldelix.engine.apiservice.market.PostertApiService;
import com.meldelix.engine.model.market.interactor.PosterSearchInteractor;
import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 微海报搜索的网络接口实现类
 */
public class PosterSearchImpl implements PosterSearchInteractor {

    public HttpClient netClient;
    private PostertApiService posterApiService;

    public PosterSearchImpl() {
        netClient = HttpClient.getInstance();
        posterApiService = netClient.createService(PostertApiService.class);
    }

    /**
     * 搜索海报
     */
    @Override
    public Disposable searchPoster(String searchKey, String num, String pageIndex, final SearchPosterCallBack callBack) {
        // The argument num is sent as CategoryId and pageIndex is sent as Num. PageSize is always
        // AppConstants.PAGE_SIZE turned into a string.
        Map<String, String> params = new HashMap<>();
        params.put("CategoryId", num);
        params.put("PageSize", AppConstants.PAGE_SIZE + "");
        params.put("Num", pageIndex);
        // The keyword is form-encoded as UTF-8 before encryption; for example, "red tea" becomes
        // "red+tea". If encoding throws, the empty string set here is sent as Keyword.
        String utf8keyWord = "";
        try {
            utf8keyWord = URLEncoder.encode(searchKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("Keyword", utf8keyWord);

        // The encryption wraps the already-encoded keyword, so the server receives the percent- or
        // plus-encoded form inside the encrypted payload.
        final EncryptedData<Object> encryptedData = new EncryptedData<>(ApiUrls.searchPosterUrl, params);
        Observable<BaseBean<PosterSearchBean>> getObservable
                = posterApiService.searchPoster(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleSearchPoster((BaseBean<PosterSearchBean>) data);
            }

            public void handleSearchPoster(BaseBean<PosterSearchBean> data) {
                // retValue is passed on directly, even when the server reply carries an error
                // result.
                callBack.onSearchPosterSuccess(data.getRetValue());
            }
        });

    }

}
