/*
 * Collects the settings for one OkHttp client and one Retrofit instance and assembles them in
 * build2. Timeout setters change the OkHttp builder at once, while the base URL, factories and
 * interceptors wait in fields until build2 checks them and adds them.
 */
package com.mivanix.partner.common.http.newnet.base.net;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitBuilder {
    private static final int DEFAULT_TIMEOUT = 60;
    private Interceptor appInterceptor;
    private String baseUrl;
    private CallAdapter.Factory callAdapterFactory;
    private Converter.Factory converterFactory;
    private Interceptor logInterceptor;
    /**
     * Both builders are created with this object and changed in place, so build2 should run once
     * per RetrofitBuilder; a second call would add the same interceptors to the same OkHttp
     * builder again.
     */
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    private Interceptor netInterceptor;
    private Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public RetrofitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitBuilder setConnectTimeout(int timeout, TimeUnit timeUnit) {
        // A positive timeout is used in the given unit; zero or negative falls back to 60 seconds
        // and ignores timeUnit. For example, (0, MILLISECONDS) gives 60 seconds and (30,
        // MILLISECONDS) gives 30 ms; a later call replaces the earlier value.
        if (timeout > 0) {
            this.okHttpBuilder.connectTimeout(timeout, timeUnit);
        } else {
            this.okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        }
        return this;
    }

    public RetrofitBuilder setReadTimeout(int timeout, TimeUnit timeUnit) {
        if (timeout > 0) {
            this.okHttpBuilder.readTimeout(timeout, timeUnit);
        } else {
            this.okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        }
        return this;
    }

    public RetrofitBuilder setWriteTimeout(int timeout, TimeUnit timeUnit) {
        if (timeout > 0) {
            this.okHttpBuilder.writeTimeout(timeout, timeUnit);
        } else {
            this.okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        }
        return this;
    }

    public RetrofitBuilder setConverterFactory(Converter.Factory factory) {
        this.converterFactory = factory;
        return this;
    }

    public RetrofitBuilder setCallAdapterFactory(CallAdapter.Factory factory) {
        this.callAdapterFactory = factory;
        return this;
    }

    public RetrofitBuilder setAppInterceptor(Interceptor interceptor) {
        this.appInterceptor = interceptor;
        return this;
    }

    public RetrofitBuilder setNetInterceptor(Interceptor interceptor) {
        this.netInterceptor = interceptor;
        return this;
    }

    public RetrofitBuilder setLogInterceptor(Interceptor interceptor) {
        this.logInterceptor = interceptor;
        return this;
    }

    public Retrofit build2() {
        // The checks run in this order and each throws NullPointerException, so a builder that
        // lacks both a URL and a converter reports the URL.
        if (TextUtils.isEmpty(this.baseUrl)) {
            throw new NullPointerException("baseUrl should be set!");
        } else if (this.converterFactory == null) {
            throw new NullPointerException("converterFactory should be set!");
        } else if (this.callAdapterFactory == null) {
            throw new NullPointerException("callAdapterFactory should be set!");
        } else {
            // All three are added through addInterceptor, so each is an application interceptor
            // and sees every request in the order app, log, net; any that were never set are
            // skipped.
            if (this.appInterceptor != null) {
                this.okHttpBuilder.addInterceptor(this.appInterceptor);
            }
            if (this.logInterceptor != null) {
                this.okHttpBuilder.addInterceptor(this.logInterceptor);
            }
            if (this.netInterceptor != null) {
                this.okHttpBuilder.addInterceptor(this.netInterceptor);
            }
            return this.retrofitBuilder.baseUrl(this.baseUrl).client(this.okHttpBuilder.build()).addCallAdapterFactory(this.callAdapterFactory).addConverterFactory(this.converterFactory).build();
        }
    }
}
