/*
 * Declares the MVP pair for complaints: the Presenter loads the ComplainBean reasons and submits a
 * complaint with its text, ids, int source and image strings, and the View takes the reason list
 * or a String message.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public  interface ComplainContract {

    interface View extends BaseView {

        void onGetReasonListSuccess(List<ComplainBean> result);
        void onSubmitComplainSuccess(String message);
    }

    interface Presenter extends BasePresenter<ComplainContract.View> {

        void getReasonList();
        void submitComplain(String complainType,String reasonId,String content,String imID,String customerPhone,int source,List<String> img);

    }
}
