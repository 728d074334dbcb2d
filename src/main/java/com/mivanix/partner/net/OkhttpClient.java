/*
 * Sends the app's HTTP requests through one lazily built OkHttp client and turns each reply into
 * NetCallBack calls on the thread that started the request. Map parameters pass through
 * RequestUtil, which yields a signed URL and the JSON body. The asynchronous paths and upload all
 * end in doRequestUnity, which optionally calls BaseNet.netStart, enqueues the call and hands the
 * outcome to a NetHandler as a Message. The handler parses the reply as a BaseBean and reports
 * success with the RetValue text or failure with a message. doRequestSyn instead blocks and
 * returns RetValue, and replies with a 5xx status are also sent to AppUtils.sendErrorAlert.
 */
package com.mivanix.partner.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpClient extends BaseClient {
    /**
     * Content type for every JSON body; doRequestPost and doRequestSyn send it even when the body
     * is empty.
     */
    public static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Applied to every uploaded file part, whatever the file actually contains.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static OkhttpClient okhttpClient;
    /**
     * Built on first use by doRequestUnity or doRequestSyn and then reused, so asynchronous and
     * blocking calls share its connection pool and 20-second timeouts.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static OkhttpClient getInstance() {
        if (okhttpClient == null) {
            okhttpClient = new OkhttpClient();
        }
        return okhttpClient;
    }

    /**
     * Posts the string unchanged as the JSON body to url as given, with no RequestUtil signing,
     * and with autoLoading fixed to true.
     */
    @Override
    public void doRequest(BaseNet baseNet,Method method, String url, String parms, NetCallBack callBack) {
        doRequestPost(baseNet,url, parms, callBack);
    }

    /**
     * Same as the overload above, but autoLoading decides whether netStart and netFinish are
     * called around the request.
     */
    public void doRequest(BaseNet baseNet,Method method, String url, String parms, NetCallBack callBack,boolean autoLoading) {
        doRequestPost(baseNet,url, parms, callBack,autoLoading);
    }

    /**
     * Signs the map through RequestUtil, so the body is the map as JSON and the URL gains token,
     * MD5, time and version segments; for base ".../Login/" with token "t" this posts to
     * ".../Login/t/<md5>/<time>/<version>".
     */
    @Override
    public void doRequest(BaseNet baseNet, Method method, String url, Map<String, String> map, NetCallBack callBack) {
        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl(url).setMethod(method).setParams(map);
        RequestUtil util = builder.build();
        // getParamsJson returns null for a null map, and doRequestPost then turns that into an
        // empty body.
        doRequestPost(baseNet,util.getFinalUrl(), util.getParamsJson(), callBack);
    }

    /**
     * Signed the same way as the overload above, with autoLoading passed through to
     * doRequestUnity.
     */
    public void doRequest(BaseNet baseNet,Method method, String url, Map<String, String> map, NetCallBack callBack,boolean autoLoading) {
        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl(url).setMethod(method).setParams(map);
        RequestUtil util = builder.build();
        doRequestPost(baseNet,util.getFinalUrl(), util.getParamsJson(), callBack,autoLoading);
    }

    /**
     * Post方式请求
     */
    private void doRequestPost(BaseNet baseNet,String url, String jsonParams, NetCallBack callBack) {

        // Null or empty jsonParams becomes "", so RequestBody.create always gets a string and the
        // request is still a POST with an empty JSON body.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (TextUtils.isEmpty(jsonParams)) {
            jsonParams = "";
        }
        RequestBody body = RequestBody.create(MEDIA_JSON, jsonParams);
        builder.post(body);
        doRequestUnity(baseNet,builder.build(), jsonParams, callBack,true);
    }

    /**
     * Post方式请求
     */
    private void doRequestPost(BaseNet baseNet,String url, String jsonParams, NetCallBack callBack,boolean autoLoading) {
        // Identical to the overload above except that autoLoading is forwarded instead of being
        // fixed to true.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (TextUtils.isEmpty(jsonParams)) {
            jsonParams = "";
        }
        RequestBody body = RequestBody.create(MEDIA_JSON, jsonParams);

        builder.post(body);
        doRequestUnity(baseNet,builder.build(), jsonParams, callBack,autoLoading);
    }

    private void doRequestWithMap(BaseNet baseNet,Method method, String url, Map<String, String> params, NetCallBack callBack) {
        Request.Builder builder = new Request.Builder();
        String p = "";
        if (method == Method.POST) {
            builder.url(url);
            if (params != null && !params.isEmpty()) {
                p = JSON.toJSONString(params);
            }
            RequestBody body = RequestBody.create(MEDIA_JSON, p);
            builder.post(body);
        } else {
            builder.url(url);
        }
        doRequestUnity(baseNet,builder.build(), p, callBack,true);
    }


    /**
     * Must run on a thread with a Looper, usually the main thread, because the NetHandler created
     * here binds to the current thread's Looper and delivers the result there. The netStart call
     * here is balanced by netFinish in NetHandler only when autoLoading is true.
     */
    private void doRequestUnity(BaseNet baseNet,final Request request, final String params, final NetCallBack callBack, final boolean autoLoading) {
        if (autoLoading) {
            baseNet.netStart();
        }

        if (mOkHttpClient == null) {
            mOkHttpClient = iniClient();
        }
        // params is used only for logging and the 5xx alert; the body is already inside request.
        final String url = request.url().toString();
        Logger.d("url:"+url + "\nparams:"+params);
        final NetHandler netHandler = new NetHandler(baseNet,callBack, autoLoading);
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on a worker thread, so results cross back as Messages: what
        // 1 carries a successful body and what 0 carries a failure text.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("error:"+e.getMessage());
                // Connection failures and timeouts reach onFailure as a fixed network-unavailable
                // message.
                Message msg = netHandler.obtainMessage(0, "当前网络不可用，请检查网络");
                netHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                // A failure while reading the body is reported the same way as a connection
                // failure, and nothing further is sent.
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    Logger.d("error:"+e.getMessage());
                    Message msg = netHandler.obtainMessage(0, "当前网络不可用，请检查网络");
                    netHandler.sendMessage(msg);
                    return;
                }

                Logger.d("url:"+url + "\nparams:"+params+"\nresult:"+result);
                // isSuccessful covers status 200 to 299; any other status sends the raw body text
                // to onFailure.
                if (response.isSuccessful()) {
                    Message msg = netHandler.obtainMessage(1, result);
                    netHandler.sendMessage(msg);
                } else {
                    Message msg = netHandler.obtainMessage(0, result);
                    netHandler.sendMessage(msg);
                    // The status is checked as text: 503 becomes "503", which starts with "5" and
                    // triggers the alert, while 404 only reaches onFailure.
                    String code = String.valueOf(response.code());
                    if (code.startsWith("5")) {
                        AppUtils.sendErrorAlert(result,url+"",params,"intfaceError");
                    }
                }
            }
        });
    }

    /**
     * Blocking variant: execute runs on the calling thread, so on Android it must not be called
     * from the main thread. It returns the RetValue field as text, "" when that field is absent,
     * and null when the body is empty, cannot be read or is not a JSON object. The status is not
     * checked before parsing.
     */
    public String doRequestSyn(String url, Map<String, String> map) {
        String retValue = null;
        if (mOkHttpClient == null) {
            mOkHttpClient = iniClient();
        }
        RequestUtil.Builder bb = new RequestUtil.Builder();
        bb.setUrl(url).setMethod(Method.POST).setParams(map);
        RequestUtil util = bb.build();
        Request.Builder builder = new Request.Builder();
        builder.url(util.getFinalUrl());
        String params = util.getParamsJson();
        if (TextUtils.isEmpty(params)) {
            params = "";
        }
        RequestBody body = RequestBody.create(MEDIA_JSON, params);
        builder.post(body);

        Logger.d("url:"+util.getFinalUrl() + "\nparams:"+params);
        Call call = mOkHttpClient.newCall(builder.build());
        Response response;
        try {
            response = call.execute();
            String resultCode = String.valueOf(response.code());
            String result = response.body().string();
            Logger.d("url:"+util.getFinalUrl() + "\nparams:"+params+"\nresult:"+result);

            // Applies the same 5xx alert rule as the asynchronous path.
            if (resultCode.startsWith("5")) {
                AppUtils.sendErrorAlert(result,url+"",params,"intfaceError");
            }
            if (!TextUtils.isEmpty(result)) {
                JSONObject o = new JSONObject(result);
                retValue = o.optString("RetValue");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Connect, read and write timeouts are each 20 seconds.
     */
    private OkHttpClient iniClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);//设置读取超时时间
        builder.writeTimeout(20, TimeUnit.SECONDS);//设置写的超时时间

        return builder.build();
    }


    private String getMd5WhitOutParams(String time) {
        String params = null;
        String v = AppUtils.getAppVersion();
        return AppUtils.getMD5Secret(params, time, v);
    }

    /**
     * Sends the map as text form fields and each file as its own part, to a URL signed by
     * RequestUtil. With a null map or no files it returns before netStart, so neither the loading
     * state nor the callback is touched.
     */
    @Override
    public void upload(BaseNet baseNet, String url, Map<String, String> jsonMap, List<File> fileList, NetCallBack callBack) {
        if (jsonMap == null) {
            Logger.e("params is null");
            return;
        }
        if (fileList == null || fileList.isEmpty()) {
            return;
        }

        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl(url).setMethod(Method.POST).setParams(jsonMap);
        RequestUtil util = builder.build();

        MultipartBody.Builder mb = new MultipartBody.Builder();
        mb.setType(MultipartBody.FORM);
        Set<Map.Entry<String, String>> entrySet = jsonMap.entrySet();
        // These fields are added before getParamsJson is first called, so a params_order entry
        // still goes into the form even though the signed JSON later leaves it out.
        for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            mb.addFormDataPart(entry.getKey(), entry.getValue());
        }
        Logger.d("params:"+util.getParamsJson());

        for (File f : fileList) {
            Logger.d("fileName:"+f.getName());
            // Both the field name and the filename are the file's name, so two files with the same
            // name produce two parts under one field name.
            mb.addFormDataPart(f.getName(), f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
        }

        Request.Builder rb = new Request.Builder();
        rb.url(util.getFinalUrl()).post(mb.build());

        doRequestUnity(baseNet,rb.build(),util.getParamsJson(), callBack,true);
    }


    /**
     * Runs on the Looper of the thread that created it and turns one Message into at most one
     * NetCallBack call; with a null callback the result is dropped.
     */
    private static class NetHandler extends Handler {
        private BaseNet baseNet;
        private NetCallBack netCallBack;
        private boolean autoLoading;

        public NetHandler(BaseNet baseNet,NetCallBack netCallBack, boolean autoLoading) {
            this.baseNet = baseNet;
            this.netCallBack = netCallBack;
            this.autoLoading = autoLoading;
        }

        @Override
        public void handleMessage(Message msg) {
            // Finishing first means the loading state ends before any callback runs, on failure
            // paths too.
            if (autoLoading) {
                baseNet.netFinish();
            }
            if (msg == null || msg.obj == null) {
                if (netCallBack != null) {
                    netCallBack.onFailure("网络异常");
                }
                return;
            }
            String result = msg.obj.toString();
            // Parse errors are printed and reported through onFailure, so a 2xx reply that isn't
            // JSON still reaches the callback.
            if (msg.what == 1) {
                try {
                    //全局回调
                    BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                    //数据回调
                    JSONObject o = new JSONObject(result);
                    // optString gives "" when RetValue is missing and gives an object or array
                    // value as its JSON text, so onSuccess receives a string.
                    String dataJson = o.optString("RetValue");
                    if (netCallBack != null) {
                        // The result code inside the body decides success, separately from the
                        // HTTP status that already sent this Message as what 1.
                        if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                            netCallBack.onSuccess(baseBean, dataJson);
                        } else {
                            // A token-invalid result first notifies BaseNet, then still reports
                            // the description through onFailure.
                            if (baseBean.getResult() == BaseBean.TOKEN_INVALID_CODE) {
                                //token 失效
                                baseNet.onTokenInvalid();
                            }
                            netCallBack.onFailure(baseBean.getDescription());
                        }
                    }
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    if (netCallBack != null) {
                        netCallBack.onFailure("网络异常");
                    }
                }
            } else {
                if (netCallBack != null) {
                    netCallBack.onFailure(result);
                }
            }
        }
    }
}
