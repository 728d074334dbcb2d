/*
 * Sends the used-car publish and edit requests and reports each result through one
 * PushOrCarSourceInteractor.CallBack. Most methods follow one pattern. They fill a map of body
 * fields, hand an ApiUrls endpoint and the map to EncryptedData, and pass its URL and request body
 * to a method of the service built from the shared HttpClient. They then subscribe through
 * netClient and return the Disposable, so the caller can cancel. The image upload uses only
 * EncryptedData's URL and sends a multipart body instead. Success goes through a CallbackObserver
 * subclass that forwards the response, or just its retValue, to a callback method named for the
 * request.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.usedcar.PushOrCarSourceApiService;
import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.usedcar.carsource.interactor.PushOrCarSourceInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PushOrCarSourceImpl implements PushOrCarSourceInteractor {
    /**
     * Field initializers run in declaration order, so netClient must stay above
     * pushOrCarSourceApi, whose initializer calls createService on it.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    private final PushOrCarSourceApiService pushOrCarSourceApi = netClient.createService(PushOrCarSourceApiService.class);

    /**
     * Loads the option data for the publish form. The body map is left empty, so the request
     * carries no fields of its own. Only retValue reaches initSendOptionDataSuccess, and errors
     * fall to CallbackObserver's own handling because onError is not overridden here.
     */
    @Override
    public Disposable initSendOptionDataSuccess(final PushOrCarSourceInteractor.CallBack callBack) {
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.initSaveCarSourceInfoUrl, bodyHashMap);
        Observable<BaseBean<InitSendCaSourceBean>> initSendOptionDataObservable = pushOrCarSourceApi.getSecondCarData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(initSendOptionDataObservable, new CallbackObserver<BaseBean<InitSendCaSourceBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<InitSendCaSourceBean> responseBody) {
                handleInitSendOptionData(responseBody);
            }

            public void handleInitSendOptionData(BaseBean<InitSendCaSourceBean> bean) {
                callBack.initSendOptionDataSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * Sends the single carSourceId field to startInfoV2Url. It uses the same service method and
     * body as clickGetCommonCurrencyData, differing only in the endpoint and in reporting to
     * commonCurrencyDataSuccess.
     */
    @Override
    public Disposable getCommonCurrencyData(String carSourceId, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceId", carSourceId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.startInfoV2Url, bodyHashMap);
        Observable<BaseBean<CommonCurrencyBean>> getClickCommonCurrencyObservable = pushOrCarSourceApi.getCommonCurrencyData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getClickCommonCurrencyObservable, new CallbackObserver<BaseBean<CommonCurrencyBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CommonCurrencyBean> responseBody) {
                handleCommonCurrencyData(responseBody);
            }

            public void handleCommonCurrencyData(BaseBean<CommonCurrencyBean> bean) {
                callBack.commonCurrencyDataSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * Same request shape as getCommonCurrencyData, but aimed at startInfoV3Url. The result goes to
     * clickCommonCurrencyDataSuccess, so the caller tells the two responses apart by which
     * callback fires.
     */
    @Override
    public Disposable clickGetCommonCurrencyData(String carSourceId, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceId", carSourceId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.startInfoV3Url, bodyHashMap);
        Observable<BaseBean<CommonCurrencyBean>> getClickCommonCurrencyObservable = pushOrCarSourceApi.getCommonCurrencyData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getClickCommonCurrencyObservable, new CallbackObserver<BaseBean<CommonCurrencyBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CommonCurrencyBean> responseBody) {
                handleClickCommonCurrencyData(responseBody);
            }

            public void handleClickCommonCurrencyData(BaseBean<CommonCurrencyBean> bean) {
                callBack.clickCommonCurrencyDataSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * Fetches a saved car source by id. The returned SendCarInfoBean is the same type that
     * submitUsedCarData and saveDraftCarSource later read their fields from.
     */
    @Override
    public Disposable getEditCarInfoData(String carSourceId, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceId", carSourceId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.editCarInfoUrl, bodyHashMap);
        Observable<BaseBean<SendCarInfoBean>> getEditCarInfoDataObservable = pushOrCarSourceApi.getEditCarInfoData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getEditCarInfoDataObservable, new CallbackObserver<BaseBean<SendCarInfoBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SendCarInfoBean> responseBody) {
                handleEditCarInfoData(responseBody);
            }

            public void handleEditCarInfoData(BaseBean<SendCarInfoBean> bean) {
                callBack.onEditCarInfoSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * Uploads one photo as a multipart form with a single part named file. The part is labeled
     * image/jpeg whatever the file's real format, and the part name comes from file.getName().
     */
    @Override
    public Disposable upLoadVinImage(File file, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        MultipartBody requestBody = builder.build();
        // The empty map serves only to get the URL for autoKnowVinUrl from EncryptedData; its
        // request body is not used, and the multipart body built above is sent instead.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.autoKnowVinUrl, bodyHashMap);
        Observable<BaseBean<UsedCarVinBean>> getUpLoadVinImageObservable = pushOrCarSourceApi.upLoadVinPhoto(encryptedData.getEncrptedUrl(), requestBody);
        return netClient.subscribe(getUpLoadVinImageObservable, new CallbackObserver<BaseBean<UsedCarVinBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarVinBean> responseBody) {
                handleUpLoadVinImage(responseBody);
            }

            // A null response is dropped with no callback and no toast. Otherwise the whole
            // BaseBean, not just retValue, goes to the callback first, and its description is then
            // shown as a toast.
            public void handleUpLoadVinImage(BaseBean<UsedCarVinBean> result) {
                if (result == null) {
                    return;
                }
                callBack.upLoadVinImageSuccess(result);
                ToastUtils.showToast(result.getDescription());
            }

            // Replaces the base error handling: the caller is told of the failure first, then the
            // error converted by NetExceptionHandler is shown as a toast.
            @Override
            public void onError(Throwable throwable) {
                callBack.upLoadVinImageFail();
                ToastUtils.showToast(NetExceptionHandler.toApiException(throwable).message);
            }
        });
    }

    /**
     * Builds the full publish request from the form bean and posts it to saveCarUrl. carImgUrlList
     * is iterated without a null check, so it must not be null; an empty list sends an empty
     * carImgList. Bean values are put as returned, so unset fields go in as null, unlike
     * saveDraftCarSource. The UnsupportedEncodingException from URL encoding is declared rather
     * than caught, so such a failure ends the call before any request is made.
     */
    @Override
    public Disposable submitUsedCarData(List<SendCarInfoBean.CarImgListBean> carImgUrlList, SendCarInfoBean sendCarInfoBean, String consumeParam, final CallBack callBack) throws UnsupportedEncodingException {
        JSONArray mainArray = new JSONArray(); // for carImgList
        // Each image becomes one object holding imgUrl and isTopImg, kept in list order. For
        // example, two images give [{imgUrl, isTopImg}, {imgUrl, isTopImg}] under carImgList.
        for (SendCarInfoBean.CarImgListBean bean:carImgUrlList) {
            JSONObject firstObject = new JSONObject();
            firstObject.put("imgUrl", bean.getCarSourceImageUrl());
            firstObject.put("isTopImg", bean.getIsTopImage());
            mainArray.add(firstObject);
        }

        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carImgList", mainArray);
        bodyHashMap.put("carSourceId", sendCarInfoBean.getCarSourceId());
        bodyHashMap.put("drivingLicense", sendCarInfoBean.getDrivingLicense());
        bodyHashMap.put("vin", sendCarInfoBean.getVin());
        bodyHashMap.put("carMasterBrandId", sendCarInfoBean.getCarMasterBrandId());
        bodyHashMap.put("carSerialId", sendCarInfoBean.getCarSerialId());
        bodyHashMap.put("carId", sendCarInfoBean.getCarId());
        bodyHashMap.put("gearBox", sendCarInfoBean.getGearBox());
        bodyHashMap.put("capacity", sendCarInfoBean.getCapacity());
        bodyHashMap.put("bodyColor", sendCarInfoBean.getBodyColor());
        bodyHashMap.put("interiorColor", sendCarInfoBean.getInteriorColor());
        bodyHashMap.put("mileage", sendCarInfoBean.getMileage());
        bodyHashMap.put("carUseType", sendCarInfoBean.getCarUseType());
        bodyHashMap.put("maintainType", sendCarInfoBean.getMaintainType());
        bodyHashMap.put("salePrice", sendCarInfoBean.getSalePrice());
        bodyHashMap.put("hasTransferFee", sendCarInfoBean.getHasTransferFee());
        bodyHashMap.put("dasAccountId", sendCarInfoBean.getDasAccountId());
        bodyHashMap.put("isLicensePlate", sendCarInfoBean.getIsLicensePlate());
        bodyHashMap.put("shopImage", sendCarInfoBean.getShopImage());
        bodyHashMap.put("dateImage", sendCarInfoBean.getDateImage());
        bodyHashMap.put("carSourceProvenceId", sendCarInfoBean.getCarSourceProvenceId());
        bodyHashMap.put("carSourceCityId", sendCarInfoBean.getCarSourceCityId());
        // consumeParam is optional: a null or empty value leaves the key out entirely instead of
        // sending it blank.
        if (!CommonUtils.isEmpty(consumeParam)) {
            bodyHashMap.put("consumeParam", consumeParam);
        }
        // Registration dates, plate province and city, transfer count and insurance and inspection
        // dates are sent only when isLicensePlate equals 1. For any other value those keys are
        // absent from the body.
        if (sendCarInfoBean.getIsLicensePlate() == 1) {
            bodyHashMap.put("firstLicensePlateDateYear", sendCarInfoBean.getFirstLicensePlateDateYear());
            bodyHashMap.put("firstLicensePlateDateMonth", sendCarInfoBean.getFirstLicensePlateDateMonth());
            bodyHashMap.put("carPlateProvinceId", sendCarInfoBean.getCarPlateProvinceId());
            bodyHashMap.put("carPlateCityId", sendCarInfoBean.getCarPlateCityId());
            // transferTimes is URL-encoded as UTF-8 before going into the map, so text such as "a
            // b" is sent as "a+b". An empty value leaves the key out.
            if (!CommonUtils.isEmpty(sendCarInfoBean.getTransferTimes())) {
                bodyHashMap.put("transferTimes", URLEncoder.encode(sendCarInfoBean.getTransferTimes(), "UTF-8"));
            }
            bodyHashMap.put("periodOfInsuranceYear", sendCarInfoBean.getPeriodOfInsuranceYear());
            bodyHashMap.put("periodOfInsuranceMonth", sendCarInfoBean.getPeriodOfInsuranceMonth());
            bodyHashMap.put("inspectAnnuallyYear", sendCarInfoBean.getInspectAnnuallyYear());
            bodyHashMap.put("inspectAnnuallyMonth", sendCarInfoBean.getInspectAnnuallyMonth());
        }
        // The free-text description gets the same UTF-8 URL encoding and is likewise omitted when
        // empty.
        if (!CommonUtils.isEmpty(sendCarInfoBean.getCarSourceDescription())) {
            bodyHashMap.put("carSourceDescription", URLEncoder.encode(sendCarInfoBean.getCarSourceDescription(), "UTF-8"));
        }
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.saveCarUrl, bodyHashMap);
        Observable<BaseBean<UsedCarHandleRetBean>> submitUsedCarDataObservable = pushOrCarSourceApi.submitUsedCarData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(submitUsedCarDataObservable, new CallbackObserver<BaseBean<UsedCarHandleRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarHandleRetBean> responseBody) {
                handleSubmitUsedCarData(responseBody);
            }

            // The whole response, including its description, is handed to the caller rather than
            // only retValue.
            public void handleSubmitUsedCarData(BaseBean<UsedCarHandleRetBean> result) {
                callBack.onSubmitUsedCarDataSuccess(result);
            }

            // Shows the converted error message before telling the caller, the opposite order from
            // the image upload's error path.
            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(NetExceptionHandler.toApiException(throwable).message);
                callBack.onSubmitUsedCarDataFail();
            }

        });
    }

    /**
     * Saves the form as a draft at draftCarSourceUrl using the same keys as submitUsedCarData, but
     * accepts a partly filled form. A null or empty image list sends an empty carImgList, and most
     * fields pass through CommonUtils.nullToEmpty; carUseType, hasTransferFee, isLicensePlate,
     * shopImage, dateImage and the source province and city go in as returned. No consumeParam is
     * sent, and encoding errors are caught rather than thrown.
     */
    @Override
    public Disposable saveDraftCarSource(List<SendCarInfoBean.CarImgListBean> carImgUrlList, SendCarInfoBean sendCarInfoBean, final CallBack callBack) {
        JSONArray mainArray = new JSONArray(); // for carImgList
        if (!CommonUtils.isListEmpty(carImgUrlList)) {
            for (SendCarInfoBean.CarImgListBean bean : carImgUrlList) {
                JSONObject firstObject = new JSONObject();
                firstObject.put("imgUrl", bean.getCarSourceImageUrl());
                firstObject.put("isTopImg", bean.getIsTopImage());
                mainArray.add(firstObject);
            }
        }
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carImgList", mainArray);
        bodyHashMap.put("carSourceId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarSourceId()));
        bodyHashMap.put("drivingLicense", CommonUtils.nullToEmpty(sendCarInfoBean.getDrivingLicense()));
        bodyHashMap.put("vin", CommonUtils.nullToEmpty(sendCarInfoBean.getVin()));
        bodyHashMap.put("carMasterBrandId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarMasterBrandId()));
        bodyHashMap.put("carSerialId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarSerialId()));
        bodyHashMap.put("carId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarId()));
        bodyHashMap.put("gearBox", CommonUtils.nullToEmpty(sendCarInfoBean.getGearBox()));
        bodyHashMap.put("capacity", CommonUtils.nullToEmpty(sendCarInfoBean.getCapacity()));
        bodyHashMap.put("bodyColor", CommonUtils.nullToEmpty(sendCarInfoBean.getBodyColor()));
        bodyHashMap.put("interiorColor", CommonUtils.nullToEmpty(sendCarInfoBean.getInteriorColor()));
        bodyHashMap.put("mileage", CommonUtils.nullToEmpty(sendCarInfoBean.getMileage()));
        bodyHashMap.put("carUseType", sendCarInfoBean.getCarUseType());
        bodyHashMap.put("maintainType", CommonUtils.nullToEmpty(sendCarInfoBean.getMaintainType()));
        bodyHashMap.put("salePrice", CommonUtils.nullToEmpty(sendCarInfoBean.getSalePrice()));
        bodyHashMap.put("hasTransferFee", sendCarInfoBean.getHasTransferFee());
        bodyHashMap.put("dasAccountId", CommonUtils.nullToEmpty(sendCarInfoBean.getDasAccountId()));
        bodyHashMap.put("isLicensePlate", sendCarInfoBean.getIsLicensePlate());
        bodyHashMap.put("shopImage", sendCarInfoBean.getShopImage());
        bodyHashMap.put("dateImage", sendCarInfoBean.getDateImage());
        bodyHashMap.put("carSourceProvenceId", sendCarInfoBean.getCarSourceProvenceId());
        bodyHashMap.put("carSourceCityId", sendCarInfoBean.getCarSourceCityId());

        // Same isLicensePlate == 1 gate as in submitUsedCarData, so a draft for any other value
        // carries no plate or date keys.
        if (sendCarInfoBean.getIsLicensePlate() == 1) {
            bodyHashMap.put("firstLicensePlateDateYear", CommonUtils.nullToEmpty(sendCarInfoBean.getFirstLicensePlateDateYear()));
            bodyHashMap.put("firstLicensePlateDateMonth", CommonUtils.nullToEmpty(sendCarInfoBean.getFirstLicensePlateDateMonth()));
            bodyHashMap.put("carPlateProvinceId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarPlateProvinceId()));
            bodyHashMap.put("carPlateCityId", CommonUtils.nullToEmpty(sendCarInfoBean.getCarPlateCityId()));
            // The try covers only the transferTimes put. If encoding throws, the stack trace is
            // printed and the key is skipped while the rest of the draft is still sent.
            try {
                if (!CommonUtils.isEmpty(sendCarInfoBean.getTransferTimes())) {
                    bodyHashMap.put("transferTimes", URLEncoder.encode(CommonUtils.nullToEmpty(sendCarInfoBean.getTransferTimes()), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            bodyHashMap.put("periodOfInsuranceYear", CommonUtils.nullToEmpty(sendCarInfoBean.getPeriodOfInsuranceYear()));
            bodyHashMap.put("periodOfInsuranceMonth", CommonUtils.nullToEmpty(sendCarInfoBean.getPeriodOfInsuranceMonth()));
            bodyHashMap.put("inspectAnnuallyYear", CommonUtils.nullToEmpty(sendCarInfoBean.getInspectAnnuallyYear()));
            bodyHashMap.put("inspectAnnuallyMonth", CommonUtils.nullToEmpty(sendCarInfoBean.getInspectAnnuallyMonth()));
        }
        // Same handling for the description: an encoding failure drops only this key, and the
        // draft request still goes out.
        try {
            if (!CommonUtils.isEmpty(sendCarInfoBean.getCarSourceDescription())) {
                bodyHashMap.put("carSourceDescription", URLEncoder.encode(CommonUtils.nullToEmpty(sendCarInfoBean.getCarSourceDescription()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.draftCarSourceUrl, bodyHashMap);
        Observable<BaseBean<SendCarInfoBean>> saveDraftCarSourceObservable = pushOrCarSourceApi.saveDraftCarSource(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(saveDraftCarSourceObservable, new CallbackObserver<BaseBean<SendCarInfoBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SendCarInfoBean> responseBody) {
                handleSaveDraftCarSource(responseBody);
            }

            // The server's description is shown as a toast on every success. The caller only hears
            // back when retValue is non-null, and then receives just its carSourceId rather than
            // the whole bean.
            public void handleSaveDraftCarSource(BaseBean<SendCarInfoBean> result) {
                ToastUtils.showToast(result.getDescription());
                if (result.getRetValue() != null) {
                    callBack.onSaveDraftCarSourceSuccess(result.getRetValue().getCarSourceId());
                }
            }
        });
    }

    /**
     * Asks startCarPriceUrl for a price from the car id, registration year and month, color,
     * mileage, gearbox and capacity. Unlike the submit and draft methods, the registration fields
     * are sent whatever isLicensePlate holds. transferTimes is always included; a null value
     * becomes an empty string, which encodes to an empty string.
     */
    @Override
    public Disposable getCarSourceStartCarPrice(SendCarInfoBean sendCarInfoBean, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        // Appending an empty string turns the car id into text before it goes into the body.
        bodyHashMap.put("carId", sendCarInfoBean.getCarId() + "");
        bodyHashMap.put("firstLicensePlateDateYear", CommonUtils.nullToEmpty(sendCarInfoBean.getFirstLicensePlateDateYear()));
        bodyHashMap.put("firstLicensePlateDateMonth", CommonUtils.nullToEmpty(sendCarInfoBean.getFirstLicensePlateDateMonth()));
        bodyHashMap.put("bodyColor", CommonUtils.nullToEmpty(sendCarInfoBean.getBodyColor()));
        bodyHashMap.put("mileage", CommonUtils.nullToEmpty(sendCarInfoBean.getMileage()));
        bodyHashMap.put("gearBox", CommonUtils.nullToEmpty(sendCarInfoBean.getGearBox()));
        bodyHashMap.put("capacity", CommonUtils.nullToEmpty(sendCarInfoBean.getCapacity()));
        // An encoding failure only prints the trace and drops transferTimes; the price request is
        // sent anyway.
        try {
            bodyHashMap.put("transferTimes", URLEncoder.encode(CommonUtils.nullToEmpty(sendCarInfoBean.getTransferTimes()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.startCarPriceUrl, bodyHashMap);
        Observable<BaseBean<UsedCarCommonDataBean>> getCarSourceStartCarPriceObservable = pushOrCarSourceApi.getCarSourceStartCarPrice(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getCarSourceStartCarPriceObservable, new CallbackObserver<BaseBean<UsedCarCommonDataBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarCommonDataBean> responseBody) {
                handleCarSourceStartCarPrice(responseBody);
            }

            public void handleCarSourceStartCarPrice(BaseBean<UsedCarCommonDataBean> result) {
                callBack.onCarSourceStartCarPrice(result.getRetValue());
            }
        });
    }

    /**
     * Requests data for one car id at autoConfigByCarIdUrl and passes only retValue to
     * onAutoConfigSuccess.
     */
    @Override
    public Disposable getAutoConfig(String detailCarId, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carId", detailCarId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.autoConfigByCarIdUrl, bodyHashMap);
        Observable<BaseBean<UsedCarCommonDataBean>> getCarConfigObservable = pushOrCarSourceApi.getAutoConfig(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getCarConfigObservable, new CallbackObserver<BaseBean<UsedCarCommonDataBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarCommonDataBean> responseBody) {
                handleAutoConfig(responseBody);
            }

            public void handleAutoConfig(BaseBean<UsedCarCommonDataBean> bean) {
                callBack.onAutoConfigSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * Sends the given registration year and month to dateCalculationUrl as they are, with no null
     * or format checks. Only the response's retValue goes to onDateCalculationByLicensePlateDate.
     */
    @Override
    public Disposable getDateCalculationByLicensePlateDate(String licensePlateDateYear, String licensePlateDateMonth, final CallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("licensePlateDateYear", licensePlateDateYear);
        bodyHashMap.put("licensePlateDateMonth", licensePlateDateMonth);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.dateCalculationUrl, bodyHashMap);
        Observable<BaseBean<UsedCarCommonDataBean>> getDateCalculationByLicensePlateDateObserver = pushOrCarSourceApi.getDateCalculationByLicensePlateDate(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getDateCalculationByLicensePlateDateObserver, new CallbackObserver<BaseBean<UsedCarCommonDataBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarCommonDataBean> responseBody) {
                handleDateCalculationByLicensePlateDate(responseBody);
            }

            public void handleDateCalculationByLicensePlateDate(BaseBean<UsedCarCommonDataBean> bean) {
                callBack.onDateCalculationByLicensePlateDate(bean.getRetValue());
            }
        });
    }
}
