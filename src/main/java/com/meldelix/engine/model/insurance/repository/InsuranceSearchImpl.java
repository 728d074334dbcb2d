/*
 * Fetches the insurance search form configuration and the province list, and saves entered form
 * data. Both config reads keep the last non-empty configuration in SpHelper under
 * "sp_insurance_search_config", so a response whose item list is null or empty falls back to the
 * copy stored earlier; provinces follow the same rule under their own key. getSearchConfigData
 * pairs the config request with a vehicle data request and copies each matching field's value,
 * value name and edit flag onto the config items before the callback fires. Each method returns
 * the Disposable from subscribe so the caller can cancel the request.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.InsuranceSearchApi;
import com.meldelix.engine.model.insurance.interactor.InsuranceSearchInteractor;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigDataWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.SpHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;

public class InsuranceSearchImpl implements InsuranceSearchInteractor {
    /**
     * Field initialisers run in textual order, so this client must stay above insuranceSearchApi,
     * which is built from it; swapping them would call create on a null reference.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private InsuranceSearchApi insuranceSearchApi = httpClient.create(InsuranceSearchApi.class);

    @Override
    public Disposable getSearchConfig(HashMap<String, String> paras, GetSearchConfigDataCallBack callBack) {
        // The parameter map and the endpoint are wrapped together, and the request sends the URL
        // and body derived by EncryptedData rather than the raw map.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehicleInsuranceReal/getXubaoFormConfig/", paras);
        Observable<BaseBean<InsuranceConfigWrapBean>> observable = insuranceSearchApi.getInsuranceConfig(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<InsuranceConfigWrapBean>) data);
            }

            public void handleResult(BaseBean<InsuranceConfigWrapBean> bean) {
                // Only a non-empty item list replaces the stored config; a null result or an empty
                // list leaves the previous copy in place.
                if (bean.getRetValue() != null && bean.getRetValue().getItems() != null && bean.getRetValue().getItems().size() != 0) {
                    SpHelper.getInstance().setObject("sp_insurance_search_config", bean.getRetValue());
                }
                // The callback gets the copy read back from SpHelper, not the response itself, so
                // an empty response still delivers the last good config.
                callBack.getSearchConfigSuccess(SpHelper.getInstance().getObject("sp_insurance_search_config", InsuranceConfigWrapBean.class));
            }
        });
    }

    /**
     * Sends the form-config request and the vehicle init-info request together; zip pairs the
     * first item of each, so the callback fires once after both arrive, and an error in either one
     * ends the combined stream.
     */
    @Override
    public Disposable getSearchConfigData(HashMap<String, String> paras, HashMap<String, String> vehicleId, GetSearchConfigDataCallBack callBack) {
        EncryptedData<HashMap<String, String>> configData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehicleInsuranceReal/getXubaoFormConfig/", paras);
        Observable<BaseBean<InsuranceConfigWrapBean>> configDataOb = insuranceSearchApi.getInsuranceConfig(configData.getEncrptedUrl(), configData.getRequestBody());

        // The second request is built only from the vehicleId map, independently of paras.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapiplat/vehicleBasics/getVehicleInitInfo/", vehicleId);
        Observable<BaseBean<InsuranceConfigDataWrapBean>> observable = insuranceSearchApi.getInsuranceConfigData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // Fill the cached form config with the vehicle's stored field values
        Observable<BaseBean<InsuranceConfigWrapBean>> combineOb = Observable.zip(configDataOb, observable, new BiFunction<BaseBean<InsuranceConfigWrapBean>, BaseBean<InsuranceConfigDataWrapBean>, BaseBean<InsuranceConfigWrapBean>>() {
            @Override
            public BaseBean<InsuranceConfigWrapBean> apply(BaseBean<InsuranceConfigWrapBean> insuranceConfigWrapBeanBaseBean, BaseBean<InsuranceConfigDataWrapBean> insuranceConfigDataWrapBeanBaseBean) throws Exception {
                // Same rule as getSearchConfig: only a non-empty item list overwrites the stored
                // config.
                if (insuranceConfigWrapBeanBaseBean.getRetValue() != null && insuranceConfigWrapBeanBaseBean.getRetValue().getItems() != null &&
                        insuranceConfigWrapBeanBaseBean.getRetValue().getItems().size() != 0) {
                    SpHelper.getInstance().setObject("sp_insurance_search_config", insuranceConfigWrapBeanBaseBean.getRetValue());
                }
                // The merge starts from the cached config; with no cached copy, or no stored
                // values for the vehicle, the config is returned unmerged (null if never cached).
                InsuranceConfigWrapBean configWrapBean = SpHelper.getInstance().getObject("sp_insurance_search_config", InsuranceConfigWrapBean.class);
                if (configWrapBean == null || insuranceConfigDataWrapBeanBaseBean.getRetValue() == null || insuranceConfigDataWrapBeanBaseBean.getRetValue().getItems() == null) {
                    insuranceConfigWrapBeanBaseBean.setRetValue(configWrapBean);
                    return insuranceConfigWrapBeanBaseBean;
                }
                InsuranceConfigBean insuranceConfigBean;
                InsuranceDataInfoBean insuranceDataInfo;
                // The outer loop walks every config item, and the inner loop looks for the first
                // vehicle value with the same field name; for example, config items A, B, C with
                // values for B and C leave A unchanged and fill B and C.
                Iterator<InsuranceConfigBean> configBeanIterator = configWrapBean.getItems().iterator();
                while (configBeanIterator.hasNext()) {
                    insuranceConfigBean = configBeanIterator.next();
                    Iterator<InsuranceDataInfoBean> insuranceDataInfoIterator = insuranceConfigDataWrapBeanBaseBean.getRetValue().getItems().iterator();
                    while (insuranceDataInfoIterator.hasNext()) {
                        insuranceDataInfo = insuranceDataInfoIterator.next();
                        if (insuranceConfigBean.getFieldName().equals(insuranceDataInfo.getFieldName())) {
                            insuranceConfigBean.setValue(insuranceDataInfo.getValue());
                            insuranceConfigBean.setValueName(insuranceDataInfo.getValueName());
                            insuranceConfigBean.setIsEdit(insuranceDataInfo.getIsEdit());
                            // Removing the matched entry means each value entry fills at most one
                            // config item, and later items scan a shorter list; with two config
                            // items sharing a field name, one value entry fills only the first of
                            // them.
                            insuranceDataInfoIterator.remove();
                            break;
                        }
                    }
                }
                // The stored config, now holding the merged values, replaces retValue in the
                // config response's wrapper, so that response's result code and description are
                // kept.
                insuranceConfigWrapBeanBaseBean.setRetValue(configWrapBean);
                return insuranceConfigWrapBeanBaseBean;
            }
        });

        return httpClient.subscribe(combineOb, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<InsuranceConfigWrapBean>) data);
            }

            public void handleResult(BaseBean<InsuranceConfigWrapBean> bean) {
                // The merge already happened inside the zip function, so the result is passed
                // straight to the callback.
                callBack.getSearchConfigSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * 保存配置数据
     *
     * @param path
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable saveSearchConfigData(String path, HashMap<String, Object> paras, SaveSearchConfigDataCallBack callBack) {
        // Builds its own HttpClient from newInstance with these arguments instead of using the
        // shared field, plus a matching API proxy; the local names shadow the fields for this
        // method only.
        HttpClient httpClient = HttpClient.newInstance(0, 180, 0);
        InsuranceSearchApi insuranceSearchApi = httpClient.create(InsuranceSearchApi.class);
        // The endpoint path comes from the caller, unlike the fixed endpoints used by the other
        // methods here.
        EncryptedData<HashMap<String, Object>> encryptedData = new EncryptedData<>(path, paras);
        Observable<BaseBean<String>> observable = insuranceSearchApi.savaVehicleConfigData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<String>) data);
            }

            public void handleResult(BaseBean<String> bean) {
                // Only the response's retValue string reaches the callback; the result code is not
                // checked here.
                callBack.saveConfigDataSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * 精简版本省份
     *
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable getShorterProvinces(HashMap<String, Object> paras, RequestCallBack callBack) {
        EncryptedData<HashMap<String, Object>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehicleInsuranceReal/getProvinceIdConfig/", paras);
        Observable<BaseBean<ProvincesBean>> observable = insuranceSearchApi.getProvinces(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<ProvincesBean>) data);
            }

            public void handleResult(BaseBean<ProvincesBean> bean) {
                // Provinces follow the config rule under their own key: only a non-empty list
                // replaces the stored copy, and the callback always gets the copy read back from
                // SpHelper.
                if (bean.getRetValue() != null && bean.getRetValue().getItems() != null && bean.getRetValue().getItems().size() != 0) {
                    SpHelper.getInstance().setObject("sp_insurance_search_provinces", bean.getRetValue());
                }
                callBack.onGetShorterProvinces(SpHelper.getInstance().getObject("sp_insurance_search_provinces", ProvincesBean.class));
            }
        });
    }
}
