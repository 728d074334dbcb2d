/*
 * Fetches the customer-lead list for one customer and hands the RetValue of the response to the
 * caller's callback. The parameters go into a map and are wrapped with the endpoint in an
 * EncryptedData, whose URL and body feed PhoneCustomerApiService. netHelper, inherited from
 * CachedNetBase, both builds the service and runs the call.
 */
package com.meldelix.engine.model.cues_phone.impl;

import com.meldelix.engine.apiservice.cues_phone.PhoneCustomerApiService;
import com.meldelix.engine.model.cues_phone.interactor.PhoneCluesInteractor;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PhoneCluesRepository extends CachedNetBase implements PhoneCluesInteractor {
    @Override
    public Disposable getPhoneCluesList(PhoneCluesRequestCallBack callback, String customerInfoId, String lastCustomerLeadRelationID) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoId);
        params.put("LastCustomerLeadRelationID", lastCustomerLeadRelationID);
        // APPID is sent as the string "2", the same value every request in these repositories
        // uses.
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.customerLeadListUrl, params);
        Observable<BaseBean<CustomerLead>> call = netHelper.create(PhoneCustomerApiService.class)
                .getCustomerLeadList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // Only onSuccess is overridden here; the callback is also passed to the CallbackObserver
        // constructor.
        return netHelper.execute(call, new CallbackObserver<BaseBean<CustomerLead>>(callback) {
            @Override
            public void onSuccess(BaseBean<CustomerLead> value) {
                deliverCluesList(value);
            }

            // Hands over only getRetValue; the rest of the BaseBean is dropped.
            public void deliverCluesList(BaseBean<CustomerLead> baseBean) {
                callback.setPhoneCluesList(baseBean.getRetValue());
            }
        });
    }
}
