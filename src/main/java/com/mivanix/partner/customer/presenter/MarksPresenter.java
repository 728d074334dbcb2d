/*
 * Handles remarks and marks (tags) for a customer card: loading its detail, adding a mark,
 * deleting marks and saving a remark together with mark values. Each call shows loading, starts a
 * request on CustomerRemarkInteractorImpl with this presenter as callback and stores the
 * Disposable. The matching callback hides loading and forwards the response description or result
 * to the view. Lists of mark values are sent as a single comma-separated string built by
 * listToString.
 */
package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.CustomerRemarkInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerRemarkInteractor;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.customer.contract.MarksContract;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MarksPresenter extends BasePresenter2<MarksContract.View> implements
        CustomerRemarkInteractor.CallBack, MarksContract.Presenter {

    private CustomerRemarkInteractorImpl interactor = new CustomerRemarkInteractorImpl();

    @Override
    public void getDetail(int dasAccountID, long CardInfoID, int processID) {
        view.onLoading();
        Disposable disposable = interactor.getDetail(dasAccountID, CardInfoID, processID, this);
        disposables.add(disposable);
    }

    @Override
    public void addMark(int cardInfoId, String text) {
        // The interactor's addMark declares UnsupportedEncodingException. If it is thrown, the
        // exception is only printed, loading stays shown and no Disposable is stored.
        try {
            view.onLoading();
            Disposable disposable = interactor.addMark(cardInfoId, text, this);
            disposables.add(disposable);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteMark(int cardInfoId, List<String> processVauleList) {
        view.onLoading();
        // A null or empty list is sent as an empty string.
        String value = listToString(processVauleList);
        Disposable disposable = interactor.deleteMark(cardInfoId, value, this);
        disposables.add(disposable);
    }

    @Override
    public void save(int cardInfoId, String customerRemark, List<String> processVauleList) {
        try {
            view.onLoading();
            // Same conversion as deleteMark, so saving with no marks sends an empty process
            // string.
            String processInfo = listToString(processVauleList);
            Disposable disposable = interactor.save(cardInfoId, customerRemark, processInfo, this);
            disposables.add(disposable);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins values with commas and drops the trailing one, so ["a","b"] gives "a,b" and ["a"]
     * gives "a". An empty or null list returns "" before reaching deleteCharAt, which would fail
     * on an empty builder.
     */
    private String listToString(List<String> processVauleList) {
        String value = "";

        if (!CommonUtils.isListEmpty(processVauleList)) {
            StringBuilder sb = new StringBuilder();
            for (String item : processVauleList) {
                sb.append(item);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            value = sb.toString();
            Logger.d(sb.toString());
        }
        return value;
    }

    @Override
    public void onGetDetail(CustomerCardDetail customerCardDetail) {
        view.hideLoading();
        view.onGetDetail(customerCardDetail);
    }

    @Override
    public void onAddMark(BaseBean<MarksBean> markBean) {
        view.hideLoading();
        // Passes both the response description and the returned mark to the view.
        view.onAddMark(markBean.getDescription(), markBean.getRetValue());
    }

    @Override
    public void onDeleteMark(BaseBean<Boolean> booleanBaseBean) {
        view.hideLoading();
        view.onDeleteMark(booleanBaseBean.getDescription());
    }

    @Override
    public void onSave(BaseBean<Boolean> booleanBaseBean) {
        view.hideLoading();
        view.onSave(booleanBaseBean.getDescription());
    }

    @Override
    public void initialize() {
    }

}
