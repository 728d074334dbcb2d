/*
 * Defines the MVP pair for the home page: the Presenter exposes one fetch method per home section
 * and the View has a matching callback for each result. Presenter extends BasePresenter typed to
 * this View, so a presenter is bound to a view of this contract. For example getBannerList pairs
 * with loadBannerListSuccess, and getUsedCarSourceList with onGetUsedCarSourceListSuccess. This
 * interface declares no failure callbacks of its own.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;

import java.util.List;

public interface HomePageContractV46 {
    interface View extends BaseView {

        void loadBannerListSuccess(List<BannerBean> bannerList);

        void loadArouseInfoSuccess(ArouseInfoBean arouseInfoBean);

        void onGetIntelligenceInfoSuccess(List<MarketSpy> marketSpyList);

        void onGetContentMarketingMenuList(List<ContentMarketingMenu> contentMarketingMenuList);

        void loadJournalNewSuccess(YiCheJournalBean newsBean);

        void onGetUsedCarEntriesSuccess(List<UsedCarEntry> usedCarEntryList);

        void onGetUsedCarSourceListSuccess(List<UsedCarSource> usedCarSourceList);

        void loadTreasureChestListSuccess(MarketTreasureChestAllData allData);

        /**
         * Two callbacks for partner data: a single item answering getPartnerData and a whole list
         * answering getPartnerDataList.
         */
        void getPartnerDataSuccess(PartnerData data);

        void getPartnerDataListSuccess(List<PartnerData> list);
    }

    /**
     * Unlike the other fetch methods, getPartnerData takes a PartnerData argument, which the
     * caller must supply.
     */
    interface Presenter extends BasePresenter<View> {

        // 获取banner
        void getBannerList();

        // 获取鼓舞信息
        void getArouseInfo();

        // 获取情报中心信息
        void getIntelligenceInfo();

        // 获取内容营销菜单列表
        void getContentMarketingMenuList();

        // 获取最新期刊
        void getJournalNew();

        // 获取二手车入口
        void getUsedCarEntries();

        // 获取二手车源列表
        void getUsedCarSourceList();

        //获取宝箱列表
        void getTreasureChestList();

        //获取合伙人数据
        void getPartnerData(PartnerData partnerData);

        //获取合伙人数据列表
        void getPartnerDataList();
    }
}
