/*
 * Loads the home tab once while online, which fills the request cache with the shortcut answer.
 * The test then empties the backend and removes the active network, so a second, newly created tab
 * must show the same two names. `shortcuts` builds a fresh host and fragment on each call and
 * reads the names out of the tab's ShortcutView adapter.
 */
package com.mivanix.partner.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.homepage.HomePageViewItem;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * The request cache (CacheData): the home tab's shortcuts, once loaded, are answered from the
 * app's cache database when the phone is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCacheTest {

    @Test
    public void offlineTheHomeTabShowsTheShortcutsOfTheLastAnswer() throws Exception {
        Store store = AppTestSupport.store();
        store.remove("treasureChests", c -> true);
        // Both chests have home set, and sort 1 and 2 fix the order of the expected list.
        store.add("treasureChests", JSON.parseObject("{'Name':'客户雷达','Type':31,'Url':'https://a.example/1','sort':1,'home':true}"));
        store.add("treasureChests", JSON.parseObject("{'Name':'成交喜报','Type':32,'Url':'https://a.example/2','sort':2,'home':true}"));
        AppTestSupport.signIn("13800001403");

        // This online load is what writes the answer into the cache database.
        assertEquals("[客户雷达, 成交喜报]", shortcuts().toString());

        store.remove("treasureChests", c -> true);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports no network, so the second
        // load must use the cache; the emptied store would return no shortcuts.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("[客户雷达, 成交喜报]", shortcuts().toString());
    }

    /** The shortcut names of a home tab opened as the main screen's first tab. */
    private static List<String> shortcuts() throws Exception {
        // Each call creates a new activity and fragment, so nothing is carried over from the
        // previous tab's views.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment_v47 tab = new HomePageFragment_v47();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "HomePageFragment_v47").commitNow();
        AppTestSupport.settle();
        RecyclerView modules = tab.getView().findViewById(R.id.recycler_view_homepage);
        List<String> names = new ArrayList<>();
        // Walks the home list's adapter items; only ShortcutView modules whose adapter is already
        // set add names, in adapter order.
        for (Object item : ((BaseQuickAdapter) modules.getAdapter()).getData()) {
            if (((HomePageViewItem) item).getViewItem() instanceof ShortcutView
                    && ((ShortcutView) ((HomePageViewItem) item).getViewItem()).getAdapter() != null) {
                for (Object chest : ((ShortcutView) ((HomePageViewItem) item).getViewItem()).getAdapter().getData()) {
                    names.add(((MarketTreasureChest) chest).getName());
                }
            }
        }
        return names;
    }
}
