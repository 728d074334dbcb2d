/*
 * Sends a changed remark for one customer card. It builds a parameter map with the card ID, the
 * URL-encoded remark and a fixed APPID, and passes it to CustomerCardDetailInteractor with this
 * presenter as callback. Loading is shown before the request and hidden in modifyRemarkSuccess.
 */
package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.CustomerCardDetailInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.ModifyCardRemarkContract;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;

public class ModifyCardRemarkPresenter extends BasePresenter2<ModifyCardRemarkContract.View>
        implements CustomerCardDetailInteractor.ModifyRemarkRequestCallBack, ModifyCardRemarkContract.Presenter {

    CustomerCardDetailInteractor interactor = new CustomerCardDetailInteractorImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void modifyReamark(String CardInfoID, String remark) {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("CardInfoID", CardInfoID);
        try {
            // URLEncoder encodes spaces as "+" and most other symbols and non-ASCII characters as
            // %XX escapes of their UTF-8 bytes, so "a b" becomes "a+b". If encoding throws, for
            // instance on a null remark, the map has no Remark entry but the request is still
            // sent.
            map.put("Remark", URLEncoder.encode(remark, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("APPID", "2");
        Disposable disposable = interactor.modifyRemark(this, map);
        disposables.add(disposable);
    }

    @Override
    public void modifyRemarkSuccess() {
        view.hideLoading();
        view.modifyReamarkSuccess();
    }
}
