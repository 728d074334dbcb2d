/*
 * Fetches the logged-in user's IM account data, then connects to Rong IM. getImUserData builds an
 * EncryptedData request from the stored UserBean and sends it through a Retrofit instance made on
 * each call. IO failures are retried with doubling delays, and the retry count lives in static
 * fields shared by every call until reSet clears them. Each failed attempt and the final success
 * post an ImUserInfoEvent on EventBus carrying the count.
 */
package com.mivanix.partner.im.bll;

import android.annotation.SuppressLint;
import android.util.Log;

import com.meldelix.engine.apiservice.launcher.LanucherApiService;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;
import io.rong.imkit.eppartner.RCEasyPassEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class ImUserInfoData {

    private static final String TAG = "-----ImData----";

    //超时重连策略部分参数
    private static int maxConnectCount = 5;//设置最大重试次数
    /**
     * Not reset inside getImUserData, so a later call keeps counting from where the last one
     * stopped unless reSet runs first.
     */
    private static int currentRetryCount = 0;//重试次数
    /**
     * Delay in milliseconds before the next retry, recomputed before each one.
     */
    private static int waitRetryTime = 0;//等待重试时间
    
    @SuppressLint("CheckResult")
    public static void getImUserData() {
        LanucherApiService imUserInfoService = initRetrofit().create(LanucherApiService.class);
        EncryptedData netData = initImNetData();
        // With no stored user there is nothing to send, so no request is made and no event is
        // posted.
        if (netData == null)
            return;
        Observable<BaseBean<UserBean.ImInfo>> observable = imUserInfoService.doImLogin(netData.getEncrptedUrl(), netData.getRequestBody());
        // The request runs on Schedulers.io, and onNext and onError run on the main thread.
        observable.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) throws Exception {
                        Logger.d(TAG + "发生异常 = " + throwable.toString());
                        // Only an IOException, such as a dropped connection or timeout, leads to a
                        // retry; any other error ends the stream at once and reaches onError.
                        if ((throwable instanceof IOException)) {
                            Logger.d(TAG + "属于IO异常，需重试");
                            //设置等待时间,没有等待一次，设置一次延时时间
                            if (currentRetryCount < maxConnectCount) {
                                // The event carries the count before it is raised, so the first
                                // failure reports 0, and with the count at 5 the next IO error
                                // ends the request.
                                sendErrorMessage(currentRetryCount);
                                currentRetryCount++;
                                Log.d(TAG, "重试次数 = " + currentRetryCount);
                                // The count is raised first, so waits are 2, 4, 8, 16 and 32
                                // seconds for counts 1 to 5.
                                waitRetryTime = getWaitRetryTime() * 1000;
                                Logger.d(TAG + "等待时间 =" + waitRetryTime);
                                // Emitting one item after the delay makes retryWhen subscribe to
                                // the request again.
                                return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                            } else {
                                sendErrorMessage(currentRetryCount);
                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试"));
                            }
                        }
                        //其他一律不重试
                        return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<UserBean.ImInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<UserBean.ImInfo> response) {
                Logger.d(TAG + "发送成功");
                // An error result shows the server's description, leaves the stored user unchanged
                // and posts no success event.
                if (response.getResult() == BaseBean.ERROR_CODE) {
                    ToastUtils.showToast(response.getDescription());
                    return;
                }
                if(response.getRetValue() == null){
                    return;
                }
                UserBean userBean = UserManager.getUserInfo();
                // The UserBean is updated and saved before the connect call that reads the token
                // from UserManager.
                userBean.setIm(response.getRetValue());
                UserManager.saveUserBean(userBean);
                // Posts a success event after success; the count is not reset here, so it keeps
                // its last value.
                RCEasyPassEvent.ImUserInfoEvent event = new RCEasyPassEvent.ImUserInfoEvent();
                event.setGetImDataFailure(false);
                event.setCurrentRetryCount(currentRetryCount);
                EventBus.getDefault().post(event);
                RongImConnector.connectRongIM(MyApplication.instance, UserManager.getImToken(),null);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("IM消息链接失败，请点击红色提示重试");
                Logger.d(TAG + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 初始化数据结构
     */
    private static EncryptedData initImNetData() {
        Map<String, String> requestData = new HashMap<>();
        UserBean userBean = UserManager.getUserInfo();
        if (userBean == null)
            return null;
        try {
            // Each field is URL-encoded in UTF-8 before EncryptedData wraps the map, so "a b" goes
            // out as "a+b".
            requestData.put("DasAccountID", URLEncoder.encode(userBean.getUserid(), "UTF-8"));
            requestData.put("DasAccountName", URLEncoder.encode(userBean.getAccountname(), "UTF-8"));
            requestData.put("Sex", URLEncoder.encode(userBean.getSex(), "UTF-8"));
            requestData.put("DisplayUserName", URLEncoder.encode(userBean.getDisplayusername(), "UTF-8"));
            requestData.put("DisplayUserPicUrl", URLEncoder.encode(userBean.getHeadimgsrc(), "UTF-8"));
            requestData.put("RoleId", URLEncoder.encode(userBean.getRoleid(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new EncryptedData(ApiUrls.imLoginUrl, requestData);
    }

    /**
     * 初始化Retrofit
     */
    private static Retrofit initRetrofit() {
        // A new client is built on every getImUserData call; its logging is switched off, and the
        // interceptor adds a version header.
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC)//设置日志打印级别
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("version", "5.1.0")
                .build();

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.addInterceptor(loggingInterceptor);
        // FastJson turns replies into BaseBean types, and the RxJava2 adapter lets
        // LanucherApiService return an Observable.
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.SERVER)
                .client(okBuilder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static int getWaitRetryTime() {
        // Count 0 gives 2, and any other count n gives 2 to the power n, so count 3 gives 8.
        if (currentRetryCount == 0) {
            return 2;
        }
        int pow = currentRetryCount;

        BigInteger c = BigInteger.valueOf(1);
        // Doubles n times; intValue keeps the low 32 bits, which is exact for counts up to 5.
        for (int i = 0; i < pow; i++) {
            c = c.multiply(BigInteger.valueOf(2));
        }
        Logger.e(TAG + "WaitRetryTime" + c);
        return c.intValue();
    }

    /**
     * Lets the next getImUserData start with a full set of five retries.
     */
    public static void reSet() {
        currentRetryCount = 0;
        waitRetryTime = 0;
    }

    /**
     * The parameter shadows the static field; callers pass the count as it stood before any
     * increment.
     */
    private static void sendErrorMessage(int currentRetryCount) {
        //发送请求获取IM信息异常通知
        RCEasyPassEvent.ImUserInfoEvent event = new RCEasyPassEvent.ImUserInfoEvent();
        event.setGetImDataFailure(true);
        event.setCurrentRetryCount(currentRetryCount);
        EventBus.getDefault().post(event);
    }

}
