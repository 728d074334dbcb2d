/*
 * Exercises the MarketNewsList app link end to end. JumpPageUtils.nativeJump turns an https link
 * on the router host into a started intent, the package manager must resolve that intent to
 * MarketNewsListActivity, and the screen opened with it is read for the items it lists. The
 * category travels as URL-encoded JSON in the data parameter. The store holds items of categories
 * 1, 2 and 3, so each result also shows which categories were left out. The empty-page case opens
 * the screen the same way and checks that no fragment was added.
 */
package com.mivanix.partner.market;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.market.activity.MarketNewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The dealer offers page (link "MarketNewsList", its translator MarketNewsTranslate,
 * category "1", or "2" for the news) lists the backend's items of that category together with the
 * industry news (category "3"), and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketNewsTest {
    /**
     * Host of every link these tests pass to nativeJump.
     */
    private static final String HOST = "www.app-router.example";

    /**
     * Builds one news item whose NewsUrl is derived from its id and whose NewsFodderExtendItemList
     * is an empty array rather than absent.
     */
    static JSONObject news(String id, String category, String title) {
        JSONObject n = new JSONObject();
        n.put("NewsID", id);
        n.put("CategoryID", category);
        n.put("Title", title);
        n.put("NewsUrl", "https://news.example/" + id);
        n.put("NewsFodderExtendItemList", new JSONArray());
        return n;
    }

    @Test
    public void offersPageListsTheOffersAndNews() throws Exception {
        Store store = AppTestSupport.store();
        store.add("marketNews", news("n1", "1", "Spring offer"));
        store.add("marketNews", news("n2", "1", "Trade-in bonus"));
        store.add("marketNews", news("n3", "3", "Industry news"));
        store.add("marketNews", news("n4", "2", "Other category"));

        // The home content-marketing entry's link, whose data the scheme's translator hands on.
        AppTestSupport.useStartConfig();
        // A bare Activity is the starting context that nativeJump starts the list screen from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected titles are sorted: the two category 1 items plus the category 3 news, with
        // the category 2 item left out.
        assertEquals("[Industry news, Spring offer, Trade-in bonus]", titles(home, "1", 3));
        // Category 2 lists its own news the same way.
        assertEquals("[Industry news, Other category]", titles(home, "2", 2));
    }

    @Test
    public void linkOfAnotherCategoryOpensAnEmptyPage() throws Exception {
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Category 3 is the news category, which the page only adds alongside others; on its own
        // link the page opens without a list.
        JumpPageUtils.nativeJump(home, "https://" + HOST + "/MarketNewsList?typeId=native_jumpPage&data=" + Uri.encode("{\"categoryid\":\"3\"}"));
        Intent link = AppTestSupport.nextStarted();
        MarketNewsListActivity screen = AppTestSupport.open(MarketNewsListActivity.class, link.setClass(home, MarketNewsListActivity.class));
        // Having no fragment at all, rather than an empty list, is what marks the page as empty.
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The sorted titles that the link's page of the category lists, once it lists the count given. */
    private static String titles(Activity home, String category, int count) throws Exception {
        // The JSON payload is URI-encoded so that its quotes and braces survive as a single query
        // value.
        JumpPageUtils.nativeJump(home, "https://" + HOST + "/MarketNewsList?typeId=native_jumpPage&data=" + Uri.encode("{\"categoryid\":\"" + category + "\"}"));
        Intent link = AppTestSupport.nextStarted();
        // Resolving through the package manager checks that the link's own intent reaches the list
        // screen; the later setClass only pins that class for the open call.
        ResolveInfo target = home.getPackageManager().resolveActivity(link, 0);
        assertEquals(MarketNewsListActivity.class.getName(), target.activityInfo.name);
        MarketNewsListActivity screen = AppTestSupport.open(MarketNewsListActivity.class, link.setClass(home, MarketNewsListActivity.class));
        PullToRefreshListView list = screen.findViewById(R.id.refresh_list);
        ListView rows = list.getRefreshableView();
        // Waits for at least count rows. The settle result isn't asserted, so a short list shows
        // up as a wrong title string instead.
        AppTestSupport.settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= count);

        ListAdapter adapter = rows.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Only MarketNewsBean rows count; any other item the adapter returns is skipped.
            if (item instanceof MarketNewsBean) {
                titles.add(((MarketNewsBean) item).getTitle());
            }
        }
        // Sorting makes the comparison independent of the order the page lists items in.
        Collections.sort(titles);
        return titles.toString();
    }
}
