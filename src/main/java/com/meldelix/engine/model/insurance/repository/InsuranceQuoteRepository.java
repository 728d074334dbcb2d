/*
 * Fetches the vehicle fields an insurance quote needs, optionally fills them with values already
 * entered, and saves vehicle details. A configuration response with a non-empty item list is
 * written to SpHelper under one key. Callers are then served the copy read back from SpHelper, so
 * an empty or missing response falls back to the last stored configuration. getQuoteConfigData
 * runs the configuration and entered-data requests together with Observable.zip and merges them
 * before the callback fires; saveQuoteConfigData is a single request. All requests go through the
 * shared HttpClient and InsuranceSearchApi.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.InsuranceSearchApi;
import com.meldelix.engine.model.insurance.interactor.InsuranceQuoteInteractor;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigDataWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoBean;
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
import java.util.List;

/**
 * <p>
 * 保险数据仓库的实现, 车辆配置会缓存到本地
 * </p>
 */
public class InsuranceQuoteRepository implements InsuranceQuoteInteractor {

    /**
     * Shared HTTP client singleton. It creates insuranceSearchApi and runs every request, so each
     * returned Disposable cancels that request.
     */
    private HttpClient netManager;
    private InsuranceSearchApi insuranceSearchApi;

    public InsuranceQuoteRepository() {
        netManager = HttpClient.getInstance();
        insuranceSearchApi = netManager.create(InsuranceSearchApi.class);
    }

