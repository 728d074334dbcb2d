/*
 * Full-screen onboarding pager: NavigationAdapter supplies the pages and a ViewPageSelect
 * indicator follows the selected page, hiding itself on the third page.
 */
package com.mivanix.partner.launcher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.tools.widget.viewPager.ViewPageSelect;
import com.mivanix.partner.launcher.adapter.NavigationAdapter;

/**
 * 导航页
 */
public class NavigationActivity extends BaseActivity {

    private NavigationAdapter adapter;
    private ViewPager viewPager;
    private ViewPageSelect pageSelector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_navigation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageSelector = (ViewPageSelect) findViewById(R.id.pageSelector);
        // Sized for three pages, matching the onPageSelected listener below, which treats index 2
        // as the last page.
        pageSelector.setSize(3);
        adapter = new NavigationAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pageSelector.setPosition(i);
                // Index 2 is the third and last page; the indicator is hidden there and shown
                // again if the user swipes back.
                if (i == 2) {
                    pageSelector.setVisibility(View.GONE);
                } else {
                    pageSelector.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
