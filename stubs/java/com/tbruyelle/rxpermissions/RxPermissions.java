// Stand-in for RxPermissions 1 (not served by Maven Central): the same asking as the RxPermissions 2 stand-in, given as an RxJava 1 Observable.
package com.tbruyelle.rxpermissions;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private final com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public RxPermissions(Activity activity) {
        this.permissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    /** Emits one value: true when every permission is granted, after asking for those that are not. */
    public Observable<Boolean> request(final String... names) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                permissions.request(names).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(granted);
                            subscriber.onCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                    }
                });
            }
        });
    }
}
