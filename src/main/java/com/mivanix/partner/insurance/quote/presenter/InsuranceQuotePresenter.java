/*
 * Drives the insurance quote form: it loads form config, submits the entered quote and supplies a
 * province list. getQuoteConfigData keeps the loaded config in configWrapBean. When that config
 * carries a vehicle owner name, it runs translateOwnerName, which writes the translated name back
 * into the stored config before the view gets it, so the field must be set before translation
 * starts. Each request shows loading first, hides it in its callbacks, and is added to the
 * inherited disposables.
 */
package com.mivanix.partner.insurance.quote.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.model.insurance.interactor.InsuranceQuoteInteractor;
import com.meldelix.engine.model.insurance.interactor.InsuranceSearchInteractor;
import com.meldelix.engine.model.insurance.repository.InsuranceQuoteRepository;
import com.meldelix.engine.model.insurance.repository.InsuranceSearchImpl;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.main.contract.DataTranslateInteractors;
import com.mivanix.partner.insurance.quote.contract.InsuranceQuoteContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class InsuranceQuotePresenter extends BasePresenter2<InsuranceQuoteContract.View> implements InsuranceQuoteContract.Presenter {

    private InsuranceQuoteInteractor quoteInteractor;
    /**
     * Set by getQuoteConfigData and read by translateOwnerName's callbacks, which deliver this
     * same object to the view.
     */
    private InsuranceConfigWrapBean configWrapBean;
    private DataTranslateInteractors dataTranslateInteractor;
    private InsuranceSearchInteractor searchInteractor;

    public InsuranceQuotePresenter() {
        quoteInteractor = new InsuranceQuoteRepository();
        dataTranslateInteractor = new DataTranslateInteractors();
        searchInteractor = new InsuranceSearchImpl();
    }

    /**
     * Nothing is loaded on initialize, so the screen must call one of the load methods itself.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getQuoteConfig() {
        view.onLoading();
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("version", view.getVersion());
        queryMap.put("vehicleId", view.getVehicleID());
        Disposable disposable = quoteInteractor.getQuoteConfig(queryMap, new InsuranceQuoteInteractor.GetQuoteConfigDataCallBack() {
            @Override
            public void getQuoteConfigSuccess(InsuranceConfigWrapBean data) {
                view.hideLoading();
                view.loadQuoteConfigSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadQuoteConfigFailer();
                InsuranceQuotePresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getQuoteConfigData() {
        view.onLoading();
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("version", view.getVersion());
        queryMap.put("vehicleId", view.getVehicleID());
        // Besides the query, this load sends headers: "from" fixed to "2", and the vehicle ID a
        // second time.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("from", "2");
        headers.put("vehicleId", view.getVehicleID());
        Disposable disposable = quoteInteractor.getQuoteConfigData(queryMap, headers, new InsuranceQuoteInteractor.GetQuoteConfigDataCallBack() {
            @Override
            public void getQuoteConfigSuccess(InsuranceConfigWrapBean data) {
                view.hideLoading();
                configWrapBean = data;
                // InsuranceCarHelper reads the owner name out of the config. TextUtils.isEmpty
                // treats both null and "" as empty, so either one delivers the config at once
                // without translation.
                String ownerName = InsuranceCarHelper.getVehicleOwnerName(data);
                if (TextUtils.isEmpty(ownerName)) {
                    view.loadQuoteConfigSuccess(data);
                } else {
                    // If translation fails, the base error handling runs and the config is
                    // still delivered to the view with the untranslated owner name.
                    translateOwnerName(ownerName);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadQuoteConfigFailer();
                InsuranceQuotePresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void quoteInsurance() {
        view.onLoading();
        HashMap<String, Object> quoteMap = new HashMap<>();
        // The entered data is serialized with fastjson and then Base64-encoded by CommonUtils; for
        // example, an empty list becomes the JSON text [] before encoding.
        quoteMap.put("data", CommonUtils.encodeBase64(JSON.toJSONString(view.getQuoteData())));
        quoteMap.put("vehicleId", view.getVehicleID());
        Disposable disposable = quoteInteractor.saveQuoteConfigData(quoteMap, new InsuranceQuoteInteractor.SaveQuoteConfigDataCallBack() {
            @Override
            public void saveConfigDataSuccess(String data) {
                view.hideLoading();
                // The view gets the raw string returned by the save call.
                view.quoteInsuranceSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.quoteInsuranceFailer();
                InsuranceQuotePresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getProvinces() {
        view.onLoading();
        // 读取本地省份缓存List
        ProvincesBean bean = SpHelper.getInstance().getObject("sp_insurance_search_provinces", ProvincesBean.class);
        // -1 marks that no cached bean exists, and it is sent as an empty version parameter. A
        // cached version of 3 is sent as "3".
        int version = -1;
        if (bean != null) {
            version = bean.getVersion();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("version", (version == -1 ? "" : String.valueOf(version)));
        // Only the version comes from the cache; the province list shown here comes from the
        // response or from the bundled asset.
        Disposable disposable = searchInteractor.getShorterProvinces(paramMap, new InsuranceSearchInteractor.RequestCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                // Any request failure falls back to the list parsed from the bundled assets file,
                // and this path does not call the base onError.
                view.hideLoading();
                // 取asset文件返回
                List<InsuranceConfigExtensionBean> list = JSON.parseArray(CommonUtils.readAssetText("insurance_provinces.txt"), InsuranceConfigExtensionBean.class);
                view.onGetProvinces(list);
            }

            @Override
            public void onGetShorterProvinces(ProvincesBean bean) {
                view.hideLoading();
                view.onGetProvinces(bean.getItems());
            }
        });
        disposables.add(disposable);
    }

    /**
     * 转译车主名称
     */
    private void translateOwnerName(String value) {
        // Shows loading again, since getQuoteConfigData hid it before calling here.
        view.onLoading();
        Disposable disposable = dataTranslateInteractor.queryOwnerName(value, new DataTranslateInteractors.OwnerNameCallBack() {
            @Override
            public void onGetOwnerName(String data) {
                view.hideLoading();
                // Writes the translated name into the stored configWrapBean, then delivers that
                // same object.
                InsuranceCarHelper.setVehicleOwnerName(configWrapBean, data);
                view.loadQuoteConfigSuccess(configWrapBean);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadQuoteConfigSuccess(configWrapBean);
                InsuranceQuotePresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }
}
