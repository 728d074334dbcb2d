/*
 * Hosts two fragments in a ViewPager joined to a TabLayout. The extras decide how the upload
 * fragment is built, while the approve fragment takes none. With no extras at all an empty Bundle
 * is used, so phone is an empty string, isFilter is false and both codes are null.
 */
package com.mivanix.partner.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.market.fragment.SalesResultApproveFragment;
import com.mivanix.partner.market.fragment.SalesResultUploadFragment;

/**
 * 销售业绩: my uploaded sale records and, beside them, the records waiting for my approval. With
 * "isFilter" the upload list shows only the records of the given customer phone.
 */
public class SalesResultListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("销售业绩");
        addContentView(R.layout.activity_sales_result_list);

        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String phone = extras.getString("phone", "");
        boolean isFilter = extras.getBoolean("isFilter", false);
        // isFilter is passed together with its negation, so those two flags are always opposite.
        // The card id is read under the exact key CardInfoID, since Bundle keys are
        // case-sensitive.
        final Fragment[] fragments = {
                SalesResultUploadFragment.newInstance(phone, isFilter, !isFilter,
                        extras.getString("customerPhoneCode"), extras.getString("CardInfoID")),
                SalesResultApproveFragment.newInstance()};
        // Titles match the fragments by index, so both arrays must keep the same order and length.
        final String[] titles = {"我的上传", "我的审核"};

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Both fragments are built once up front, and getItem returns those same instances.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
