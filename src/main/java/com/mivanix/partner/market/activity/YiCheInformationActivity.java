/*
 * Shows news grouped by category. The presenter's category list becomes one NewsFragment per
 * category, shown in a pager that does not swipe, under sliding tabs. Each tab selection logs an
 * analytics event keyed by that category's value. The presenter is created in initEvents, while
 * the category request is sent from onCreate once the super call has returned.
 */
package com.mivanix.partner.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.market.contract.YiCheInformationContract;
import com.mivanix.partner.market.fragment.NewsFragment;
import com.mivanix.partner.market.presenter.YiCheInformationPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class YiCheInformationActivity extends BaseUIActivity implements YiCheInformationContract.View {
    private YiCheInformationPresenter presenter;
    private SlidingTabLayout tabLayout;
    private List<String> titles;
    private TitlePagerAdapter pagerAdapter;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    public static void start(Context context) {
        context.startActivity(new Intent(context, YiCheInformationActivity.class));
    }

    /**
     * titles and fragments are created up front because onCatrgoryDataSuccess appends to them.
     * Each call adds its entries after any earlier ones.
     */
    public YiCheInformationActivity() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void initView() {
        setTitleName("易车资讯");
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.information_view_pager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is only assigned in initEvents, so this call depends on super.onCreate having
        // run it; if it has not, presenter is still null here.
        presenter.getCatrgoryList();
    }

    @Override
    protected void initEvents() {
        presenter = new YiCheInformationPresenter();
        presenter.attachView(this);
        presenter.initialize();
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void onNewSDataSuccess(List<YiCheInformationBean> list) {

    }

    @Override
    public void onCatrgoryDataSuccess(List<CatrgoryBean> data) {
        // With no categories the pager gets no adapter and the tabs stay empty.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CatrgoryBean bean = data.get(i);
            titles.add(bean.getText());
            // Titles and fragments are filled in the same order as data, so a tab position also
            // indexes data, which the listener below relies on.
            fragments.add(NewsFragment.newInstance(bean.getValue()));
        }
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        Logger.d("-----YiCheInformationActivity----Tab position" + position);
                        // The listener captures data and uses it to map the selected position back
                        // to that category's value for the event key.
                        Logger.d("-----YiCheInformationActivity----Tab id" + data.get(position).getValue());
                        UmengEventUtils.logAppEvent(UmengEventKeys.carChangeConsultationTabEvent(data.get(position).getValue()));

                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yi_che_information;
    }
}
