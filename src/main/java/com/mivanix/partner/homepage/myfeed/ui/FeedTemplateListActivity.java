/*
 * Shows a tabbed picker of feed templates, one tab per label. After the presenter is set up, it
 * asks for the label list. When the labels arrive, it builds a title and a
 * FeedTemplateListFragment for each label and hands both lists to a title pager adapter. The pager
 * and tab strip that this callback fills are the views found in initView. Each fragment then loads
 * its own templates by label id.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedTemplatePresenter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedTemplateContract;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择范例 页面，每个标签对应一个fragment
 */
public class FeedTemplateListActivity extends BaseUIActivity implements MyFeedTemplateContract.View {

    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private MyFeedTemplatePresenter templatePresenter;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TitlePagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedTemplateListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        setTitleName("参考范例");

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.no_scroll_view_pager);

    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initEvents() {

        //请求数据
        templatePresenter = new MyFeedTemplatePresenter();
        // The view is attached before initialize and before the first request, so results can be
        // delivered back to this activity.
        templatePresenter.attachView(this);
        templatePresenter.initialize();
        //先获取标签
        templatePresenter.getLabelList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_template_list;
    }


    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> list) {


    }

    @Override
    public void onGetLabelListSucces(List<FeedTemplateListLabelBean> list) {

        // A null or empty label list returns early, so the pager never gets an adapter and no tabs
        // appear.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (FeedTemplateListLabelBean bean : list) {
            titles.add(bean.getLabelName());
            // Titles and fragments are appended in the same order, so tab i shows page i. The
            // numeric label id is turned into a string with + "", so an id of 12 is passed as
            // "12".
            fragments.add(FeedTemplateListFragment.newInstance(bean.getLabelId() + ""));
        }

        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound only after the pager has its adapter, because it reads its tab
        // titles from that adapter.
        tabLayout.setViewPager(viewPager);
    }
}
