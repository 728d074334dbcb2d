/*
 * Shows reply-template categories as tabs, one MyFeedCommentTemplateCategoryFragment per category,
 * and lets the user add a template to the selected category. The presenter's category list drives
 * the screen. The first non-empty result builds the tabs and pages; later results only push the
 * selected category's templates, as JSON, into its existing fragment. mCurrentTab tracks the
 * selected tab for both the add button and that refresh path. A refresh event on the common event
 * bus, registered in initView and released in onDestroy, requests the list again.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedCommentTemplatePresenter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentTemplateContract;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyFeedCommentTemplateActivity extends BaseUIActivity implements MyFeedCommentTemplateContract.View {

    private SlidingTabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private TextView tvSave;

    private View layoutBottom;

    private List<String> titles = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Selected tab index, set by the tab listener. It is reset to 0 when a result has fewer
     * categories.
     */
    private int mCurrentTab = 0;

    private List<MyFeedTemplateCategory> categories;

    private MyFeedCommentTemplatePresenter templatePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFeedCommentTemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_comment_template;
    }

    @Override
    protected void initView() {
        setTitleName("快捷回复");

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(2131299877);
        tvSave = (TextView) findViewById(R.id.tv_save);
        layoutBottom = findViewById(R.id.layout_bottom);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar shows before the categories arrive; without them there is nothing to add to.
                if (CommonUtils.isListEmpty(categories)) {
                    return;
                }
                MyFeedTemplateCategory category = categories.get(mCurrentTab);
                // Opens the editor in add mode with the selected category's id and name.
                MyFeedCommentTemplateEditActivity.startAdd(MyFeedCommentTemplateActivity.this, category.getCategoryid(), category.getCategoryname());
            }
        });

        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        templatePresenter = new MyFeedCommentTemplatePresenter();
        presenter = templatePresenter;
        // The view is bound before refreshData, so the first result reaches this activity.
        presenter.bindView(this);

        refreshData();
    }

    private void refreshData() {
        templatePresenter.getTemplateList();
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateCategory> list) {

        // An empty result hides the bottom bar holding the add button and leaves any existing tabs
        // as they are.
        if (CommonUtils.isListEmpty(list)) {
            layoutBottom.setVisibility(View.GONE);
            return;
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
        // Keeps the index in range. For example, with tab 3 selected and a new list of 2
        // categories, the index goes back to 0.
        if (mCurrentTab > list.size() - 1) {
            mCurrentTab = 0;
        }
        // Tabs and pages are built only on the first non-empty result. After that, categories is
        // never empty, so later results take the else branch.
        if (CommonUtils.isListEmpty(categories)) {
            categories = list;
            for (int i = 0; i < list.size(); i++) {
                MyFeedTemplateCategory category = list.get(i);
                titles.add(category.getCategoryname());
                // Each page receives its category plus that category's templates serialized to a
                // JSON string.
                fragments.add(MyFeedCommentTemplateCategoryFragment.newInstance(category, JSON.toJSONString(category.getCategorylist())));
            }
            TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(mCurrentTab);
            // onPageSelected is called directly alongside setCurrentTab so the strip reflects the
            // starting index.
            tabLayout.onPageSelected(mCurrentTab);
            //保留所有页面
            viewPager.setOffscreenPageLimit(categories.size() - 1);
            //禁止手动滑动
            viewPager.setScanScroll(false);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mCurrentTab = position;
                }

                @Override
                public void onTabReselect(int position) {
                    mCurrentTab = position;
                }
            });
        } else {
            // Later results refresh only the selected page. Other pages keep their data, and the
            // tab count stays as first built.
            MyFeedCommentTemplateCategoryFragment fragment = (MyFeedCommentTemplateCategoryFragment) fragments.get(mCurrentTab);
            fragment.updateTemplates(JSON.toJSONString(list.get(mCurrentTab).getCategorylist()));
            // categories is replaced after the update, so the add button reads the newest category
            // data.
            categories = list;
        }
    }

    @Override
    public void onSubmitTemplateSuccess(String msg) {

    }

    @Override
    public void onDeleteTemplateSuccess(String id) {

    }

    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_REFRESH_MY_FEED_TEMPLATE_LIST":
                refreshData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
    }
}
