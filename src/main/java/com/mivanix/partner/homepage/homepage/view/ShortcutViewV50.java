/*
 * Homepage shortcut panel with one tab page for each entry group whose authority check passes:
 * new-car marketing, used cars and smart applications, always in that order. Tab titles and page
 * views are kept in two parallel lists whose indices match, and both the pager adapter and the tab
 * listener index into pageViews by tab position. Data arrives later through the three setters, and
 * each forwards to its page only if that page was created. Selecting a tab refreshes that page's
 * adapter, asks the pager to lay out again and posts a refresh event on the default EventBus.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPagerMeasureHeight;
import com.mivanix.partner.homepage.homepage.adapter.AutoApplicationAdapterV50;
import com.mivanix.partner.homepage.homepage.adapter.HomepageShortcutAdapter;
import com.mivanix.partner.homepage.homepage.adapter.UsedCarEntryAdapterV50;
import com.mivanix.partner.homepage.widget.SmartAppViewV50;
import com.mivanix.partner.homepage.widget.UsedCarEntryViewV50;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShortcutViewV50 extends FrameLayout {

    private Context mContext;
    /**
     * Array copy of pageTitles handed to the tab layout.
     */
    private String[] titleArray;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPagerMeasureHeight viewPager;
    private List<String> pageTitles;
    private List<View> pageViews;
    private ShortcutViewChildV50 shortcutChildView; // 新车营销
    private UsedCarEntryViewV50 usedCarEntryView; // 二手车
    private SmartAppViewV50 smartAppView; // 智能应用

    public ShortcutViewV50(Context context) {
        super(context);
        init(context);
    }

    public ShortcutViewV50(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_homepage_shortcut_v50, this);
        tabLayout = rootView.findViewById(R.id.tab_home_app);
        viewPager = rootView.findViewById(R.id.vp_shortcut);

        // A page is added only after its authority check passes, so the panel may hold zero to
        // three pages. When an earlier group is absent, the positions of the later groups shift
        // down.
        pageTitles = new ArrayList<>();
        pageViews = new ArrayList<>();

        if (AuthorityManager.getInstance().hasAuthority("app_treasurechestentrance")) {
            shortcutChildView = new ShortcutViewChildV50(mContext);
            pageTitles.add("新车营销");
            pageViews.add(shortcutChildView);
        }

        if (AuthorityManager.getInstance().hasAuthority("taoche_app_entrance")) {
            usedCarEntryView = new UsedCarEntryViewV50(mContext);
            pageTitles.add("二手车");
            pageViews.add(usedCarEntryView);
        }

        if (AuthorityManager.getInstance().hasAuthority("app_intelligentapplicationentrance")) {
            smartAppView = new SmartAppViewV50(mContext);
            pageTitles.add("智能应用");
            pageViews.add(smartAppView);
        }

        initViewPager();
    }

    private void initViewPager() {

        titleArray = new String[pageTitles.size()];
        pageTitles.toArray(titleArray);

        PageAdapter pageAdapter = new PageAdapter();
        viewPager.setScanScroll(false);
        viewPager.setAdapter(pageAdapter);
        // With the offscreen limit equal to the page count, every page stays within range once
        // created, so switching tabs does not destroy pages through destroyItem.
        viewPager.setOffscreenPageLimit(titleArray.length);
        // The tab strip is connected only when at least one page exists.
        if (titleArray.length != 0) {
            tabLayout.setViewPager(viewPager, titleArray);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is a tab index, and it matches the index in pageViews because titles
                // and views were added together.
                View pageView = pageViews.get(position);
                if (pageView == null) return;
                if (pageView instanceof ShortcutViewChildV50) {
                    HomepageShortcutAdapter shortcutAdapter = ((ShortcutViewChildV50) pageView).getAdapter();
                    // A page whose adapter does not exist yet ends the handler here, and the same
                    // holds for the two checks below, so no relayout or refresh event follows for
                    // it.
                    if (shortcutAdapter == null) return;
                    shortcutAdapter.notifyDataSetChanged();
                }

                if (pageView instanceof UsedCarEntryViewV50) {
                    UsedCarEntryAdapterV50 usedCarEntryAdapter = ((UsedCarEntryViewV50) pageView).getAdapter();
                    if (usedCarEntryAdapter == null) return;
                    usedCarEntryAdapter.notifyDataSetChanged();
                }

                if (pageView instanceof SmartAppViewV50) {
                    AutoApplicationAdapterV50 smartAppAdapter = ((SmartAppViewV50) pageView).getAdapter();
                    if (smartAppAdapter == null) return;
                    smartAppAdapter.notifyDataSetChanged();
                }

                // Lets the pager measure again for the newly selected page.
                if(viewPager!=null) {
                    viewPager.requestLayout();
                }

                // Listeners on the default EventBus receive this event after each tab switch that
                // reaches this point.
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_OFFSET_REDUCE"));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Serves the prebuilt page views directly. instantiateItem adds the view at that position to
     * the container and returns the view itself as the page key, which is why isViewFromObject
     * compares by identity.
     */
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * Ignored when the new-car page was not created. Unlike the other two setters, it still passes
     * empty or null lists on.
     */
    public void setData(List<MarketTreasureChest> data) {
        if (shortcutChildView != null)
            shortcutChildView.setData(data);
    }

    public void setUsedCarAppData(List<UsedCarEntry> usedCarEntries) {
        // Empty lists are ignored, so earlier used-car data stays on screen.
        if (CommonUtils.isListEmpty(usedCarEntries) || usedCarEntryView == null) return;
        usedCarEntryView.setUsedCarAppData(usedCarEntries);
    }

    public void setSmartAppData(List<MarketTreasureChest> smartApps) {
        // Follows the same rule as setUsedCarAppData, for the smart-application page.
        if (CommonUtils.isListEmpty(smartApps) || smartAppView == null) return;
        smartAppView.setSmartAppData(smartApps);
    }
}
