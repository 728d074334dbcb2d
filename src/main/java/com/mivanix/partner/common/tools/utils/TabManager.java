/*
 * Drives a TabHost whose tabs each map to a Fragment shown in a separate container view. addTab
 * registers a TabInfo under the fragment class's simple name and gives the TabHost a zero-size
 * placeholder as content. When the TabHost reports a change, switchToTab hides the current
 * fragment, finds or creates the target one and shows or adds it, and then the listener receives
 * the int id from the tab spec. Fragments are created on first selection and kept in their
 * TabInfo, so later switches only hide and show.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.community.home.fragment.CommunityHomeFragment_V42;
import com.mivanix.partner.cues_conversation.fragment.ConversationFragmentV44;
import com.mivanix.partner.customer.fragment.CustomerListFragmentV4;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.mine.fragment.MineFragment;

import java.util.HashMap;

public class TabManager implements TabHost.OnTabChangeListener {
    /**
     * Keyed by tag, which is the fragment class's simple name, so there is at most one entry per
     * fragment class.
     */
    public final HashMap<String, TabInfo> tabInfoMap = new HashMap<>();
    public TabInfo currentTabInfo;
    private final FragmentActivity mActivity;
    private final TabHost tabHost;
    private final int mContainerId;
    private Bundle savedState;
    private OnTabChangeListener tabChangeListener;
    private OnInitChildFragmentListener childFragmentInitListener;

    public TabManager(FragmentActivity activity, Bundle savedInstanceState, TabHost tabHost,
                      int containerId, OnTabChangeListener tabChangeListener) {
        mActivity = activity;
        this.tabHost = tabHost;
        mContainerId = containerId;
        savedState = savedInstanceState;
        this.tabChangeListener = tabChangeListener;
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Returns false when no tab is registered at all and for fragment types other than the five
     * checked; for those five, true means no tab was added under that class's simple name.
     */
    public boolean isTabAbsent(Fragment fragment){
        boolean isAbsent=true;
        if(tabInfoMap.size()<1){
            return false;
        }
        if(fragment instanceof HomePageFragment_v47){
           isAbsent= tabInfoMap.get(HomePageFragment_v47.class.getSimpleName())!=null?false:true;
        }else if(fragment instanceof CustomerListFragmentV4){
            isAbsent= tabInfoMap.get(CustomerListFragmentV4.class.getSimpleName())!=null?false:true;
        }else if(fragment instanceof ConversationFragmentV44){
            isAbsent= tabInfoMap.get(ConversationFragmentV44.class.getSimpleName())!=null?false:true;
        }else if(fragment instanceof CommunityHomeFragment_V42){
            isAbsent= tabInfoMap.get(CommunityHomeFragment_V42.class.getSimpleName())!=null?false:true;
        }else if(fragment instanceof MineFragment){
            isAbsent= tabInfoMap.get(MineFragment.class.getSimpleName())!=null?false:true;
        }else {
            isAbsent=false;
        }
        return isAbsent;
    }


    private TabHost.TabSpec buildTabSpec(TabSpec tabSpec) {
        if (tabSpec == null) {
            return null;
        }
        // The tag comes from the class simple name, so two classes with the same simple name in
        // different packages share a tag.
        return tabHost.newTabSpec(tabSpec.fragmentClass.getSimpleName()).setIndicator(tabSpec.view);
    }

    public boolean hasTab(TabSpec tabSpec) {
        // tabSpec must be non-null: buildTabSpec returns null for null, and getTag would then
        // throw.
        return tabInfoMap.containsKey(buildTabSpec(tabSpec).getTag());
    }

    public void addTab(TabSpec tabSpec, Bundle args) {
        TabHost.TabSpec tabSpec_ = buildTabSpec(tabSpec);
        // The TabHost needs content for each tab; the placeholder view is empty because the real
        // fragment goes into mContainerId.
        tabSpec_.setContent(new PlaceholderTabContentFactory(mActivity));
        String tag = tabSpec_.getTag();
        TabInfo info = new TabInfo(tabSpec.id, tag, tabSpec.fragmentClass, args);
        // The entry is stored before tabHost.addTab because adding the first tab can make the
        // TabHost select it and call onTabChanged, which reads this map.
        tabInfoMap.put(tag, info);
        tabHost.addTab(tabSpec_);
    }

    @Override
    public void onTabChanged(String tabId) {
        Logger.d("onTabChanged:" + tabId);
        switchToTab(tabId);
        // tabInfoMap.get(tabId) must find an entry; the listener gets the int id from TabSpec, not
        // the tag.
        tabChangeListener.onTabChanged(tabInfoMap.get(tabId).id);
    }

    private void switchToTab(String tabId) {
        TabInfo info = tabInfoMap.get(tabId);
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if (currentTabInfo != info) {
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentTabInfo != null) {
                if (currentTabInfo.fragment != null) {
                    ft.hide(currentTabInfo.fragment);
                }
            }
            if (info != null) {
                if (info.fragment == null) {
                    if (childFragmentInitListener != null) {
                        // A registered init listener fully replaces the built-in lookup and
                        // creation; it must return a non-null fragment, since isAdded is called on
                        // the result next.
                        info.fragment = childFragmentInitListener.onInitChildFragment(info);
                    } else {
                        // After recreation the FragmentManager may already hold a restored
                        // fragment under this tag; reusing it avoids adding a second copy.
                        if (savedState != null) {
                            info.fragment = fragmentManager.findFragmentByTag(info.tag);
                        }
                        if (info.fragment == null) {
                            info.fragment = createFragment(info);
                        }
                    }

                }
                if (!info.fragment.isAdded()) {
                    ft.add(mContainerId, info.fragment, info.tag);
                } else {
                    ft.show(info.fragment);
                }
            }
            currentTabInfo = info;
            // commitAllowingStateLoss allows a switch after the Activity has saved its state, and
            // executePendingTransactions applies it at once, so the new fragment is attached when
            // this method returns.
            ft.commitAllowingStateLoss();
            mActivity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public Fragment getCurrentFragment() {
        // Only valid after a tab has been selected; before that currentTabInfo is null.
        return currentTabInfo.fragment;
    }

    private Fragment createFragment(TabInfo info) {
        // Fragment.instantiate builds the fragment from its class name and sets info.args as its
        // arguments.
        return Fragment.instantiate(mActivity, info.fragmentClass.getName(), info.args);
    }

    public void setChildFragmentInitListener(OnInitChildFragmentListener childFragmentInitListener) {
        this.childFragmentInitListener = childFragmentInitListener;
    }

    static class PlaceholderTabContentFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public PlaceholderTabContentFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(mContext);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public static final class TabSpec {
        private int id;
        private View view;
        private Class<?> fragmentClass;

        public TabSpec(int id, View view, Class<?> fragmentClass) {
            this.id = id;
            this.view = view;
            this.fragmentClass = fragmentClass;
        }
    }

    public static final class TabInfo {
        private final String tag;
        private final Class<?> fragmentClass;
        private final Bundle args;
        private Fragment fragment;
        private int id;

        TabInfo(int id, String tag, Class<?> fragmentClass, Bundle args) {
            this.id = id;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public String getTag() {
            return tag;
        }

        public Fragment getFragment() {
            return fragment;
        }

    }

    public interface OnTabChangeListener {
        void onTabChanged(int id);
    }

    public interface OnInitChildFragmentListener {
        Fragment onInitChildFragment(TabInfo info);
    }

    public void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
    }
}
