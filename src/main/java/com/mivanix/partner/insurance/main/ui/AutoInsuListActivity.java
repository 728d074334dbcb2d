/*
 * Runs the auto-insurance main screen. On creation it asks the presenter for insurance
 * authorization. Only when onGetInsuAuth arrives does it build a two-tab bar that switches between
 * a quote fragment and an in-store list fragment inside the fl_insu_content container. A failed
 * check shows the no-authorization panel with the returned message instead.
 */
package com.mivanix.partner.insurance.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.TabEntity;
import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.main.contract.AutoInsuListContract;
import com.mivanix.partner.insurance.main.presenter.AutoInsuAuthPresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class AutoInsuListActivity extends InsuBaseActivity implements AutoInsuListContract.View {
    @BindView(R.id.iv_shadow_bottom)
    ImageView ivShadow;
    @BindView(R.id.tl_insu_main_tablayout)
    CommonTabLayout tabLayout;

    @BindView(R.id.rl_no_auth)
    RelativeLayout rlNoAuth;
    @BindView(R.id.ll_no_auth)
    LinearLayout llNoAuth;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private AutoInsuAuthPresenter authPresenter;

    /**
     * tabTitles, unselectedIcons and selectedIcons are parallel arrays read by the same index in
     * initTabs, so they must keep the same length and the same order as the fragments added there.
     */
    private String[] tabTitles = {"报价", "进店"};
    private int[] unselectedIcons = {
            R.mipmap.ic_insu_main_query_unselect,
            R.mipmap.ic_insu_main_instore_unselect
    };
    private int[] selectedIcons = {
            R.mipmap.ic_insu_main_query_select,
            R.mipmap.ic_insu_main_instore_select
    };

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static  void start(Context context){
        Intent intent = new Intent(context, AutoInsuListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // authPresenter must already have been created by initEvents at this point, or this call
        // throws a NullPointerException; the tabs are built later, in onGetInsuAuth.
        authPresenter.getInsuAuth();
    }

    @Override
    protected void initEvents() {
        authPresenter = new AutoInsuAuthPresenter();
        // The base class holds the same object as presenter, while this typed reference is used
        // for the authorization call.
        presenter = authPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insu_list;
    }

    public void setContentVisible(boolean visible) {
        ivShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initTabs() {
        ImmersionBar barCreator = ImmersionBar.with(this);
        barCreator.transparentStatusBar().init();

        setHeadVisible(false);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        // Clearing keeps the fragment list at exactly the two entries below, which match the tab
        // entities by position.
        if (!fragments.isEmpty()) {
            fragments.clear();
        }

        fragments.add(new AutoInsuQueryFragment());
        fragments.add(new AutoInsuListFragment());

        // Tab 0 (the quote fragment) is shown first, and the tab layout swaps fragments inside
        // fl_insu_content as tabs change.
        tabLayout.setTabData(tabEntities, this, R.id.fl_insu_content, fragments);
        tabLayout.setCurrentTab(0);

        // Authorization succeeded, so the no-auth container is hidden before exception handling is
        // bound.
        rlNoAuth.setVisibility(View.GONE);
        bindExceptionService();
    }

    private void showNoAuth(String msg) {
        llNoAuth.setVisibility(View.VISIBLE);
        // An empty or null message keeps whatever text tv_msg already has from the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onGetInsuAuth(InsuAuthBean insuAuthBean) {
        initTabs();
    }

    @Override
    public void onGetAuthFailed(int failCode, String msg) {
        showNoAuth(msg);
    }
}
