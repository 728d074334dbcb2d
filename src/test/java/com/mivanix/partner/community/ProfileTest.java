/*
 * These tests cover another member's community page: their name, shop line, fans count and posts,
 * newest first, with pull to refresh adding newer posts. Following the member from the header adds
 * a follow record to the stub store. The fans entry opens a list of that member's fans. The test
 * also covers my own page: the brand switcher picks from the signed-in account's brands, the
 * store's default flag moves to the pick, and the page shows it after reload. Each check first
 * seeds the shared `Store` through `CommunityTestSupport`, then drives the screens.
 */
package com.mivanix.partner.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.mivanix.partner.community.mine.ui.FansListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A community member's page (profile, counts, posts), following them, their fans list, and switching my page's brand. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reads the adapter's data rather than the rows on screen, so posts count even when their
     * views were never laid out. Every item is assumed to be a `PostItemBean`.
     */
    private static List<String> posts(RecyclerView list) {
        List<String> posts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            posts.add(((PostItemBean) item).getContent());
        }
        return posts;
    }

    @Test
    public void memberPageShowsTheProfileAndPostsAndTheUserFollowsThem() throws Exception {
        // Member 2 gets two posts and one follower, user 3. The third post is member 3's and must
        // stay off member 2's page.
        Store store = CommunityTestSupport.store();
        int me = CommunityTestSupport.signIn(store, "13800000049");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.user(store, 3, "李四");
        CommunityTestSupport.follow(store, 3, 2);
        CommunityTestSupport.post(store, 2, "新车到店", false);
        CommunityTestSupport.post(store, 2, "周末试驾", false);
        CommunityTestSupport.post(store, 3, "别人的帖子", false);

        // The page whose profile is loaded is chosen by this string user id. Here that is member
        // 2, not the signed-in user.
        Intent intent = AppTestSupport.intent(CommunityMineActivity.class).putExtra("ArgumentUserID", "2");
        CommunityMineActivity page = AppTestSupport.open(CommunityMineActivity.class, intent);
        RecyclerView list = AppTestSupport.list(page.findViewById(R.id.community_mine_recycleView));
        assertTrue(AppTestSupport.settle(() -> posts(list).size() == 2));
        // Newest first: "周末试驾" was added after "新车到店", so it leads.
        assertEquals("[周末试驾, 新车到店]", posts(list).toString());
        assertEquals("王小明", AppTestSupport.text(page, R.id.community_mine_tv_name));
        assertEquals("王小明的店", AppTestSupport.text(page, R.id.community_mine_tv_desc));
        // One follower, user 3, as seeded by `follow(store, 3, 2)`.
        assertEquals("1", AppTestSupport.text(page, R.id.community_mine_tv_fans_value));
        // Each pull to refresh shows the posts added since.
        CommunityTestSupport.post(store, 2, "到店有礼", false);
        // Each refresh should pick up exactly the one post added just before it, so the count goes
        // from 2 to 3 to 4.
        CreatePostTest.pullToRefresh(page.getWindow().getDecorView());
        assertTrue(AppTestSupport.settle(() -> posts(list).size() == 3));
        CommunityTestSupport.post(store, 2, "新春特惠", false);
        CreatePostTest.pullToRefresh(page.getWindow().getDecorView());
        assertTrue(AppTestSupport.settle(() -> posts(list).size() == 4));

        // The header's right-hand control follows the member. It is checked through the store: one
        // follow record with the signed-in user as fan and member 2 as the followed account.
        page.findViewById(R.id.community_mine_head_img_right).performClick();
        assertTrue(AppTestSupport.settle(() -> store.where("communityFollow", f -> f.getIntValue("FansID") == me).size() == 1));
        assertEquals(2, store.find("communityFollow", f -> f.getIntValue("FansID") == me).getIntValue("DasAccountID"));

        page.findViewById(R.id.community_mine_ll_fans).performClick();
        Intent fans = AppTestSupport.nextStarted();
        assertEquals(FansListActivity.class.getName(), fans.getComponent().getClassName());
        FansListActivity fansList = AppTestSupport.open(FansListActivity.class, fans);
        List<String> names = new ArrayList<>();
        for (Object fan : ((BaseQuickAdapter) AppTestSupport.list(fansList.getWindow().getDecorView()).getAdapter()).getData()) {
            names.add(((FansBean) fan).getUserInfo().getName());
        }
        // The list should hold the seeded follower "李四" and "我", which the test expects for the
        // signed-in user who has just followed.
        assertTrue(names.toString(), names.contains("李四") && names.contains("我"));

        // My own page (the tab's mine button): 切换品牌 offers the account's brands and the page shows the pick after its reload.
        store.add("communityBrand", new JSONObject().fluentPut("DasAccountID", me).fluentPut("brandId", 1).fluentPut("brandname", "大众").fluentPut("isDefault", "0"));
        store.add("communityBrand", new JSONObject().fluentPut("DasAccountID", me).fluentPut("brandId", 2).fluentPut("brandname", "奥迪").fluentPut("isDefault", "1"));
        // Opens my own page from the feed tab's title icon rather than by a user id.
        FeedTest.openTab().getView().findViewById(R.id.iv_title_icon1).performClick();
        CommunityMineActivity mine = AppTestSupport.open(CommunityMineActivity.class, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.settle(() -> "奥迪 · 我的店".equals(AppTestSupport.text(mine, R.id.community_mine_tv_desc))));
        mine.findViewById(R.id.layout_car_brand).performClick();
        // Lets the brand picker open before its confirm button is looked up in the window.
        AppTestSupport.settle();
        mine.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        // After confirming, the shop line should read "大众", and brand 1's stored `isDefault`
        // should become "1".
        assertTrue(AppTestSupport.settle(() -> "大众 · 我的店".equals(AppTestSupport.text(mine, R.id.community_mine_tv_desc))));
        assertEquals("1", store.find("communityBrand", b -> b.getIntValue("brandId") == 1).getString("isDefault"));
    }
}
