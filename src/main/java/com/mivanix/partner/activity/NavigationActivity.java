/*
 * Full-screen guide of three pages supplied by NavigationAdapter, with a ViewPageSelect showing
 * the current page as dots. The page-change listener moves the indicator and hides it on the last
 * page.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.NavigationAdapter;
import com.mivanix.partner.widget.ViewPageSelect;

public class NavigationActivity extends BaseActivity {

    private ViewPageSelect pageSelector;
    private ViewPager viewPager;
    private NavigationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_navigation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findView();
        isStatusbarInited = true;
    }

    private void findView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageSelector = (ViewPageSelect) findViewById(R.id.pageSelector);

        // The size of 3 must match the adapter's page count; position 2 below is the last of these
        // pages.
        pageSelector.setSize(3);
        adapter = new NavigationAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is updated even on the last page, so swiping back to page 1 shows
                // the right dot once the indicator reappears.
                pageSelector.setPosition(position);
                // With three pages, position 2 is the last one.
                if (position == 2) {// 最后一页,隐藏小圆点
                    pageSelector.setVisibility(View.GONE);
                } else {
                    pageSelector.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
