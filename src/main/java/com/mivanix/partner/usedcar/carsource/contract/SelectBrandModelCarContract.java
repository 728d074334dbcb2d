/*
 * Contract for cascading selection of brand, series, style, province and city. Each presenter
 * request loads one level, by its parent id where that level has one.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface SelectBrandModelCarContract {

    interface View extends BaseView {
        /**
         * This is the only view callback declared for all five requests, and it takes a single
         * List<BrandProvinceBean>.
         */
        void dataSucess(List<BrandProvinceBean> data);
    }

    interface Presneter extends BasePresenter<View> {

        /**
         * 获取品牌数据
         */
        void getBrandData();

        /**
         * 获取车系数据
         */
        void getModleListData(String brandId);

        /***
         * 获取车型数据
         */
        void getStyleListData(String modleId);

        /**
         * 获取省份数据
         */
        void getProvinceList();

        /**
         * 获取城市数据
         */
        void getCityList(String provinceId);
    }
}
