/*
 * Loads home page content: statistics, the treasure chest layout, arouse info, market
 * intelligence, used-car entries and sources, and the content marketing menu. Most requests wrap
 * their URL and parameters in EncryptedData, call HomePageApiService on the primary HttpClient and
 * return the subscription as a Disposable. The content marketing menu instead uses a second
 * client, ApiRequest and the BaseNewNetBean envelope. The treasure chest is the one request that
 * delivers twice: first cached or bundled data at once, then a network update. Cache reads come
 * from the inherited CachedNetBase, and arouse content is also written to SpHelper.
 */
package com.meldelix.engine.model.homepage.impl;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.apiservice.homepage.HomePageApiService;
import com.meldelix.engine.model.homepage.interactor.HomePageInteractor;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页HomePageInteractor实现
 */
public class HomePageInteractorImpl extends CachedNetBase implements HomePageInteractor {
    /**
     * Two clients with separate API proxies. Each proxy is subscribed on the client that created
     * it, which is why the menu request uses secondaryNetClient.subscribeNewNet.
     */
    private HttpClient netClient = HttpClient.getInstance();
    private HttpClient secondaryNetClient = HttpClient.getNewNetInstance();
    private HomePageApiService homePageApi = netClient.create(HomePageApiService.class);
    private HomePageApiService secondaryHomePageApi = secondaryNetClient.create(HomePageApiService.class);

