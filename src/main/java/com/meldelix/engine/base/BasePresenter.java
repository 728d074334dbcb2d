/*
 * Presenter contract with hooks to bind a view, initialize and destroy.
 */
package com.meldelix.engine.base;

public interface BasePresenter<T> {

    void bindView(T baseView);

    void initialize();

    void destroy();

}
