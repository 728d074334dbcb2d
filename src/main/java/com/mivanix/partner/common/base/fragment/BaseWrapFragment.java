/*
 * Sets up the immersive status bar for fragment pages, fitting content to system windows and using
 * a dark status bar font.
 */
package com.mivanix.partner.common.base.fragment;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 处理沉浸式状态栏
 */
public class BaseWrapFragment extends SimpleImmersionFragment {
    /**
     * A subclass that overrides this replaces the whole setup, so it must rebuild the ImmersionBar
     * chain and call init itself.
     */
    @Override
    public void initImmersionBar() {
        // Applied to every subclass page through SimpleImmersionFragment.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f).init();
    }
}
