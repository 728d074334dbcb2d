/*
 * Builds Retrofit-backed HTTP clients and runs their Rx calls so that results reach a
 * CallbackObserver on the Android main thread. There are three lazily created singletons: a
 * default client led by an ihsanbal logging interceptor, one led by BaseInterceptor, and one whose
 * timeouts come from its first caller; the many static getters all lead to these three. A caller
 * gets a service interface from createService, builds an Observable from it, and passes that to
 * subscribe2 or subscribeNewNet. Those methods check the response envelope's result field and turn
 * any non-success into a ServerException before the observer sees it. downloadImage hands off a
 * raw body the same way, after decoding it into a Bitmap and saving it to the camera directory.
 */
package com.mivanix.partner.common.http.newnet.base.net;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.base.mvp.http.BaseInterceptor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpClient {
    /**
     * Each of these fields holds one lazily built client, and all three share the HttpClient.class
     * lock; volatile lets the double-checked getters publish a fully constructed object to other
     * threads.
     */
    private static volatile HttpClient instance = null;
    private static volatile HttpClient mockInstance = null;
    private static volatile HttpClient paramInstance = null;
    private int connectTimeout;
    private int readTimeout;
    private final Retrofit retrofit;
    private int writeTimeout;

    /**
     * The outer null test skips the lock once the client exists; the inner test stops two threads
     * that both saw null from each building a client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static HttpClient getMockInstance() {
        if (mockInstance == null) {
            synchronized (HttpClient.class) {
                if (mockInstance == null) {
                    mockInstance = new HttpClient(true);
                }
            }
        }
        return mockInstance;
    }

    /**
     * Only the first call's timeouts take effect: once paramInstance exists, later calls return it
     * whatever they pass, so getInstance(10, 10, 10) followed by getInstance(30, 30, 30) yields a
     * client with 10-second timeouts.
     */
    public static HttpClient getInstance(int connectTimeout, int writeTimeout, int readTimeout) {
        if (paramInstance == null) {
            synchronized (HttpClient.class) {
                if (paramInstance == null) {
                    paramInstance = new HttpClient(connectTimeout, writeTimeout, readTimeout);
                }
            }
        }
        return paramInstance;
    }

    private HttpClient() {
        // The ihsanbal LoggingInterceptor becomes the app interceptor, which goes first in the
        // chain, ahead of this package's CacheInterceptor and LoggingInterceptor.
        com.ihsanbal.logging.LoggingInterceptor logInterceptor = new com.ihsanbal.logging.LoggingInterceptor.Builder().loggable(false).setLevel(com.ihsanbal.logging.Level.BASIC).log(4).request("Request").response("Response").addHeader("version", "4.18.0").build();
        // The timeout fields still hold 0 when read here, so RetrofitBuilder replaces each one
        // with its 60-second fallback.
        this.retrofit = new RetrofitBuilder().setBaseUrl(ApiUrls.SERVER).setReadTimeout(this.readTimeout, TimeUnit.SECONDS).setWriteTimeout(this.writeTimeout, TimeUnit.SECONDS).setConnectTimeout(this.connectTimeout, TimeUnit.SECONDS).setAppInterceptor(logInterceptor).setLogInterceptor(new CacheInterceptor()).setNetInterceptor(new LoggingInterceptor()).setCallAdapterFactory(RxJava2CallAdapterFactory.create()).setConverterFactory(FastJsonConverterFactory.create()).build2();
    }

    /**
     * Differs from the default client only in its first interceptor, BaseInterceptor; the timeouts
     * again fall back to 60 seconds because the fields are 0.
     */
    private HttpClient(boolean mock) {
        this.retrofit = new RetrofitBuilder().setBaseUrl(ApiUrls.SERVER).setReadTimeout(this.readTimeout, TimeUnit.SECONDS).setWriteTimeout(this.writeTimeout, TimeUnit.SECONDS).setConnectTimeout(this.connectTimeout, TimeUnit.SECONDS).setAppInterceptor(new BaseInterceptor()).setLogInterceptor(new CacheInterceptor()).setNetInterceptor(new LoggingInterceptor()).setCallAdapterFactory(RxJava2CallAdapterFactory.create()).setConverterFactory(FastJsonConverterFactory.create()).build2();
    }

    /**
     * Reads the arguments, not the fields, so positive values become real timeouts in seconds,
     * while zero or negative ones still become 60 seconds.
     */
    private HttpClient(int connectTimeout, int writeTimeout, int readTimeout) {
        com.ihsanbal.logging.LoggingInterceptor logInterceptor = new com.ihsanbal.logging.LoggingInterceptor.Builder().loggable(false).setLevel(com.ihsanbal.logging.Level.BASIC).log(4).request("Request").response("Response").addHeader("version", "4.18.0").build();
        this.retrofit = new RetrofitBuilder().setBaseUrl(ApiUrls.SERVER).setReadTimeout(readTimeout, TimeUnit.SECONDS).setWriteTimeout(writeTimeout, TimeUnit.SECONDS).setConnectTimeout(connectTimeout, TimeUnit.SECONDS).setAppInterceptor(logInterceptor).setLogInterceptor(new CacheInterceptor()).setNetInterceptor(new LoggingInterceptor()).setCallAdapterFactory(RxJava2CallAdapterFactory.create()).setConverterFactory(FastJsonConverterFactory.create()).build2();
    }

    /**
     * The names the interactors use for the clients above: the signing client (BaseInterceptor)
     * for uploads, the default client for the rest.
     */
    public static HttpClient getEncryptedInstance() {
        return getMockInstance();
    }

    public static HttpClient getEncryptedClient() {
        return getMockInstance();
    }

    public static HttpClient getNewNetInstance() {
        return getInstance();
    }

    public static HttpClient getSecondaryInstance() {
        return getInstance();
    }

    public static HttpClient getShortInstance() {
        return getInstance();
    }

    public static HttpClient getClient() {
        return getInstance();
    }

    /**
     * Builds no new client; it returns the same cached paramInstance as getInstance(int, int,
     * int), with its first-call timeouts.
     */
    public static HttpClient newInstance(int connectTimeout, int writeTimeout, int readTimeout) {
        return getInstance(connectTimeout, writeTimeout, readTimeout);
    }

    public HttpClient setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpClient setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public HttpClient setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Returns Retrofit's proxy for the annotated interface; with the RxJava2 call adapter its
     * methods can return Observables, and FastJson parses the bodies.
     */
    public <T> T createService(Class<T> tClass) {
        return this.retrofit.create(tClass);
    }

    public <T> T create(Class<T> tClass) {
        return createService(tClass);
    }

    /**
     * subscribe, execute and request are the names the interactors use for subscribe2.
     */
    public <T> Disposable subscribe(Observable<BaseBean<T>> observable, final CallbackObserver<BaseBean<T>> observer) {
        return subscribe2(observable, observer);
    }

    public <T> Disposable execute(Observable<BaseBean<T>> observable, final CallbackObserver<BaseBean<T>> observer) {
        return subscribe2(observable, observer);
    }

    public <T> Disposable request(Observable<BaseBean<T>> observable, final CallbackObserver<BaseBean<T>> observer) {
        return subscribe2(observable, observer);
    }

    public <T> Disposable executeNewNet(Observable<BaseNewNetBean<T>> observable, final CallbackObserver<BaseNewNetBean<T>> observer) {
        return subscribeNewNet(observable, observer);
    }

    /**
     * The network call runs on an io thread, but observeOn comes before flatMap, so the result
     * check and every observer callback run on the main thread. The returned Disposable is the
     * same object handed to observer.onSubscribe, so either can cancel the call, and the cancel
     * itself runs on io.
     */
    public <T> Disposable subscribe2(Observable<BaseBean<T>> observable, final CallbackObserver<BaseBean<T>> observer) {
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<BaseBean<T>, Observable<BaseBean<T>>>() {
            @Override
            public Observable<BaseBean<T>> apply(@NonNull BaseBean<T> baseBean) throws Exception {
                return checkResult(baseBean);
            }

            public Observable<BaseBean<T>> checkResult(@NonNull BaseBean<T> baseBean) throws Exception {
                // Result 1 passes through. Result -1 passes only with a non-empty error name and a
                // non-null retValue; otherwise it falls through to default. For example, result -1
                // with an empty error name becomes ServerException(-1, description), and result 0
                // becomes ServerException(0, description).
                switch (baseBean.getResult()) {
                    case 1:
                        return Observable.just(baseBean);
                    case -1:
                        if (!TextUtils.isEmpty(baseBean.getErrorname()) && baseBean.getRetValue() != null) {
                            return Observable.just(baseBean);
                        }
                    default:
                        return Observable.error(new NetExceptionHandler.ServerException(baseBean.getResult(), baseBean.getDescription()));
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<BaseBean<T>>>() {
            @Override
            public ObservableSource<BaseBean<T>> apply(@NonNull Throwable throwable) throws Exception {
                return Observable.error(throwable);
            }
        }).subscribe(new Consumer<BaseBean<T>>() {
            @Override
            public void accept(BaseBean<T> baseBean) throws Exception {
                // A null observer is allowed: the call still runs and its result is dropped. If
                // observer.onNext throws, RxJava's lambda subscriber disposes the chain and sends
                // that exception to the error consumer below.
                if (observer != null) {
                    observer.onNext(baseBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (observer != null) {
                    observer.onError(throwable);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (observer != null) {
                    observer.onComplete();
                }
            }
        }, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (observer != null) {
                    observer.onSubscribe(disposable);
                }
            }
        });
    }

    /**
     * Same threading and callback wiring as subscribe2, but the success test is stricter and the
     * error code is taken from another field.
     */
    public <T> Disposable subscribeNewNet(Observable<BaseNewNetBean<T>> observable, final CallbackObserver<BaseNewNetBean<T>> observer) {
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<BaseNewNetBean<T>, Observable<BaseNewNetBean<T>>>() {
            @Override
            public Observable<BaseNewNetBean<T>> apply(@NonNull BaseNewNetBean<T> baseBean) throws Exception {
                return checkResult(baseBean);
            }

            public Observable<BaseNewNetBean<T>> checkResult(@NonNull BaseNewNetBean<T> baseBean) throws Exception {
                // Only result 1 passes, with no -1 case. The ServerException takes getCode and
                // getMessage, not the result, so a bean with result 0 and code 500 fails as
                // ServerException(500, message).
                if (baseBean.getResult() == 1) {
                    return Observable.just(baseBean);
                }
                return Observable.error(new NetExceptionHandler.ServerException(baseBean.getCode(), baseBean.getMessage()));
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<BaseNewNetBean<T>>>() {
            @Override
            public ObservableSource<BaseNewNetBean<T>> apply(@NonNull Throwable throwable) throws Exception {
                return Observable.error(throwable);
            }
        }).subscribe(new Consumer<BaseNewNetBean<T>>() {
            @Override
            public void accept(BaseNewNetBean<T> baseBean) throws Exception {
                if (observer != null) {
                    observer.onNext(baseBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (observer != null) {
                    observer.onError(throwable);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (observer != null) {
                    observer.onComplete();
                }
            }
        }, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (observer != null) {
                    observer.onSubscribe(disposable);
                }
            }
        });
    }

    /**
     * map comes before observeOn, so reading the body, decoding, saving the file and the media
     * calls run on the background thread; only the observer callbacks run on the main thread.
     */
    public <T> Disposable downloadImage(Observable<ResponseBody> observable, final CallbackObserver<Bitmap> observer) {
        // Runs on a fresh thread instead of the io pool.
        return observable.subscribeOn(Schedulers.newThread()).map(new Function<ResponseBody, Bitmap>() {
            @Override
            public Bitmap apply(ResponseBody responseBody) throws Exception {
                // RxJava 2 rejects a null returned from map, so this branch reaches the observer
                // through onError as a NullPointerException, not as a null bitmap.
                if (responseBody == null) {
                    return null;
                }
                // bytes() reads the whole body into memory and closes it. decodeByteArray returns
                // null for data it cannot decode, and returning that null also ends in onError.
                byte[] byteArray = responseBody.bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                String fileName = CommonUtils.generateImageFileName();
                Logger.d("fileName:" + fileName);
                // The file is registered with the gallery only when saveBitmapToPath returns a
                // non-empty path; the bitmap is returned either way.
                String filePath = CommonUtils.saveBitmapToPath(CommonUtils.getCameraDirectory(), fileName, bitmap);
                if (!TextUtils.isEmpty(filePath)) {
                    // Register the saved image with the gallery and trigger a media scan
                    MediaStore.Images.Media.insertImage(MyApplication.getApplication().getContentResolver(), filePath, fileName, "description");
                    MyApplication.getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath + fileName))));
                }
                return bitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (observer != null) {
                    observer.onNext(bitmap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (observer != null) {
                    observer.onError(throwable);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (observer != null) {
                    observer.onComplete();
                }
            }
        }, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (observer != null) {
                    observer.onSubscribe(disposable);
                }
            }
        });
    }
}
