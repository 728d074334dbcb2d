/*
 * Loads a vehicle's details, its last and historical insurance and a licence-plate check, and
 * handles masking and unmasking of customer fields. getVehicleDetail leads to
 * getVehicleDetailSuccess, which fills display text, flags sensitive rows and stores the data. If
 * any sensitive rows exist, it asks the translate interactor for masked text; maskCallback writes
 * that into the matching rows and then delivers the detail to the view. Later,
 * getCustomerInfoPlainText asks for the plain text of the same fields, and plainTextCallback
 * stores it. vehicleDetailData and sensitiveInfoList carry state between these calls, so plain
 * text can only be requested after a detail load.
 */
package com.mivanix.partner.insurance.vehicleDetail.presenter;

import android.text.TextUtils;

import com.meldelix.engine.model.insurance.interactor.VehicleDetailInteractor;
import com.meldelix.engine.model.insurance.repository.VehicleDetailImpl;
import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.main.contract.DataTranslateInteractor;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;
import com.mivanix.partner.insurance.vehicleDetail.contract.VehicleDetailContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailPresenter extends BasePresenter2<VehicleDetailContract.View> implements
        VehicleDetailInteractor.GetVehicleDetailCallBack, VehicleDetailContract.Presenter {

    private VehicleDetailInteractor vehicleDetailInteractor = new VehicleDetailImpl();
    private DataTranslateInteractor dataTranslateInteractor = new DataTranslateInteractor();
    private int pageIndex = 1;

    /**
     * Entries sent for translation, built from the latest detail load and reused by
     * getCustomerInfoPlainText.
     */
    private List<NameTextBean> sensitiveInfoList;

    /**
     * The last non-null detail with usable rows; both translate callbacks change its rows in
     * place, so it must be set before they run.
     */
    VDVehicleDetailData vehicleDetailData;

    @Override public void initialize() {

    }

    @Override public void getVehicleDetail(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", "" + id);

        Disposable disposable = vehicleDetailInteractor.getVehicleDetail(params, this);
        disposables.add(disposable);
        // Only the detail request shows a loading indicator; the insurance, history and plate
        // requests run without one.
        view.onLoading();
    }

    @Override public void getLastInsurance(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", "" + id);

        Disposable disposable = vehicleDetailInteractor.getLastInsurance(params, this);
        disposables.add(disposable);
    }

    @Override public void getHistoryInsurance(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", "" + id);

        Disposable disposable = vehicleDetailInteractor.getHistoryRecord(params, this);
        disposables.add(disposable);
    }

    @Override public void getBrandVerify(String carNum) {
        // Unlike the other requests, this one sends the plate under "licenseNumber".
        HashMap<String, String> params = new HashMap<>();
        params.put("licenseNumber", carNum);

        Disposable disposable = vehicleDetailInteractor.getBrandVerify(params, this);
        disposables.add(disposable);
    }

    @Override public void getCustomerInfoMask(List<NameTextBean> infoList) {
        // maskCallback hides this indicator when the response arrives.
        view.onLoading();
        Disposable disposable = dataTranslateInteractor.translateField(infoList, maskCallback);
        disposables.add(disposable);
    }

    @Override public void getCustomerInfoPlainText() {
        view.onLoading();

        // Builds the list only when none exists yet, which reads vehicleDetailData and so needs a
        // finished detail load.
        if (sensitiveInfoList == null) {
            sensitiveInfoList = buildSensitiveInfo(vehicleDetailData.getData());
        }

        // With no sensitive fields, there is nothing to translate: the loading indicator is
        // cleared and no request is made.
        if (CommonUtils.isListEmpty(sensitiveInfoList)) {
            view.hideLoading();
            return;
        }

        Disposable disposable = dataTranslateInteractor.translateFieldReverse(sensitiveInfoList, plainTextCallback);
        disposables.add(disposable);
    }

    private TranslateCallback maskCallback = new TranslateCallback() {
        @Override public void onGetTranslateData(BaseBean<List<NameTextBean>> response) {
            view.hideLoading();

            List<NameTextBean> infoList = response.getRetValue();
            // An empty response has no masks to write, so the detail goes to the view with its rows
            // as loaded.
            if (CommonUtils.isListEmpty(infoList)) {
                view.onGetVehicleDetailSuccess(vehicleDetailData);
                return;
            }

            // Every returned entry is checked against every row, and all rows whose field name
            // equals the entry's name get its text.
            for (int i = 0; i < infoList.size(); i++) {
                NameTextBean nameTextBean = infoList.get(i);
                for (int j = 0; j < vehicleDetailData.getData().size(); j++) {
                    VDVehicleDetailData.VehicleData vehicleData = vehicleDetailData.getData().get(j);
                    if (TextUtils.equals(nameTextBean.getName(), vehicleData.getFieldName())) {
                        // Sets both the mask and the shown text, so the row is displayed masked
                        // from the start.
                        vehicleData.setMask(nameTextBean.getText());
                        vehicleData.setShowText(nameTextBean.getText());
                    }
                }
            }

            view.onGetVehicleDetailSuccess(vehicleDetailData);
        }
    };

    private TranslateCallback plainTextCallback = new TranslateCallback() {
        @Override public void onGetTranslateData(BaseBean<List<NameTextBean>> response) {
            view.hideLoading();

            List<NameTextBean> infoList = response.getRetValue();

            if (CommonUtils.isListEmpty(infoList))
                return;

            for (int i = 0; i < infoList.size(); i++) {
                NameTextBean nameTextBean = infoList.get(i);
                for (int j = 0; j < vehicleDetailData.getData().size(); j++) {
                    VDVehicleDetailData.VehicleData vehicleData = vehicleDetailData.getData().get(j);
                    if (TextUtils.equals(nameTextBean.getName(), vehicleData.getFieldName())) {
                        // Only the plain text is stored; showText stays masked, and switching the
                        // display is left to the view, which gets infoList.
                        vehicleData.setPlainText(nameTextBean.getText());
                    }
                }
            }

            view.onGetCustomerInfoPlainText(infoList);
        }
    };

    /**
     * Collects customer name, phone and owner rows whose value is not "未知". The field name is
     * URL-encoded; the value is encoded too, except for the phone, which is sent as is. For
     * example, rows 客户姓名 with a name, 车型 and 客户电话 equal to "未知" produce one entry, for the name.
     */
    private List<NameTextBean> buildSensitiveInfo(List<VDVehicleDetailData.VehicleData> infoList) {
        List<NameTextBean> list = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {
            VDVehicleDetailData.VehicleData third = infoList.get(i);

            if (!isSensitiveField(third.getFieldName()))
                continue;

            if (TextUtils.equals(third.getValue(), "未知")) {
                continue;
            }

            NameTextBean textBean = new NameTextBean();
            textBean.setName(CommonUtils.urlEncode(third.getFieldName()));

            if (TextUtils.equals(third.getFieldName(), "客户电话")) {
                textBean.setText(third.getValue());
            } else {
                textBean.setText(CommonUtils.urlEncode(third.getValue()));
            }
            list.add(textBean);
        }

        return list;
    }

    private boolean isSensitiveField(String fieldName) {
        // Exact match on three field names; any other field is never masked and never gets the eye
        // toggle.
        return TextUtils.equals(fieldName, "客户姓名") || TextUtils.equals(fieldName, "客户电话") || TextUtils.equals
                (fieldName, "所有人");
    }

    @Override public void getVehicleDetailSuccess(VDVehicleDetailData data) {
        view.hideLoading();

        // Null data or null rows go straight to the view, with no masking, and the stored detail
        // is left unchanged.
        if (data == null || data.getData() == null) {
            view.onGetVehicleDetailSuccess(data);
            return;
        }

        for (int i = 0; i < data.getData().size(); i++) {
            VDVehicleDetailData.VehicleData vehicleData = data.getData().get(i);
            // Starts by showing the raw value; maskCallback may replace it with the masked text
            // afterwards.
            vehicleData.setShowText(vehicleData.getValue());
            // Same test as buildSensitiveInfo, so exactly the rows that are sent for masking get
            // the eye toggle.
            vehicleData.setShowEye(isSensitiveField(vehicleData.getFieldName()) && !TextUtils.equals(vehicleData
                    .getValue(), "未知"));
        }

        vehicleDetailData = data;

        // Rebuilt on every detail load so a list from an earlier vehicle is not reused.
        sensitiveInfoList = buildSensitiveInfo(vehicleDetailData.getData());

        // With nothing to mask, the detail goes to the view at once; otherwise delivery waits for
        // maskCallback.
        if (CommonUtils.isListEmpty(sensitiveInfoList)) {
            view.onGetVehicleDetailSuccess(vehicleDetailData);
        } else {
            getCustomerInfoMask(sensitiveInfoList);
        }
    }


    @Override public void getLastInsuranceDataSuccess(VDInsureInfoData data) {
        view.onGetLastInsuranceSuccess(data);
    }

    @Override public void getHistoryRecordDataSuccess(VDHistoryData data) {
        view.onGetHistoryInsuranceSuccess(data);
    }

    @Override public void getBrandVerifySuccess(String data) {
        view.onGetBrandVerifySuccess(data);
    }

    /**
     * Returns null for a null or empty list; otherwise returns the texts in the list's order.
     */
    public static List<String> getTextList(List<NameTextBean> list) {
        if (CommonUtils.isListEmpty(list)) {
            return null;
        }

        List<String> textList = new ArrayList<>();
        for (NameTextBean text : list) {
            textList.add(text.getText());
        }

        return textList;
    }

    /**
     * Shared base for both translate callbacks; it sends translate errors to BasePresenter2's
     * onError through the qualified super call, so subclasses only handle success.
     */
    abstract class TranslateCallback implements DataTranslateInteractor.RequestCallBack {
        @Override public void onError(int errorCode, String errorMessage) {
            VehicleDetailPresenter.super.onError(errorCode, errorMessage);
        }
    }
}
