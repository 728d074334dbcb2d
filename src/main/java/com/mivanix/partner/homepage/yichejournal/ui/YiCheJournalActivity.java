/*
 * Hosts journal categories as swipe-free pages under a sliding tab strip, opening on a requested
 * category. The category id comes in through the intent extra and defaults to "0". The presenter
 * is created in initEvents, and once it delivers the category list, loadCatrgoryList builds one
 * fragment and one tab title per category. It then wires the pager to the tabs and preselects the
 * matching tab. Tab selections are logged as analytics events keyed by category id.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.homepage.yichejournal.contract.YiCheJournalCategoryContract;
import com.mivanix.partner.homepage.yichejournal.presenter.YiCheJournalCategoryPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.YiCheJournalTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = YiCheJournalTranslate.class)
public class YiCheJournalActivity extends BaseUIActivity implements YiCheJournalCategoryContract.View {
    public static final String CATEGORY_ID_EXTRA_KEY = "EXTRA_JOURNAL_CATEGORYID";
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.journal_view_pager)
    NoScrollViewPager viewPager;

    private TitlePagerAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedIndex = 0;
    private YiCheJournalCategoryPresenter presenter;
    private String categoryId;

    /**
     * Opens the screen with category id "0".
     */
    public static void start(Context context) {
        callActivity(context, "0");
    }


    public static void callActivity(Context context, String categoryID) {
        Intent toActivity = new Intent(context, YiCheJournalActivity.class);
        toActivity.putExtra(CATEGORY_ID_EXTRA_KEY, categoryID);
        context.startActivity(toActivity);
    }

    @Override
    protected void initEvents() {
        // The same presenter instance is kept in the typed field and in the base class's presenter
        // field.
        presenter = new YiCheJournalCategoryPresenter();
        super.presenter = presenter;
    }


    @Override
    protected void handleExtras(Bundle extras) {
        // Falls back to "0" when the extra is absent.
        categoryId = extras.getString(CATEGORY_ID_EXTRA_KEY, "0");

    }

    @Override
    protected void initView() {
        setTitleName("易车志");
    }


    @Override
    public void loadCatrgoryList(List<YiCheJournalBean> categoryList) {
        // A null or empty list leaves the screen with no tabs or pages.
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            YiCheJournalBean categoryBean = categoryList.get(i);
            // When several categories match, the last match wins; when none match, index 0 stays
            // selected.
            if (TextUtils.equals(categoryId, categoryBean.getCategoryId())) {
                selectedIndex = i;
            }
            tabTitles.add(categoryBean.getCategoryName());

            // Display type "1" selects the grouped multi-type journal page, and every other value
            // selects the plain list page. Titles and fragments are appended in the same order, so
            // index i of each refers to category i.
            if (TextUtils.equals(categoryBean.getDisplayType(), "1")) {
                fragments.add(YiCheJournalFragment.newInstance(categoryBean.getCategoryId()));
            } else {
                fragments.add(YiCheJournalNormalFragment.newInstance(categoryBean.getCategoryId()));
            }
        }
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the category count, so every page stays alive once it has
        // been created.
        viewPager.setOffscreenPageLimit(categoryList.size());
        //将ViewPager与TabLayout绑定
        tabLayout.setViewPager(viewPager);
        // The selected tab is set on the strip and then pushed through onPageSelected after the
        // pager binding.
        tabLayout.setCurrentTab(selectedIndex);
        tabLayout.onPageSelected(selectedIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                UmengEventUtils.logUmengEvent(mContext, "YiCheRecords_ListCellClick");
                // The position indexes the captured category list, which lines up with the tabs
                // because both were filled in the same loop.
                UmengEventUtils.logAppEvent(UmengEventKeys.recordsListCellEvent(categoryList.get(position).getCategoryId()));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yiche_journal;
    }


    @Override
    protected void initImmersionBar() {

    }
}
