/*
 * Declares a view callback for a list of recording segments from ApplealDataBean. It also declares
 * a presenter request that fetches call recording data for a conversation id.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CluesAppealDetailContract {
    interface View extends BaseView {
        /**
         * 线索申诉断点列表
         */
        void onInitAppealSuccess(List<ApplealDataBean.RecordingFileUrlsBean> applealDataBean);
    }

    interface Presenter extends BasePresenter<CluesAppealContract.View> {
        /**
         * 获取 通话录音 数据
         */
        void getAppealData(String conversationId);

    }
}
