/*
 * Shows creative posters in tabs, one PosterFragment page per category that PosterPresenter
 * returns. The presenter is created in initEvents and asked for categories in onCreate.
 * onGetPosterType then builds the fragments and titles in the same order as the categories and
 * attaches the pager to the tab layout. Selecting a page tells that fragment to load posters for
 * its category. An optional publish image opens a configured web page.
 */
package com.mivanix.partner.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.PosterTypeBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.market.fragment.PosterFragment;
import com.mivanix.partner.market.presenter.PosterPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意海报
 */
@Deprecated
public class PosterActivity extends BaseUIActivity implements ViewPager.OnPageChangeListener,
        PosterPresenter.PosterTypeView {

    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.poster_img_publish)
    ImageView imagePublish;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private PosterPresenter presenter;
    private List<PosterTypeBean> posterTypes;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Parallel to fragments and posterTypes: index i holds the tab title of category i.
     */
    private String[] pageTitles;

    /**
     * The empty body means none of the base class's immersion-bar setup runs for this screen.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs presenter already set by initEvents; otherwise this call fails with a null
        // reference.
        presenter.loadPosterTypes();
    }

    @Override
    protected void initView() {
        setTitleName("创意海报");
        viewPager.setScanScroll(false);
        viewPager.addOnPageChangeListener(this);
        // The publish entry is shown only when the config value is exactly "1"; otherwise it keeps
        // the layout's visibility.
        if (TextUtils.equals("1", ConfigManager.getInstance().getConfig("YiCheAutomaticCreativePosterEnterIsOpen"))) {
            imagePublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        presenter = new PosterPresenter(this);
        super.presenter = presenter;
    }

    @Override
    public void onGetPosterType(List<PosterTypeBean> posterTypes) {
        // A null or empty category list leaves the content layout as it was and builds no pages.
        if (posterTypes == null || posterTypes.isEmpty()) {
            return;
        }
        this.posterTypes = posterTypes;
        llContent.setVisibility(View.VISIBLE);
        // Each fragment gets its page index, category id and category name as arguments, in
        // category order, so pages, titles and posterTypes share one index.
        pageTitles = new String[posterTypes.size()];
        for (int i = 0; i < posterTypes.size(); i++) {
            PosterTypeBean type = posterTypes.get(i);
            pageTitles[i] = type.getCategoryName();
            Bundle args = new Bundle();
            args.putInt("position", i);
            args.putInt("typeId", type.getCategoryId());
            args.putString("typeName", type.getCategoryName());
            fragments.add(PosterFragment.instantiate(this,
                    PosterFragment.class.getName(), args));
        }
        // The adapter reads the fragments and titles just built, so it must be created after the
        // loop.
        PosterPagerAdapter adapter = new PosterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 类型较少时标签等分宽度
        if (posterTypes.size() <= 3) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        // With, for example, 3 categories the tabs share the width equally; with 5 each tab takes
        // its natural width. The pager must have its adapter before it is attached here.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        loadPosterType(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private void loadPosterType(int position) {
        // Looks up the category and fragment by the same index, relying on the parallel order
        // built in onGetPosterType.
        int typeId = posterTypes.get(position).getCategoryId();
        PosterFragment f = (PosterFragment) fragments.get(position);
        f.setSelected(true);
        f.loadPosterList(typeId);
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters itself from the pager before teardown.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }


    @OnClick(R.id.poster_img_publish)
    public void onClickView(View v) {
        if (v.getId() == R.id.poster_img_publish) {
            // Records two analytics events, then opens the configured URL in JSBridgeActivity.
            UmengEventUtils.logUmengEvent(this, "YiChe_AutomaticCreativePosterEnter");
            UmengEventUtils.logAppEvent("YiChe-AutomaticCreativePosterEnter");
            JSBridgeActivity.callActivity(this, ConfigManager.getInstance()
                    .getConfig("YiCheAutomaticCreativePosterEnterUrl"));
        }
    }

    private class PosterPagerAdapter extends FragmentPagerAdapter {
        PosterPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from pageTitles by the same index as the fragments.
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
