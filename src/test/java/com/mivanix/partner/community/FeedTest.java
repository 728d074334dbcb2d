/*
 * Checks the community tab's discover, following and featured lists against posts seeded in the
 * stub store, and checks where the tab's header and publish buttons lead. openTab hosts a new
 * CommunityHomeFragment_V42 in a bare FragmentActivity. contents reads one child page's adapter
 * data as post texts. Both helpers are package-visible for the other community tests. The tests
 * wait for the lists to load, compare their order and read the followed-post id saved in SpHelper.
 */
package com.mivanix.partner.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.community.home.fragment.CommunityHomeFragment_V42;
import com.mivanix.partner.community.home.fragment.FindPostListFragment;
import com.mivanix.partner.community.home.fragment.FocusPostListFragment;
import com.mivanix.partner.community.home.fragment.HotPostListFragment;
import com.mivanix.partner.community.home.ui.CommunitySearchActivity;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community tab as the main screen shows it: discover, following and featured lists, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    static CommunityHomeFragment_V42 openTab() throws InterruptedException {
        // setup takes the bare host activity through to resumed, so the fragment added next gets a
        // live view.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityHomeFragment_V42 tab = CommunityHomeFragment_V42.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null when the tab is
        // returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Collects the content of every item on every child page of the given class, in adapter order.
     * An absent page gives an empty list, and any item that isn't a PostItemBean fails the cast.
     */
    static <T extends Fragment> List<String> contents(CommunityHomeFragment_V42 tab, Class<T> page) {
        List<String> contents = new ArrayList<>();
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = AppTestSupport.list(fragment.getView());
                for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                    contents.add(((PostItemBean) item).getContent());
                }
            }
        }
        return contents;
    }

    @Test
    public void tabListsAllHotAndFollowedPostsAndItsButtonsOpenSearchMineAndPublish() throws Exception {
        Store store = CommunityTestSupport.store();
        // signIn returns the signed-in user's id, which the follow below needs.
        int me = CommunityTestSupport.signIn(store, "13800000043");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.user(store, 3, "李四");
        CommunityTestSupport.follow(store, me, 3);
        CommunityTestSupport.post(store, 2, "周末试驾活动", false);
        // Only this post is seeded with true, and it is the only one the featured list is expected
        // to show.
        CommunityTestSupport.post(store, 2, "新车到店", true);
        long followed = CommunityTestSupport.post(store, 3, "今日成交三台", false).getLongValue("id");

        CommunityHomeFragment_V42 tab = openTab();
        // All three lists are checked in one settle, since each page loads on its own.
        assertTrue(AppTestSupport.settle(() -> contents(tab, FindPostListFragment.class).size() == 3
                && contents(tab, HotPostListFragment.class).size() == 1 && contents(tab, FocusPostListFragment.class).size() == 1));
        // Discover holds all three posts in the reverse of their seeding order.
        assertEquals("[今日成交三台, 新车到店, 周末试驾活动]", contents(tab, FindPostListFragment.class).toString());
        assertEquals("[新车到店]", contents(tab, HotPostListFragment.class).toString());
        // The following list holds only the post by the followed user 3.
        assertEquals("[今日成交三台]", contents(tab, FocusPostListFragment.class).toString());
        assertTrue(AppTestSupport.texts(tab.getView()).contains("王小明"));
        // The newest followed post is remembered per user (the following tab's dot shows once for it).
        assertEquals(followed, SpHelper.getInstance().getLong(CommunityHomeFragment_V42.focusPostIdKey, -1L));

        tab.getView().findViewById(R.id.iv_title_icon1).performClick();
        // icon1 leads to the user's own community page and icon2 to search; each check reads the
        // next started intent.
        assertEquals(CommunityMineActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        tab.getView().findViewById(R.id.iv_title_icon2).performClick();
        assertEquals(CommunitySearchActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        tab.getView().findViewById(R.id.iv_publish).performClick();
        assertEquals(CreatePostActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void longPostIsCutAfterAMentionedUserNotInsideIt() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000043");
        CommunityTestSupport.user(store, 2, "王小明");
        // A char[100] is all '\0', so the replace turns it into a run of 100 identical characters.
        String start = new String(new char[100]).replace('\0', '好');
        // The content is 100 characters, a user tag mentioning id 3, then 100 more characters.
        CommunityTestSupport.post(store, 2, start + "<user elementid='3'>李四</user>" + start, false);

        CommunityHomeFragment_V42 tab = openTab();
        assertTrue(AppTestSupport.settle(() -> contents(tab, FindPostListFragment.class).size() == 1));
        // The expected text is the first run, the mentioned name with its tag stripped, then the
        // cut marker; the second run is dropped.
        assertTrue(AppTestSupport.texts(tab.getView()).contains(start + "李四...全文"));
    }
}
