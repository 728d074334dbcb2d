/*
 * Adapts RxJava's Observer to a success-and-error pair: each item goes to the subclass's
 * onSuccess, and each error is turned by NetExceptionHandler into a code and message for the
 * OnErrorCallBack, if one was given.
 */
package com.mivanix.partner.common.http.newnet.base.observer;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class CallbackObserver<T> implements Observer<T> {
    private OnErrorCallBack errorCallBack;

    public abstract void onSuccess(T t);

    public CallbackObserver(OnErrorCallBack errorCallBack) {
        this.errorCallBack = errorCallBack;
    }

    /**
     * Does nothing, so unless a subclass overrides this, a call is cancelled only through the
     * Disposable returned by subscribe.
     */
    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        NetExceptionHandler.ApiException apiException = NetExceptionHandler.toApiException(throwable);
        if (this.errorCallBack != null) {
            this.errorCallBack.onError(apiException.code, apiException.message);
        }
    }

    @Override
    public void onComplete() {
    }
}
