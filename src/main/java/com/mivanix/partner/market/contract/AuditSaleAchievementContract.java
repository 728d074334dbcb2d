/*
 * MVP contract for auditing a sale achievement. The presenter loads invoice data by ID and submits
 * the invoice, seller, dealer, brand and cars strings. The view receives the invoice bean or a
 * check message.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface AuditSaleAchievementContract {
    interface View extends BaseView {

        void onInvoiceSuccess(InvoiceDetailBean invoiceDetailBean);

        void onCheckSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void  getInvoiceData(String InvoiceId);

        void auditSaleAchievementContractNet(String invoiceId, String salerId,String dealerId,String brandId,String cars);
    }
}
