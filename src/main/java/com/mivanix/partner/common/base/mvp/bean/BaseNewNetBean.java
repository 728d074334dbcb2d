package com.mivanix.partner.common.base.mvp.bean;

/**
 * Response envelope of the newer endpoints: result 1 means success, code and message describe a
 * failure, data carries the payload of type T.
 */
public class BaseNewNetBean<T> {
    private int result;
    private int code;
    private String message;
    private T data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseNewNetBean{result=" + result + ", code=" + code + ", message='" + message + '\'' + ", data=" + data + '}';
    }
}
