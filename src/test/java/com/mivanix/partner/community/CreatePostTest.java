/*
 * Drives the post composer through Robolectric against a stub server Store. Each test seeds users,
 * topics and posts with CommunityTestSupport, then opens the community tab with FeedTest.openTab.
 * It clicks the tab's publish button and checks the communityPost records in the store and the
 * discover list. The first test sends an empty post, which must be refused, then a post with a
 * mention picked in CommunityCallUserActivity; the second sends two images, then a video. The
 * helpers write, addMedia and pullToRefresh hold the steps both tests share, and the two
 * pullToRefresh overloads are package-visible.
 */
package com.mivanix.partner.community;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.community.home.fragment.CommunityHomeFragment_V42;
import com.mivanix.partner.community.home.fragment.FindPostListFragment;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a post from the community tab; nothing is sent while it is empty; a post with an
 * @ mention is published with it and shows in discover after a pull to refresh; images and a video
 * are kept on their posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    @Test
    public void emptyPostIsNotSentAndAWrittenOneIsPublishedAndShowsInDiscover() throws Exception {
        // Each test builds a fresh store; the single seeded post means discover starts with
        // exactly one row.
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000046");
        CommunityTestSupport.user(store, 2, "王小明");
        // Both topics are expected on the publish screen as chips wrapped in # signs, which the
        // check below reads from the window's texts.
        CommunityTestSupport.topic(store, 201, "新车上市", 2);
        CommunityTestSupport.topic(store, 202, "试驾体验", 1);
        CommunityTestSupport.post(store, 2, "周末试驾活动", false);

        CommunityHomeFragment_V42 tab = FeedTest.openTab();
        // Waiting for the one seeded row first means the later count of two can only come from the
        // newly published post.
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).size() == 1));
        tab.getView().findViewById(R.id.iv_publish).performClick();
        // The publish click only records the started intent under Robolectric; AppTestSupport.open
        // builds the composer from that intent.
        CreatePostActivity create = AppTestSupport.open(CreatePostActivity.class, AppTestSupport.nextStarted());
        List<String> shown = AppTestSupport.texts(create.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("#新车上市#") && shown.contains("#试驾体验#"));

        // tv_right is the send button; with no text the screen must stay open and the store must
        // still hold only the seeded post.
        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle();
        assertFalse(create.isFinishing());
        assertEquals(1, store.all("communityPost").size());

        // Two chip topics put in the text and taken out again from its end: the post has no topic.
        ViewGroup chips = create.findViewById(R.id.create_post_taglayout_topic);
        chips.getChildAt(0).performClick();
        chips.getChildAt(1).performClick();
        Editable typed = ((EditText) create.findViewById(R.id.create_post_edt_content)).getText();
        // Each delete removes a single character, yet two deletes leave the text empty, so each
        // inserted topic has to go as a whole when its last character is deleted.
        typed.delete(typed.length() - 1, typed.length());
        typed.delete(typed.length() - 1, typed.length());
        assertEquals("", typed.toString());

        ((EditText) create.findViewById(R.id.create_post_edt_content)).setText("周末到店有礼，欢迎试驾");
        create.findViewById(R.id.img_call_user).performClick();
        // The recorded request is kept so the picker's result can later be delivered against the
        // same intent.
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        CommunityCallUserActivity picker = AppTestSupport.open(CommunityCallUserActivity.class, asked.intent);
        EditText search = picker.findViewById(R.id.edt_search);
        search.setText("王小明");
        // The search runs on the keyboard's search action, so the action is fired after the text
        // is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = AppTestSupport.list(picker.findViewById(R.id.refresh_recucler));
        // Both conditions are needed: the adapter must hold the single match and its view holder
        // must exist, or the click below would hit null.
        assertTrue(AppTestSupport.settle(() -> ((BaseQuickAdapter) found.getAdapter()).getData().size() == 1 && found.findViewHolderForAdapterPosition(0) != null));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not carry results between activities by itself, so the picker's result
        // code and intent are handed to the composer here.
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        create.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(create::isFinishing));
        JSONObject post = store.find("communityPost", p -> p.getString("Content").contains("周末到店有礼，欢迎试驾"));
        // The mention shows up twice: as the user's name inside Content and as the seeded id 2 in
        // UserIds.
        assertTrue(post.getString("Content"), post.getString("Content").contains("王小明"));
        assertEquals("2", post.getString("UserIds"));
        // With the topics deleted from the text, no TopicInfos field is sent at all.
        assertNull(post.get("TopicInfos"));
        assertEquals("发布成功", AppTestSupport.toast());

        // Back on the tab, discover shows it after a pull to refresh.
        pullToRefresh(tab, FindPostListFragment.class);
        // Two rows now: the seeded post and the new one, which must be first in the list.
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).size() == 2));
        assertEquals(post.getString("Content"), FeedTest.contents(tab, FindPostListFragment.class).get(0));
    }

    /**
     * A post's images are kept on it; a video post's video, refused past the start data's length,
     * is signed at its signature address, kept on the post and shown in discover.
     */
    @Test
    public void aPostsImagesAndAVideoPostsVideoAreKept() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000047");
        // The start config supplies the video length limit that the refusal toast below quotes.
        AppTestSupport.useStartConfig();
        AppTestSupport.wifi();
        // Storage read and write permissions are granted on the application before the composer
        // asks for media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommunityHomeFragment_V42 tab = FeedTest.openTab();

        // Kind 0 asks the add cell's dialog for images.
        CreatePostActivity create = write(tab, "展厅新到两台车", 0);
        // Two temp files form a two-item ClipData, the shape a multi-select picker hands back.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(File.createTempFile("car", ".jpg")));
        photos.addItem(new ClipData.Item(Uri.fromFile(File.createTempFile("hall", ".jpg"))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        // The intent the add cell started is answered with RESULT_OK and both uris.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        create.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(create::isFinishing));
        JSONArray images = store.find("communityPost", p -> "展厅新到两台车".equals(p.getString("Content"))).getJSONArray("PostImages");
        assertEquals(2, images.size());
        // The second image is checked: its MediaUrl must match a record in the stub's uploads
        // table, so each image is uploaded before the post is saved.
        String url = images.getJSONObject(1).getString("MediaUrl");
        assertTrue(url, store.find("uploads", u -> url.equals(u.getString("url"))) != null);

        CreatePostActivity video = write(tab, "试驾视频", 1);
        // The longer pick exceeds the configured limit and is refused with a toast built from
        // YiChePostVideoLengthS.
        AppTestSupport.pickVideo(video, 601_000);
        assertEquals("请选择视频时间为" + AppTestSupport.startConfig("YiChePostVideoLengthS") + "秒以下", AppTestSupport.toast());
        // After the refusal the add cell is opened again for a video before the shorter pick.
        addMedia(video, 1);
        String file = AppTestSupport.pickVideo(video, 15_000);
        // The picked video goes through compression before the send click.
        AppTestSupport.compress(video);
        video.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(video::isFinishing));
        JSONObject post = store.find("communityPost", p -> "试驾视频".equals(p.getString("Content")));
        // Unlike the images, the stored video MediaUrl is the picked file's file uri.
        assertEquals(Uri.fromFile(new File(file)).toString(), post.getJSONObject("PostVideo").getString("MediaUrl"));
        pullToRefresh(tab, FindPostListFragment.class);
        // A contains check is used because discover also holds the image post from earlier in this
        // test.
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).contains("试驾视频")));
    }

    /** The tab's publish screen with the text typed and media of the kind (0 images, 1 video) asked for. */
    private static CreatePostActivity write(CommunityHomeFragment_V42 tab, String text, int kind) throws InterruptedException {
        tab.getView().findViewById(R.id.iv_publish).performClick();
        // open builds the composer from the intent the tab's publish click recorded.
        CreatePostActivity create = AppTestSupport.open(CreatePostActivity.class, AppTestSupport.nextStarted());
        ((EditText) create.findViewById(R.id.create_post_edt_content)).setText(text);
        addMedia(create, kind);
        return create;
    }

    /** The photo grid's add cell, and the kind picked in the dialog it opens. */
    private static void addMedia(CreatePostActivity create, int kind) {
        AppTestSupport.addMedia(create.findViewById(R.id.create_post_recycleView_picture), kind);
    }

    /** A finger dragged down the page's list and let go. */
    static void pullToRefresh(CommunityHomeFragment_V42 tab, Class<? extends Fragment> page) {
        // Every child page of the given class gets the drag; if none matches, nothing happens.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                pullToRefresh(fragment.getView());
            }
        }
    }

    /**
     * Sends one down, two moves and one up to the view's TwinklingRefreshLayout. The layout is
     * first sized to 1080 by 1920, because without a measure and layout pass it has no height to
     * drag across.
     */
    static void pullToRefresh(View view) {
        TwinklingRefreshLayout refresh = AppTestSupport.find(view, TwinklingRefreshLayout.class);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        long now = SystemClock.uptimeMillis();
        // Down at y 100, moves to 400 and 900, release at 900: an 800 pixel pull with x fixed at
        // 500.
        int[] ys = {100, 400, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All four events share the down time now and are 20 ms apart, so they form one
            // gesture.
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], 500, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            // recycle returns the obtained event to the pool once it has been dispatched.
            event.recycle();
        }
    }
}
