/*
 * Sends a sale-achievement audit decision and loads invoice details for the view, with
 * AuditSaleAchievementInteractor doing the network work. Each request first shows the view's
 * loading state and then adds the returned Disposable to the inherited disposables. The presenter
 * passes itself as the callback, so its two success methods hide loading and return the results.
 * An audit reply reaches the view only as its description text, while an invoice reply reaches it
 * as its InvoiceDetailBean.
 */
package com.mivanix.partner.market.presenter;

import com.meldelix.engine.model.market.interactor.AuditSaleAchievementInteractor;
import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.utils.StringUtil;
import com.mivanix.partner.market.contract.AuditSaleAchievementContract;

import java.util.HashMap;

public class AuditSaleAchievementPresenter extends BasePresenter2<AuditSaleAchievementContract.View> implements AuditSaleAchievementInteractor.NetCallBack, AuditSaleAchievementContract.Presenter {
    private AuditSaleAchievementInteractor auditInteractor = new AuditSaleAchievementInteractor();

    /**
     * @param DealerRejectReason 拒绝原因
     * @param orderId            订单编号
     * @param BillStatus         审核结果
     * @param BillId             申请编号
     * @param VinNumber          车架号
     */
    @Override
    public void auditSaleAchievementContractNet(String DealerRejectReason, String orderId, String BillStatus, String BillId, String VinNumber) {
        view.onLoading();
        // The map keys are the field names the server expects. Only the reject reason goes through
        // StringUtil.formatParam; the other values are sent as given, and APPID is always "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("DealerRejectReason", StringUtil.formatParam(DealerRejectReason));
        params.put("OrderId", orderId);
        params.put("BillStatus", BillStatus);
        params.put("BillId", BillId);
        params.put("VinNumber", VinNumber);
        params.put("APPID", "2");
        // Adding the Disposable to disposables ties this request to the presenter's lifetime in
        // BasePresenter2.
        disposables.add(auditInteractor.postAuditCheck(params, this));
    }

    @Override
    public void getInvoiceData(String invoiceId) {
        view.onLoading();
        disposables.add(auditInteractor.getInvoiceDetail(invoiceId, this));
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onNetSuess(BaseBean<String> value) {
        view.hideLoading();
        // Only the response's description string reaches the view; its return value is not read.
        view.onCheckSuccess(value.getDescription());
    }

    @Override
    public void onInvoiceSuess(BaseBean<InvoiceDetailBean> value) {
        view.hideLoading();
        view.onInvoiceSuccess(value.getRetValue());
    }
}
