/*
 * Wraps DataTranslateInteractor for one lookup: a reverse translation of the vehicleOwnerName
 * field for a given owner name. Each instance creates its own DataTranslateInteractor and reuses
 * it for every call. The result or error is passed on to an OwnerNameCallBack.
 */
package com.mivanix.partner.insurance.main.contract;

import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DataTranslateInteractors {
    private DataTranslateInteractor translateInteractor = new DataTranslateInteractor();

    public Disposable queryOwnerName(final String ownerName, final OwnerNameCallBack callBack) {
        List<NameTextBean> data = new ArrayList<>();
        NameTextBean nameTextBean = new NameTextBean();
        nameTextBean.setName("vehicleOwnerName");
        // The name is URL-encoded before sending, but the empty-result fallback returns the
        // caller's original, unencoded string.
        nameTextBean.setText(CommonUtils.urlEncode(ownerName));
        data.add(nameTextBean);
        return translateInteractor.translateFieldReverse(data, new DataTranslateInteractor.RequestCallBack() {
            @Override
            public void onGetTranslateData(BaseBean<List<NameTextBean>> resultBean) {
                // When the result list is empty, the owner name is reported as it was sent.
                if(!CommonUtils.isListEmpty(resultBean.getRetValue())) {
                    // Only the first entry's text is used, and any further entries are ignored.
                    String value = resultBean.getRetValue().get(0).getText();
                    callBack.onGetOwnerName(value);
                } else {
                    callBack.onGetOwnerName(ownerName);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are passed straight through, so callers see the same code and message.
                callBack.onError(errorCode,errorMsg);
            }
        });
    }

    public interface OwnerNameCallBack extends OnErrorCallBack {

        void onGetOwnerName(String ownerName);
    }
}
