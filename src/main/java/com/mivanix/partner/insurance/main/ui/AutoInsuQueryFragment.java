/*
 * Shows a query screen made of a ViewPager with two child query pages labelled by a sliding tab
 * bar, plus back and record buttons. initView builds the pages and the adapter. onViewCreated then
 * restores the tab saved by onSaveInstanceState and logs a page view. setHostLoading and the
 * show/dismiss loading dialog methods are public for outside callers, and the current dialog is
 * kept in loadingDialog.
 */
package com.mivanix.partner.insurance.main.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.insurance.common.dialog.BaseDialog;
import com.mivanix.partner.insurance.common.dialog.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 包含车牌号查询与车架号查询两种查询方式
 */
public class AutoInsuQueryFragment extends BaseUIFragment {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built once in initView. Index i must match titles[i], because the adapter takes its count
     * from titles and its pages from this list.
     */
    private ArrayList<Fragment> fragments;
    private LoadingDialog loadingDialog;

    private String[] titles = {"按车牌号", "按车架号"};

    @Override
    protected void initView(View view) {
        fragments = new ArrayList<>();
        fragments.add(new QueryBrandFragment());
        fragments.add(new QueryVINFragment());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        QueryPagerAdapter queryPagerAdapter = new QueryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(queryPagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores only on recreation, using the key written in onSaveInstanceState. getInt yields
        // 0, the first tab, when the key is absent.
        if (savedInstanceState != null) {
            int currentTab = savedInstanceState.getInt("currentTab");
            slidingTabLayout.setCurrentTab(currentTab);
        }

        UmengEventUtils.logAppEvent("Saas_Insurance_PV_Query");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", slidingTabLayout.getCurrentTab());
    }

    @OnClick(R.id.v_back)
    public void onClickBack() {
        // getActivity is null once the fragment is detached, so the click then does nothing.
        // Otherwise the whole host activity is finished.
        if (getActivity() != null)
            getActivity().finish();
    }

    @OnClick(R.id.tv_record)
    public void onClickRecord() {
        UmengEventUtils.logEvent(getContext(), "YiCheIntelligentVehicle_Enquiry_ClickEnquiryRecordButton");
        startPage(AutoInsuRecordListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insu_main_query;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Casts the host to AutoInsuListActivity and forwards the flag to setContentVisible, so any
     * other host type would throw ClassCastException. Does nothing while detached.
     */
    public void setHostLoading(boolean loadingVisible) {
        if (getActivity() == null)
            return;
        AutoInsuListActivity activity = (AutoInsuListActivity) getActivity();
        activity.setContentVisible(loadingVisible);
    }

    // 显示查询中弹窗
    public void showLoadingDialog() {
        // Each call creates a new dialog and overwrites the stored one, so dismissLoadingDialog
        // reaches only the most recent instance.
        loadingDialog = new LoadingDialog(getContext(), "续保查询中", "关闭后可能导致查询终止");
        loadingDialog.setListener(this::onQueryDialogClose);
        loadingDialog.show();
    }

    private void onQueryDialogClose(BaseDialog dialog) {
        UmengEventUtils.logEvent(getActivity(), "YiCheIntelligentVehicle_Enquiry_ClickEnquiryCloseButton");
        dialog.dismiss();
    }

    // 关闭查询中弹窗
    public void dismissLoadingDialog() {
        // Does nothing if showLoadingDialog was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void setBannerVisible(boolean visible) {
        if (visible) {
            if (ivBanner.getVisibility() != View.VISIBLE)
                ivBanner.setVisibility(View.VISIBLE);
        } else {
            if (ivBanner.getVisibility() != View.GONE)
                ivBanner.setVisibility(View.GONE);
        }
    }

    /**
     * getItem hands back the instances prebuilt in fragments. When FragmentStatePagerAdapter
     * requests a destroyed page again, it receives the same object rather than a fresh one.
     */
    private class QueryPagerAdapter extends FragmentStatePagerAdapter {
        QueryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
