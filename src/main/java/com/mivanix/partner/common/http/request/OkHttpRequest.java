/*
 * Sends JSON and multipart requests through one lazily created OkHttpClient and hands each result
 * to a NetCallBack. RequestParams supplies the signed URL and JSON body, and enqueueCall starts
 * loading on BaseNet and enqueues the call. OkHttp's callback then posts a message to a
 * ResponseHandler: what 1 carries a response body, and what 0 carries error text. ResponseHandler
 * finishes loading, parses the body into a BaseBean and picks onSuccess or onFailure. Slow
 * successful responses and 5xx responses are sent to ErrorReporter. postSync is a blocking path
 * that skips the handler and returns only RetValue.
 */
package com.mivanix.partner.common.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ErrorReporter;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.Md5Utils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpRequest extends HttpRequest {

    /**
     * Content type for every JSON body sent here, including the bodies built by postSync and
     * sendForm.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Content type given to every uploaded file part, whatever format the file really has.
     */
    private static final MediaType PNG_MEDIA_TYPE = MediaType
            .parse("image/png");

    /**
     * Created on first use by enqueueCall or postSync and reused for every later request, so all
     * requests share one connection pool and one set of timeouts.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * The Call from the most recent enqueueCall. Each new asynchronous request replaces it, and
     * postSync never sets it.
     */
    private Call call;


    private static OkHttpRequest instance;

    /**
     * Creates the shared instance on the first call; later calls return the same object. The
     * client, the call field and the thresholds are therefore shared by every caller.
     */
    public static OkHttpRequest getInstance() {
        if (instance == null) {
            instance = new OkHttpRequest();
        }
        return instance;
    }

    /**
     * Always posts json as the body; the method argument does not change the request.
     */
    @Override
    public void requestJson(BaseNet baseNet, HttpMethod method, String url, String json, NetCallBack callBack) {
        sendJson(baseNet, url, json, callBack);
    }

    /**
     * Same as requestJson, except the caller can turn off the netStart/netFinish hooks on BaseNet.
     */
    public void requestJsonWithLoading(BaseNet baseNet, HttpMethod method, String url, String json, NetCallBack callBack, boolean autoLoading) {
        sendJsonWithLoading(baseNet, url, json, callBack, autoLoading);
    }

    /**
     * The map is sent as a JSON body, not form-encoded, to a URL extended by RequestParams with
     * the token, signature, time and version segments. A null map gives a null JSON string, which
     * sendJson turns into an empty body.
     */
    @Override
    public void requestForm(BaseNet baseNet, HttpMethod method, String url, Map<String, String> paramsMap, NetCallBack callBack) {
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(url)
                .setMethod(method)
                .setParams(paramsMap);
        RequestParams params = builder.build();
        sendJson(baseNet, params.buildUrl(), params.getParamsJson(), callBack);
    }

    public void requestFormWithLoading(BaseNet baseNet, HttpMethod method, String url, Map<String, String> paramsMap, NetCallBack callBack, boolean autoLoading) {
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(url)
                .setMethod(method)
                .setParams(paramsMap);
        RequestParams params = builder.build();
        sendJsonWithLoading(baseNet, params.buildUrl(), params.getParamsJson(), callBack, autoLoading);
    }

    /**
     * Loading hooks are always on here; sendJsonWithLoading is the variant that lets the caller
     * choose.
     */
    private void sendJson(BaseNet baseNet, String url, String json, NetCallBack callBack) {
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder();

        requestBuilder.url(url);
        // A null or empty json becomes "", so RequestBody.create always gets a string and the log
        // shows an empty body rather than null.
        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, json));


        enqueueCall(baseNet, requestBuilder.build(), json, callBack, true);
    }

    private void sendJsonWithLoading(BaseNet baseNet, String url, String json, NetCallBack callBack, boolean autoLoading) {
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder();

        requestBuilder.url(url);
        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, json));

        enqueueCall(baseNet, requestBuilder.build(), json, callBack, autoLoading);
    }

    /**
     * Only POST gets a body: the map as JSON, or empty when the map is null or empty. Any other
     * method builds a body-less request, which OkHttp sends as GET. The URL is used as given,
     * without RequestParams signing.
     */
    private void sendForm(BaseNet baseNet, HttpMethod method, String url, Map<String, String> paramsMap, NetCallBack callBack) {
        Request.Builder requestBuilder;
        String params = "";
        if (method == HttpMethod.POST) {
            requestBuilder = new Request.Builder();

            requestBuilder.url(url);
            if (paramsMap != null && !paramsMap.isEmpty()) {

                params = JSON.toJSONString(paramsMap);
            }
            requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, params));
        } else {
            requestBuilder = new Request.Builder();
            requestBuilder.url(url);
        }
        enqueueCall(baseNet, requestBuilder.build(), params, callBack, true);
    }


    /**
     * Returns the Call of the latest asynchronous request from any caller, or null before the
     * first one.
     */
    public Call getCall(){
        return call;
    }

    /**
     * Shared path for every asynchronous request. The ResponseHandler is created here on the
     * calling thread with Handler's no-argument constructor, so this thread needs a Looper, and
     * every callback runs on that thread.
     */
    private void enqueueCall(final BaseNet baseNet, final Request request, final String params, final NetCallBack callBack, boolean autoLoading) {
        // Loading starts only when requested and the page is still open; ResponseHandler ends it
        // when the message is handled.
        if (baseNet != null && autoLoading && !baseNet.isCurrentPageFinish()) {
            baseNet.netStart();
        }
        if (mOkHttpClient == null) {
            mOkHttpClient = createClient();
        }
        final String url = request.url().toString();
        Logger.d("url:" + url + "\nparams:" + params);
        final long startTime = System.currentTimeMillis();
        final ResponseHandler handler = new ResponseHandler(baseNet, callBack, autoLoading);
         call=mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // When the page has finished, no message is sent, so neither netFinish nor the
                // callback runs for this request.
                if (baseNet != null && baseNet.isCurrentPageFinish()) return;
                Logger.d("error:" + e.getMessage());
                // what 0 marks an error, and this fixed message text becomes the failure reason
                // passed to the callback.
                Message message = handler.obtainMessage(0, "当前网络不可用，请检查网络");
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    // A failure while reading the body takes the same path as a network error.
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Logger.d("url:" + url + "\nparams:" + params + "\nresult:" + result);
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                Logger.d("OkHttpClient responseTime:" + elapsedTime + " "
                        + "\nurl: " + url);
                // isSuccessful means an HTTP 2xx status. The body still goes to ResponseHandler,
                // whose result-field check decides whether the callback sees success.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage(1, result);
                    handler.sendMessage(message);
                    // slow requests are reported when the remote switch is on
                    policeSwitch=CommonUtils.safeParseInt(ConfigManager.getInstance().getConfigMap().get("InterfacePoliceSwitch"));
                    timeOutPolice=CommonUtils.safeParseInt(ConfigManager.getInstance().getConfigMap().get("InterfaceTimeOutPolice"));
                    // Both values were just reread from config, so the field values are replaced
                    // before this test. Example: switch "1", limit "500" and a response that took
                    // 620 ms give 620 > 500, so a timeout report is sent. With switch "0" no
                    // report is sent, whatever the time.
                    if (elapsedTime>timeOutPolice&&policeSwitch==1){
                        ErrorReporter.report(
                                "Android  url: " + url
                                        + "  elapsedTime: " + elapsedTime
                                        +"ms  NetworkStatus:"+ NetworkUtils.getNetworkStatus(),"" + request.url(),params,INTERFACE_TIMEOUT_TAG);
                    }
                } else {
                    // The error body text itself becomes the failure message handed to the
                    // callback.
                    Message message = handler.obtainMessage(0, result);
                    handler.sendMessage(message);
                    // Only 5xx statuses are reported: "503" starts with "5" and is reported, while
                    // "404" is not.
                    String code = String.valueOf(response.code());
                    if (code.startsWith("5")) {
                        ErrorReporter.report(result,"" + request.url(),params,INTERFACE_ERROR_TAG);
                    }
                }
            }
        });
    }

    /**
     * Starting values only; enqueueCall overwrites both from config on every successful response.
     */
    private int timeOutPolice=200;
    private int policeSwitch;

    /**
     * Tag passed to ErrorReporter for 5xx responses from both enqueueCall and postSync.
     */
    public static final String INTERFACE_ERROR_TAG="intfaceError";

    /**
     * Tag passed to ErrorReporter for successful responses slower than the configured limit.
     */
    public static final String INTERFACE_TIMEOUT_TAG="interfaceTimeout";

    /**
     * Hands every hostname check to the platform's default HTTPS hostname verifier.
     */
    private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Blocking counterpart of requestForm: builds the same signed URL and JSON body, waits on the
     * calling thread and returns only the RetValue field. Returns null for an empty body or on an
     * I/O or JSON error, and "" when the body has no RetValue. ResponseHandler is not involved, so
     * no loading hooks, result-code checks or token handling run.
     */
    public String postSync(String url, Map<String, String> paramsMap) {
        if (mOkHttpClient == null) {
            mOkHttpClient = createClient();
        }
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(url)
                .setMethod(HttpMethod.POST)
                .setParams(paramsMap);
        RequestParams params = builder.build();
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(params.buildUrl());

        String json = params.getParamsJson();

        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, json));
        Logger.d("url:" + params.buildUrl() + "\nparams:" + json);
        Call call = mOkHttpClient.newCall(requestBuilder.build());
        try {
            Response response = call.execute();
            String code = String.valueOf(response.code());
            String result = response.body().string();
            Logger.d("url:" + params.buildUrl() + "\nparams:" + json + "\nresult:" + result);
            // Server errors are reported, but their body is still parsed for RetValue below.
            if (code.startsWith("5")) {
                ErrorReporter.report(result, "" + url,json,INTERFACE_ERROR_TAG);
            }
            if (TextUtils.isEmpty(result)) return null;
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.optString("RetValue");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the shared client with 60-second connect, write and read timeouts and the logging
     * interceptor.
     */
    private OkHttpClient createClient() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers select the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        // If the SSLContext could not be set up, the builder keeps OkHttp's default socket
        // factory.
        if (sslContext != null && sslContext.getSocketFactory() != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory());
        }
        builder.hostnameVerifier(hostnameVerifier);
        builder.addInterceptor(createLogInterceptor());
        return builder.build();
    }

    private String buildSignature(String params) {
        return Md5Utils.sign(null, params, CommonUtils.getAppVersion());
    }

    /**
     * Turns one message from enqueueCall into at most one NetCallBack call, on the Looper of the
     * thread that created it. It keeps BaseNet and the callback until the message is handled.
     */
    private static class ResponseHandler extends Handler {

        private BaseNet baseNet;
        private NetCallBack netCallBack;
        private boolean autoLoading;

        public ResponseHandler(BaseNet baseNet, NetCallBack netCallBack, boolean autoLoading) {
            this.baseNet = baseNet;
            this.netCallBack = netCallBack;
            this.autoLoading = autoLoading;
        }

        @Override
        public void handleMessage(Message msg) {
            // Loading ends on every message, before any callback runs, failures included.
            if (baseNet != null && autoLoading) {
                baseNet.netFinish();
            }
            // A message with no payload is treated as a generic network failure.
            if (msg == null || msg.obj == null) {
                if (netCallBack != null) {
                    netCallBack.onFailure("网络异常");
                }
                return;
            }
            String result = msg.obj.toString();
            // what == 1 carries a successful response body, otherwise an error text
            if (msg.what == 1) {
                try {
                    // Each field is read from the same result text. A non-numeric "result" makes
                    // Integer.valueOf throw NumberFormatException, which is reported as a
                    // failure.
                    String value = (new JSONObject(result)).optString("RetValue");
                    // Routing by result code: SUCCESS_CODE goes to onSuccess. ERROR_CODE with a
                    // non-empty errorname also goes to onSuccess, so the caller gets the whole
                    // bean. Any other code goes to onFailure with the description; for
                    // TOKEN_INVALID_CODE, BaseNet.onTokenInvalid runs first.
                    BaseBean baseBean = new BaseBean();
                    baseBean.setResult(
                            Integer.valueOf(new JSONObject(result).optString("result")));
                    baseBean.setDescription(new JSONObject(result).optString("description"));
                    baseBean.setTitle(new JSONObject(result).optString("title"));
                    baseBean.setErrorname(new JSONObject(result).optString("errorname"));
                    if (netCallBack != null) {
                        if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                            netCallBack.onSuccess(baseBean, value);
                        } else if (baseBean.getResult() == BaseBean.ERROR_CODE && !CommonUtils.isEmpty(baseBean.getErrorname())) {
                            netCallBack.onSuccess(baseBean, value);
                        } else {
                            if (baseNet != null && baseBean.getResult() == BaseBean.TOKEN_INVALID_CODE) {
                                baseNet.onTokenInvalid();
                            }
                            netCallBack.onFailure(baseBean.getDescription());
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    if (netCallBack != null) {
                        netCallBack.onFailure("网络异常");
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // For what 0 the payload is already the failure text: either the fixed network
                // message or the error response body.
                if (netCallBack != null) {
                    netCallBack.onFailure(result);
                }
            }
        }
    }

    /**
     * Sends params and files as one multipart form POST to the signed URL. Returns without
     * callback or loading when params is null, or when files is null or empty. uploadFiles, by
     * contrast, still sends when there are no files.
     */
    public void uploadFilesWithLoading(BaseNet baseNet ,String url,Map<String, String> params,List<File> files,final NetCallBack callBack,boolean autoLoading) {
        if (params==null){
            Logger.e("params is null");
            return;
        }
        if (files==null||files.isEmpty()){
            return;
        }
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(url)
                .setMethod(HttpMethod.POST)
                .setParams(params);

        RequestParams requestParams=builder.build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        // Form fields are added before getParamsJson strips "params_order", so that key, if
        // present, is sent as a form field but left out of the signed JSON.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        Logger.d("params:"+requestParams.getParamsJson());
        for (File file : files) {
            Logger.d("fileName:"+file.getName());
            // Each file uses its own name as both field name and file name, so two files with the
            // same name share a field name.
            multipartBodyBuilder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(PNG_MEDIA_TYPE, file));
        }

        final Request.Builder requestBuilder = new Request.Builder()
                .url(requestParams.buildUrl())
                .post(multipartBodyBuilder.build());

        // The logged params are the JSON form of the map; the real body is multipart.
        enqueueCall(baseNet,requestBuilder.build(),requestParams.getParamsJson(),callBack,autoLoading);
    }

    /**
     * Like uploadFilesWithLoading but with loading always on. A null params map ends the call with
     * no callback, while a missing or empty file list still sends the form fields.
     */
    @Override
    public void uploadFiles( BaseNet baseNet ,String url,Map<String, String> params,List<File> files,NetCallBack callBack) {
        if (params==null){
            Logger.e("params is null");
            return;
        }
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(url)
                .setMethod(HttpMethod.POST)
                .setParams(params);

        RequestParams requestParams=builder.build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        Logger.d("params:"+requestParams.getParamsJson());
        if (!CommonUtils.isListEmpty(files)) {
            for (File file : files) {
                Logger.d("fileName:" + file.getName());
                multipartBodyBuilder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(PNG_MEDIA_TYPE, file));
            }
        }
        final Request.Builder requestBuilder = new Request.Builder()
                .url(requestParams.buildUrl())
                .post(multipartBodyBuilder.build());

        enqueueCall(baseNet, requestBuilder.build(), requestParams.getParamsJson(),callBack,true);
    }

    /**
     * Interceptor added by createClient, set to BASIC level with Request and Response tags and a
     * fixed "version" header.
     */
    private LoggingInterceptor createLogInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("version", "4.18.0")
                .build();
    }
}
