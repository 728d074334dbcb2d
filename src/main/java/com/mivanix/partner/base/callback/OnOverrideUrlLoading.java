/*
 * Single callback that hands a URL string to the implementer.
 */
package com.mivanix.partner.base.callback;

/**
 * url 加载控制回调
 */
public interface OnOverrideUrlLoading {
    void overrideUrlLoading(String url);
}
