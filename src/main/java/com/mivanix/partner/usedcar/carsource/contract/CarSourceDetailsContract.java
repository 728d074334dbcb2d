/*
 * Contract for the car source detail screen. The presenter takes a car source id to load details
 * or state records, or a source guid to load share data. The view has one success callback for
 * each of these requests, and no failure callbacks are declared.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CarSourceDetailsContract {

    interface View extends BaseView {
        void carSourceDataSuccess(CarSourceDetailsBean data);

        void onStateRecordsSuccess(List<StateRecordsBean> data);

        /**
         * 获取分享车源详情
         */
        void onGetShareCarSourceDetailSuccess(UsedCarDetailShareBean detailShareBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getCarSourceDataSuccess(String carSourceId);

        void getStateRecordsData(String carSourceId);

        /**
         * 获取分享车源详情
         */
        void getShareCarSourceDetail(String sourceGuid);
    }
}
