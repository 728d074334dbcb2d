/*
 * Sends management actions for one used-car source to the server (sell, book, cancel booking, take
 * off shelf, delete, republish, draft, assign follower, show settings, refusal reason). Every
 * method takes the same path: it puts the request fields into a map and wraps the map with an
 * ApiUrls endpoint in an EncryptedData. It passes that object's encrypted URL and request body to
 * the matching CarSourceManagerApiService call. It then subscribes the resulting Observable
 * through the shared HttpClient, using a CallbackObserver built on the caller's callback. On
 * success each observer sends data read from the BaseBean to a callback method used only by that
 * action, and every method returns the Disposable so the caller can cancel the request.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceManagerApiService;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceOperatingInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 车源操作相关类
 */
public class CarSourceOperatingImpl implements CarSourceOperatingInteractor {
    /**
     * Client taken once in the constructor; every method below subscribes its request Observable
     * through it, and it is also the source of the service field.
     */
    private final HttpClient httpClient;
    private final CarSourceManagerApiService carSourceManagerService;

    /**
     * Builds the API service once per instance, so all actions of one CarSourceOperatingImpl share
     * a single service object instead of creating one per call.
     */
    public CarSourceOperatingImpl() {
        httpClient = HttpClient.getInstance();
        carSourceManagerService = httpClient.create(CarSourceManagerApiService.class);
    }

    /**
     * Reports a sale of the car source at the given price. saleAmount is put under salePrice
     * exactly as passed, with no parsing or range check. position is never sent to the server; it
     * is only handed back to onDoSaleCarSuccess so the caller can match the result to a row. It is
     * final because the anonymous observer captures it.
     */
    @Override
    public Disposable doSaleCar(final int position, String carSourceId, String dasAccountId, String saleAmount,
                                final DoSaleCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //卖家ID
        params.put("dasAccountId", dasAccountId);
        //成交价
        params.put("salePrice", saleAmount);

        // Both the URL and the body for the service call come from this one object, so it has to
        // be built after the params map is complete.
        EncryptedData<BaseBean<UsedCarHandleRetBean>> encryptedData =
                new EncryptedData<BaseBean<UsedCarHandleRetBean>>(ApiUrls.saleCarUrl, params);

        Observable<BaseBean<UsedCarHandleRetBean>> observable =
                carSourceManagerService.doSaleCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // The callback is given to the CallbackObserver constructor as well; only onSuccess is
        // overridden here, so every other outcome is left to that base class.
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UsedCarHandleRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarHandleRetBean> response) {
                handleResponse(response);
            }

