/*
 * Single scroll callback carrying two ints, dy and totalDy.
 */
package com.mivanix.partner.base.callback;

/**
 * 滑动监听
 */
public interface OnWebVerScrollListener {//noProguard

    void onWebVerScroll(int dy, int totalDy);
}
