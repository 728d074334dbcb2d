/*
 * Looks up the views of a home page fragment inside the given root view, stores them in the
 * fragment's fields and attaches click handlers, all inside the constructor. Required lookups come
 * first, then the title icon and four util rows get debounced listeners that all forward to the
 * fragment's single onViewClicked method. The binding keeps the fragment and the five clickable
 * views so that unbind can later null every fragment field and detach each listener. Binding and
 * unbinding are meant to happen once each, in that order; a second unbind throws.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.MarqueeView;
import com.mivanix.partner.homepage.homepage.view.AdaptiveViewPager;
import com.mivanix.partner.homepage.homepage.view.HomePageBannerView;
import com.mivanix.partner.homepage.homepage.view.HomepageSalesDataView;
import com.mivanix.partner.homepage.homepage.view.HomepageVipSalesDataView;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;
import com.flyco.tablayout.SlidingTabLayout;

public class HomePageFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment; it is non-null only while bindings are live, and unbind uses a
     * null value to detect a repeated call.
     */
    private HomePageFragment fragment;

    /**
     * These five views carry click listeners, so they are kept here; the four util rows have no
     * matching field on the fragment, so unbind could not reach them any other way.
     */
    private View rightIconRightView;
    private View llUtil1View;
    private View llUtil2View;
    private View llUtil3View;
    private View llUtil4View;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment fragment, View source) {
        // Must be stored before anything else so unbind has a target to clear.
        this.fragment = fragment;

        // Each required lookup fails with an error naming the quoted field if the id is absent
        // from the layout or the view has another type, so a layout change that drops or retypes a
        // view surfaces here rather than as a later null.
        fragment.relativeBg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relativeBg'", RelativeLayout.class);
        fragment.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", HomePageBannerView.class);
        fragment.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // Looked up untyped first because the same view is needed both as the ImageView field and
        // as a click source; the description names both uses for the error message.
        View rightIcon = Utils.findRequiredView(source, R.id.right_icon_right, "field 'rightIconRight' and method 'onViewClicked'");
        fragment.rightIconRight = Utils.castView(rightIcon, R.id.right_icon_right, "field 'rightIconRight'", ImageView.class);
        rightIconRightView = rightIcon;
        // The debouncing listener drops further taps that arrive in quick succession, so one tap
        // cannot trigger the handler twice.
        rightIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view forwards to this one method, which must tell them apart by
                // the clicked view, for example by its id.
                fragment.onViewClicked(clicked);
            }
        });
        fragment.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        fragment.collapsingToolBar = Utils.findRequiredViewAsType(source, R.id.collapsingToolBar, "field 'collapsingToolBar'", CollapsingToolbarLayout.class);
        fragment.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        fragment.svShortcutView = Utils.findRequiredViewAsType(source, R.id.sv_shortcut_view, "field 'svShortcutView'", ShortcutView.class);
        fragment.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        fragment.layoutMarquee = Utils.findRequiredViewAsType(source, R.id.layout_marquee, "field 'layoutMarquee'", MarqueeView.class);
        fragment.rlDb = Utils.findRequiredViewAsType(source, R.id.rl_db, "field 'rlDb'", LinearLayout.class);
        fragment.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        fragment.tvExposureAll = Utils.findRequiredViewAsType(source, R.id.tv_exposure_all, "field 'tvExposureAll'", TextView.class);
        fragment.mSaleData = Utils.findRequiredViewAsType(source, R.id.sdv_sale_data, "field 'mSaleData'", HomepageSalesDataView.class);
        fragment.mVipSaleData = Utils.findRequiredViewAsType(source, R.id.sdv_vip_sale_data, "field 'mVipSaleData'", HomepageVipSalesDataView.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_home_page_sticky_navi_layout, "field 'tabLayout'", SlidingTabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_home_page_sticky_navi_layout, "field 'viewPager'", AdaptiveViewPager.class);
        fragment.iv_util_bg = Utils.findRequiredViewAsType(source, R.id.iv_util_bg, "field 'iv_util_bg'", ImageView.class);
        fragment.ivUtil1 = Utils.findRequiredViewAsType(source, R.id.iv_util1, "field 'ivUtil1'", ImageView.class);
        fragment.tvUtil1 = Utils.findRequiredViewAsType(source, R.id.tv_util1, "field 'tvUtil1'", TextView.class);
        fragment.ivUtil2 = Utils.findRequiredViewAsType(source, R.id.iv_util2, "field 'ivUtil2'", ImageView.class);
        fragment.tvUtil2 = Utils.findRequiredViewAsType(source, R.id.tv_util2, "field 'tvUtil2'", TextView.class);
        fragment.ivUtil3 = Utils.findRequiredViewAsType(source, R.id.iv_util3, "field 'ivUtil3'", ImageView.class);
        fragment.tvUtil3 = Utils.findRequiredViewAsType(source, R.id.tv_util3, "field 'tvUtil3'", TextView.class);
        fragment.ivUtil4 = Utils.findRequiredViewAsType(source, R.id.iv_util4, "field 'ivUtil4'", ImageView.class);
        fragment.tvUtil4 = Utils.findRequiredViewAsType(source, R.id.tv_util4, "field 'tvUtil4'", TextView.class);
        fragment.shopDataView = Utils.findRequiredViewAsType(source, R.id.view_shop_data, "field 'shopDataView'", RelativeLayout.class);
        // The util rows are bound only for clicks, with no fragment field, so the raw view is the
        // sole reference used later for cleanup.
        View llUtil1 = Utils.findRequiredView(source, R.id.ll_util1, "method 'onViewClicked'");
        llUtil1View = llUtil1;
        llUtil1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        View llUtil2 = Utils.findRequiredView(source, R.id.ll_util2, "method 'onViewClicked'");
        llUtil2View = llUtil2;
        llUtil2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        View llUtil3 = Utils.findRequiredView(source, R.id.ll_util3, "method 'onViewClicked'");
        llUtil3View = llUtil3;
        llUtil3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        View llUtil4 = Utils.findRequiredView(source, R.id.ll_util4, "method 'onViewClicked'");
        llUtil4View = llUtil4;
        llUtil4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
    }

    /**
     * Subclasses that override this must call it so the fragment fields and listeners are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.fragment;
        // Calling unbind twice, or after the binding was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step failed, any further call would report
        // the bindings as already cleared.
        this.fragment = null;
        // Nulling every field drops the fragment's references to views of a layout that is being
        // discarded.
        target.relativeBg = null;
        target.bannerView = null;
        target.toolBar = null;
        target.rightIconRight = null;
        target.relativeTitle = null;
        target.collapsingToolBar = null;
        target.appBar = null;
        target.svShortcutView = null;
        target.coordinatorLayout = null;
        target.layoutMarquee = null;
        target.rlDb = null;
        target.tvUserName = null;
        target.tvExposureAll = null;
        target.mSaleData = null;
        target.mVipSaleData = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.iv_util_bg = null;
        target.ivUtil1 = null;
        target.tvUtil1 = null;
        target.ivUtil2 = null;
        target.tvUtil2 = null;
        target.ivUtil3 = null;
        target.tvUtil3 = null;
        target.ivUtil4 = null;
        target.tvUtil4 = null;
        target.shopDataView = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping the fragment reachable; nulling the held views then releases them from this
        // binding.
        rightIconRightView.setOnClickListener(null);
        rightIconRightView = null;
        llUtil1View.setOnClickListener(null);
        llUtil1View = null;
        llUtil2View.setOnClickListener(null);
        llUtil2View = null;
        llUtil3View.setOnClickListener(null);
        llUtil3View = null;
        llUtil4View.setOnClickListener(null);
        llUtil4View = null;
    }
}
