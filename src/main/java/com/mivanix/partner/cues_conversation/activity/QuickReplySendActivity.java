/*
 * Shows quick-reply groups as tabs above a pager, with one QuickReplyItemFragment per group, and
 * loads the groups through QuickReplyGroupPresenter, whose getGroupListSuccess callback rebuilds
 * the pager or shows an empty placeholder. On first entry a full-screen guide overlay is shown,
 * and the first load starts only when it is dismissed; a stored preference flag skips the guide on
 * later visits. A bus event for group changes remembers the current group, reloads the list and
 * then reselects that group by id. The add button opens the edit screen for the current tab's
 * group, and an OK result refreshes that tab's fragment.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.cues_conversation.contract.QuickReplyGroupContract;
import com.mivanix.partner.cues_conversation.fragment.QuickReplyItemFragment;
import com.mivanix.partner.cues_conversation.presenter.QuickReplyGroupPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 快捷回复列表页
 */

public class QuickReplySendActivity extends BaseUIActivity implements QuickReplyGroupContract.View {

    /**
     * Sent with the add-reply request; onActivityResult does not compare it, so any OK result
     * refreshes the current tab.
     */
    private static final int REQUEST_CODE_ADD_REPLY = 1;

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.linearlayout_empty)
    LinearLayout linearlayoutEmpty;
    @BindView(R.id.layout_data)
    View layoutData;

    /**
     * Groups backing the pager: index i is tab i and entry i of itemFragments. It stays null until
     * the first non-empty load.
     */
    private List<QuickReplyGroup> groupList;

    /**
     * Kept so onDestroy can unsubscribe the same observable instance from the bus.
     */
    private Observable<Boolean> groupChangedObservable;

    private List<QuickReplyItemFragment> itemFragments;

    private QuickReplyGroupPresenter groupPresenter;
    /**
     * Group remembered across a reload so restoreSelectedGroup can find it again by groupId after
     * the list is rebuilt.
     */
    private QuickReplyGroup selectedGroup = null;

    private GroupPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_reply_send;
    }

    @Override
    protected void initView() {
        setTitleName("快捷发送");
        initObservable();
    }

    /**
     * 显示新手引导页面
     */
    private void showGuide() {
        // The data area is hidden while the overlay is up; the overlay's dismiss handler makes it
        // visible again.
        layoutData.setVisibility(View.GONE);
        final View rootLayout = getWindow().getDecorView().findViewById(R.id.rootLayout);
        // If rootLayout is not found, or its parent is not a FrameLayout, the method returns
        // without adding the overlay or writing the flag.
        if (rootLayout == null)
            return;
        ViewParent parent = rootLayout.getParent();
        if (parent instanceof FrameLayout) {
            final FrameLayout rootParent = (FrameLayout) parent;

            // The overlay fills the FrameLayout and is added last, so it is drawn above the page
            // content.
            final RelativeLayout guideLayout = new RelativeLayout(this);
            guideLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guideLayout.setBackgroundResource(R.drawable.quick_reply_guide);

            ImageView imgKnow = new ImageView(this);
            RelativeLayout.LayoutParams imgKnowLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgKnowLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgKnowLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgKnowLP.setMargins(0, 0, 0, CommonUtils.dip2px(80));
            imgKnow.setLayoutParams(imgKnowLP);
            imgKnow.setBackgroundResource(R.drawable.icon_quick_reply_know);
            guideLayout.addView(imgKnow);

            imgKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing removes the overlay, shows the data area and starts the first
                    // group load, which initEvents held back while the guide was pending.
                    rootParent.removeView(guideLayout);
                    layoutData.setVisibility(View.VISIBLE);
                    onRefresh();
                }
            });

            rootParent.addView(guideLayout);

            // The flag is written as soon as the overlay is added, not when it is dismissed, so
            // the guide shows only once even if the user leaves without tapping it.
            SpHelper.getInstance().putBoolean("sp_quick_reply_guide", true);
        }
    }

    @Override
    protected void initEvents() {
        // The presenter is attached to this view before any load and is also assigned to the
        // inherited presenter field.
        groupPresenter = new QuickReplyGroupPresenter();
        groupPresenter.attachView(this);
        presenter = groupPresenter;
        // If the guide has already been seen, load at once; otherwise the guide's dismiss handler
        // starts the load.
        if (SpHelper.getInstance().getBoolean("sp_quick_reply_guide", false)) {
            onRefresh();
        } else {
            showGuide();
        }
    }

    @OnClick({R.id.image_group_manage, R.id.tv_add})
    public void onViewClicked(View view) {
        // Open swipe menus on the visible tab's fragment are closed before either action; the
        // current tab index is also the fragment index.
        if (!CommonUtils.isListEmpty(itemFragments)) {
            itemFragments.get(slidingtablayout.getCurrentTab()).closeAllSwipeMenus();
        }
        switch (view.getId()) {
            case R.id.image_group_manage:
                openGroupManage();
                break;
            case R.id.tv_add:
                // With no groups loaded there is no group to add into, so the tap does nothing.
                if (CommonUtils.isListEmpty(groupList)) {
                    break;
                }
                // The current tab's group and an edit flag of false are passed; the result comes
                // back through onActivityResult.
                QuickReplyGroup group = groupList.get(slidingtablayout.getCurrentTab());
                Intent intent = new Intent(this, QuickReplyEditActivity.class);
                intent.putExtra("param_group", group);
                intent.putExtra("param_is_edit", false);
                startActivityForResult(intent, REQUEST_CODE_ADD_REPLY);
                break;
        }
    }

    /**
     * 跳转分组管理页
     */
    private void openGroupManage() {
        Intent intent = new Intent(this, QuickReplyGroupManageActivity.class);
        startActivity(intent);
    }

    private void initObservable() {
        groupChangedObservable = RxBus.getInstance().subscribe("event_quick_reply_group_changed", Boolean.class);

        groupChangedObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a true event triggers a reload.
                        if (aBoolean) {
                            if (!CommonUtils.isListEmpty(groupList)) {
                                // The current group is saved and the tabs are reset to 0 before
                                // reloading, so if that group is gone from the new list the pager
                                // is left on the first tab. Example: if B is on tab 2 and A is
                                // deleted, the list becomes [B, C] and restoreSelectedGroup moves
                                // to index 0.
                                selectedGroup = groupList.get(slidingtablayout.getCurrentTab());
                                slidingtablayout.setCurrentTab(0);
                            } else {
                                selectedGroup = null;
                            }
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result reloads only the visible tab's fragment, not the group list.
        if (resultCode == RESULT_OK && !CommonUtils.isListEmpty(itemFragments)) {
            itemFragments.get(slidingtablayout.getCurrentTab()).onRefresh();
        }
    }

    /**
     * 加载分组列表
     */
    private void onRefresh() {
        // The groups come back through getGroupListSuccess.
        groupPresenter.getGrouplist();
    }

    /**
     * 还原选择的分组
     */
    private void restoreSelectedGroup() {
        if (selectedGroup != null) {
            if (!CommonUtils.isListEmpty(groupList)) {
                // Linear search by groupId; the first match is selected. If nothing matches, the
                // current tab is kept.
                for (int i = 0; i < groupList.size(); i++) {
                    QuickReplyGroup dbQuickReplyGroup = groupList.get(i);
                    if (selectedGroup.getGroupId().equals(dbQuickReplyGroup.getGroupId())) {
                        slidingtablayout.setCurrentTab(i);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void getGroupListSuccess(List<QuickReplyGroup> emList) {
        // A null or empty list hides the data area and shows the placeholder. Its third
        // description view opens group management so groups can be created there.
        if (CommonUtils.isListEmpty(emList)) {
            layoutData.setVisibility(View.GONE);
            View emptyView = PlaceholderViews.showNoPermissionView(this, linearlayoutEmpty,
                    R.drawable.icon_customer_card_no_data, getString(R.string.quick_reply_page_empty), "", getString(R.string.quick_reply_page_empty_tip));
            View tvDes = emptyView.findViewById(R.id.tv_description_3);
            tvDes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupManage();
                }
            });
        } else {
            //有数据，隐藏空View
            PlaceholderViews.hideEmptyView(linearlayoutEmpty);
            layoutData.setVisibility(View.VISIBLE);
            setupViewPager(emList);
            // Restoring runs after the pager is rebuilt, so the found index refers to the new
            // list.
            restoreSelectedGroup();
        }
    }

    private void setupViewPager(List<QuickReplyGroup> emList) {
        if (CommonUtils.isListEmpty(emList)) return;

        groupList = emList;

        // Fresh fragments are created on every load, one per group in list order; the adapter
        // hands out these instances.
        itemFragments = new ArrayList<>();
        for (QuickReplyGroup group : groupList) {
            itemFragments.add(QuickReplyItemFragment.newInstance(group));
        }

        pagerAdapter = null;
        // A new adapter is set on each load so the pager reads the lists just built.
        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);

        // Three or fewer tabs share the width equally; with more, each tab takes its own width.
        if (itemFragments.size() <= 3) {
            slidingtablayout.setTabSpaceEqual(true);
        } else {
            slidingtablayout.setTabSpaceEqual(false);
        }
        // The tabs are bound after the adapter is set, so their titles come from getPageTitle.
        slidingtablayout.setViewPager(viewpager);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab reloads that group's fragment.
                itemFragments.get(position).onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.setScanScroll(false);
    }

    /**
     * Reads the activity's itemFragments and groupList directly, so both must be filled before the
     * adapter is attached. The count comes from itemFragments and the titles from groupList at the
     * same index.
     */
    private class GroupPagerAdapter extends FragmentStatePagerAdapter {

        GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return itemFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groupList.get(position).getGroupName();
        }

        @Override
        public Fragment getItem(int position) {
            return itemFragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the observable stored in initObservable so the bus stops delivering group
        // events after the activity is destroyed.
        RxBus.getInstance().unsubscribe("event_quick_reply_group_changed", groupChangedObservable);
    }

}
