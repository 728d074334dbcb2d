/*
 * Sends two requests, a dealer bill audit check and an order invoice detail lookup, and reports
 * each decoded response to one NetCallBack. Unlike the sibling interactors, it does not use the
 * inherited client. It keeps its own HttpClient singleton and a service built from it once, in the
 * constructor. Each method wraps an ApiUrls endpoint and a parameter map in EncryptedData, passes
 * its encrypted URL and request body to the service, and subscribes through netManager. The
 * returned Disposable lets the caller cancel the request.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.market.apiServer.AuditSaleAchievementServer;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AuditSaleAchievementInteractor extends CachedNetBase {

    private final HttpClient netManager;
    /**
     * Built once from netManager in the constructor and shared by both request methods, so each
     * request reuses the same service instance.
     */
    private AuditSaleAchievementServer auditServer;

    public AuditSaleAchievementInteractor() {
        netManager = HttpClient.getInstance();
        auditServer = netManager.createService(AuditSaleAchievementServer.class);
    }


    /**
     * The caller's map is passed through unchanged, so it must already hold whatever keys the
     * audit endpoint expects; nothing here adds or checks entries.
     */
    public Disposable postAuditCheck(Map<String, String> param, final NetCallBack callBack) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.dealerBillAuditUrl, param);
        Observable observable = auditServer.checkNet(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            // The cast from the raw BaseBean is unchecked because of generic erasure, so the
            // String payload type is not verified at this point.
            public void handleResult(BaseBean<String> baseBean) {
                callBack.onNetSuess(baseBean);
            }
        });
    }

    public Disposable getInvoiceDetail(String oderNumber, final NetCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        // The order number is sent under OrderNumber exactly as given, and APPID is always the
        // fixed string "2", whatever the caller passes.
        map.put("OrderNumber", oderNumber);
        map.put("APPID", "2");

        EncryptedData data = new EncryptedData(ApiUrls.orderBillDetailUrl, map);

        Observable mg = auditServer.getInvoiceData(data.getEncrptedUrl(), data.getRequestBody());
        return netManager.subscribe(mg, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<InvoiceDetailBean> baseBean) {
                callBack.onInvoiceSuess(baseBean);
            }
        });
    }

    /**
     * Has one success method per request, and errors arrive through the inherited OnErrorCallBack
     * contract, so one implementation serves both postAuditCheck and getInvoiceDetail.
     */
    public interface NetCallBack extends OnErrorCallBack {
        void onNetSuess(BaseBean<String> baseBean);

        void onInvoiceSuess(BaseBean<InvoiceDetailBean> baseBean);

    }
}
