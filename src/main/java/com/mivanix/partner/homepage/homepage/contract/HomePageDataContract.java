/*
 * MVP contract for the home page detail: the presenter loads the page data and the treasure chest
 * list and saves chest choices, and the view receives each result.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;

import java.util.List;

public interface HomePageDataContract {

    interface View extends BaseView {

        //获取主页详情成功
        void getGetHomePageDataSuccess(HomePageData homePageData);

        //获取主页宝箱列表成功
        void onGetHPTreasureChestListSuccess(MarketTreasureChestAllData allData);

        //设置主页宝箱列表成功
        void onSetTreasureChestListSuccess(String result);
    }

    /**
     * setTreasureChestList takes two integer lists; its outcome arrives as a plain string in
     * onSetTreasureChestListSuccess.
     */
    interface Presenter extends BasePresenter<View> {

        //获取主页详情
        void getHomePageData();

        //获取主页宝箱列表
        void getTreasureChestList();

        //设置宝箱列表
        void setTreasureChestList(List<Integer> loginTreasureChestList,List<Integer> meTreasureChestList);
    }
}
