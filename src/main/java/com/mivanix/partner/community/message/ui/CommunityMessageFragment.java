/*
 * Hosts the community message screen: three pages (comments, praises, new followers) in a view
 * pager driven by a sliding tab strip. setupViewPager builds the pages once the view exists, links
 * the tab strip to the pager and jumps to the tab named by the "index" argument. Selecting a tab
 * logs an analytics event and reloads that page. updateTabBadges lets a caller change each tab's
 * indicator from three counts.
 */
package com.mivanix.partner.community.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 社区消息主界面
 */

public class CommunityMessageFragment extends BaseUIFragment implements OnTabSelectListener {
    @BindView(R.id.msg_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.msg_viewpager)
    NoScrollViewPager viewPager;

    /**
     * Titles are looked up by pager position, so their order must match the order in which pages
     * are added to pageFragments. A page without a matching title would throw
     * ArrayIndexOutOfBoundsException in getPageTitle.
     */
    private String[] tabTitles = {"评论", "赞", "新增粉丝"};
    /**
     * Filled in setupViewPager and read by the adapter and by refreshPage, which casts positions 0
     * and 1 to TopicMessageFragment and position 2 to FansMessageFragment.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private boolean needsRefresh = false;

    /**
     * Mode values passed to TopicMessageFragment.newInstance; 1 is also the literal that
     * PraiseMsgActivity passes for its praise list.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_PRAISE = 1;


    /**
     * Stores the tab index in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static CommunityMessageFragment newInstance(int index) {
        CommunityMessageFragment messageFragment = new CommunityMessageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        messageFragment.setArguments(arguments);
        return messageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_message;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setScanScroll(false);
        TopicMessageFragment commentFragment = TopicMessageFragment.newInstance(TYPE_COMMENT);//评论
        TopicMessageFragment praiseFragment = TopicMessageFragment.newInstance(TYPE_PRAISE);//赞
        FansMessageFragment fansFragment = FansMessageFragment.newInstance();//新增粉丝
        //页面
        if (pageFragments.isEmpty()) {
            pageFragments.add(commentFragment);
            pageFragments.add(praiseFragment);
            pageFragments.add(fansFragment);
        }

        //适配
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setOnTabSelectListener(this);
        tabLayout.setViewPager(viewPager);

        // Missing arguments count as tab 0. Only 1 and 2 switch tabs, because tab 0 is already
        // shown. For example, index 2 opens the new-followers tab, while 3 or -1 are ignored.
        int index = getArguments() == null ? 0 : getArguments().getInt("index", 0);
        if (index > 0 && index < 3) {
            tabLayout.setCurrentTab(index);
        }

        if (needsRefresh) {
            needsRefresh = false;
            TopicMessageFragment commentPage = (TopicMessageFragment) pageFragments.get(0);
        }
    }

    /**
     * Each count is checked on its own. Zero or less takes the hideMsg branch for that tab. A positive
     * value calls showDot and then setMsgMargin, with a horizontal and a bottom offset read from dimension
     * resources; the horizontal offset differs per tab and the bottom offset is shared.
     */
    public void updateTabBadges(int comMsg, int priMsg, int fanMsg) {
        if (comMsg <= 0) {
            tabLayout.hideMsg(0);
        } else {
            tabLayout.showDot(0);
            tabLayout.setMsgMargin(0,
                    getResources().getDimension(R.dimen.community_com_count_lmargin),
                    getResources().getDimension(R.dimen.community_msg_count_bmargin));
        }
        if (priMsg <= 0) {
            tabLayout.hideMsg(1);
        } else {
            tabLayout.showDot(1);
            tabLayout.setMsgMargin(1,
                    getResources().getDimension(R.dimen.community_pra_count_lmargin),
                    getResources().getDimension(R.dimen.community_msg_count_bmargin));

        }
        if (fanMsg <= 0) {
            tabLayout.hideMsg(2);
        } else {
            tabLayout.showDot(2);
            tabLayout.setMsgMargin(2,
                    getResources().getDimension(R.dimen.community_fans_count_lmargin),
                    getResources().getDimension(R.dimen.community_msg_count_bmargin));
        }
    }

    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                UmengEventUtils.logEvent(getActivity(), "YiChe-Community_Comment_ClickCommentButton");
                break;
            case 1:
                UmengEventUtils.logEvent(getActivity(), "YiChe-Community_Fabulous_ClickFabulousButton");
                break;
            case 2:
                UmengEventUtils.logEvent(getActivity(), "YiChe-Community_NewFans_ClickNewFansButton");
                break;
            default:
                break;
        }

        // Reloading runs on every selection, so returning to the followers tab requests its first
        // page again.
        refreshPage(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Only sets the flag that setupViewPager checks and clears the next time the view is created.
     */
    public void markPendingRefresh() {
        this.needsRefresh = true;
    }

    /**
     * Acts only while the comments tab is showing; other tabs are left untouched.
     */
    public void refresh() {
        if (tabLayout.getCurrentTab() == 0) {
            refreshPage(0);
        }
    }

    /**
     * Any position above 1 is treated as the followers page at index 2.
     */
    private void refreshPage(int position) {
        if (position <= 1) {
            ((TopicMessageFragment) pageFragments.get(position)).refresh();
        } else {
            ((FansMessageFragment) pageFragments.get(2)).refresh();
        }
    }

    /**
     * Inner class, so it reads the outer pageFragments and tabTitles directly; the page count
     * follows the list size.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }
}
