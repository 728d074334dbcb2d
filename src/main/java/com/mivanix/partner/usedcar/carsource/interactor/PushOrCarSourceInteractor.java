/*
 * Declares the requests behind publishing or editing a used car source: config and date lookups, a
 * starting price, a VIN image upload, shared option data, loading an existing source, saving a
 * draft and submitting. All share one CallBack with one method per result, and the VIN upload and
 * submission also have dedicated failure methods in addition to those from OnErrorCallBack.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 推荐车源与二手车车源异步请求返回结果的受理者
 */
public interface PushOrCarSourceInteractor {

    Disposable getAutoConfig(String carId, CallBack callBack);

    Disposable getDateCalculationByLicensePlateDate(String licensePlateDate, String registerDate, CallBack callBack);

    Disposable getCarSourceStartCarPrice(SendCarInfoBean carsourceId, CallBack callBack);

    Disposable upLoadVinImage(File imageFile, CallBack callBack);

    Disposable getCommonCurrencyData(String periodValue, CallBack callBack);

    /**
     * Sends the same periodValue as getCommonCurrencyData but reports through
     * clickCommonCurrencyDataSuccess, so the two loads reach different callback methods.
     */
    Disposable clickGetCommonCurrencyData(String periodValue, CallBack callBack);

    Disposable getEditCarInfoData(String carSourceId, CallBack callBack);

    /**
     * Although it is named like a callback method, this is the request; its result arrives in
     * CallBack.initSendOptionDataSuccess.
     */
    Disposable initSendOptionDataSuccess(CallBack callBack);

    /**
     * The draft save takes the image list separately from the SendCarInfoBean and reports success
     * as a String.
     */
    Disposable saveDraftCarSource(List<SendCarInfoBean.CarImgListBean> carImgList, SendCarInfoBean sendCarInfoBean, CallBack callBack);

    /**
     * Submission also takes a sign string and declares UnsupportedEncodingException, which callers
     * must handle; its result is delivered through onSubmitUsedCarDataSuccess or
     * onSubmitUsedCarDataFail.
     */
    Disposable submitUsedCarData(List<SendCarInfoBean.CarImgListBean> carImgList, SendCarInfoBean sendCarInfoBean, String sign, CallBack callBack) throws UnsupportedEncodingException;

    interface CallBack extends OnErrorCallBack {

        /**
         * All three lookup results arrive as UsedCarCommonDataBean, whatever the parameter name
         * suggests.
         */
        void onAutoConfigSuccess(UsedCarCommonDataBean configId);

        void onDateCalculationByLicensePlateDate(UsedCarCommonDataBean configId);

        void onCarSourceStartCarPrice(UsedCarCommonDataBean configId);

        void upLoadVinImageSuccess(BaseBean<UsedCarVinBean> result);

        void upLoadVinImageFail();

        void commonCurrencyDataSuccess(CommonCurrencyBean result);

        void clickCommonCurrencyDataSuccess(CommonCurrencyBean result);

        void onEditCarInfoSuccess(SendCarInfoBean result);

        void initSendOptionDataSuccess(InitSendCaSourceBean result);

        void onSaveDraftCarSourceSuccess(String result);

        void onSubmitUsedCarDataSuccess(BaseBean<UsedCarHandleRetBean> result);

        void onSubmitUsedCarDataFail();
    }
}
