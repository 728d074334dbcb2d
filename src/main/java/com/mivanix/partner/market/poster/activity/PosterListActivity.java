/*
 * Hosts a poster list for one category. start packs the category id and name into the Intent,
 * handleExtras reads them back, and initView sets the title and places a PosterSearchListFragment
 * for that id into fl_content.
 */
package com.mivanix.partner.market.poster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.MarketPosterListTranslate;
import com.mivanix.partner.market.poster.fragment.PosterSearchListFragment;

/**
 * @description: 海报列表页面
 */
@IntentSchemeTag(tagClass = MarketPosterListTranslate.class)
public class PosterListActivity extends BaseUIActivity {

    /**
     * Extra keys shared by start and handleExtras; any caller building its own Intent must use
     * these names.
     */
    public static final String EXTRA_CATEGORY_ID = "CategoryId";
    public static final String EXTRA_CATEGORY_NAME = "CategoryName";

    private String categoryId;
    private String categoryName;

    private PosterSearchListFragment searchListFragment;

    public static void start(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, PosterListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_list;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // Uses the fields that handleExtras fills; they are still null if it has not run by this
        // point.
        setTitleName(categoryName);
        searchListFragment = PosterSearchListFragment.newInstance(categoryId, true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add, so whatever sits in fl_content is swapped for this fragment
        // instead of stacking under it.
        transaction.replace(R.id.fl_content, searchListFragment);
        transaction.commit();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // A missing extra becomes an empty string rather than null.
        categoryId = extras.getString(EXTRA_CATEGORY_ID, "");
        categoryName = extras.getString(EXTRA_CATEGORY_NAME, "");
    }

    @Override
    protected void initImmersionBar() {
    }

}
