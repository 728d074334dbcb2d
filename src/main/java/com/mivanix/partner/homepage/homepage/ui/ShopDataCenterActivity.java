/*
 * Shows shop data in three tabbed pages (operations, leads and staff) held by a pager that a
 * sliding tab layout drives. start packs the wanted tab index into a bundle under "tabID" and
 * sends it as the "data" extra. initData reads the index back, defaulting to 0, and the same
 * bundle becomes the arguments of all three page fragments. The right toolbar button opens a
 * configured description page for the current tab, and tab selections are logged as analytics
 * events.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.homepage.homepage.fragment.ShopAccountFragment;
import com.mivanix.partner.homepage.homepage.fragment.ShopLeadsFragment;
import com.mivanix.partner.homepage.homepage.fragment.ShopMarketingFragment;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.ShopDataTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

@IntentSchemeTag(tagClass = ShopDataTranslate.class)
public class ShopDataCenterActivity extends BaseUIActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Filled in setupViewPager with one title per fragment in mFragmentList, because the adapter
     * indexes both arrays with the same position.
     */
    private String[] titles = null;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Tab to open first, 0 to 2, read from the launching bundle.
     */
    public int tabId;
    private Bundle bundle;


    /**
     * @param context
     * @param b
     * @param allIndex 0：店铺运营，1：店铺线索，2：店内员工
     */
    public static void start(Context context, Bundle b, int allIndex) {
        // A null bundle is replaced so the tab index can always be stored. A caller's bundle is
        // changed in place, and its other keys also reach the fragments.
        if (b == null) {
            b = new Bundle();
        }
        b.putInt("tabID", allIndex);
        Intent intent = new Intent(context, ShopDataCenterActivity.class);
        intent.putExtra("data", b);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_data_center;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initData() {
        // Without the extra, tabId falls back to 0 and the fragments receive null arguments.
        bundle = getIntent().getBundleExtra("data");
        if (bundle != null)
            tabId = bundle.getInt("tabID", 0);
        else
            tabId = 0;
    }

    @Override
    protected void initView() {
        setTitleName("店铺数据中心");
        setRightButtonImg(R.drawable.icon_statistics_detail);
        // The activity's own page-change callbacks are empty; it is removed again in onDestroy.
        viewPager.addOnPageChangeListener(this);
        viewPager.setScanScroll(false);
        setupViewPager();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onClickRight(View view) {
        // Indices follow the fragment order in setupViewPager; each case logs its event and opens
        // the configured page for that tab, and any other value does nothing.
        switch (tabLayout.getCurrentTab()){
            case 0:
                UmengEventUtils.logUmengEvent(this,"TotalShop_TabStoreMarketingDescription");
                JumpPageUtils.nativeJump(this,
                        ConfigManager.getInstance().getValue("YiCheReportStoreMarketing"));
                break;
            case 1:
                UmengEventUtils.logUmengEvent(this,"TotalShop_TabStoreClueDescription");
                JumpPageUtils.nativeJump(this,
                        ConfigManager.getInstance().getValue("YiCheReportStoreClue"));
                break;
            case 2:
                UmengEventUtils.logUmengEvent(this,"TotalShop_TabStoreStaffDescription");
                JumpPageUtils.nativeJump(this,
                        ConfigManager.getInstance().getValue("YiCheReportStoreIndividualEmployee"));
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 建立fragment和viewpager的联系
     */
    private void setupViewPager() {
        titles = new String[3];

        // instantiate passes the launching bundle as each fragment's arguments, so all three see
        // the same tabID and any extra keys.
        Fragment fragment1 = (ShopMarketingFragment) ShopMarketingFragment.instantiate(this, ShopMarketingFragment.class.getName(), bundle);
        Fragment fragment2 = (ShopLeadsFragment) ShopLeadsFragment.instantiate(this, ShopLeadsFragment.class.getName(), bundle);
        Fragment fragment3 = (ShopAccountFragment) ShopAccountFragment.instantiate(this, ShopAccountFragment.class.getName(), bundle);
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);

        titles[0]  ="店铺运营";
        titles[1]  ="店铺线索";
        titles[2]  ="店内员工";
        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 设置缓存页面的个数
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        // Opens on the tab requested through start, after the pager and tab layout are linked.
        tabLayout.setCurrentTab(tabId);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Logs one analytics event per tab selection; reselecting the current tab logs
                // nothing.
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(ShopDataCenterActivity.this,"TotalShop_TabStoreMarketing");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(ShopDataCenterActivity.this, "TotalShop_TabStoreClue");
                        break;
                    case 2:
                        UmengEventUtils.logUmengEvent(ShopDataCenterActivity.this, "TotalShop_TabStoreStaff");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Serves the fragments and titles built in setupViewPager by position; the fragment list is
     * filled before the adapter is set, so getCount reports 3.
     */
    private class ShopPagerAdapter extends FragmentPagerAdapter {

        ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the pager no longer calls back into this activity.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }
}
