/*
 * Contract for showing a car source in other cities. The presenter initializes by brand id or car
 * source id, sets or adds a city display for a date range, calculates by brand and model ids,
 * cancels displays and loads details. Set, add and cancel each have separate success and failure
 * callbacks; success callbacks carry the car source id and failure callbacks carry a message.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface OutlandShowContract {

    interface View extends BaseView {
        /**
         * 外地展
         */
        void onInitOutlandShowSuccess(InitOutlandShowBean data);

        void onInitAddOutlandShowSuccess(InitOutlandShowBean data);

        void onSetOutlandShowSuccess(String carSourceId);

        void onSetOutlandShowFail(String message);

        void onAddOutlandShowSuccess(String carSourceId);

        void onAddOutlandShowFail(String message);

        void onCalculationOutlandShowSuccess(String carSourceId);

        /**
         * 取消外展
         */
        void onCancelOutlandShowSuccess(String carSourceId);

        void onCancelOutlandShowFail(String message);

        /**
         * 获取外展详情
         */
        void onGetOutlandShowDetailSuccess(OutlandShowDetailBean data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 外地展
         */
        void initOutlandShow(String brandId);

        void initAddOutlandShow(String carSourceId);

        /**
         * setOutlandShow and addOutlandShow share one signature: a car source id, the chosen
         * cities, and begin and end dates as strings.
         */
        void setOutlandShow(String carSourceId,
                            List<OutlandShowCityBean> selectCityList,
                            String beginDate,
                            String endDate);

        void addOutlandShow(String carsourceId,
                            List<OutlandShowCityBean> selectCityList,
                            String beginDate,
                            String endDate);

        /**
         * Takes the model ids as a list of strings, while its success callback carries only a car
         * source id.
         */
        void calculationOutlandShow(String brandId, List<String> modelIds);

        /**
         * 取消外展
         */
        void cancelOutlandShow(String carSourceId,
                               List<String> displayIds);

        /**
         * 获取外展详情
         */
        void getOutlandShowDetail(String carSourceId);
    }
}
