package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.QuoteInfoInteractorImpl;
import com.meldelix.engine.model.customer.interactor.QuoteInfoInteractor;
import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuoteInfoWrapBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.contract.QuoteInfoContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the quote screen: each request shows loading on the view, sends one call through
 * the interactor and registers the returned Disposable so it can be disposed with the presenter.
 */
public class QuoteInfoPresenter extends BasePresenter2<QuoteInfoContract.View> implements QuoteInfoContract.Presenter {
    QuoteInfoInteractor quoteInfoInteractor = new QuoteInfoInteractorImpl();


    @Override
    public void getQuoteInfo() {
        mView.onLoading();
        // The request body is filled from four view getters at call time, so the view must already
        // hold the quote type, usage type and price models before this is called.
        final QuoteInfoWrapBean bean = new QuoteInfoWrapBean();
        bean.setType(mView.getQuoteType());
        bean.setOtherInfoUseType(mView.geOtherInfoUseType());
        bean.setReceiveGetPriceSingle(mView.getQuotePriceSingle());
        bean.setReceivePriceSingleModel(mView.getQuoteInfo());
        // The wrap bean is passed as the second argument after the callback; the interactor builds
        // the request from it.
        Disposable disposable = quoteInfoInteractor.getQuoteInfo(new QuoteInfoInteractor.GetQuoteInfoRequestCallBack() {
            @Override
            public void GetQuoteInfoSuccess(QuoteInfoBean quoteInfoBean) {
                mView.loadQuoteInfoSuccess(quoteInfoBean);
                mView.hideLoading();
            }

            @Override
            public void onError(int errCode, String message) {
                // On failure the server message is toasted here directly instead of going through
                // the base onError, then the view is told to show its failure state.
                CommonUtils.showToast(message);
                mView.hideLoading();
                mView.loadQuoteInfoFailer();
            }
        }, bean);
        // Adding to the composite lets the base presenter dispose an in-flight request together
        // with the others it holds.
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void getQuoteLoan() {
        mView.onLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("SerialID", mView.getSerialID());
        map.put("CarID", mView.getCarID());
        Disposable disposable = quoteInfoInteractor.getQuoteLoanInfo(new QuoteInfoInteractor.GetQuoteLoanInfoRequestCallBack() {
            @Override
            public void GetQuoteLoanInfoSuccess(List<QuoteVendorBean> quoteInfoBean) {
                // A null list counts as failure, but this branch does not call hideLoading, so the
                // loading indicator stays shown.
                if (quoteInfoBean == null) {
                    mView.loadQuoteLoanFailer();
                } else {
                    mView.loadQuoteLoanSuccess(quoteInfoBean);
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(int errCode, String message) {
                // Errors only mark the loan section as failed; no toast is shown here.
                mView.loadQuoteLoanFailer();
                mView.hideLoading();
            }
        }, map);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void saveQuto() {
        mView.onLoading();
        Disposable disposable = quoteInfoInteractor.saveQutoInfo(new QuoteInfoInteractor.SaveQutoInfoRequestCallBack() {
            @Override
            public void SaveQutoInfoSuccess(QuoteWXMinBean quoteWXMinBean) {
                mView.saveQutoSuccess(quoteWXMinBean);
                mView.hideLoading();
            }

            @Override
            public void onError(int errCode, String message) {
                // Error display is left to the base presenter's onError.
                QuoteInfoPresenter.super.onError(errCode,message);
                mView.hideLoading();
            }
        },mView.getQuoteInfoSave());
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCustomerPriceConfig() {
        mView.onLoading();
        Disposable disposable = quoteInfoInteractor.getCustomerPriceConfig(new QuoteInfoInteractor.GetCustomerPriceConfigCallBack() {
            @Override
            public void GetCustomerPriceSuccess(CustomerPriceConfig customerPriceConfig) {
                mView.hideLoading();
                mView.getCustomerPriceConfigSuccess(customerPriceConfig);
            }

            @Override
            public void onError(int errCode, String message) {
                mView.hideLoading();
                // Loading is hidden before the base error handling runs, unlike saveQuto, which
                // hides it afterwards.
                QuoteInfoPresenter.super.onError(errCode, message);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void updateCustomerPriceConfig(final CustomerPriceConfig customerPriceConfig) {
        mView.onLoading();
        // Exactly four fee fields are sent, keyed by the names the server expects; the other
        // fields of the config are not included.
        HashMap<String, String> map = new HashMap<>();
        map.put("LicencePrice", customerPriceConfig.getLicencePrice());
        map.put("LoanServiceFee", customerPriceConfig.getLoanServiceFee());
        map.put("DecorationPrice", customerPriceConfig.getDecorationPrice());
        map.put("LoanBond", customerPriceConfig.getLoanBond());
        Disposable disposable = quoteInfoInteractor.updateCustomerPriceConfig(new QuoteInfoInteractor.UpdateCustomerPriceConfigCallBack() {
            @Override
            public void UpdateCustomerPriceSuccess(String message) {
                mView.hideLoading();
                mView.updateCustomerPriceConfigSuccess(message, customerPriceConfig);
            }

            @Override
            public void onError(int errCode, String message) {
                mView.hideLoading();
                QuoteInfoPresenter.super.onError(errCode, message);
            }
        }, map);

        mCompositeDisposable.add(disposable);
    }
}
