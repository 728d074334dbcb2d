/*
 * Supplies a ViewPager with prebuilt fragments and their tab titles. Both are read by position
 * from two parallel lists.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommunityTabPagerAdapter extends FragmentPagerAdapter {
    private List<String> list;
    private List<Fragment> fragments;
    private final int PAGE_COUNT;
    private Context context;

    public CommunityTabPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments, Context info) {
        super(fm);
        // A null or empty title list is rejected at construction by throwing an Error rather than
        // an Exception.
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        // The page count is fixed from the title list at construction. The fragment list needs at
        // least that many entries, and later changes to either list do not change the count.
        PAGE_COUNT = list.size();
        this.list = list;
        this.fragments = fragments;
        context = info;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
