package com.mivanix.partner.common.http.newnet.base.net;

import android.net.ParseException;

import com.alibaba.fastjson.JSONException;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class NetExceptionHandler {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * 约定异常
     */
    private static class ErrorCode {
        /**
         * 未知错误
         */
        private static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        private static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        private static final int TIMEOUT_ERROR = 1002;
        /**
         * 域名错误
         */
        private static final int UNKNOWN_HOST_ERROR = 1003;

    }

    /**
     * Maps any request failure to an ApiException with a code and a localized message. HTTP errors
     * keep the HTTP status; server errors keep the server's code and message; local failures use
     * the 1000-range codes.
     */
    public static ApiException toApiException(Throwable e) {
        e.printStackTrace();
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, httpException.code());

            switch (ex.code) {
                case UNAUTHORIZED:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_un_authorized);
                    break;
                case FORBIDDEN:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_server_forbidden);
                    break;
                case NOT_FOUND:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_not_found);
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_request_time_out);
                    break;
                // All gateway and 5xx statuses listed share one "server error" message.
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_internal_server_error);
                    break;
                default:
                    ex.message = MyApplication.getApplication().getString(R.string.exception_not_catched_http);
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JSONException) {
            //解析错误
            ex = new ApiException(e, ErrorCode.PARSE_ERROR);
            ex.message = MyApplication.getApplication().getString(R.string.exception_json_parse);
            return ex;
        } else if (e instanceof ParseException) {    //均视为解析错误
            ex = new ApiException(e, ErrorCode.PARSE_ERROR);
            ex.message = MyApplication.getApplication().getString(R.string.exception_json_parse);
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ErrorCode.TIMEOUT_ERROR);
            ex.message = MyApplication.getApplication().getString(R.string.exception_request_time_out);
            return ex;
        } else if (e instanceof UnknownHostException){
            ex = new ApiException(e, ErrorCode.UNKNOWN_HOST_ERROR);
            ex.message = MyApplication.getApplication().getString(R.string.exception_unknown_host);
            return ex;
        }else {      //未知错误
            ex = new ApiException(e, ErrorCode.UNKNOWN);
            ex.message = MyApplication.getApplication().getString(R.string.exception_not_catched);
            Logger.d("--Requesterror--" + e.toString());
            ex.message = MyApplication.getApplication().getString(R.string.exception_not_catched);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public static class ApiException extends Exception {
        public int code;
        public String message;

        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }


    /**
     * 服务器返回的错误异常
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
        
        public ServerException(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

}
