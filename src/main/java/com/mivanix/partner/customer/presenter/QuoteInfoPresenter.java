/*
 * Drives the quote screen. Each public request method shows the view's loading indicator and
 * collects its input from the view's getters or from its own argument. It then starts one
 * asynchronous call on a QuoteInfoInteractor and adds the returned Disposable to the inherited
 * disposables. The anonymous callback hides the loading indicator and passes the result to the
 * matching View method. On error it either calls a View failure method or hands errCode and
 * message to the base class's onError, depending on the request. A request therefore uses the view
 * at both ends: before the call through its getters, and after it through its callbacks.
 */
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
 * BasePresenter2 is typed on the View, which is what makes the view field's calls to
 * QuoteInfoContract.View methods compile.
 */
public class QuoteInfoPresenter extends BasePresenter2<QuoteInfoContract.View> implements QuoteInfoContract.Presenter {
    /**
     * Each presenter instance creates its own interactor when it is constructed, so every request
     * from this presenter goes through that single instance.
     */
    QuoteInfoInteractor quoteInfoInteractor = new QuoteInfoInteractorImpl();


    @Override
    public void getQuoteInfo() {
        view.onLoading();
        // The wrap bean collects four inputs from the view, read at this moment: quote type,
        // other-info use type, price single and quote info. Changes the view makes after this
        // point are not sent.
        final QuoteInfoWrapBean bean = new QuoteInfoWrapBean();
        bean.setType(view.getQuoteType());
        bean.setOtherInfoUseType(view.geOtherInfoUseType());
        bean.setReceiveGetPriceSingle(view.getQuotePriceSingle());
        bean.setReceivePriceSingleModel(view.getQuoteInfo());
        Disposable disposable = quoteInfoInteractor.getQuoteInfo(new QuoteInfoInteractor.GetQuoteInfoRequestCallBack() {
            @Override
            public void GetQuoteInfoSuccess(QuoteInfoBean quoteInfoBean) {
                view.loadQuoteInfoSuccess(quoteInfoBean);
                view.hideLoading();
            }

            @Override
            public void onError(int errCode, String message) {
                // Unlike save and price config, this error path shows the message itself as a
                // toast and then calls the view's failure callback, rather than delegating to the
                // base class onError.
                CommonUtils.showToast(message);
                view.hideLoading();
                view.loadQuoteInfoFailer();
            }
        }, bean);
        disposables.add(disposable);

    }

    @Override
    public void getQuoteLoan() {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        // The keys SerialID and CarID are sent exactly as written, and their values are whatever
        // the view returns at this point.
        map.put("SerialID", view.getSerialID());
        map.put("CarID", view.getCarID());
        Disposable disposable = quoteInfoInteractor.getQuoteLoanInfo(new QuoteInfoInteractor.GetQuoteLoanInfoRequestCallBack() {
            @Override
            public void GetQuoteLoanInfoSuccess(List<QuoteVendorBean> quoteInfoBean) {
                // A null list counts as failure, and this branch also hides the loading indicator.
                if (quoteInfoBean == null) {
                    view.loadQuoteLoanFailer();
                    view.hideLoading();
                } else {
                    // An empty list is not null, so it takes this success branch and the view
                    // receives a list with no vendors.
                    view.loadQuoteLoanSuccess(quoteInfoBean);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(int errCode, String message) {
                // Both errCode and message are dropped here, so no toast or base-class handling
                // occurs and the view only learns that the load failed.
                view.loadQuoteLoanFailer();
                view.hideLoading();
            }
        }, map);
        disposables.add(disposable);
    }

    @Override
    public void saveQuto() {
        view.onLoading();
        Disposable disposable = quoteInfoInteractor.saveQutoInfo(new QuoteInfoInteractor.SaveQutoInfoRequestCallBack() {
            @Override
            public void SaveQutoInfoSuccess(QuoteWXMinBean quoteWXMinBean) {
                view.saveQutoSuccess(quoteWXMinBean);
                view.hideLoading();
            }

            @Override
            public void onError(int errCode, String message) {
                // QuoteInfoPresenter.super is required because inside the anonymous callback a
                // plain super would refer to the callback's own superclass, not to BasePresenter2.
                QuoteInfoPresenter.super.onError(errCode,message);
                view.hideLoading();
            }
        },view.getQuoteInfoSave());
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCustomerPriceConfig() {
        view.onLoading();
        Disposable disposable = quoteInfoInteractor.getCustomerPriceConfig(new QuoteInfoInteractor.GetCustomerPriceConfigCallBack() {
            @Override
            public void GetCustomerPriceSuccess(CustomerPriceConfig customerPriceConfig) {
                // Here the loading indicator is hidden before the config is delivered, the reverse
                // of the order used in getQuoteInfo and saveQuto.
                view.hideLoading();
                view.getCustomerPriceConfigSuccess(customerPriceConfig);
            }

            @Override
            public void onError(int errCode, String message) {
                view.hideLoading();
                QuoteInfoPresenter.super.onError(errCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void updateCustomerPriceConfig(final CustomerPriceConfig customerPriceConfig) {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        // Four fields are copied into the request map under fixed keys. HashMap accepts null
        // values, so a getter that returns null is sent as a null entry rather than being skipped.
        map.put("LicencePrice", customerPriceConfig.getLicencePrice());
        map.put("LoanServiceFee", customerPriceConfig.getLoanServiceFee());
        map.put("DecorationPrice", customerPriceConfig.getDecorationPrice());
        map.put("LoanBond", customerPriceConfig.getLoanBond());
        Disposable disposable = quoteInfoInteractor.updateCustomerPriceConfig(new QuoteInfoInteractor.UpdateCustomerPriceConfigCallBack() {
            @Override
            public void UpdateCustomerPriceSuccess(String message) {
                view.hideLoading();
                // The view gets back the same config object it passed in, together with the
                // server's message. The values it shows are therefore the ones that were sent, not
                // ones read back from the server.
                view.updateCustomerPriceConfigSuccess(message, customerPriceConfig);
            }

            @Override
            public void onError(int errCode, String message) {
                view.hideLoading();
                QuoteInfoPresenter.super.onError(errCode, message);
            }
        }, map);

        // Keeping the Disposable in the inherited collection lets the base class reach this
        // request later, the same as every other request in this presenter.
        disposables.add(disposable);
    }
}
