/*
 * Opens CommunityCallUserActivity for a result from a bare Activity and checks the rows it loads
 * from the stub store. It also checks a name search, the empty-search hint and the user handed
 * back in the result intent. rows flattens the adapter's wrap beans into section headers and user
 * names, and search types into the search box and fires the keyboard's search action.
 */
package com.mivanix.partner.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The @ picker a comment, reply or new post opens lists the people to mention
 * (recent ones first), searches them by name and hands the chosen one back.
 */
@RunWith(RobolectricTestRunner.class)
public class MentionContactsTest {

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            CommunityCallUserWrapBean wrap = (CommunityCallUserWrapBean) item;
            // Header items contribute their header text and others their user's name, so the
            // section titles sit inline with the names in the returned list.
            rows.add(wrap.isHeader ? wrap.header : wrap.t.getUserInfo().getName());
        }
        return rows;
    }

    private static void search(CommunityCallUserActivity picker, String text) {
        EditText box = picker.findViewById(R.id.edt_search);
        box.setText(text);
        // The picker searches on the keyboard's search action, so it is fired after the text is
        // set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pickerListsRecentAndAllContactsSearchesByNameAndReturnsThePickedOne() throws Exception {
        Store store = CommunityTestSupport.store();
        int me = CommunityTestSupport.signIn(store, "13800000146");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.user(store, 3, "李华");
        CommunityTestSupport.user(store, 4, "王刚");
        CommunityTestSupport.follow(store, me, 3);
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityCallUserActivity.launchForResult(post, 3);
        // The picker is built from the intent the host activity recorded.
        CommunityCallUserActivity picker = open(CommunityCallUserActivity.class, shadowOf(post).getNextStartedActivity());
        RecyclerView list = AppTestSupport.list(picker.findViewById(R.id.refresh_recucler));

        // Six rows are expected: two headers, one recent contact and three in the full list.
        assertTrue(settle(() -> rows(list).size() == 6));
        // The followed user appears twice, under recent contacts and again under all contacts,
        // which lists users 4, 3 and 2.
        assertEquals(Arrays.asList("最近联系人", "李华", "所有联系人", "王刚", "李华", "王小明"), rows(list));
        assertTrue(AppTestSupport.texts(list).contains("王刚的店"));

        search(picker, "王");
        // A search result has no section headers, only the matching names.
        assertTrue(settle(() -> rows(list).equals(Arrays.asList("王刚", "王小明"))));

        // A search nobody matches says so in the list's empty view.
        search(picker, "赵");
        // The hint is read from the adapter's empty view, which is shown instead of rows.
        TextView hint = ((BaseQuickAdapter) list.getAdapter()).getEmptyView().findViewById(R.id.empty_post_tv_hint);
        String nobody = picker.getString(R.string.community_call_user_search_empty);
        assertTrue(settle(() -> nobody.equals(hint.getText().toString())));
        assertTrue(rows(list).isEmpty());

        search(picker, "王");
        assertTrue(settle(() -> rows(list).size() == 2));
        // Position 0 of this search is user 4, whose id and name must come back in the result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked user is returned as a Serializable CallUser under the EXTRA_CALL_USER key.
        CallUser picked = (CallUser) shadowOf(picker).getResultIntent().getSerializableExtra("EXTRA_CALL_USER");
        assertEquals("4", picked.getElementId().toString());
        assertEquals("王刚", picked.getDisplayName().toString());
    }
}
