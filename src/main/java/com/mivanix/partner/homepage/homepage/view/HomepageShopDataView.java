/*
 * Hosts a tab strip over a pager with three shop pages: marketing, leads and staff. Construction
 * inflates the layout and builds the three categories whose names become the tab titles. No pages
 * exist until setData supplies a FragmentActivity, whose support fragment manager the pager
 * adapter uses. The inner adapter reads the outer fragments list and title array directly, so both
 * are filled before the adapter is set. The page change listener is removed on detach.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.PosterTypeBean;
import com.mivanix.partner.homepage.homepage.fragment.HPShopDataFragment;
import com.mivanix.partner.homepage.homepage.fragment.ShopAccountFragment;
import com.mivanix.partner.homepage.homepage.fragment.ShopLeadsFragment;
import com.mivanix.partner.homepage.homepage.fragment.ShopMarketingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    店铺数据 View
 */
public class HomepageShopDataView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Shared with ShopPagerAdapter, which takes its count and its items from here; positions match
     * tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentActivity mActivity;
    private String[] tabTitles;
    private List<PosterTypeBean> posterTypes;
    private Context mContext;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    public HomepageShopDataView(@NonNull Context context) {
        this(context, null);
    }

    public HomepageShopDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageShopDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_homepage_data_shop, this);
        tabLayout = view.findViewById(R.id.layout_TabLayout);
        viewPager = view.findViewById(R.id.layout_ViewPager);
        initPosterTypes();
    }

    /**
     * Must be called before the pager shows anything; each call appends three more fragments to
     * the list.
     */
    public void setData(FragmentActivity fragmentActivity) {
        this.mActivity = fragmentActivity;
        initTabsAndPages();
    }

    /**
     * 初始化3个页面
     */
    private void initPosterTypes() {
        // Each bean is added to the list before its fields are set, which works because the list
        // holds the same object. Category id and order number both equal the position, 0 to 2.
        posterTypes = new ArrayList<>();
        PosterTypeBean posterTypeBean = new PosterTypeBean();
        posterTypes.add(posterTypeBean);
        posterTypeBean.setCategoryId(0);
        posterTypeBean.setCategoryName("店铺营销");
        posterTypeBean.setOrderNum(0);

        posterTypeBean = new PosterTypeBean();
        posterTypes.add(posterTypeBean);
        posterTypeBean.setCategoryId(1);
        posterTypeBean.setCategoryName("店铺线索");
        posterTypeBean.setOrderNum(1);

        posterTypeBean = new PosterTypeBean();
        posterTypes.add(posterTypeBean);
        posterTypeBean.setCategoryId(2);
        posterTypeBean.setCategoryName("店铺员工");
        posterTypeBean.setOrderNum(2);
    }

    /**
     * 初始化添加页面
     */
    private void initTabsAndPages() {
        // Reads indices 0 to 2 directly, so posterTypes must hold at least three entries in that
        // order; titles and fragments are paired by position.
        tabTitles = new String[posterTypes.size()];
        PosterTypeBean posterTypeBean = posterTypes.get(0);
        tabTitles[0] = posterTypeBean.getCategoryName();
        // Passing null arguments creates each fragment from its class name with no argument
        // bundle.
        fragments.add(ShopMarketingFragment.instantiate(mContext, ShopMarketingFragment.class.getName(), null));

        posterTypeBean = posterTypes.get(1);
        tabTitles[1] = posterTypeBean.getCategoryName();
        fragments.add(ShopLeadsFragment.instantiate(mContext, ShopLeadsFragment.class.getName(),  null));

        posterTypeBean = posterTypes.get(2);
        tabTitles[2] = posterTypeBean.getCategoryName();
        fragments.add(ShopAccountFragment.instantiate(mContext, ShopAccountFragment.class.getName(),  null));

        // The adapter is set before setViewPager so the tab layout can read the titles from
        // getPageTitle.
        ShopPagerAdapter posterPagerAdapter = new ShopPagerAdapter(mActivity.getSupportFragmentManager());
        viewPager.setAdapter(posterPagerAdapter);

        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
    }

    private void showFragmentAt(int position) {
        HPShopDataFragment fragment = ((HPShopDataFragment) fragments.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showFragmentAt(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ShopPagerAdapter extends FragmentPagerAdapter {
        ShopPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles is indexed by the same pager position as fragments.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing this listener on detach keeps the pager from calling back into a view that has
        // left the window.
        viewPager.removeOnPageChangeListener(this);
        super.onDetachedFromWindow();
    }
}
