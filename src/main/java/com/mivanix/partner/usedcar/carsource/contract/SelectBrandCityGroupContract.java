/*
 * Contract for grouped pickers. The presenter loads brands, or provinces and cities, and the view
 * receives each as a list of QuickPickerBean plus the group letters that index it.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.ArrayList;

public interface SelectBrandCityGroupContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取品牌列表
         */
        void getBrandList();

        /**
         * 获取省区城市列表
         */
        void getProvinceCityList();
    }

    /**
     * Both callbacks have the same shape and take two ArrayLists rather than Lists.
     */
    interface View extends BaseView {
        /**
         * 响应获取品牌列表
         */
        void onGetBrandList(ArrayList<QuickPickerBean> quickPickerBeans, ArrayList<String> groupLetters);

        /**
         * 响应获取省区城市列表
         */
        void onGetProvinceCityList(ArrayList<QuickPickerBean> quickPickerBeans, ArrayList<String> groupLetters);
    }
}
