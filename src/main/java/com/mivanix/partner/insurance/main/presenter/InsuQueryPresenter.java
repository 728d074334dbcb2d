/*
 * Runs insurance queries and loads the lookup data the query screen needs. query and queryUnion
 * post the same payload, the data list plus a vehicleId entry, to two different gateway endpoints
 * through the search interactor, then report the returned buid or a failure. getProvinces sends
 * the locally cached version and falls back to a bundled asset on any error. getArea delivers only
 * the area name. Each Disposable joins the inherited disposables.
 */
package com.mivanix.partner.insurance.main.presenter;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.model.insurance.repository.InsuranceSearchImpl;
import com.meldelix.engine.model.insurance.interactor.InsuranceSearchInteractor;
import com.mivanix.partner.bean.insurance.InsuAreaBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.insurance.common.contract.CommonInteractor;
import com.mivanix.partner.insurance.main.contract.InsuQueryContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class InsuQueryPresenter extends BasePresenter2<InsuQueryContract.View>
        implements InsuQueryContract.Presenter {

    private InsuranceSearchInteractor searchInteractor;
    private CommonInteractor commonInteractor;

    /**
     * Both interactors are created here, so any method may run right after construction;
     * initialize adds nothing.
     */
    public InsuQueryPresenter() {
        searchInteractor = new InsuranceSearchImpl();
        commonInteractor = new CommonInteractor();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void query(List<InsuranceDataInfoSaveBean> data) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", data);
        param.put("vehicleId", "");

        Disposable disposable = searchInteractor.saveSearchConfigData("https://insurance.service.example/gateway/msapiplat/vehicleRequestXubaoRecordReal/insuranceRenewQueryV2/", param,
                new InsuranceSearchInteractor.SaveSearchConfigDataCallBack() {
                    @Override
                    public void saveConfigDataSuccess(String buid) {
                        // query shows no loading, so none is hidden here.
                        view.querySuccess(buid);
                    }


                    @Override
                    public void onError(int code, String message) {
                        // The view learns of the failure before the base error handling runs.
                        view.queryFailed();
                        InsuQueryPresenter.super.onError(code, message);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void queryUnion(List<InsuranceDataInfoSaveBean> data) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", data);
        param.put("vehicleId", "");

        // Same payload and callbacks as query; only the endpoint differs.
        Disposable disposable = searchInteractor.saveSearchConfigData("https://insurance.service.example/gateway/msapiplat/shareAccount/readyGo2/", param,
                new InsuranceSearchInteractor.SaveSearchConfigDataCallBack() {
                    @Override
                    public void saveConfigDataSuccess(String buid) {
                        view.querySuccess(buid);
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.queryFailed();
                        InsuQueryPresenter.super.onError(code, message);
                    }
                });

        disposables.add(disposable);
    }


    /**
     * 获取省的列表
     */
    @Override
    public void getProvinces() {
        view.onLoading();

        // -1 means no cached bean, sent as an empty version value; a cached version 7 is sent as
        // "7".
        int version = -1;
        // Only read here; nothing in this class writes this key.
        ProvincesBean provincesBean = SpHelper.getInstance().getObject("sp_insurance_search_provinces", ProvincesBean.class);
        if (provincesBean != null) {
            version = provincesBean.getVersion();
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("version", version == -1 ? "" : String.valueOf(version));

        Disposable disposable = searchInteractor.getShorterProvinces(param, new InsuranceSearchInteractor.RequestCallBack() {
            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                // On any error the bundled asset is parsed, so the view still gets a province
                // list; the error code and message are not passed on.
                List<InsuranceConfigExtensionBean> provincesBean = JSON.parseArray(CommonUtils.readAssetText("insurance_provinces.txt"), InsuranceConfigExtensionBean.class);
                view.onGetProvinces(provincesBean);
            }

            @Override
            public void onGetShorterProvinces(ProvincesBean bean) {
                view.hideLoading();
                // Only the server's items reach the view; the version it returns is not stored
                // here.
                view.onGetProvinces(bean.getItems());
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getArea() {
        view.onLoading();
        Disposable disposable = commonInteractor.queryInsuArea(new CommonInteractor.InsuAreaCallBack() {
            @Override
            public void onGetInsuArea(BaseBean<InsuAreaBean> bean) {
                view.hideLoading();
                // Only the cname of the return value is delivered.
                view.onGetArea(bean.getRetValue().getCname());
            }

            @Override
            public void onError(int code, String message) {
                // On failure loading is hidden, but the view receives neither an area nor an
                // error.
                view.hideLoading();
            }
        });
        disposables.add(disposable);

    }

}