    @Override
    public Disposable getQuoteConfig(HashMap<String, String> param, GetQuoteConfigDataCallBack callBack) {
        //保险车辆配置
        EncryptedData mEncryptedData = new EncryptedData<>("https://insurance.example/gateway/msapi/vehicleBasics/getVehicleQuotaInfoV2/", param);
        Observable<BaseBean<InsuranceConfigWrapBean>> mVehicleFigObservable = insuranceSearchApi.getInsuranceConfig(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netManager.request(mVehicleFigObservable, new CallbackObserver<BaseBean<InsuranceConfigWrapBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<InsuranceConfigWrapBean> insuranceFigWrapBean) {
                handleQuoteConfig(insuranceFigWrapBean);
            }

            // The item list must be non-null and non-empty before it overwrites the stored
            // configuration. Otherwise nothing is written, and the callback still gets the value
            // read from SpHelper, which is the one from the last fetch that had items. The key
            // string must match the one in getQuoteConfigData, since both methods share that
            // stored entry.
            public void handleQuoteConfig(BaseBean<InsuranceConfigWrapBean> insuranceFigWrapBean) {
                if (insuranceFigWrapBean.getRetValue() != null && insuranceFigWrapBean.getRetValue().getItems() != null && insuranceFigWrapBean.getRetValue().getItems().size() != 0) {
                    SpHelper.getInstance().setObject("sp_insurance_quote_config", insuranceFigWrapBean.getRetValue());
                }
                callBack.getQuoteConfigSuccess(SpHelper.getInstance().getObject("sp_insurance_quote_config", InsuranceConfigWrapBean.class));
            }
        });
    }

    @Override
    public Disposable getQuoteConfigData(HashMap<String, String> param, HashMap<String, String> dataParam, GetQuoteConfigDataCallBack callBack) {
        //保险车辆配置
        EncryptedData mEncryptedData = new EncryptedData<>("https://insurance.example/gateway/msapi/vehicleBasics/getVehicleQuotaInfoV2/", param);
        Observable<BaseBean<InsuranceConfigWrapBean>> mVehicleFigObservable = insuranceSearchApi.getInsuranceConfig(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());

        //保险车辆配置已经填写的数据
        EncryptedData mEncryptedDataInfo = new EncryptedData<>("https://insurance.example/gateway/msapiplat/vehicleBasics/getVehicleInitInfo/", dataParam);
        Observable<BaseBean<InsuranceConfigDataWrapBean>> mVehicleFigDataObservable = insuranceSearchApi.getInsuranceConfigData(mEncryptedDataInfo.getEncrptedUrl(), mEncryptedDataInfo.getRequestBody());

        // zip emits once, after both requests have emitted, pairing the two responses. If either
        // request fails, the combined stream fails and the merge never runs.
        Observable<BaseBean<InsuranceConfigWrapBean>> combineObservable = Observable.zip(mVehicleFigObservable, mVehicleFigDataObservable, new BiFunction<BaseBean<InsuranceConfigWrapBean>, BaseBean<InsuranceConfigDataWrapBean>, BaseBean<InsuranceConfigWrapBean>>() {
            @Override
            public BaseBean<InsuranceConfigWrapBean> apply(BaseBean<InsuranceConfigWrapBean> insuranceFigWrapBean, BaseBean<InsuranceConfigDataWrapBean> insuranceFigDataInfoWrapBean) throws Exception {
                // Same caching rule as getQuoteConfig: only a non-empty item list replaces the
                // stored configuration.
                if (insuranceFigWrapBean.getRetValue() != null && insuranceFigWrapBean.getRetValue().getItems() != null && insuranceFigWrapBean.getRetValue().getItems().size() != 0) {
                    SpHelper.getInstance().setObject("sp_insurance_quote_config", insuranceFigWrapBean.getRetValue());
                }
                //使用缓存
                InsuranceConfigWrapBean quotaConfig = SpHelper.getInstance().getObject("sp_insurance_quote_config", InsuranceConfigWrapBean.class);
                // Each configuration field takes value, valueName and isEdit from the first
                // entered-data item with the same field name. Example: fields A, B, C and data
                // items B(value 2), A(value 1). A skips B, matches A and takes 1. B then matches
                // the only item left and takes 2. C finds nothing and keeps its own values.
                List<InsuranceConfigBean> fieldList = quotaConfig.getItems();
                for (InsuranceConfigBean fieldItem : fieldList) {
                    // When the entered-data response has no payload or no item list, this exits on
                    // the first field and the configuration is returned unmerged.
                    if (insuranceFigDataInfoWrapBean.getRetValue() == null || insuranceFigDataInfoWrapBean.getRetValue().getItems() == null) {
                        break;
                    }
                    for (Iterator<InsuranceDataInfoBean> fieldIterator = insuranceFigDataInfoWrapBean.getRetValue().getItems().iterator(); fieldIterator.hasNext(); ) {
                        InsuranceDataInfoBean fieldDataInfo = fieldIterator.next();
                        if (fieldItem.getFieldName().equals(fieldDataInfo.getFieldName())) {
                            fieldItem.setValue(fieldDataInfo.getValue());
                            fieldItem.setValueName(fieldDataInfo.getValueName());
                            fieldItem.setIsEdit(fieldDataInfo.getIsEdit());
                            // Removing the matched item shortens later scans. When two fields
                            // share a name, each takes a different matching item, in order, and a
                            // field finds nothing once its matches are used up.
                            fieldIterator.remove();
                            break;
                        }
                    }
                }
                // The merged configuration replaces the payload on the configuration response, so
                // that response's result code and description travel on unchanged. The merge is
                // not passed to setObject.
                insuranceFigWrapBean.setRetValue(quotaConfig);
                return insuranceFigWrapBean;
            }
        });

        return netManager.request(combineObservable, new CallbackObserver<BaseBean<InsuranceConfigWrapBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<InsuranceConfigWrapBean> insuranceConfigWrapBean) {
                handleQuoteConfigData(insuranceConfigWrapBean);
            }

            public void handleQuoteConfigData(BaseBean<InsuranceConfigWrapBean> insuranceConfigWrapBean) {
                callBack.getQuoteConfigSuccess(insuranceConfigWrapBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable saveQuoteConfigData(HashMap<String, Object> param, SaveQuoteConfigDataCallBack callBack) {
        // Saving uses its own gateway path and an Object-valued map, so values that are not
        // strings can be sent.
        EncryptedData mEncryptedData = new EncryptedData<>("https://insurance.example/gateway/mapi/vehicleQuota/saveVehicleInfo/", param);
        Observable<BaseBean<String>> saveVehicleInfoObservable = insuranceSearchApi.savaVehicleConfigData(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netManager.request(saveVehicleInfoObservable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                handleSaveConfigData(stringBaseBean);
            }

            // The String payload of the save response is passed on without checking the result
            // code.
            public void handleSaveConfigData(BaseBean<String> stringBaseBean) {
                callBack.saveConfigDataSuccess(stringBaseBean.getRetValue());
            }
        });

    }
}
