/*
 * Fetches marketing news tabs and news lists through the shared HttpClient, wrapping each
 * parameter map in EncryptedData before calling the service. The tab getter and the list getter
 * forward the server's retValue to their callbacks, then show the server description as a toast
 * when the result equals BaseBean.ERROR_CODE. The first-page getter sends two list requests to the
 * same category URL with different parameter maps. It zips the two replies into one list that puts
 * promotion items first, and each promotion item gets share type 8. Every method returns the
 * Disposable from HttpClient.request, so the caller can cancel the request.
 */
package com.meldelix.engine.model.market.impl;

import com.meldelix.engine.apiservice.market.MarketNewsApiService;
import com.meldelix.engine.model.market.interactor.MarketNewsInteractor;
import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营销资讯的网络接口实现类
 */
public class MarketNewsImpl implements MarketNewsInteractor {

    /**
     * The singleton from HttpClient.getInstance() both creates the service proxy and runs each
     * request.
     */
    private HttpClient netClient;
    private MarketNewsApiService marketNewsApiService;

    public MarketNewsImpl() {
        netClient = HttpClient.getInstance();
        marketNewsApiService = netClient.createService(MarketNewsApiService.class);
    }

    /**
     * 获取标签列表
     */
    @Override
    public Disposable getMarketTabList(final GetMarketTabListCallBack callBack, HashMap<String, String> params) {
        // The params end up inside the encrypted URL and body; the service receives only those two
        // values, not the plain URL.
        EncryptedData<Object> encryptedData = new EncryptedData<>(ApiUrls.newsFodderCategoryListUrl, params);
        Observable getObservable = marketNewsApiService.getMarketTabList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleMarketTabList((BaseBean<List<MarketNewsTabBean>>) data);
            }

            public void handleMarketTabList(BaseBean<List<MarketNewsTabBean>> data) {
                // The callback runs before the error check. On ERROR_CODE the caller still
                // receives retValue, which may be null, and the toast shows afterwards.
                callBack.GetMarketTabSuccess(data.getRetValue());
                if (data.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(data.getDescription());
                }
            }
        });
    }

    /**
     * 获取标签对应的列表信息
     *
     * @param params   参数
     */
    @Override
    public Disposable getMarketNewsList(final GetMarketNewsListCallBack callBack, HashMap<String, String> params) {
        EncryptedData<Object> encryptedData = new EncryptedData<>(ApiUrls.newsFodderByCategoryUrl, params);
        Observable getObservable = marketNewsApiService.getMarketNewsList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleMarketNewsList((BaseBean<List<MarketNewsBean>>) data);
            }

            public void handleMarketNewsList(BaseBean<List<MarketNewsBean>> data) {
                // The same order applies here: deliver first, then toast the server description on
                // ERROR_CODE.
                callBack.GetMarketNewsSuccess(data.getRetValue());
                if (data.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(data.getDescription());
                }
            }
        });
    }

    /**
     * 并发请求两组资讯列表，并将返回数据拼装（推广资讯排在前面）
     *
     * @param maketnewsParams  资讯列表参数
     * @param promotionParams  推广资讯参数
     */
    @Override
    public Disposable getPromotionNewsListFirstPage(final GetMarketNewsListCallBack callBack,
                                                    HashMap<String, String> maketnewsParams,
                                                    HashMap<String, String> promotionParams) {
        // Both requests target newsFodderByCategoryUrl; only their parameter maps differ.
        EncryptedData<Object> marketEncryptedData = new EncryptedData<>(ApiUrls.newsFodderByCategoryUrl, maketnewsParams);
        EncryptedData<Object> newsEncryptedData = new EncryptedData<>(ApiUrls.newsFodderByCategoryUrl, promotionParams);

        Observable<BaseBean<List<MarketNewsBean>>> marketNewsObservable =
                marketNewsApiService.getMarketNewsList(marketEncryptedData.getEncrptedUrl(), marketEncryptedData.getRequestBody());

        Observable<BaseBean<List<MarketNewsBean>>> promotionNewsObservable =
                marketNewsApiService.getMarketNewsList(newsEncryptedData.getEncrptedUrl(), newsEncryptedData.getRequestBody());

        // zip waits for one reply from each request and pairs them. If either request errors, the
        // zipped stream errors and no merged list is produced.
        Observable<BaseBean<List<MarketNewsBean>>> zipObservable = Observable.zip(marketNewsObservable, promotionNewsObservable,
                new BiFunction<BaseBean<List<MarketNewsBean>>,
                        BaseBean<List<MarketNewsBean>>, BaseBean<List<MarketNewsBean>>>() {
                    @Override
                    public BaseBean<List<MarketNewsBean>> apply(BaseBean<List<MarketNewsBean>> listBaseBean,
                                                                BaseBean<List<MarketNewsBean>> listBaseBean2) throws Exception {
                        // Promotion items go first. For example, if the promotion reply is [P1,
                        // P2] and the news reply is [N1, N2, N3], finalList is [P1, P2, N1, N2,
                        // N3], and only P1 and P2 get share type 8.
                        List<MarketNewsBean> finalList = new ArrayList<>();

                        if (listBaseBean2 != null
                                && !CommonUtils.isListEmpty(listBaseBean2.getRetValue())) {
                            List<MarketNewsBean> v5MarketNewsBeen = listBaseBean2.getRetValue();
                            for (MarketNewsBean bean : v5MarketNewsBeen) {
                                // The share type is set on the reply's own bean objects in place
                                // before they are copied into finalList.
                                bean.setShareType(8);
                            }
                            finalList.addAll(v5MarketNewsBeen);
                        }

                        if (listBaseBean != null
                                && !CommonUtils.isListEmpty(listBaseBean.getRetValue())) {
                            List<MarketNewsBean> v4MarketNewsBeen = listBaseBean.getRetValue();
                            finalList.addAll(v4MarketNewsBeen);
                        }

                        // The merged list goes back in the news reply's BaseBean, so the result
                        // code and description the observer sees come from the news request, not
                        // from the promotion request.
                        listBaseBean.setRetValue(finalList);
                        return listBaseBean;
                    }
                });

        return netClient.request(zipObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleFirstPageNews((BaseBean<List<MarketNewsBean>>) data);
            }

            public void handleFirstPageNews(BaseBean<List<MarketNewsBean>> data) {
                // Unlike the single-list getters, this handler shows no toast on ERROR_CODE.
                callBack.GetMarketNewsSuccess(data.getRetValue());
            }
        });
    }
}
