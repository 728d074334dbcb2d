/*
 * Loads sales result lists for a date range given as start and end strings, plus order lists by
 * status and approval orders, all through one PersionalInteractor. Every load method takes
 * isLoading, so a silent refresh can skip the loading indicator. The success callbacks still call
 * hideLoading either way.
 */
package com.mivanix.partner.mine.presenter;

import android.content.Context;

import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.bean.SalesResultListBean;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the sales result screen; each load method starts one request whose Disposable
 * joins disposables, and each success callback hides loading before passing the result to
 * the view.
 */
public class SalesResultPresenter extends BasePresenter2<SalesResultPresenter.View>
        implements PersionalInteractor.OnGetActiveOrdersCallBack, PersionalInteractor.OnGetApproveOrdersCallBack,
        PersionalInteractor.SalesResultRequestCallBack {

    /**
     * The screen's callback interface, with one method for each kind of result this presenter
     * delivers.
     */
    public interface View extends BaseView {
        void onGetActiveOrderSuccess(SalesResultActiveOrders orders);

        void onGetApproveOrderSuccess(SalesResultApproveOrders orders);

        void onSaleList(List<SalesResultListBean> saleList);
    }

    private PersionalInteractor interactor = new PersionalInteractor();

    public SalesResultPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    /**
     * Maps prylarge to the flag sent to getSalesResultListAlt: true gives "1" and false gives
     * "-2".
     */
    public void loadActiveOrders(String start, String end, boolean prylarge, boolean isLoading) {
        if (isLoading) view.onLoading();
        Disposable disposable = interactor.getSalesResultListAlt(start, end, prylarge ? "1" : "-2", this);
        disposables.add(disposable);
    }

    public void loadSaleList(String start, String end, boolean isLoading){
        if (isLoading) view.onLoading();
        // Always sends "1". That is the same flag loadActiveOrders sends when prylarge is true,
        // but here it goes through getSalesResultList.
        Disposable disposable = interactor.getSalesResultList(start, end, "1", this);
        disposables.add(disposable);
    }

    @Override
    public void onGetSaleList(BaseBean<List<SalesResultListBean>> o) {
        view.hideLoading();
        view.onSaleList(o.getRetValue());
    }

    /**
     * status is forwarded unchanged to getActiveOrders2 along with the date range.
     */
    public void loadOrdersByStatus(String start, String end, String status, boolean isLoading) {
        if (isLoading) view.onLoading();
        Disposable disposable = interactor.getActiveOrders2(start, end, status, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetActiveOrdersSuccess(SalesResultActiveOrders activeOrders) {
        view.hideLoading();
        view.onGetActiveOrderSuccess(activeOrders);
    }

    /**
     * Takes no date range; only the loading flag varies.
     */
    public void loadApproveOrders(boolean isLoading) {
        if (isLoading) view.onLoading();
        Disposable disposable = interactor.getApproveOrders2(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetApproveOrdersSuccess(SalesResultApproveOrders approveOrders) {
        view.hideLoading();
        view.onGetApproveOrderSuccess(approveOrders);
    }
}
