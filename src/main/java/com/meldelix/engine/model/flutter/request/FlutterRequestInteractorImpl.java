/*
 * Sends a request to any URL the caller names, with its parameters encrypted into the body, and
 * returns the response as a plain map. Because the reply type is BaseBean<Object>, RetValue is
 * passed through without conversion to a model class. The subscription on the shared HttpClient is
 * returned for cancellation.
 */
package com.meldelix.engine.model.flutter.request;

import com.meldelix.engine.apiservice.flutter.FlutterApiService;
import com.meldelix.engine.model.flutter.impl.FlutterRequestInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FlutterRequestInteractorImpl implements FlutterRequestInteractor {

    private HttpClient netClient = HttpClient.getInstance();
    private final FlutterApiService flutterApi = netClient.create(FlutterApiService.class);

    @Override
    public Disposable getAuthRequest(String url, Map<String, Object> params, GetAuthRequestCallBack callBack) {
        EncryptedData<Map<String, Object>> data = new EncryptedData<>(url, params);
        Observable<BaseBean<Object>> observable = flutterApi.getAuthRequest(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<Object>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                handleAuthResponse(baseBean);
            }

            // Copies five envelope fields under fixed keys: result, title, description, RetValue
            // and errorname. The success callback runs for every response that reaches onSuccess,
            // whatever its result code, so the receiver reads "result" to tell success from error.
            public void handleAuthResponse(BaseBean<Object> baseBean) {
                Map<String, Object> result = new HashMap<>();
                result.put("result", baseBean.getResult());
                result.put("title", baseBean.getTitle());
                result.put("description", baseBean.getDescription());
                result.put("RetValue", baseBean.getRetValue());
                result.put("errorname", baseBean.getErrorname());
                callBack.getAuthRequestSuccess(result);
            }
        });
    }

}
