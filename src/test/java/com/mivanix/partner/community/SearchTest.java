/*
 * These tests cover the community search screen. Before any search it lists recommended users.
 * Submitting a keyword from the keyboard fills a users tab and a posts tab, each in its own
 * fragment. A blank keyword is refused with a toast. Clearing the box returns to the
 * recommendations, where tapping a user opens their member page with their id.
 */
package com.mivanix.partner.community;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.community.home.fragment.CommunitySearchPostFragment;
import com.mivanix.partner.community.home.fragment.CommunitySearchUserFragment;
import com.mivanix.partner.community.home.ui.CommunitySearchActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community search screen (people to know, then users and posts by keyword). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The search lists mix bean types. A post row contributes its content and any other item is
     * read as a user and contributes its name.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            rows.add(item instanceof PostItemBean ? ((PostItemBean) item).getContent() : ((PostUserInfoBean) item).getName());
        }
        return rows;
    }

    /**
     * Finds the list inside the first attached fragment of the given type. It returns null when no
     * such fragment is attached yet, so it is only called after a search has created that tab.
     */
    private static RecyclerView page(CommunitySearchActivity search, Class<? extends Fragment> type) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return AppTestSupport.list(fragment.getView());
            }
        }
        return null;
    }

    @Test
    public void searchShowsPeopleToKnowThenTheUsersAndPostsMatchingTheKeyword() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000044");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.user(store, 3, "王五");
        CommunityTestSupport.user(store, 4, "李四");
        CommunityTestSupport.post(store, 4, "奥迪新车到店", false);
        CommunityTestSupport.post(store, 2, "周末奥迪试驾", false);
        CommunityTestSupport.post(store, 3, "宝马保养", false);

        CommunitySearchActivity search = AppTestSupport.open(CommunitySearchActivity.class, AppTestSupport.intent(CommunitySearchActivity.class));
        RecyclerView recommended = search.findViewById(R.id.recommend_recyclerView);
        // The three seeded users, in the order they were added: ids 2, 3, 4.
        assertEquals("[王小明, 王五, 李四]", rows(recommended).toString());

        EditText box = search.findViewById(R.id.edt_search);
        // Whitespace only counts as empty: the search is refused with a toast.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", AppTestSupport.toast());

        box.setText("王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView users = page(search, CommunitySearchUserFragment.class);
        assertTrue(AppTestSupport.settle(() -> rows(users).size() == 2));
        // Only the two names containing "王" match; "李四" does not. The expected order is the
        // reverse of how they were added.
        assertEquals("[王五, 王小明]", rows(users).toString());

        box.setText("奥迪");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView posts = page(search, CommunitySearchPostFragment.class);
        assertTrue(AppTestSupport.settle(() -> rows(posts).size() == 2));
        // Two of the three posts contain "奥迪". The later one, "周末奥迪试驾", comes first.
        assertEquals("[周末奥迪试驾, 奥迪新车到店]", rows(posts).toString());

        box.setText("");
        AppTestSupport.settle();
        // The list has a header at position 0, so position 3 is the third user, "李四". That user's
        // id 4 is expected in the started intent.
        recommended.findViewHolderForAdapterPosition(3).itemView.performClick(); // after the header
        Intent mine = AppTestSupport.nextStarted();
        assertEquals(CommunityMineActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("4", mine.getStringExtra("ArgumentUserID"));
    }
}
