// Stand-in for LoggingInterceptor (not served by Maven Central): adds the given headers and logs request and response lines through android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        if (!loggable || level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder out = new StringBuilder(request.method()).append(' ').append(request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            out.append('\n').append(request.headers());
        }
        RequestBody requestBody = request.body();
        if (level == Level.BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            out.append('\n').append(buffer.readUtf8());
        }
        // One Log call for the whole request; logcat cuts long entries, while the library splits
        // its output over many short lines.
        Log.println(priority, requestTag, out.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        out = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(tookMs).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            out.append('\n').append(response.headers());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null) {
            // At most the first 64 KiB is logged, as plain text; the library also pretty-prints
            // JSON bodies.
            out.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        Log.println(priority, responseTag, out.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The android.util.Log priority, e.g. Log.INFO. */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /** A header added to every request. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
