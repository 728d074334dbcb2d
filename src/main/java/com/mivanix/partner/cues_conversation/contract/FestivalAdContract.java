/*
 * Declares the MVP pair for festival ads: a Presenter bound to this View requests the list with no
 * arguments, and the View takes a List of FestivalAd.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface FestivalAdContract {

    interface View extends BaseView {
        void getFestivalAdListSuccess(List<FestivalAd> festivalAdBeans);
    }

    interface Presenter extends BasePresenter<FestivalAdContract.View> {
        void getFestivalAdList();
    }
}
