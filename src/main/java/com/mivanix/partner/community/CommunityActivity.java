/*
 * Hosts three community pages (home, messages, mine) in a pager driven by a sliding tab bar, and
 * lets callers open it on a chosen tab. The static starters put mainIndex and msgIndex extras into
 * the intent. setupTabs, run from initView, reads msgIndex when it creates the message page and
 * mainIndex when it picks the first tab. Selecting tab 1 refreshes the message page, and each page
 * change updates the title and header. mFragments and tabTitles are filled in the same order, and
 * the casts on mFragments.get(1) rely on index 1 being the message page.
 */
package com.mivanix.partner.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.community.home.ui.CommunityHomeFragment;
import com.mivanix.partner.community.message.ui.CommunityMessageFragment;
import com.mivanix.partner.community.mine.ui.CommunityMineFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityActivity extends BaseUIActivity {


    /**
     * No extras are set, so setupTabs reads both indexes as 0: the first tab, with message sub-tab
     * 0.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommunityActivity.class);
        context.startActivity(starter);
    }

    /**
     * 启动并指定底部 Tab 与消息列表子 Tab。
     *
     * @param mainIndex 底部 Tab 索引：0 首页 / 1 社区消息 / 2 我
     * @param msgIndex  消息子 Tab 索引
     */
    private static void startWithIndexes(Context context, int mainIndex, int msgIndex) {
        // The extra keys must match the ones setupTabs reads.
        Intent starter = new Intent(context, CommunityActivity.class);
        starter.putExtra("mainIndex", mainIndex);
        starter.putExtra("msgIndex", msgIndex);
        context.startActivity(starter);
    }

    /**
     * 启动后定位到社区消息 Tab，消息子 Tab 索引为 0。
     */
    public static void startHomeTab(Context context) {
        // Main index 1 with message sub-tab 0.
        startWithIndexes(context, 1, 0);
    }

    public static void startMessageTab(Context context) {
        // Main index 1 with message sub-tab 1.
        startWithIndexes(context, 1, 1);
    }


    public static void startMineTab(Context context) {
        // Main index 1 with message sub-tab 2. The bottom tab it selects is the same message page
        // as the two starters above.
        startWithIndexes(context, 1, 2);
    }

    @BindView(R.id.main_tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.main_viewpager)
    NoScrollViewPager viewpager;

    private CommunityHomeFragment homeFragment;
    private CommunityMessageFragment messageFragment;
    private CommunityMineFragment mineFragment;
    private TitlePagerAdapter pagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Times only super.onCreate and logs the elapsed milliseconds.
        Long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        Log.e("CommunityActivity",""+(System.currentTimeMillis() - start));
    }

    @Override
    protected void initView() {
        setTitleName("社区");
        setupTabs();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initImmersionBar() {
    }

    private void setupTabs() {
        String[] titles = {"首页", "社区消息", "我"};
        for (int i = 0; i < titles.length; i++) {
            tabTitles.add(titles[i]);
        }
        homeFragment = CommunityHomeFragment.newInstance();
        // When msgIndex is absent, it defaults to sub-tab 0.
        messageFragment = CommunityMessageFragment.newInstance(getIntent().getIntExtra("msgIndex", 0));
        // The mine page receives the user id as it is at the moment the page is created.
        mineFragment = CommunityMineFragment.newInstance(UserManager.getUserid());
        mFragments.add(homeFragment);
        mFragments.add(messageFragment);
        mFragments.add(mineFragment);
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        // A limit of 2 with three pages keeps every page within range of whichever page is
        // selected, so no page is torn down when switching.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);
        // Passes false to setScanScroll, after the adapter and tab bar are wired.
        viewpager.setScanScroll(false);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Only the message tab triggers a refresh. Tabs 0 and 2 do nothing here.
                if (index==1){
                    ((CommunityMessageFragment)mFragments.get(1)).refresh();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Decides by fragment type rather than by position. The mine page hides the header
                // and leaves the title as it was.
                if (mFragments.get(position) instanceof CommunityHomeFragment) {
                    setTitleName("社区");
                    setHeadVisible(true);
                }else if (mFragments.get(position) instanceof CommunityMessageFragment) {
                    setTitleName("社区消息");
                    setHeadVisible(true);
                }else if (mFragments.get(position) instanceof CommunityMineFragment) {
                    setHeadVisible(false);
                }
            }
        });

        // 应用外部传入的底部 Tab 索引
        int initialTab = getIntent().getIntExtra("mainIndex", 0);
        // Only 1 or 2 are applied. 0 and out-of-range values stay on the first tab. The listeners
        // above are already registered when the tab changes. Either accepted tab marks the message
        // page for a pending refresh.
        if (initialTab > 0 && initialTab < titles.length) {
            tablayout.setCurrentTab(initialTab);
            ((CommunityMessageFragment) mFragments.get(1)).markPendingRefresh();
        }
    }

}
