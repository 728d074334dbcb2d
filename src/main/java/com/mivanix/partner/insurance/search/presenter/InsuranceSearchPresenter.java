/*
 * Runs the insurance search screen by reading inputs off the view, putting them into option maps
 * for the search interactor, and reporting each outcome back through view callbacks. The config
 * and province requests show the view's loading state first and hide it in both callbacks; the two
 * search requests do not touch loading. Each returned Disposable is added to the inherited
 * disposables collection. Failures in the config, search and owner-name paths also pass the code
 * and description to the base presenter's onError. getSearchConfigData keeps its result in a field
 * and, when that config holds an owner name, hands off to fetchOwnerName, which reads and updates
 * the same field before delivering it.
 */
package com.mivanix.partner.insurance.search.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.model.insurance.repository.InsuranceSearchImpl;
import com.meldelix.engine.model.insurance.interactor.InsuranceSearchInteractor;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.main.contract.DataTranslateInteractors;
import com.mivanix.partner.insurance.search.contract.InsuranceSearchContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class InsuranceSearchPresenter extends BasePresenter2<InsuranceSearchContract.View> implements InsuranceSearchContract.Presenter {

    private InsuranceSearchInteractor searchInteractor;
    private DataTranslateInteractors translateInteractors;
    /**
     * Set only by a getSearchConfigData success; fetchOwnerName's callbacks read and update this
     * field, so it must be assigned before that method runs.
     */
    private InsuranceConfigWrapBean insuranceConfig;

    public InsuranceSearchPresenter() {
        this.searchInteractor = new InsuranceSearchImpl();
        translateInteractors = new DataTranslateInteractors();
    }

    @Override
    public void initialize() {

    }

    /**
     * Loads the config with only the view's version; the result goes straight to the view, is not
     * stored in insuranceConfig and starts no owner-name lookup.
     */
    @Override
    public void getSearchConfig() {
        view.onLoading();
        HashMap<String, String> options = new HashMap<>();
        options.put("version", view.getVersion());
        Disposable subscription = searchInteractor.getSearchConfig(options, new InsuranceSearchInteractor.GetSearchConfigDataCallBack() {
            @Override
            public void getSearchConfigSuccess(InsuranceConfigWrapBean insuranceConfig) {
                view.hideLoading();
                view.loadSearchConfigSuccess(insuranceConfig);
            }

            @Override
            public void onError(int errorCode, String errdesc) {
                view.hideLoading();
                view.loadSearchConfigFailer();
                InsuranceSearchPresenter.super.onError(errorCode, errdesc);
            }
        });
        // Tracked in the base presenter's disposables collection along with every other request
        // this class starts.
        disposables.add(subscription);
    }

    /**
     * Sends two maps: one with the version and vehicle ID, and a second with from set to "1" plus
     * the same vehicle ID.
     */
    @Override
    public void getSearchConfigData() {
        view.onLoading();
        HashMap<String, String> options = new HashMap<>();
        options.put("version", view.getVersion());
        options.put("vehicleId", view.getmVehicleID());

        HashMap<String, String> mConfigOptions = new HashMap<>();
        mConfigOptions.put("from", "1");
        mConfigOptions.put("vehicleId", view.getmVehicleID());

        Disposable subscription = searchInteractor.getSearchConfigData(options, mConfigOptions, new InsuranceSearchInteractor.GetSearchConfigDataCallBack() {
            @Override
            public void getSearchConfigSuccess(InsuranceConfigWrapBean insuranceConfig) {
                view.hideLoading();
                // Stored before the branch because fetchOwnerName receives only the name string
                // and works on this field.
                InsuranceSearchPresenter.this.insuranceConfig = insuranceConfig;

                String vehicleOwnerName = InsuranceCarHelper.getVehicleOwnerName(insuranceConfig);
                // A null or empty owner name delivers the config at once; otherwise fetchOwnerName
                // shows loading again and loadSearchConfigSuccess waits for its result.
                if (TextUtils.isEmpty(vehicleOwnerName)) {
                    view.loadSearchConfigSuccess(insuranceConfig);
                } else {
                    fetchOwnerName(vehicleOwnerName);
                }
            }

            @Override
            public void onError(int errorCode, String errdesc) {
                view.hideLoading();
                view.loadSearchConfigFailer();
                InsuranceSearchPresenter.super.onError(errorCode, errdesc);
            }
        });
        disposables.add(subscription);
    }

    /**
     * Puts the view's search data under "data" and passes the raw response body string to
     * searchInsuranceSuccess.
     */
    @Override
    public void searchInsurance() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("data", view.getSearchData());
        Disposable subscription = searchInteractor.saveSearchConfigData("https://api.example/gateway/msapiplat/vehicleRequestXubaoRecordReal/insuranceRenewQueryV2/",
                options,
                new InsuranceSearchInteractor.SaveSearchConfigDataCallBack() {
                    @Override
                    public void saveConfigDataSuccess(String body) {
                        view.searchInsuranceSuccess(body);
                    }

                    @Override
                    public void onError(int errorCode, String errdesc) {
                        view.searchInsuranceFailer();
                        InsuranceSearchPresenter.super.onError(errorCode, errdesc);
                    }
                });
        disposables.add(subscription);
    }

    /**
     * Same flow as searchInsurance with only the endpoint changed, so the view gets the same
     * success and failure callbacks for both.
     */
    @Override
    public void searchInsuranceUnion() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("data", view.getSearchData());
        Disposable subscription = searchInteractor.saveSearchConfigData("https://api.example/gateway/msapiplat/shareAccount/readyGo2/",
                options,
                new InsuranceSearchInteractor.SaveSearchConfigDataCallBack() {
                    @Override
                    public void saveConfigDataSuccess(String body) {
                        view.searchInsuranceSuccess(body);
                    }

                    @Override
                    public void onError(int errorCode, String errdesc) {
                        view.searchInsuranceFailer();
                        InsuranceSearchPresenter.super.onError(errorCode, errdesc);
                    }
                });
        disposables.add(subscription);
    }

    /**
     * The cached ProvincesBean supplies the version sent with the request, and -1 means nothing is
     * cached: a cached version 7 is sent as "7", and no cache is sent as "".
     */
    @Override
    public void getProvinces() {
        view.onLoading();
        int version = -1;
        ProvincesBean cache = SpHelper.getInstance().getObject("sp_insurance_search_provinces", ProvincesBean.class);
        if (cache != null) {
            version = cache.getVersion();
        }
        HashMap<String, Object> options = new HashMap<>();
        options.put("version", version == -1 ? "" : String.valueOf(version));
        Disposable subscription = searchInteractor.getShorterProvinces(options, new InsuranceSearchInteractor.RequestCallBack() {
            // On failure the list comes from the bundled insurance_provinces.txt asset, parsed as
            // a JSON array of InsuranceConfigExtensionBean; the error is not passed to the base
            // onError here.
            @Override
            public void onError(int errorCode, String errdesc) {
                view.hideLoading();
                // 请求失败时使用本地省份数据
                String asset = CommonUtils.readAssetText("insurance_provinces.txt");
                List<InsuranceConfigExtensionBean> provinces = JSON.parseArray(asset, InsuranceConfigExtensionBean.class);
                view.onGetProvinces(provinces);
            }

            @Override
            public void onGetShorterProvinces(ProvincesBean province) {
                view.hideLoading();
                view.onGetProvinces(province.getItems());
            }
        });
        disposables.add(subscription);
    }

    /***
     * 查询车主名称
     */
    private void fetchOwnerName(String data) {
        // The name string comes from the stored config, and the translated result is written back
        // into that same object through InsuranceCarHelper. Both callbacks end in
        // loadSearchConfigSuccess, so this step never causes loadSearchConfigFailer.
        view.onLoading();

        Disposable subscription = translateInteractors.queryOwnerName(data, new DataTranslateInteractors.OwnerNameCallBack() {
            @Override
            public void onGetOwnerName(String ownerName) {
                view.hideLoading();
                InsuranceCarHelper.setVehicleOwnerName(insuranceConfig, ownerName);
                view.loadSearchConfigSuccess(insuranceConfig);
            }

            @Override
            public void onError(int errorCode, String errdesc) {
                view.hideLoading();
                // On this path the view receives the config with the owner name left unresolved.
                view.loadSearchConfigSuccess(insuranceConfig);
                // The view already has the config by this point; the error is forwarded afterwards
                // for the base presenter's handling.
                InsuranceSearchPresenter.super.onError(errorCode, errdesc);
            }
        });
        disposables.add(subscription);
    }


}
