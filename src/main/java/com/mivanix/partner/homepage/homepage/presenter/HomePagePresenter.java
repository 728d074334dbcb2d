/*
 * Presenter for the home page data and the home tool list. Each request goes to a
 * HomePageInteractorImpl with this presenter as the callback, and each callback hands its result
 * to the view. Saving the tool list shows a loading state, and the save-success callback hides it.
 * toTypeIds turns tool entries into a List<Integer>, the same shape that setTreasureChestList
 * takes.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.HomePageInteractorImpl;
import com.meldelix.engine.model.homepage.interactor.HomePageInteractor;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;
import com.mivanix.partner.homepage.homepage.contract.HomePageDataContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页数据Presenter
 */
public class HomePagePresenter extends BasePresenter2<HomePageDataContract.View>
        implements HomePageInteractor.GetHomePageDataCallBack,
        HomePageDataContract.Presenter {

    /**
     * Created once in the constructor. Every call returns a Disposable that is added to
     * disposables.
     */
    private HomePageInteractor homePageInteractor;

    public HomePagePresenter() {
        homePageInteractor = new HomePageInteractorImpl();
    }


    @Override
    public void initialize() {

    }


    /**
     * 获取首页数据
     */
    @Override
    public void getHomePageData() {
        HashMap<String, String> params = null;
        // The reply arrives in getHomePageDataSuccess.
        Disposable loadDataDispose = homePageInteractor.getHomePageData(params, this);
        disposables.add(loadDataDispose);
    }

    /**
     * 获取首页工具列表
     */
    @Override
    public void getTreasureChestList() {
        Map<String, String> param2 = new HashMap<String, String>();
        param2.put("FileName", "TreasureChest");
        // Only the callback is passed; the reply arrives in onGetTreasureChestList.
        Disposable dis = homePageInteractor.getTreasureChestList(this);
        disposables.add(dis);
    }


    /**
     * 保存首页工具列表
     */
    @Override
    public void setTreasureChestList(List<Integer> treasureChestList, List<Integer> moreTreasureChestList) {
        // A null for either list returns before view.onLoading(), so no loading state appears for
        // a request that is never sent. Empty lists are still sent.
        if (treasureChestList == null || moreTreasureChestList == null ) {
            return;
        }

        view.onLoading();
        Disposable dis = homePageInteractor.setTreasureChestList(
                treasureChestList,
                moreTreasureChestList,
                this);

        disposables.add(dis);
    }


    @Override
    public void getHomePageDataSuccess(HomePageData data) {

        view.getGetHomePageDataSuccess(data);
    }


    /**
     * 获取首页工具列表成功
     */
    @Override
    public void onGetTreasureChestList(MarketTreasureChestAllData allData) {
        view.onGetHPTreasureChestListSuccess(allData);
    }


    /**
     * 设置常用工具成功
     */
    @Override
    public void onSetTreasureChestListSuccess(BaseBean<Boolean> baseBean) {
        // Clears the loading state shown by setTreasureChestList, then passes the reply's
        // description text to the view.
        view.hideLoading();
        view.onSetTreasureChestListSuccess(baseBean.getDescription());
    }

    public List<Integer> toTypeIds(List<MarketTreasureChest> chestList) {
        // An empty input gives null, not an empty list, so callers must check for null. For
        // example, chests with types 2 and 5 give [2, 5], in list order.
        if (CommonUtils.isListEmpty(chestList)) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (MarketTreasureChest chest : chestList) {
            list.add(chest.getType());
        }
        return list;
    }

}
