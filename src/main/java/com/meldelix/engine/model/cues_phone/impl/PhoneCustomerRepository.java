/*
 * Serves the phone-customer screens with three requests: a paged, filtered customer list, the lead
 * data for one customer row, and the list of accounts. Each request builds a parameter map and
 * wraps it with its endpoint in an EncryptedData. It then calls PhoneCustomerApiService with that
 * URL and body, runs the call through the HttpClient singleton, and passes the response RetValue
 * to the matching callback method. The returned Disposable is what the caller keeps to stop the
 * request.
 */
package com.meldelix.engine.model.cues_phone.impl;

import com.meldelix.engine.apiservice.cues_phone.PhoneCustomerApiService;
import com.meldelix.engine.model.cues_phone.interactor.CustomerListInteractor;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;
import com.mivanix.partner.cues_phone.presenter.CustomerListPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneCustomerRepository extends CachedNetBase implements CustomerListInteractor {
    private final PhoneCustomerApiService apiService;
    /**
     * Taken from HttpClient.getInstance rather than the netHelper inherited from CachedNetBase.
     * Field initializers run before the constructor body, so it is already set when apiService is
     * created.
     */
    private HttpClient httpClient = HttpClient.getInstance();

    public PhoneCustomerRepository() {
        // The service is created once per repository and reused by every method below.
        apiService = httpClient.create(PhoneCustomerApiService.class);
    }

    /**
     * 获取电话客户列表
     */
    @Override
    public Disposable getPhoneCustomerList(CustomerListCallBack callback, CustomerListPresenter.CustomerQuery query) {
        Map<String, Object> params = new HashMap<>();
        // Filter values from the query go in unchanged, so a null keyword is stored in the map as
        // null.
        params.put("KeyWords", query.keyword);
        params.put("DasAccountID", query.DasAccountID);
        params.put("CustomerStatus", query.CustomerStatus);
        // Page numbers are sent as strings: pageSize 20 and pageIndex 1 become "20" and "1".
        params.put("PageSize", query.pageSize + "");
        params.put("PageIndex", query.pageIndex + "");
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.crmCustomerListUrl, params);
        Observable<BaseBean<PhoneCustomerBean>> call = apiService.getPhoneCustomerList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(call, new CallbackObserver<BaseBean<PhoneCustomerBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<PhoneCustomerBean> value) {
                deliverCustomerList(value);
            }

            // Hands over only getRetValue; the rest of the BaseBean is dropped here.
            public void deliverCustomerList(BaseBean<PhoneCustomerBean> baseBean) {
                callback.setPhoneCusomterList(baseBean.getRetValue());
            }
        });
    }

    /**
     * 获取电话客户的线索数据
     */
    @Override
    public Disposable getExpanlData(PhoneCustomerRequestCallBack callback,
                                    PhoneCustomerBean.CustomerInfoListBean customerInfoListBean, CustomerAdapter adapter,
                                    ExpandableLayoutItem expandableLayout, int index) {
        // Same endpoint and parameters as PhoneCluesRepository.getPhoneCluesList, but the ids are
        // read from the row bean instead of being passed in.
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoListBean.getCustomerInfoId());
        params.put("LastCustomerLeadRelationID", customerInfoListBean.getLastCustomerLeadRelationID());
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.customerLeadListUrl, params);
        Observable<BaseBean<CustomerLead>> call = apiService.getCustomerLeadList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // adapter, expandableLayout and index are not sent; the observer captures them so the
        // response is delivered together with the row it belongs to.
        return httpClient.execute(call, new CallbackObserver<BaseBean<CustomerLead>>(callback) {
            @Override
            public void onSuccess(BaseBean<CustomerLead> value) {
                deliverCustomerLeads(value);
            }

            public void deliverCustomerLeads(BaseBean<CustomerLead> baseBean) {
                callback.setExpanlData(baseBean.getRetValue(),
                        customerInfoListBean, adapter, expandableLayout, index);
            }
        });
    }

    /**
     * 获取卡片所有员工的列表
     */
    @Override
    public Disposable getDasAccountList(PhoneCustomerRequestCallBack callback) {
        // Only APPID is sent; no filter or paging is applied here.
        Map<String, Object> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardDasAccountListUrl, params);
        Observable<BaseBean<List<DasAccountInfo>>> call = apiService.getCardDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(call, new CallbackObserver<BaseBean<List<DasAccountInfo>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<DasAccountInfo>> value) {
                deliverDasAccountList(value);
            }

            public void deliverDasAccountList(BaseBean<List<DasAccountInfo>> baseBean) {
                callback.setDasAccountList(baseBean.getRetValue());
            }
        });
    }
}
