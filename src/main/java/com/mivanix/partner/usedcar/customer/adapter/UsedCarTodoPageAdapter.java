package com.mivanix.partner.usedcar.customer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.fragment.UsedCarTodoFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UsedCarTodoPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private FragmentManager fragmentManager;
    private List<UsedCarTodoBean> todoBeans;

    public UsedCarTodoPageAdapter(FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<>();
        this.fragmentManager = fm;
    }

    public void setData(List<UsedCarTodoBean> todoBeans) {
        mFragments.clear();
        this.todoBeans = todoBeans;
        // A list that CommonUtils.isListEmpty reports as empty is swapped for a new empty list, so
        // after setData, getData returns a list and the loop builds zero fragments.
        if (CommonUtils.isListEmpty(this.todoBeans)) {
            this.todoBeans=new ArrayList<>();
        }

        int size = this.todoBeans.size();
        if (size >= 0) {
            for (int i = 0; i < size; i++) {
                addFragment(new UsedCarTodoFragment());
            }
        }

        notifyDataSetChanged();
    }

    public List<UsedCarTodoBean> getData() {
        return todoBeans;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    public void clear() {
        mFragments.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance. FragmentPagerAdapter uses this id in the tag it
        // gives each fragment, so fragments created by a later setData get tags of their own.
        return mFragments.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {



        // Only page 0 has its cached fragment removed before the base class looks it up; other
        // positions go straight to super.
        if (position == 0) {
            destroyFragment(container, position);
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages rather than
        // keep old fragments in place.
        return POSITION_NONE;
    }

    public void remove(int position) {
        mFragments.remove(position);
        notifyDataSetChanged();
    }


    //移除该位置已缓存的fragment
    public void destroyFragment(ViewGroup container, int position) {
        // The tag is built from the container id with the position passed as the id argument.
        String name = makeFragmentTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        if (fragment == null) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commit();
        // Running the transaction now removes the fragment before super.instantiateItem searches
        // by tag.
        fragmentManager.executePendingTransactions();
    }

    private String makeFragmentTag(int viewId, int position) {
        try {
            // makeFragmentName is private, so it is found with getDeclaredMethod and opened with
            // setAccessible. Any failure is printed and the method returns an empty string.
            Method method = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            method.setAccessible(true);
            return (String) method.invoke(this, viewId, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
