/*
 * Reads and saves insurance quote plan configurations through two requests on InsuranceQuoteApi.
 * Each method wraps its parameter map and a fixed gateway endpoint in an EncryptedData and passes
 * the encrypted URL and body to the API. It then runs the Observable on the shared HttpClient and
 * returns the Disposable. The response payload is passed to the callback without looking at the
 * result code.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.InsuranceQuoteApi;
import com.meldelix.engine.model.insurance.interactor.InsuranceQuotePlanInteractor;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceRequestWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class InsuranceQuotePlanRepository implements InsuranceQuotePlanInteractor {
    /**
     * Singleton from HttpClient.getInstance(). The constructor also uses it to create the
     * InsuranceQuoteApi proxy, so both fields exist before any request.
     */
    private HttpClient netManager;
    private InsuranceQuoteApi insuranceQuoteApi;

    public InsuranceQuotePlanRepository() {
        netManager = HttpClient.getInstance();
        insuranceQuoteApi = netManager.create(InsuranceQuoteApi.class);

    }

    @Override
    public Disposable getQuotePlanConfigData(HashMap<String, String> param, GetQuotePlanConfigDataCallBack callBack) {
        // This plan configuration endpoint is a literal string rather than an ApiUrls constant.
        // The save endpoint below is a literal too, so each must be edited separately.
        EncryptedData mByplatformQuotaObservable = new EncryptedData<>("https://insurance.example/gateway/msapi/vehicleInsuranceReal/getInsuranceAndItems/", param);
        Observable<BaseBean<InsuranceQuotePlanWrapBean>> insuranceQuotePlanConfigData = insuranceQuoteApi.getInsuranceQuotePlanConfigData(mByplatformQuotaObservable.getEncrptedUrl(), mByplatformQuotaObservable.getRequestBody());
        return netManager.request(insuranceQuotePlanConfigData, new CallbackObserver<BaseBean<InsuranceQuotePlanWrapBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<InsuranceQuotePlanWrapBean> insuranceQuotePlanWrapBean) {
                handleQuotePlanConfigData(insuranceQuotePlanWrapBean);
            }

            // Delivers retValue regardless of getResult, so an error response reaches
            // getQuotePlanConfigSuccess with whatever payload it carried.
            public void handleQuotePlanConfigData(BaseBean<InsuranceQuotePlanWrapBean> insuranceQuotePlanWrapBean) {
                callBack.getQuotePlanConfigSuccess(insuranceQuotePlanWrapBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable saveQuotePlanConfigData(HashMap<String, Object> param, SaveQuotePlanConfigDataCallBack callBack) {
        EncryptedData mEncryptedData = new EncryptedData<>("https://insurance.example/gateway/msapi/vehiclePriceRequestRecord/savePriceRequestRecord/", param);
        Observable<BaseBean<InsuranceRequestWrapBean>> saveInsuranceQuotePlanObservable = insuranceQuoteApi.savaInsuranceQuotePlanData(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());

        return netManager.request(saveInsuranceQuotePlanObservable, new CallbackObserver<BaseBean<InsuranceRequestWrapBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<InsuranceRequestWrapBean> insuranceRequestWrapBeanBaseBean) {
                handleSavePlanConfigData(insuranceRequestWrapBeanBaseBean);
            }

            // Hands back the InsuranceRequestWrapBean from the save response; as on the read path,
            // the result code is not inspected.
            public void handleSavePlanConfigData(BaseBean<InsuranceRequestWrapBean> insuranceRequestWrapBeanBaseBean) {
                callBack.saveConfigDataSuccess(insuranceRequestWrapBeanBaseBean.getRetValue());
            }
        });
    }

}
