/*
 * Builds the community home screen: a title bar with profile and search actions, a publish button,
 * and a three-page pager with a SlidingTabLayout tab strip. Pages and their titles sit in two
 * parallel collections indexed 0 to 2, and HomePagerAdapter serves both to the pager and the tab
 * strip. The presenter reports the newest followed post through getFocusNewFirstPostSuccess. That
 * method compares the post with an id stored per user under focusPostIdKey and raises a dot on tab
 * 1, and selecting page 1 clears the dot.
 */
package com.mivanix.partner.community.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.NoticeFocusPostShow;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.titlebar.CommunityTitle;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.home.contract.CommunityHomeBaseContract;
import com.mivanix.partner.community.home.presenter.FocusFirstPostPresenter;
import com.mivanix.partner.community.home.ui.CommunitySearchActivity;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class CommunityHomeFragment_V42 extends BaseUIFragment implements ViewPager.OnPageChangeListener, CommunityHomeBaseContract.View {
    /**
     * Page fragments in tab order. Index i here must match tabTitles[i], because HomePagerAdapter
     * reads both by the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private Context mContext;
    private CommunityTitle titleBar;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ImageView publishButton;
    private String[] tabTitles;
    private FocusFirstPostPresenter presenter;
    /**
     * Static, so every instance shares it and each initData call rewrites it. It names the
     * SpHelper entry that holds the last seen followed post id for the current user.
     */
    public static String focusPostIdKey;

    public static CommunityHomeFragment_V42 newInstance() {
        CommunityHomeFragment_V42 fragment = new CommunityHomeFragment_V42();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the publish button's click handler passes it to analytics and to
        // CreatePostActivity.start. It stays null until onCreate runs.
        mContext = getActivity();
    }

    @Override
    protected void initView(View view) {

        titleBar = view.findViewById(R.id.community_title);
        tabLayout = view.findViewById(R.id.stab_layout);
        viewPager = view.findViewById(R.id.ns_view_pager);
        // This fragment is its own page listener so that onPageSelected can clear the follow tab's
        // dot. The matching removal happens in onDestroy.
        viewPager.addOnPageChangeListener(this);
        viewPager.setScanScroll(false);
        // initTabs uses viewPager and tabLayout, so it must run after the lookups above.
        initTabs();
        titleBar.setOnTitleClickListener(onMineClickListener, onSearchClickListener);
        publishButton = view.findViewById(R.id.iv_publish);
        // Each tap logs the same event name through two analytics calls, then opens the post
        // editor with the cached activity context.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_ClickPublishButton");
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPublishButton");
                CreatePostActivity.start(mContext);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Example: a user id of 123 gives the key "123_focus_post_id", so each signed-in user
        // keeps a separate last-seen post id.
        focusPostIdKey = UserManager.getUserid() + "_focus_post_id";
    }

    @Override
    protected void initPresenter() {
        // The presenter is kept in a typed field here and also handed to the base class through
        // super.presenter.
        presenter = new FocusFirstPostPresenter(getActivity());
        super.presenter = presenter;
    }

    private void initTabs() {

        // One slot for each page created below. The indices must line up with the order of the
        // fragments.add calls.
        tabTitles = new String[3];

        // 创建tab
        FindPostListFragment fr2 = (FindPostListFragment) FindPostListFragment.instantiate(getActivity(), FindPostListFragment.class.getName(), null);
        FocusPostListFragment fr1 = (FocusPostListFragment) FocusPostListFragment.instantiate(getActivity(), FocusPostListFragment.class.getName(), null);
        HotPostListFragment fr3 = (HotPostListFragment) HotPostListFragment.instantiate(getActivity(), HotPostListFragment.class.getName(), null);
        // The add order sets the page order: FindPostListFragment at 0, FocusPostListFragment at 1
        // and HotPostListFragment at 2. This is why index 1 means the follow page everywhere else
        // in this class.
        fragments.add(fr2);
        fragments.add(fr1);
        fragments.add(fr3);
        tabTitles[0] = "发现";
        tabTitles[1] = "关注";
        tabTitles[2] = "精选";

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 2 keeps all of them alive. From page 0, pages 1 and 2 are
        // both within two steps, so swiping never tears down a list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        tabLayout.setTabSpaceEqual(false);
        // The tab strip reads the pager's adapter here, so the adapter must be set on the pager
        // before this call.
        tabLayout.setViewPager(viewPager);
        tabLayout.onPageSelected(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0, 1 and 2 log an event; any other position logs nothing.
                switch (position) {
                    case 0:
                        UmengEventUtils.logEvent(getActivity(), "YiCheCommunity_ClickFind");
                        break;
                    case 1:
                        UmengEventUtils.logEvent(getActivity(), "YiCheCommunity_ClickAttention");
                        break;
                    case 2:
                        UmengEventUtils.logEvent(getActivity(), "YiCheCommunity_ClickFeatured");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("onPageSelected position " + position);
        // Only the follow page reacts. It posts NoticeFocusPostShow and calls hideMsg on tab 1;
        // getFocusNewFirstPostSuccess calls showDot on the same tab.
        if (position == 1) {
            //关注页面
            EventBus.getDefault().post(new NoticeFocusPostShow());
            tabLayout.hideMsg(1);
            Logger.e("点击社区 关注  红点消失");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A null result is ignored. If the newest followed post id differs from the stored one, the
     * method calls showDot(1) and stores the new id, so the same post triggers this only once. The
     * stored value defaults to -1 when nothing is saved, so the first result always counts as new.
     */
    @Override
    public void getFocusNewFirstPostSuccess(PostItemBean bean) {
        if (bean == null) {
            return;
        }

        Logger.e("切换到社区，缓存ID" + SpHelper.getInstance().getLong(focusPostIdKey, -1L));
        Logger.e("切换到社区，新的ID" + bean.getPostID());

        if (SpHelper.getInstance().getLong(focusPostIdKey, -1L) != bean.getPostID()) {
            Logger.e("有新的关注信息 显示小红点   getFocusNewFirstPostSuccess");
            tabLayout.showDot(1);
            SpHelper.getInstance().putLong(UserManager.getUserid() + "_focus_post_id", bean.getPostID());
        }

    }

    /**
     * Opens the profile screen for the signed-in user with their own id from UserManager. Both
     * listeners are field initializers, so they already exist when initView passes them to the
     * title bar.
     */
    View.OnClickListener onMineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengEventUtils.logUmengEvent(getActivity(), "Tab_CommunitClickPersion");
            CommunityMineActivity.callActivity(getActivity(), UserManager.getUserid());

        }
    };

    View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengEventUtils.logEvent(getActivity(), "YiCheCommunity_HomePage_ClickTheSearch");
            CommunitySearchActivity.start(getActivity());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView. viewPager must be non-null here, so initView
        // must have run.
        viewPager.removeOnPageChangeListener(this);
    }

    /**
     * Serves the prebuilt fragments. FragmentPagerAdapter calls getItem only for a position whose
     * fragment is not yet in the child manager, and reuses that instance afterwards.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, which holds three entries after initTabs.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_home_v41;
    }
}
