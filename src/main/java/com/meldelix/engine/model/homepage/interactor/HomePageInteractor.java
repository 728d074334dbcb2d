/*
 * Declares the home page data operations and the callbacks their results come back through. Each
 * operation returns an RxJava Disposable the caller can dispose to drop the pending request. Each
 * callback interface extends OnErrorCallBack.
 */
package com.meldelix.engine.model.homepage.interactor;

import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface HomePageInteractor {

    Disposable getHomePageData(HashMap<String, String> param, GetHomePageDataCallBack callBack);

    Disposable getTreasureChestList(GetHomePageDataCallBack callBack);

    /**
     * Takes two id lists, topIds and quickIds. It reports through the same callback type as
     * getHomePageData and getTreasureChestList.
     */
    Disposable setTreasureChestList(List<Integer> topIds, List<Integer> quickIds, GetHomePageDataCallBack callBack);

    Disposable getIntelligenceInfo(GetIntelligenceInfoCallBack callBack);

    Disposable getUsedCarEntries(GetUsedCarEntriesCallBack callBack);

    Disposable getUsedCarSourceList(GetUsedCarSourceListCallBack callBack);

    Disposable getArouseInfo(GetArouseInfoCallBack callBack);


    Disposable getContentMarketingMenuList(GetContentMarketingMenuListCallBack callBack);

    /**
     * Shared by getHomePageData, getTreasureChestList and setTreasureChestList, so one
     * implementation receives all three results, each through its own method.
     */
    interface GetHomePageDataCallBack extends OnErrorCallBack {

        void getHomePageDataSuccess(HomePageData homePageData);

        void onGetTreasureChestList(MarketTreasureChestAllData marketTreasureChestAllData);

        /**
         * Receives the whole BaseBean rather than an unwrapped value, so the receiver can read the
         * result code and description itself.
         */
        void onSetTreasureChestListSuccess(BaseBean<Boolean> baseBean);

    }

    interface GetUsedCarSourceListCallBack extends OnErrorCallBack {
        void onGetUsedCarSourceListSuccess(List<UsedCarSource> usedCarSourceList);
    }
    interface GetUsedCarEntriesCallBack extends OnErrorCallBack {
        void onGetUsedCarEntriesSuccess(List<UsedCarEntry> usedCarEntryList);
    }
    interface GetIntelligenceInfoCallBack extends OnErrorCallBack {
        void onGetIntelligenceInfoSuccess(List<MarketSpy>  intelligenceInfoList);
    }
    /**
     * Its single method is named loadArouseInfo rather than following the on...Success pattern of
     * the other callbacks.
     */
    interface GetArouseInfoCallBack extends OnErrorCallBack{
        void loadArouseInfo(ArouseInfoBean arouseInfoBean);
    }

    interface GetContentMarketingMenuListCallBack extends OnErrorCallBack{
        void onGetContentMarketingMenuListSuccess( List<ContentMarketingMenu> contentMarketingMenuList);
    }

}
