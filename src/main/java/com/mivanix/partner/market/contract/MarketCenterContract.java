/*
 * MVP contract for the marketing center screen. The view has five result callbacks: marquee items,
 * treasure chest data, banners, the material list and the diary. This presenter declares requests
 * only for the marquee, treasure chest and diary data. In MarketCenterFragment, banners come from
 * a separate tool presenter, and materials come from a getNewMaterial call outside this interface.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MarketCenterContract {
    interface View extends BaseView {
        /**
         * 返回跑马灯数据
         */
        void onGetSpyListSuccess(List<MarketSpy> spies);

        /**
         * 返回百宝箱数据
         */
        void onGetTreasureChestListSuccess(MarketTreasureChestAllData data);

        /**
         * 返回banner
         */
        void onBannerList(List<BannerBean> banners);

        /**
         * 返回素材列表
         */
        void onGetMaterialList(List<MarketMaterialBean> materialList);

        /**
         * 返回记事本
         */
        void onGetMyDiary(MarketMyDiary myDiary);
    }

    interface Presenter extends BasePresenter<View> {
        void getSpyList();

        void getTreasureChestList();

        void getMyDiary();
    }
}
