/*
 * Sends requests about a car source's outland show to the server and hands the parsed results to
 * typed callbacks. Each public method builds a parameter map, wraps it with an ApiUrls endpoint in
 * EncryptedData, and passes the encrypted URL and request body to the matching
 * OutlandShowApiService method. The resulting Observable is subscribed through the shared
 * HttpClient with a CallbackObserver built around the caller's callback. Each observer overrides
 * only onSuccess, which unpacks the BaseBean into the callback's success method, so error handling
 * is whatever CallbackObserver does with that callback. Every method returns the subscription's
 * Disposable so the caller can cancel it.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.OutlandShowApiService;
import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.OutlandShowInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外展接口实现类
 */

public class OutlandShowInteractorImpl implements OutlandShowInteractor {
    /**
     * The HttpClient singleton from the constructor; all requests in this class are subscribed
     * through this one instance.
     */
    private final HttpClient httpClient;
    private final OutlandShowApiService outlandShowApi;

    /**
     * The client must be assigned first because the API service is created from it.
     */
    public OutlandShowInteractorImpl() {
        httpClient = HttpClient.getInstance();
        outlandShowApi = httpClient.createService(OutlandShowApiService.class);
    }

    @Override
    public Disposable getOutlandShowDetail(String carSourceId, GetOutlandShowDetailCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        // The encrypted URL and the request body handed to the service both come from this one
        // EncryptedData, so they always describe the same endpoint and parameters.
        EncryptedData data = new EncryptedData<>(ApiUrls.nonlocalShowDetailUrl, param);
        io.reactivex.Observable observable = outlandShowApi.getOutlandShowDetail(data.getEncrptedUrl(), data.getRequestBody());
        // The Disposable from HttpClient.subscribe is returned unchanged, so disposing it stops
        // delivery to this observer.
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                // The response is cast to a raw BaseBean; the type argument on the handler is
                // unchecked and only records which retValue type is expected.
                handleDetailResponse((BaseBean) object);
            }

            public void handleDetailResponse(BaseBean<OutlandShowDetailBean> baseBean) {
                callBack.onGetOutlandShowDetailSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable cancelOutlandShow(String carSourceId, List<String> cityIds, CancelOutlandShowCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        // cityIds goes into the map as a List; how it is serialized into the body is left to
        // EncryptedData.
        param.put("cityIds", cityIds);
        EncryptedData data = new EncryptedData<>(ApiUrls.cancelNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.cancelOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleCancelResponse((BaseBean) object);
            }

            public void handleCancelResponse(BaseBean<String> baseBean) {
                // The callback gets the response's description text, not its retValue.
                callBack.onCancelOutlandShowSuccess(baseBean.getDescription());
            }
        });
    }

    @Override
    public Disposable calculationOutlandShow(String carSourceId, List<String> cityIds,
                                             CalculationOutlandShowCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        param.put("cityIds", cityIds);
        EncryptedData data = new EncryptedData<>(ApiUrls.calculationNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.calculationOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleCalculationResponse((BaseBean) object);
            }

            // retValue is treated as a JSON string and only its "html" field is passed on, e.g.
            // {"html":"<p>ok</p>"} gives "<p>ok</p>".
            public void handleCalculationResponse(BaseBean<String> baseBean) {
                String value;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(baseBean.getRetValue());
                    // optString yields an empty string when the key is absent, so {} also gives
                    // "".
                    value = jsonObject.optString("html");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing, such as retValue that is not valid JSON, falls
                    // back to an empty string, so the success callback is still called.
                    value = "";
                }
                callBack.onCalculationOutlandShowSuccess(value);
            }
        });
    }

    @Override
    public Disposable initAddOutlandShow(String carSourceId, InitAddOutlandShowCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        EncryptedData data = new EncryptedData<>(ApiUrls.initAddNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.initAddOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleInitAddResponse((BaseBean) object);
            }

            public void handleInitAddResponse(BaseBean<InitOutlandShowBean> baseBean) {
                // retValue is forwarded as is, with no null check.
                callBack.onInitAddOutlandShowSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable addOutlandShow(String carSourceId, List<OutlandShowCityBean> cityList,
                                     String consumeParamStr, String allCityIds,
                                     AddOutlandShowCallBack callBack) {
        // The cities actually sent are clones, one per entry and in the same order as cityList.
        List<OutlandShowCityBean> list = new ArrayList<>();
        for (OutlandShowCityBean bean : cityList) {
            OutlandShowCityBean clone = (OutlandShowCityBean) bean.clone();
            // Name and description are set to empty strings on the object returned by clone(), not
            // directly on the caller's beans, so those two fields go out empty.
            clone.setCityName("");
            clone.setDescription("");
            list.add(clone);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        param.put("cityList", list);
        // consumeParamStr and allCityIds are passed through as strings without being checked or
        // parsed.
        param.put("consumeParam", consumeParamStr);
        param.put("allCityIds", allCityIds);

        EncryptedData data = new EncryptedData<>(ApiUrls.addNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.addOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleAddResponse((BaseBean) object);
            }

            public void handleAddResponse(BaseBean<String> baseBean) {
                // As with cancel, only the description text reaches the callback.
                callBack.onAddOutlandShowSuccess(baseBean.getDescription());
            }
        });
    }

    /**
     * Builds the same request as addOutlandShow, including the cloned cities with emptied name and
     * description; only the endpoint, the service method and the callback differ.
     */
    @Override
    public Disposable setOutlandShow(String carSourceId, List<OutlandShowCityBean> cityList,
                                     String consumeParamStr, String allCityIds,
                                     SetOutlandShowCallBack callBack) {
        List<OutlandShowCityBean> list = new ArrayList<>();
        for (OutlandShowCityBean bean : cityList) {
            OutlandShowCityBean clone = (OutlandShowCityBean) bean.clone();
            clone.setCityName("");
            clone.setDescription("");
            list.add(clone);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        param.put("cityList", list);
        param.put("consumeParam", consumeParamStr);
        param.put("allCityIds", allCityIds);

        EncryptedData data = new EncryptedData<>(ApiUrls.setNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.setOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleSetResponse((BaseBean) object);
            }

            public void handleSetResponse(BaseBean<String> baseBean) {
                callBack.onSetOutlandShowSuccess(baseBean.getDescription());
            }
        });
    }

    @Override
    public Disposable initOutlandShow(String carSourceId, InitOutlandShowCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        EncryptedData data = new EncryptedData<>(ApiUrls.initNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.initOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleInitResponse((BaseBean) object);
            }

            public void handleInitResponse(BaseBean<InitOutlandShowBean> baseBean) {
                // The init result is unpacked the same way as in initAddOutlandShow, but it comes
                // from a different endpoint and goes to a different callback.
                callBack.onInitOutlandShowSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable judgeOutlandShow(String carSourceId, JudgeOutlandShowCallBack callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("carSourceId", carSourceId);
        EncryptedData data = new EncryptedData<>(ApiUrls.judgeNonlocalShowUrl, param);
        io.reactivex.Observable observable = outlandShowApi.judgeOutlandShow(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleJudgeResponse((BaseBean) object);
            }

            public void handleJudgeResponse(BaseBean<String> baseBean) {
                // The response body is not read; the callback receives the carSourceId this call
                // was made with, so the caller can tell which car source the reply belongs to.
                callBack.onJudgeOutlandShowSuccess(carSourceId);
            }
        });
    }
}
