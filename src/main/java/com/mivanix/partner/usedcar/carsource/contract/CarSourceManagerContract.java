/*
 * Contract for the used car source list screen. The presenter loads DAS accounts, filter
 * conditions and paged car source lists, and the view receives each through its own success
 * callback. No failure callbacks are declared here.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CarSourceManagerContract {
    interface View extends BaseView {
        /**
         * 加载 DAS 账号列表
         */
        void onGetDasAccountListSuccess(List<ScreenCondition.ScreenConditionInfo.ItemListBean> data);

        /**
         * 加载二手车源列表
         */
        void onGetCarSourceListSuccess(UsedCarSourceListBean data);

        /**
         * 加载筛选项
         */
        void onGetFilterConditionsSuccess(UsedCarFilterConditions data);
    }

    /**
     * Every list query passes brand, serial, style, city, keyword and type as separate strings,
     * plus a page index and the isGetScreen flag. Adding a filter therefore means changing this
     * signature and every implementation.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载 DAS 账号列表
         */
        void getDasAccountList();

        /**
         * 加载筛选项
         */
        void getFilterConditions();

        /**
         * 加载二手车源列表
         */
        void getCarSourceList(String Brand, String carSerial, String carStyle, String city,
                              String keyword, String type, int pageIndex, boolean isGetScreen);
    }
}
