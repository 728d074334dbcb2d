/*
 * Feeds a ViewPager with one MyTodoFragment per BuildCardBean, and rebuilds the whole fragment
 * list each time setData runs. Page ids are the fragments' hash codes. Because getItemPosition
 * always answers POSITION_NONE, every page is recreated after notifyDataSetChanged. Before page 0
 * is created, the fragment that used to sit there is found in the FragmentManager under the tag
 * that FragmentPagerAdapter's private makeFragmentName gives it, reached through reflection, and
 * removed at once. For that lookup to work, setData has to record the old first id before it
 * clears the list.
 */
package com.mivanix.partner.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.mine.fragment.MyTodoFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyTodoPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    private List<BuildCardBean> data;
    // Id of the page-0 fragment that setData replaced; removeFragment looks it up by this id.
    private long oldFirstId = -1;

    public MyTodoPageAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /**
     * A null list is replaced by an empty one. The list is cleared first, so each fragment's index
     * matches its bean: three beans give fragments 0, 1 and 2, bound to data.get(0), data.get(1)
     * and data.get(2).
     */
    public void setData(List<BuildCardBean> data) {
        // This must come before clear(), because getItemId(0) reads the fragment still held at
        // index 0.
        if (!mFragments.isEmpty()) oldFirstId = getItemId(0);
        mFragments.clear();
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        int count = this.data.size();
        if (count >= 0) {
            for (int i = 0; i < count; i++) {
                addFragment(new MyTodoFragment());
            }
        }
        int size = this.data.size();
        for (int i = 0; i < size; i++) {
            MyTodoFragment myTodoFragment = (MyTodoFragment) mFragments.get(i);
            myTodoFragment.setBuildCardBean(this.data.get(i));
        }
        // The pager then asks getItemPosition, gets POSITION_NONE for every old page, and
        // instantiates all pages again.
        notifyDataSetChanged();
    }

    public List<BuildCardBean> getData() {
        return data;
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
        // Each new fragment instance gives a new id. FragmentPagerAdapter tags fragments by this
        // id, so super.instantiateItem finds no stored fragment for a fresh one and calls getItem
        // instead.
        return mFragments.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //第0页先从FragmentManager中移除已存在的Fragment
        if (position == 0) {
            // The tag is built from the replaced fragment's id, as in FragmentPagerAdapter.
            removeFragment(container, position);
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Only the local list shrinks; no FragmentManager transaction removes the fragment itself.
     */
    public void remove(int postion) {
        mFragments.remove(postion);
        notifyDataSetChanged();
    }

    public void removeFragment(ViewGroup container, int index) {
        // The cast is lossless because the stored id came from an int hash code. When no fragment
        // carries the built tag, nothing is removed.
        String tag = getFragmentName(container.getId(), (int) oldFirstId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null)
            return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commit();
        // The removal runs synchronously, so it is finished before super.instantiateItem looks up
        // and adds page 0.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Reflection reaches the private makeFragmentName(int, long). The int argument is unboxed and
     * widened to long by Method.invoke. On any reflection failure the stack trace is printed and
     * an empty tag is returned.
     */
    private String getFragmentName(int viewId, int index) {
        try {
            Class<FragmentPagerAdapter> cls = FragmentPagerAdapter.class;
            Class<?>[] parameterTypes = {int.class, long.class};
            Method method = cls.getDeclaredMethod("makeFragmentName", parameterTypes);
            method.setAccessible(true);
            return (String) method.invoke(this, viewId, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
