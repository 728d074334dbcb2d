/*
 * Binds AutoInsuQueryFragment to its layout. The constructor assigns the banner, tab bar and pager
 * fields by id, and attaches debounced click listeners on the back and record views that call
 * onClickBack and onClickRecord. Those two views are held here only so that unbind can remove
 * their listeners. unbind clears everything once and throws IllegalStateException if called again.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AutoInsuQueryFragment_ViewBinding implements Unbinder {
    private AutoInsuQueryFragment fragment;
    private View backView;
    private View recordView;

    @UiThread
    public AutoInsuQueryFragment_ViewBinding(AutoInsuQueryFragment target, View source) {
        this.fragment = target;
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // v_back and tv_record have no fragment field, but findRequiredView still throws if either
        // id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.v_back, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClickRecord'");
        this.recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoInsuQueryFragment target = this.fragment;
        // fragment is set to null just below, so this check is what rejects a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.ivBanner = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        // Removing the listeners drops each view's reference to the fragment captured by the
        // anonymous classes.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.recordView.setOnClickListener(null);
        this.recordView = null;
    }
}
