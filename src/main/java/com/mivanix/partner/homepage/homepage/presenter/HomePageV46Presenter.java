/*
 * Drives the sectioned home page. Each getX method starts one request on one of four interactors,
 * and the matching callback passes the result to the view. This presenter is the callback for
 * every request except the banner one, which uses an inline listener so it can substitute a
 * placeholder banner. Partner data loads in two steps: the list is colored from iconColors and
 * shown, then one detail request is sent per partner. Apart from that chain, no method reads state
 * set by another, so sections load independently.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.HomePageInteractorImpl;
import com.meldelix.engine.model.homepage.impl.PartnerDataInteractorImpl;
import com.meldelix.engine.model.homepage.interactor.HomePageInteractor;
import com.meldelix.engine.model.homepage.interactor.PartnerDataInteractor;
import com.meldelix.engine.model.market.interactor.MarketToolInteractor;
import com.meldelix.engine.model.yichejournal.impl.YiCheJournalInteractorImpl;
import com.meldelix.engine.model.yichejournal.interactor.YiCheJournalInteractor;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.HotRecommend;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.contract.HomePageContractV46;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single presenter that serves every home page section. Each request's Disposable goes into
 * disposables, and each success callback forwards its result to the view.
 */
public class HomePageV46Presenter extends BasePresenter2<HomePageContractV46.View>
        implements HomePageInteractor.GetArouseInfoCallBack,
        HomePageInteractor.GetContentMarketingMenuListCallBack,
        HomePageInteractor.GetHomePageDataCallBack,
        HomePageInteractor.GetIntelligenceInfoCallBack,
        HomePageInteractor.GetUsedCarEntriesCallBack,
        HomePageInteractor.GetUsedCarSourceListCallBack,
        PartnerDataInteractor.getPartnerDataCallBack,
        PartnerDataInteractor.getPartnerListCallBack,
        YiCheJournalInteractor.GetLastMagazineCallBack,
        HomePageContractV46.Presenter {

    /**
     * Colors are assigned by list position modulo iconColors.length. With seven partners,
     * positions 0–4 get the five colors in order, and positions 5 and 6 get "#3477FF" and
     * "#F94A66" again. Adding entries lengthens the cycle.
     */
    public final String[] iconColors = new String[]{
            "#3477FF",
            "#F94A66",
            "#FFB300",
            "#50CDF8",
            "#8742E7",
    };

    // banner和营销热点
    private MarketToolInteractor marketToolInteractor = new MarketToolInteractor();
    /**
     * Set once in the constructor and shared by the tool list, arouse info, intelligence, used-car
     * and content menu requests.
     */
    private HomePageInteractor homePageInteractor;
    /**
     * Serves both the partner list request and the per-partner detail requests.
     */
    private PartnerDataInteractor partnerDataInteractor;
    // 获取《易车志》最新的一期
    private YiCheJournalInteractor mYiCheJournalInteractor;


    public HomePageV46Presenter() {
        homePageInteractor = new HomePageInteractorImpl();
        partnerDataInteractor = new PartnerDataInteractorImpl();
        mYiCheJournalInteractor = new YiCheJournalInteractorImpl();
    }

    @Override
    public void initialize() {

    }

    /**
     * 获取banner数据
     * 备注：数据为空或加载失败时，以一个空的BannerBean代替返回
     */
    @Override
    public void getBannerList() {
        Disposable dis = marketToolInteractor.getBannerList2(new MarketToolInteractor.MarketRequestCallBack() {
            @Override
            public void onGetBannerList(BaseBean<List<BannerBean>> bannerListResult) {
                List<BannerBean> bannerList = bannerListResult.getRetValue();
                // A null or empty retValue becomes a one-element list holding a default
                // BannerBean, so the view always receives at least one banner.
                if (bannerList == null || bannerListResult.getRetValue().size() <= 0) {
                    bannerList = new ArrayList<BannerBean>();
                    bannerList.add(new BannerBean());
                }
                view.loadBannerListSuccess(bannerList);
            }
            @Override
            public void onGetHotList(BaseBean<List<HotRecommend>> hotListResult) {
            }

            @Override
            public void onError(int type, String msg) {
                // 加载失败时也返回一个空的BannerBean，界面仍按默认显示
                HomePageV46Presenter.super.onError(type, msg);
                List<BannerBean> bannerList = new ArrayList<>();
                bannerList.add(new BannerBean());
                view.loadBannerListSuccess(bannerList);
            }
        });

        disposables.add(dis);
    }

    /**
     * 获取首页工具列表
     */
    @Override
    public void getTreasureChestList() {
        Disposable dis = homePageInteractor.getTreasureChestList(this);
        disposables.add(dis);
    }

    /**
     * 获取高端客户激活提醒
     */
    @Override
    public void getArouseInfo() {
        Disposable dis = homePageInteractor.getArouseInfo(this);

        disposables.add(dis);
    }


    /**
     * 获取首页工具列表成功
     */
    @Override
    public void onGetTreasureChestList(MarketTreasureChestAllData allData) {
        view.loadTreasureChestListSuccess(allData);
    }

    /**
     * 获取高端客户激活提醒成功
     */
    @Override
    public void loadArouseInfo(ArouseInfoBean result) {
        view.loadArouseInfoSuccess(result);
    }

    /**
     * 获取情报
     */
    @Override
    public void getIntelligenceInfo() {
        Disposable dispose = homePageInteractor.getIntelligenceInfo(this);
        disposables.add(dispose);
    }


    // 获取易车志期刊数据
    @Override
    public void getJournalNew() {
        HashMap<String, String> param = new HashMap<String, String>();
        // Sends an empty parameter map; the reply arrives in loadJournalSuccess.
        Disposable dispose = mYiCheJournalInteractor.GetLastMagazine(this, param);
        disposables.add(dispose);
    }


    /**
     * 获取情报成功
     */
    @Override
    public void onGetIntelligenceInfoSuccess(List<MarketSpy> result) {

        view.onGetIntelligenceInfoSuccess(result);
    }


    @Override
    public void getPartnerDataList() {
        // Passes null as the first argument; the list arrives in getPartnerListSuccess.
        Disposable dis = partnerDataInteractor.getPartnerList(null, this);
        disposables.add(dis);
    }


    @Override
    public void getPartnerListSuccess(List<PartnerData> result) {
        // assignIconColors changes the PartnerData objects in place and returns the same list, so
        // the items later passed to getPartnerData already carry their colors.
        view.getPartnerDataListSuccess(assignIconColors(result));

        // Starts one extra request per partner after the colored list is shown, and each reply
        // updates its item through getPartnerDataSuccess. A null result starts no extra requests.
        if (result == null) {
            return;
        }
        // For example, a list of three partners starts three getPartnerData requests and adds
        // three Disposables.
        for (int i = 0; i < result.size(); i++) {
            PartnerData partnerData = result.get(i);
            getPartnerData(partnerData);
        }
    }


    @Override
    public void getPartnerData(PartnerData partnerData) {
        // The reply for this item arrives in getPartnerDataSuccess, which forwards it to the view
        // on its own.
        Disposable dis = partnerDataInteractor.getPartnerData(partnerData, this);
        disposables.add(dis);
    }


    @Override
    public void getPartnerDataSuccess(PartnerData partnerData) {
        view.getPartnerDataSuccess(partnerData);
    }

    private List<PartnerData> assignIconColors(List<PartnerData> result) {
        // A null or empty input is returned unchanged, with no colors assigned.
        if (CommonUtils.isListEmpty(result)) {
            return result;
        }

        for (int i = 0, count = result.size(); i < count; i++) {
            PartnerData partnerData = result.get(i);
            partnerData.setIconColor(iconColors[i % iconColors.length]);
        }

        return result;
    }


    /**
     * 易车志获取最新一期成功
     */
    @Override
    public void loadJournalSuccess(YiCheJournalBean bean) {
        view.loadJournalNewSuccess(bean);
    }

    /**
     * 获取二手车的入口
     */
    @Override
    public void getUsedCarEntries() {
        // The reply arrives in onGetUsedCarEntriesSuccess.
        Disposable dis = homePageInteractor.getUsedCarEntries(this);

        disposables.add(dis);
    }

    /**
     * 获取二手车的入口成功
     */
    @Override
    public void onGetUsedCarEntriesSuccess(List<UsedCarEntry> result) {
        view.onGetUsedCarEntriesSuccess(result);
    }

    /**
     * 获取二手车车源列表
     */
    @Override
    public void getUsedCarSourceList() {
        // The reply arrives in onGetUsedCarSourceListSuccess.
        Disposable dis = homePageInteractor.getUsedCarSourceList(this);

        disposables.add(dis);
    }

    /**
     * 获取二手车车源列表成功
     */
    @Override
    public void onGetUsedCarSourceListSuccess(List<UsedCarSource> result) {
        view.onGetUsedCarSourceListSuccess(result);
    }


    @Override
    public void getContentMarketingMenuList() {
        // The reply arrives in onGetContentMarketingMenuListSuccess.
        Disposable dis = homePageInteractor.getContentMarketingMenuList(this);
        disposables.add(dis);
    }

    @Override
    public void onGetContentMarketingMenuListSuccess(List<ContentMarketingMenu> result) {
        view.onGetContentMarketingMenuList(result);
    }


    @Override
    public void getHomePageDataSuccess(HomePageData data) {

    }

    @Override
    public void onSetTreasureChestListSuccess(BaseBean<Boolean> baseBean) {

    }
}
