/*
 * Base presenter that holds the bound view, an optional Context and a list of Rx Disposables,
 * which destroy() disposes and then clears. onError hides loading and shows the message as a
 * failure toast. For certain error numbers it also tells the view to show the network-failure UI
 * or to go to the login page. bindView or attachView must run first, because onError dereferences
 * view.
 */
package com.mivanix.partner.common.base.mvp;

import android.content.Context;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP 模式中的 presenter 基类
 */

@SuppressWarnings("unchecked")
public abstract class BasePresenter2<T extends BaseView> implements BasePresenter<T>,OnErrorCallBack {
    public T view;
    /**
     * Subclasses add their subscriptions here so that destroy() can release them. Null and already
     * disposed entries are skipped.
     */
    protected List<Disposable> disposables = new ArrayList<>();

    protected Context context;


    public BasePresenter2() {
    }

    public BasePresenter2(Context context) {
        this.context = context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(T v) {
        attachView(v);
    }

    /**
     * 绑定view
     */
    public void attachView(T view) {

        this.view = view;
    }

    /**
     * 记得在页面onDestroy中调用
     */
    @Override
    public void destroy() {

        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {

                disposable.dispose();
            }
        }
        disposables.clear();
    }

    @Override
    public void onError(int errorNo, String errorMessage) {
        view.hideLoading();
        ToastUtils.showFailedToast(errorMessage);

        // The two checks are independent, and any other error number only produces the toast.
        if(errorNo == 408 || errorNo == 1002 ){
            view.showNetFailureUI(errorNo,errorMessage);
        }
        if (errorNo == 2) {
            view.toLoginPage();

        }
    }

    /**
     * 初始化功能,比如注册观察者等
     */
    abstract public void initialize();
}
