package com.mivanix.partner.community;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 46: writing a post from the community tab; nothing is sent while it is empty; a post with an
 * @ mention is published with it and shows in discover after a pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    @Test
    public void emptyPostIsNotSentAndAWrittenOneIsPublishedAndShowsInDiscover() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000046");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.topic(store, 201, "新车上市", 2);
        CommunityTestSupport.topic(store, 202, "试驾体验", 1);
        CommunityTestSupport.post(store, 2, "周末试驾活动", false);

        CommunityHomeFragment_V42 tab = FeedTest.openTab();
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).size() == 1));
        tab.getView().findViewById(R.id.iv_publish).performClick();
        CreatePostActivity create = AppTestSupport.open(CreatePostActivity.class, AppTestSupport.nextStarted());
        List<String> shown = AppTestSupport.texts(create.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("#新车上市#") && shown.contains("#试驾体验#"));

        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle();
        assertFalse(create.isFinishing());
        assertEquals(1, store.all("communityPost").size());

        ((EditText) create.findViewById(R.id.create_post_edt_content)).setText("周末到店有礼，欢迎试驾");
        create.findViewById(R.id.img_call_user).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        CommunityCallUserActivity picker = AppTestSupport.open(CommunityCallUserActivity.class, asked.intent);
        EditText search = picker.findViewById(R.id.edt_search);
        search.setText("王小明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = AppTestSupport.list(picker.findViewById(R.id.refresh_recucler));
        assertTrue(AppTestSupport.settle(() -> ((BaseQuickAdapter) found.getAdapter()).getData().size() == 1 && found.findViewHolderForAdapterPosition(0) != null));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        create.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(create::isFinishing));
        JSONObject post = store.find("communityPost", p -> p.getString("Content").contains("周末到店有礼，欢迎试驾"));
        assertTrue(post.getString("Content"), post.getString("Content").contains("王小明"));
        assertEquals("2", post.getString("UserIds"));
        assertEquals("发布成功", AppTestSupport.toast());

        // Back on the tab, discover shows it after a pull to refresh.
        pullToRefresh(tab, FindPostListFragment.class);
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).size() == 2));
        assertEquals(post.getString("Content"), FeedTest.contents(tab, FindPostListFragment.class).get(0));
    }

    /** A finger dragged down the page's list and let go. */
    static void pullToRefresh(CommunityHomeFragment_V42 tab, Class<? extends Fragment> page) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                TwinklingRefreshLayout refresh = AppTestSupport.find(fragment.getView(), TwinklingRefreshLayout.class);
                refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                refresh.layout(0, 0, 1080, 1920);
                long now = SystemClock.uptimeMillis();
                int[] ys = {100, 400, 900, 900};
                int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
                for (int i = 0; i < ys.length; i++) {
                    MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], 500, ys[i], 0);
                    refresh.dispatchTouchEvent(event);
                    event.recycle();
                }
            }
        }
    }
}
