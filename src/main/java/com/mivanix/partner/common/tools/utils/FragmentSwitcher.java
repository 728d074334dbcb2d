/*
 * Keeps an ordered set of fragments for one container view and switches between them by hiding and
 * showing instead of recreating them. addFragment and addFragments key the fragments 0, 1, 2… in
 * call order. commit then attaches the first maxCount of them at once, leaving the first visible
 * and the rest hidden, and showFragment or replaceFragment switch between them afterwards.
 * currentIndex records the visible position so the next switch knows which fragment to hide.
 */
package com.mivanix.partner.common.tools.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

/**
 * <p>
 * Description: 碎片切换管理
 */
public final class FragmentSwitcher {
    @IdRes
    private int containerId;

    private FragmentManager fragmentManager;
    private SparseArray<Fragment> fragments;

    /**
     * Next key for addFragment. Because it only counts up, keys run contiguously from 0, which
     * lets commit walk them by position.
     */
    private int index = 0;
    /**
     * Starts at 0 to match commit, which leaves fragment 0 as the visible one.
     */
    private int currentIndex = 0;
    private boolean preload = false;
    private int maxCount = 2;

    public FragmentSwitcher(FragmentActivity activity, @IdRes int containerId) {
        this(activity, containerId, false);
    }

    public FragmentSwitcher(FragmentActivity activity, @IdRes int containerId, boolean preload) {
        this(activity, containerId, preload, 2);
    }

    public FragmentSwitcher(FragmentActivity activity, @IdRes int containerId, boolean preload, int maxCount) {
        this.containerId = containerId;
        this.preload = preload;
        this.maxCount = maxCount;

        // The count is capped at 5 but has no lower bound, so 0 or a negative value makes commit
        // attach nothing.
        if (maxCount > 5) {
            this.maxCount = 5;
        }

        fragmentManager = activity.getSupportFragmentManager();
        fragments = new SparseArray<>();
    }

    public void addFragment(Fragment fragment) {
        fragments.put(index++, fragment);
    }

    public void addFragments(Fragment... fragments) {
        for (Fragment fragment : fragments) {
            addFragment(fragment);
        }
    }

    public void commit() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Fragments past maxCount are not attached here; showFragment adds them on first use. For
        // example, with 4 fragments and maxCount 2, commit adds 0 and 1 and hides 1.
        for (int i = 0; i < fragments.size() && i < maxCount; i++) {
            Fragment fragment = fragments.get(i);
            transaction.add(containerId, fragment);

            if (i > 0) {
                transaction.hide(fragment);
            }
        }

        transaction.commit();
    }

    public void showFragment(int position) {
        Fragment hideFragment = fragments.get(currentIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The isAdded check skips hiding a fragment that was never attached, such as one beyond
        // maxCount or one removed by replaceFragment.
        if (hideFragment != null && hideFragment.isAdded()) {
            transaction.hide(hideFragment);
        }

        Fragment fragment = fragments.get(position);

        // A fragment already in the manager is only shown, which keeps its view state; otherwise
        // it is attached now.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }

        transaction.commit();

        currentIndex = position;
    }

    public void replaceFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(position);
        // replace removes every fragment currently in the container, hidden ones included, so
        // showFragment will attach them again later.
        transaction.replace(containerId, fragment);

        transaction.commit();

        currentIndex = position;
    }
}
