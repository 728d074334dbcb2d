package com.mivanix.partner.common.base.mvp;

/**
 * MVP 模式中的逻辑处理者
 */
public interface BasePresenter<T> {

    /**
     * 绑定View
     *
     * @param t view  或者 fragment
     */
    void bindView(T t);

    /**
     * Setup such as registering observers. destroy releases it and is meant to be called from the
     * page's onDestroy.
     */
    void initialize();

    void destroy();
}
