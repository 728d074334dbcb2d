/*
 * Declares two partner operations: fetching a list of partners from a parameter map, and fetching
 * data for one partner given as a PartnerData. Each reports through its own OnErrorCallBack
 * subtype.
 */
package com.meldelix.engine.model.homepage.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface PartnerDataInteractor {

    Disposable getPartnerList(HashMap<String, String> param, getPartnerListCallBack callBack);
    Disposable getPartnerData(PartnerData partnerData, getPartnerDataCallBack callBack);

    interface getPartnerListCallBack extends OnErrorCallBack {
        void getPartnerListSuccess(List<PartnerData> data);
    }
    interface getPartnerDataCallBack extends OnErrorCallBack {
        void getPartnerDataSuccess(PartnerData data);
    }
}
