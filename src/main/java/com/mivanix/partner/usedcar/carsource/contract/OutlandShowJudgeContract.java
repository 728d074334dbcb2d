/*
 * Contract for the other-city display check. The presenter sends a brand id, and the view receives
 * the result as a plain string.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface OutlandShowJudgeContract {

    interface View extends BaseView {

        /**
         * 外地展判断成功
         */
        void onJudgeOutlandShowSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 外地展判断
         */
        void judgeOutlandShow(String brandId);
    }
}