            // A plain helper of the anonymous observer, reached only through onSuccess.
            public void handleResponse(BaseBean<UsedCarHandleRetBean> response) {
                ExtensionInfo info = null;
                // info stays null when the response or its retValue is missing, so
                // onDoSaleCarSuccess has to accept a null ExtensionInfo.
                if (response != null && response.getRetValue() != null) {
                    info = response.getRetValue().getExtensionInfo();
                }
                // The callback receives the echoed position, the extension info and the server's
                // description text.
                callBack.onDoSaleCarSuccess(position, info, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Same flow and null handling as doSaleCar. The amount goes under bookPrice, the request goes
     * to the booking URL, and the result comes back through onDoBookCarSuccess.
     */
    @Override
    public Disposable doBookCar(final int position, String carSourceId, String dasAccountId, String bookAmount,
                                final DoBookCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //卖家ID
        params.put("dasAccountId", dasAccountId);
        //订车价
        params.put("bookPrice", bookAmount);

        EncryptedData<BaseBean<UsedCarHandleRetBean>> encryptedData =
                new EncryptedData<BaseBean<UsedCarHandleRetBean>>(ApiUrls.bookCarUrl, params);

        Observable<BaseBean<UsedCarHandleRetBean>> observable =
                carSourceManagerService.doBookCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UsedCarHandleRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarHandleRetBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarHandleRetBean> response) {
                ExtensionInfo info = null;
                if (response != null && response.getRetValue() != null) {
                    info = response.getRetValue().getExtensionInfo();
                }
                callBack.onDoBookCarSuccess(position, info, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Takes the car source off the shelf with a free-text reason. Only the reason is URL-encoded
     * here, before EncryptedData receives it; the id is sent as given.
     */
    @Override
    public Disposable doTakeOffCar(final int position, String carSourceId, String takeOffReason,
                                   final DoTakeOffCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //utf-8编码
        String reason = "";
        // URLEncoder uses form encoding, so a space becomes + and each non-ASCII character becomes
        // %XX escapes of its UTF-8 bytes; for example "no buyer" becomes "no+buyer". If the
        // charset lookup throws, the stack trace is printed and reason keeps its empty-string
        // start value, so the request still goes out.
        try {
            reason = URLEncoder.encode(takeOffReason, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //下架原因
        params.put("reason", reason);

        EncryptedData<BaseBean<UsedCarHandleRetBean>> encryptedData =
                new EncryptedData<BaseBean<UsedCarHandleRetBean>>(ApiUrls.offshelfCarUrl, params);

        Observable<BaseBean<UsedCarHandleRetBean>> observable =
                carSourceManagerService.doTakeOffCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UsedCarHandleRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarHandleRetBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarHandleRetBean> response) {
                ExtensionInfo info = null;
                if (response != null && response.getRetValue() != null) {
                    info = response.getRetValue().getExtensionInfo();
                }
                callBack.onDoTakeOffCarSuccess(position, info, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Deletes using only the car source id. The response type, null handling and callback
     * arguments are the same as in doSaleCar.
     */
    @Override
    public Disposable doDeleteCar(final int position, String carSourceId, final DoDeleteCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<UsedCarHandleRetBean>> encryptedData =
                new EncryptedData<BaseBean<UsedCarHandleRetBean>>(ApiUrls.deleteCarUrl, params);

        Observable<BaseBean<UsedCarHandleRetBean>> observable =
                carSourceManagerService.doDeleteCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UsedCarHandleRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarHandleRetBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarHandleRetBean> response) {
                ExtensionInfo info = null;
                if (response != null && response.getRetValue() != null) {
                    info = response.getRetValue().getExtensionInfo();
                }
                callBack.onDoDeleteCarSuccess(position, info, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Loads the initial data for the show setting of one car source. Unlike the actions above, the
     * whole retValue goes to the callback as is, with no null check, together with the echoed
     * position.
     */
    @Override
    public Disposable showCarsourceInit(final int position, String carSourceId, final ShowCarsourceInitCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<ShowCarsourceInitBean>>
                encryptedData = new EncryptedData<BaseBean<ShowCarsourceInitBean>>(ApiUrls.showCarSourceInitUrl, params);
        Observable<BaseBean<ShowCarsourceInitBean>> observable =
                carSourceManagerService.showCarsourceInit(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<ShowCarsourceInitBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<ShowCarsourceInitBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<ShowCarsourceInitBean> response) {
                callBack.onShowCarsourceInitSuccess(position, response.getRetValue());
            }
        });

        return disposable;
    }

    /**
     * Sends count under consumeParam, unchanged, as a string. The response body is typed as a
     * plain String, and only its description reaches onSetShowCarSuccess.
     */
    @Override
    public Disposable setShowCar(final int position, final String carSourceId, String count, final SetShowCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //消耗参数
        params.put("consumeParam", count);

        EncryptedData<BaseBean<String>>
                encryptedData = new EncryptedData<BaseBean<String>>(ApiUrls.setShowUrl, params);
        Observable<BaseBean<String>> observable =
                carSourceManagerService.setShowCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.onSetShowCarSuccess(position, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Takes no position because the result is not tied to a row; the callback receives only the
     * UsedCarRefuseRetBean from retValue.
     */
    @Override
    public Disposable getRefuseReason(String carSourceId, final GetRefuseReasonCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<UsedCarRefuseRetBean>> encryptedData =
                new EncryptedData<BaseBean<UsedCarRefuseRetBean>>(ApiUrls.refuseReasonUrl, params);

        Observable<BaseBean<UsedCarRefuseRetBean>> observable =
                carSourceManagerService.getRefuseReason(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UsedCarRefuseRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UsedCarRefuseRetBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarRefuseRetBean> response) {
                callBack.onGetRefuseReasonSuccess(response.getRetValue());
            }
        });

        return disposable;
    }

    /**
     * Cancels a booking. The reason goes through the same UTF-8 URL encoding and empty-string
     * fallback as in doTakeOffCar, and only the server description is reported back with the
     * position.
     */
    @Override
    public Disposable doCancelBookCar(final int position, String carSourceId, String cancelBookReason, final DoCancelBookCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //utf-8编码
        String reason = "";
        try {
            reason = URLEncoder.encode(cancelBookReason, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //订车取消原因
        params.put("reason", reason);

        EncryptedData<BaseBean<String>> encryptedData =
                new EncryptedData<BaseBean<String>>(ApiUrls.cancelBookCarUrl, params);

        Observable<BaseBean<String>> observable =
                carSourceManagerService.doCancelBookCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.onDoCancelBookCarSuccess(position, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Posts the single car source id to ApiUrls.againApplyUrl; the callback gets the position and
     * the description, and no payload.
     */
    @Override
    public Disposable doPublishCar(final int position, String carSourceId, final DoPublishCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<String>> encryptedData =
                new EncryptedData<BaseBean<String>>(ApiUrls.againApplyUrl, params);

        Observable<BaseBean<String>> observable =
                carSourceManagerService.doPublishCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.onDoPublishCarSuccess(position, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Sends the chosen account id as dasAccountId along with the car source id; the result carries
     * only the description text back with the position.
     */
    @Override
    public Disposable doAssignFollower(final int position, String carSourceId, String dasAccountId, final DoAssignFollowerCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);
        //卖家ID
        params.put("dasAccountId", dasAccountId);

        EncryptedData<BaseBean<String>> encryptedData =
                new EncryptedData<BaseBean<String>>(ApiUrls.assignFollowerUrl, params);

        Observable<BaseBean<String>> observable =
                carSourceManagerService.doAssignFollower(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.onDoAssignFollowerSuccess(position, response.getDescription());
            }
        });

        return disposable;
    }

    /**
     * Same single-id request and description-only result as doPublishCar, sent to draftCarUrl
     * instead.
     */
    @Override
    public Disposable doDraftCar(final int position, String carSourceId, final DoDraftCarCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<String>> encryptedData =
                new EncryptedData<BaseBean<String>>(ApiUrls.draftCarUrl, params);

        Observable<BaseBean<String>> observable =
                carSourceManagerService.doDraftCar(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.onDoDraftCarSuccess(position, response.getDescription());
            }
        });

        return disposable;
    }


}