    @Override
    public Disposable getHomePageData(HashMap<String, String> params, GetHomePageDataCallBack callBack) {
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.dataCenterHomeUrl, params);
        Observable<BaseBean<HomePageData>> observable = homePageApi.getHomePageData(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<HomePageData>>(callBack) {
            @Override
            public void onSuccess(BaseBean<HomePageData> baseBean) {
                handleHomePageBean(baseBean);
            }

            // RetValue is delivered before the result check, so an ERROR_CODE response reaches the
            // callback and then also shows its description as a toast.
            public void handleHomePageBean(BaseBean<HomePageData> pageData) {
                callBack.getHomePageDataSuccess(pageData.getRetValue());
                if (pageData.getResult() == BaseBean.ERROR_CODE)
                    CommonUtils.showToast(pageData.getDescription());
            }

        });
    }

    /**
     * Can call onGetTreasureChestList twice. The first call happens synchronously with cached or
     * bundled data before any network work, and the second comes when the network reply arrives
     * and carries the server's RetValue.
     */
    @Override
    public Disposable getTreasureChestList(GetHomePageDataCallBack callBack) {
        //先使用缓存的数据
        MarketTreasureChestAllData allData;
        try {
            // The cache is read by the request URL. If the parse result is null or its
            // getListTreasureBox() is empty, the bundled asset is used instead, so cached JSON
            // with an empty box list falls back exactly as no cache does.
            allData = JSON.parseObject(getCachedJson(ApiUrls.treasureChestInfoUrl), MarketTreasureChestAllData.class);
            if (CommonUtils.isListEmpty(allData != null ? allData.getListTreasureBox() : new ArrayList<>())) {
                callBack.onGetTreasureChestList(loadLocalTreasureChest());
            } else {
                callBack.onGetTreasureChestList(allData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onGetTreasureChestList(loadLocalTreasureChest());
        }

        //然后再从网络更新数据
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.treasureChestInfoUrl);
        // The request carries only the URL, with no parameter map. The plain URL is passed as an
        // extra first argument next to the encrypted URL and body.
        Observable<BaseBean<MarketTreasureChestAllData>> observable = homePageApi.getTreasureChestList(ApiUrls.treasureChestInfoUrl, data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<MarketTreasureChestAllData>>(callBack) {
            @Override
            public void onSuccess(BaseBean<MarketTreasureChestAllData> baseBean) {
                handleTreasureChestBean(baseBean);
            }

            // The network result is delivered as is, without the empty-list fallback used for the
            // cached copy.
            public void handleTreasureChestBean(BaseBean<MarketTreasureChestAllData> pageData) {
                callBack.onGetTreasureChestList(pageData.getRetValue());
            }

        });
    }

    /**
     * Reads the bundled MarketCenterTreasureChest.txt asset and parses it with the same model as
     * the server response. It is used whenever the cache yields nothing usable.
     */
    private MarketTreasureChestAllData loadLocalTreasureChest() {
        //加载万一以外情况 一个本地的
        String json = CommonUtils.readAssetText("MarketCenterTreasureChest.txt");
        return JSON.parseObject(json, MarketTreasureChestAllData.class);

    }

    /**
     * Sends the chosen treasure box ids. Each list is added under its own key only when it is
     * non-empty, so with both lists empty the body is an empty JSON object. For example, recommend
     * [3, 7] with an empty other list sends only TreasureRecommend. The callback gets the whole
     * BaseBean<Boolean>, not just its value.
     */
    @Override
    public Disposable setTreasureChestList(List<Integer> recommendList, List<Integer> otherList, GetHomePageDataCallBack callBack) {
        com.alibaba.fastjson.JSONObject jsonField = new com.alibaba.fastjson.JSONObject();
        if (!CommonUtils.isListEmpty(recommendList)) {
            com.alibaba.fastjson.JSONArray recommendArr = new com.alibaba.fastjson.JSONArray();
            recommendArr.addAll(recommendList);
            jsonField.put("TreasureRecommend", recommendArr);
        }
        if (!CommonUtils.isListEmpty(otherList)) {
            com.alibaba.fastjson.JSONArray otherArr = new com.alibaba.fastjson.JSONArray();
            otherArr.addAll(otherList);
            jsonField.put("TreasureOther", otherArr);

        }
        EncryptedData<com.alibaba.fastjson.JSONObject> data = new EncryptedData<>(ApiUrls.saveTreasureChestUrl, jsonField);
        Observable<BaseBean<Boolean>> observable = homePageApi.setTreasureChestList(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<Boolean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Boolean> baseBean) {
                handleSetTreasureChestBean(baseBean);
            }

            public void handleSetTreasureChestBean(BaseBean<Boolean> pageData) {
                callBack.onSetTreasureChestListSuccess(pageData);
            }

        });
    }

    @Override
    public Disposable getArouseInfo(GetArouseInfoCallBack callBack) {
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.arouseInfoUrl,new HashMap<String, String>());
        Observable<BaseBean<ArouseInfoBean>> observable = homePageApi.getArouseInfo(data.getEncrptedUrl(),data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<ArouseInfoBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<ArouseInfoBean> baseBean) {
                handleArouseInfoBean(baseBean);
            }

            // Stores the content string under the ArouseInfo preference key before the callback
            // runs, so the saved copy is already updated when the caller reacts. A null RetValue
            // skips the store, leaves any earlier saved value in place, and is still passed to the
            // callback.
            public void handleArouseInfoBean(BaseBean<ArouseInfoBean> arouseInfoBean) {
               if(arouseInfoBean.getRetValue()!=null){
                   SpHelper.getInstance().put("ArouseInfo", arouseInfoBean.getRetValue().getContent());
               }
                callBack.loadArouseInfo(arouseInfoBean.getRetValue());
            }
        });

    }

    @Override
    public Disposable getIntelligenceInfo(GetIntelligenceInfoCallBack callBack) {
        // Raw EncryptedData built from the URL alone. This request and the two used-car requests
        // send no caller parameters.
        EncryptedData data = new EncryptedData<>(ApiUrls.intelligenceInfoUrl);
        Observable<BaseBean<List<MarketSpy>>> observable = homePageApi.getIntelligenceInfo(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<MarketSpy>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<MarketSpy>> baseBean) {
                handleIntelligenceInfoBean(baseBean);
            }

            public void handleIntelligenceInfoBean(BaseBean<List<MarketSpy>> intelligenceInfoBean) {
                callBack.onGetIntelligenceInfoSuccess(intelligenceInfoBean.getRetValue());
            }
        });

    }

    @Override
    public Disposable getUsedCarEntries(GetUsedCarEntriesCallBack callBack) {
        EncryptedData data = new EncryptedData<>(ApiUrls.configEntriesUrl);

        Observable<BaseBean<List<UsedCarEntry>>> observable = homePageApi.getUsedCarEntries(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarEntry>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarEntry>> listBaseBean) {
                handleUsedCarEntriesBean(listBaseBean);
            }

            public void handleUsedCarEntriesBean(BaseBean<List<UsedCarEntry>> usedCarEntryBaseBean) {
                callBack.onGetUsedCarEntriesSuccess(usedCarEntryBaseBean.getRetValue());
            }
        });

    }


    @Override
    public Disposable getUsedCarSourceList(GetUsedCarSourceListCallBack callBack) {
        EncryptedData data = new EncryptedData<>(ApiUrls.indexCarListUrl);

        Observable<BaseBean<List<UsedCarSource>>> observable = homePageApi.getUsedCarSourceList(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarSource>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarSource>> listBaseBean) {
                handleUsedCarSourceBean(listBaseBean);
            }

            // Caps the list at three items. A reply of 5 sources yields the first 3 as a subList
            // view of the reply list, while a list of 3 or fewer, or one that isListEmpty reports
            // as empty, passes through as returned.
            public void handleUsedCarSourceBean(BaseBean<List<UsedCarSource>> usedCarSourceListBaseBean) {
                List<UsedCarSource> listBeans = new ArrayList<>();
                if(!CommonUtils.isListEmpty(usedCarSourceListBaseBean.getRetValue()) && usedCarSourceListBaseBean.getRetValue().size() > 3) {
                    listBeans = usedCarSourceListBaseBean.getRetValue().subList(0, 3);
                } else {
                    listBeans = usedCarSourceListBaseBean.getRetValue();
                }
                callBack.onGetUsedCarSourceListSuccess(listBeans);
            }
        });

    }

    @Override
    public Disposable getContentMarketingMenuList(GetContentMarketingMenuListCallBack callBack) {
        // Uses the second client's request format. ApiRequest supplies the URL through getUrl
        // instead of EncryptedData's encrypted URL, and the reply arrives in BaseNewNetBean, whose
        // getData holds the menu list.
        ApiRequest data = new ApiRequest<>(ApiUrls.permissionListUrl);
        Observable<BaseNewNetBean<List<ContentMarketingMenu>>> observable = secondaryHomePageApi.getContentMarketingMenuList(data.getUrl(), data.getRequestBody());
        return secondaryNetClient.subscribeNewNet(observable, new CallbackObserver<BaseNewNetBean<List<ContentMarketingMenu>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<ContentMarketingMenu>> contentMarketingMenuBaseBean) {
                handleContentMarketingMenuBean(contentMarketingMenuBaseBean);
            }

            public void handleContentMarketingMenuBean(BaseNewNetBean<List<ContentMarketingMenu>> contentMarketingMenuBaseBean) {
                callBack.onGetContentMarketingMenuListSuccess(contentMarketingMenuBaseBean.getData());
            }
        });

    }

}
