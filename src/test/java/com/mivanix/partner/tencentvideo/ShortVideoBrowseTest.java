/*
 * Checks browsing short videos on the video screen against the stub store's video rows. Each test
 * seeds videos with an owner and a shop flag, then opens screens through OpenScreens so that each
 * one is destroyed after the test. The shop tab lists videos flagged for the shop, and the mine
 * tab lists the seller's own. The mine tab's search matches by title word; a result with no
 * address shows a toast, one with an address opens the player and can be saved, and one the player
 * cannot play closes the player.
 */
package com.mivanix.partner.tencentvideo;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.tencentvideo.ui.SearchMarketVideoActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoActivity;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing short videos: the video screen the feed editor opens lists the shop's videos
 * and the seller's own from the backend; a found video of the seller's plays, and its player saves
 * it to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoBrowseTest {
    /**
     * Each test's screens are paused, stopped and destroyed after it, so their bus subscriptions
     * do not leak into the next test.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * Builds a video row. The numeric Id comes from the id string's hash masked to 16 bits, so it
     * lies in 0..65535; for "v1" it is (118*31+49) & 0xffff = 3707.
     */
    static JSONObject video(String id, String title, String owner, int dealerShow) {
        JSONObject video = new JSONObject();
        video.put("VideoId", id);
        video.put("Id", id.hashCode() & 0xffff);
        video.put("VideoTitle", title);
        video.put("SalesId", owner);
        video.put("IsDealerShow", dealerShow);
        video.put("CoverImg", "");
        video.put("VideoUrl", "https://video.example/" + id + ".mp4");
        return video;
    }

    @Test
    public void videoScreenListsTheShopsAndTheSellersVideos() throws Exception {
        Store store = AppTestSupport.store();
        UserBean user = AppTestSupport.signIn("13800000038");
        String me = user.getUserid();
        // v1 is the seller's and shown in the shop, v2 is another seller's and shown in the shop,
        // and v3 is the seller's but not in the shop.
        store.add("videos", video("v1", "新车到店实拍", me, 1));
        store.add("videos", video("v2", "试驾体验分享", "99", 1));
        store.add("videos", video("v3", "我的提车视频", me, 0));

        // Launches from a plain host activity, then opens the intent that the launch started.
        ShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        ShortVideoActivity screen = screens.show(ShortVideoActivity.class, AppTestSupport.nextStarted());
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // The settle result is not asserted here; the assertions below print the tab texts if the
        // lists never filled.
        AppTestSupport.settle(() -> tabs.size() == 2 && AppTestSupport.texts(tabs.get(1).getView()).contains("我的提车视频")
                && AppTestSupport.texts(tabs.get(0).getView()).contains("试驾体验分享"));
        List<String> shop = AppTestSupport.texts(tabs.get(0).getView());
        List<String> mine = AppTestSupport.texts(tabs.get(1).getView());
        // The shop tab holds the rows with IsDealerShow 1 (v1 and v2), while the mine tab holds
        // the seller's rows (v1 and v3).
        assertTrue(shop.toString(), shop.contains("新车到店实拍") && shop.contains("试驾体验分享") && !shop.contains("我的提车视频"));
        assertTrue(mine.toString(), mine.contains("新车到店实拍") && mine.contains("我的提车视频") && !mine.contains("试驾体验分享"));
        assertEquals(Arrays.asList("店铺视频", "我的视频"), AppTestSupport.texts(screen.findViewById(R.id.tab_layout)));
    }
    @Test
    public void mineTabSearchFindsTheSellersVideosByTitleWordAndWontPlayOneWithoutAddress() throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn("13800000039").getUserid();
        // s1 lacks the word, s2 has it but no address, s3 has it but is another seller's, and s4
        // is the seller's with a file the stub serves.
        store.add("videos", video("s1", "新车到店实拍", me, 0));
        store.add("videos", video("s2", "我的提车视频", me, 0)).put("VideoUrl", "");
        store.add("videos", video("s3", "同事的提车视频", "98", 1));
        store.add("videos", video("s4", "提车当天", me, 0)).fluentPut("VType", 1).put("VideoUrl", ApiUrls.SERVER + "files/s4.mp4");
        // The file that the player's download fetches for s4.
        store.add("files", new JSONObject().fluentPut("name", "s4.mp4").fluentPut("content", "提车"));
        // The padded keyword must still match, and only the seller's titles containing "提车" may be
        // found.
        View results = searchMineTab(" 提车 ", "我的提车视频");
        List<String> found = AppTestSupport.texts(results);
        assertTrue(found.toString(), found.contains("我的提车视频") && found.contains("提车当天") && !found.contains("新车到店实拍") && !found.contains("同事的提车视频"));

        // A found video with no address isn't played: the screen says so in its own words.
        RecyclerView list = AppTestSupport.find(results, RecyclerView.class);
        tap(list, "我的提车视频");
        assertEquals(results.getContext().getString(R.string.tip_short_video_url_empty), AppTestSupport.toast());
        // No player is started for a video without an address.
        assertEquals(null, AppTestSupport.nextStarted());

        // One with an address plays; the player's menu saves it to the phone.
        AppTestSupport.wifi();
        tap(list, "提车当天");
        // Opens the player from the intent the tap started.
        VideoPlayerActivity player = screens.show(VideoPlayerActivity.class, AppTestSupport.nextStarted());
        player.findViewById(R.id.img_video_play_more).performClick();
        RecyclerView menu = AppTestSupport.list(shadowOf(player.getApplication()).getLatestPopupWindow().getContentView());
        // The popup's list is not laid out by itself, so it is measured and laid out by hand to
        // create its row views.
        menu.measure(0, 0);
        menu.layout(0, 0, 400, 800);
        // The menu's first item is the download action.
        assertEquals("下载", AppTestSupport.texts(menu.getChildAt(0)).get(0));
        menu.getChildAt(0).findViewById(R.id.rl_item).performClick();
        assertTrue(AppTestSupport.settle(() -> "保存成功".equals(AppTestSupport.toast())));
    }

    @Test
    public void foundVideoThePlayerCannotPlayClosesThePlayerWithoutACrash() throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn("13800000040").getUserid();
        store.add("videos", video("u1", "刚上传的提车视频", me, 0));
        View results = searchMineTab("提车", "刚上传的提车视频");

        // The only video found isn't of the kind the player plays, so the player has nothing to
        // show and closes.
        AppTestSupport.wifi();
        tap(AppTestSupport.find(results, RecyclerView.class), "刚上传的提车视频");
        VideoPlayerActivity player = screens.show(VideoPlayerActivity.class, AppTestSupport.nextStarted());
        // The player is expected to finish as soon as it is set up.
        assertTrue(player.isFinishing());
    }

    /** Opens the mine tab's search from the video screen, searches the word and waits until the title is among the results. */
    private View searchMineTab(String keyword, String title) throws Exception {
        // Opens the video screen the same way the browse test does, then waits for the mine tab's
        // search entry.
        ShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        ShortVideoActivity screen = screens.show(ShortVideoActivity.class, AppTestSupport.nextStarted());
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        AppTestSupport.settle(() -> tabs.size() == 2 && tabs.get(1).getView().findViewById(R.id.layout_search) != null);

        tabs.get(1).getView().findViewById(R.id.layout_search).performClick();
        SearchMarketVideoActivity search = screens.show(SearchMarketVideoActivity.class, AppTestSupport.nextStarted());
        EditText word = search.findViewById(R.id.et_search);
        word.setText(keyword);
        // Pressing Enter in the search field runs the search.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View results = search.findViewById(R.id.refresh_layout);
        // The settle result is not checked here; the callers' assertions fail if the title never
        // appears.
        AppTestSupport.settle(() -> AppTestSupport.texts(results).contains(title));
        return results;
    }

    /**
     * Only rows that already have views are searched. Every row whose texts include the title is
     * clicked, and nothing happens if none match.
     */
    private static void tap(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).findViewById(R.id.layout_root).performClick();
            }
        }
    }
}
