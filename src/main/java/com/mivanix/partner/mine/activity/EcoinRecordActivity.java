/*
 * Shows the e-coin record screen as three swipeable tabs (all, income, expenditure), each an
 * EcoinRecordListFragment built with type code 0, 1 or 2. onCreate inflates the layout, binds the
 * views and then calls initView, which fills the fragments list, attaches the inner pager adapter,
 * links the tab strip to the pager and logs one analytics event per tab tap. The adapter reads the
 * same fragments list and tabTitles array, so the two must keep the same order and length.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.mine.fragment.EcoinRecordListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class EcoinRecordActivity extends BaseNetActivity {
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private Unbinder unbinder;

    /**
     * Parallel to tabTypes: index i gives the title of the page whose fragment was created with
     * tabTypes[i].
     */
    private String[] tabTitles = {"全部", "收入", "支出"};
    private int[] tabTypes = {0, 1, 2};
    /**
     * Filled once in initView; the adapter serves these exact instances rather than creating new
     * ones.
     */
    private ArrayList<EcoinRecordListFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ecoin_record);
        // Must come before initView, which dereferences the bound views; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.E_currency_detail));
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(EcoinRecordListFragment.newInstance(tabTypes[i]));
        }
        EcoinPagerAdapter ecoinPagerAdapter = new EcoinPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(ecoinPagerAdapter);

        tabLayout.setTabSpaceEqual(false);
        // Called after setAdapter so the tab strip can take the page count and titles from the
        // adapter.
        tabLayout.setViewPager(viewPager);
        // 友盟统计
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow tabTitles order, so 0, 1 and 2 map to the all, income and
                // expenditure events; any other position logs nothing.
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsFlowDetails_ClickAllButton");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsFlowDetails_ClickIncomeButton");
                        break;
                    case 2:
                        UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsFlowDetails_ClickExpenditureButton");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        final int limit = fragments.size();
        // With three fragments the limit is 2, so ViewPager keeps every page alive on either side
        // of the current one and switching tabs does not destroy and rebuild a list.
        viewPager.setOffscreenPageLimit(limit - 1);
        viewPager.setScanScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Serves the pre-built fragments by position; FragmentPagerAdapter keeps a created fragment in
     * the FragmentManager, so getItem is consulted only the first time a position is shown.
     */
    private class EcoinPagerAdapter extends FragmentPagerAdapter {

        EcoinPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
