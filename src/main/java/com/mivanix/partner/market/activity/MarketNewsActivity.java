/*
 * Hosts one MarketNewsFragment per news category in a view pager under a sliding tab bar.
 * initEvents creates MarketTabPresenter and attaches this view. When the presenter delivers the
 * category list to getTabListSuccess, setupTabs builds the fragments, the pager adapter and the
 * tab bindings. The inner adapter reads the activity's fragments and tabList fields, so both must
 * be set before the adapter is attached.
 */
package com.mivanix.partner.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.market.contract.MarketTabContract;
import com.mivanix.partner.market.fragment.MarketNewsFragment;
import com.mivanix.partner.market.presenter.MarketTabPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MarketNewsActivity extends BaseUIActivity implements MarketTabContract.View {

    @BindView(R.id.marker_news_slidingtablayout)
    SlidingTabLayout marker_news_slidingtablayout;
    @BindView(R.id.marker_news_viewpager)
    NoScrollViewPager marker_news_viewpager;
    private MarketTabPresenter marketTabPresenter;
    private MarketTabPagerAdapter pagerAdapter;
    private List<MarketNewsFragment> fragments;
    private List<MarketNewsTabBean> tabList;

    /**
     * Launch helper; the screen needs no intent extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MarketNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        marketTabPresenter = new MarketTabPresenter();
        marketTabPresenter.attachView(this);
        // Also stored in the base class's presenter field, besides the typed reference kept here.
        presenter = marketTabPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTitleName("新闻素材");
    }

    @Override
    public void getTabListSuccess(List<MarketNewsTabBean> data) {
        // Replaces any earlier list; setupTabs then rebuilds every fragment and a new adapter from
        // it.
        tabList = data;
        setupTabs();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        int size = tabList.size();
        for (int i = 0; i < size; i++) {
            // Fragments are created up front, one per category, each given that category's ID.
            fragments.add(MarketNewsFragment.newInstance(tabList.get(i).getCategoryID()));
        }
        pagerAdapter = new MarketTabPagerAdapter(getSupportFragmentManager());
        marker_news_viewpager.setAdapter(pagerAdapter);

        // more than three tabs do not fit with equal spacing
        if (size > 3) {
            marker_news_slidingtablayout.setTabSpaceEqual(false);
        } else {
            marker_news_slidingtablayout.setTabSpaceEqual(true);
        }

        // The tab layout takes its tab count and titles from the pager's adapter, so it is bound
        // only after setAdapter.
        marker_news_slidingtablayout.setViewPager(marker_news_viewpager);
        // Selecting or reselecting a tab both call onRefresh on that tab's fragment, so every
        // switch reloads its content.
        marker_news_slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragments.get(position).onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
                fragments.get(position).onRefresh();
            }
        });
        marker_news_viewpager.setScanScroll(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_news;
    }


    /**
     * Serves the fragments built in setupTabs by position rather than creating new ones in
     * getItem.
     */
    class MarketTabPagerAdapter extends FragmentStatePagerAdapter {

        public MarketTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Names longer than four characters are cut to four plus "...", e.g. "ABCDEFG" becomes
            // "ABCD..."; a four-character name is shown unchanged.
            String tabTitle = tabList.get(position).getCategoryName();
            if (tabTitle.length() > 4) {
                tabTitle = tabTitle.substring(0, 4);
                tabTitle = tabTitle + "...";
            }
            return tabTitle;
        }
    }
}
