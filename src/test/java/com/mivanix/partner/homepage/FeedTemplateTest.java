/*
 * Opens the comment-template screen through its router link and checks the first category's list.
 * It then tries to delete a system template and adds a new template. The store gets two
 * categories: the first holds one system template (isprivatetemplate 0) and one private template,
 * and the second holds one private template. So the first fragment lists two rows in store order.
 * The delete on the system template is refused with a toast and the entry stays in the store. The
 * editor refuses empty text. A filled text is saved under the category on screen and appears as
 * the third row.
 */
package com.mivanix.partner.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedCommentTemplateActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedCommentTemplateEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My comment templates, opened by their link: listed per category, system ones kept, new ones saved. */
@RunWith(RobolectricTestRunner.class)
public class FeedTemplateTest {
    /**
     * Host part of the router links that nativeJump receives below.
     */
    private static final String HOST = "www.app-router.example";
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.signIn("13800000035");
        AppTestSupport.useStartConfig();
    }

    /**
     * Reads the intent the last jump started and checks which activity it targets, then opens that
     * activity.
     */
    private static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent started = AppTestSupport.nextStarted();
        // If the package manager resolves nothing, the intent's explicit component is used for the
        // check instead.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(type.getName(), target == null ? started.getComponent().getClassName() : target.activityInfo.name);
        // The class is set explicitly so that open builds the checked activity whatever the intent
        // first held.
        started.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return AppTestSupport.open(type, started);
    }

    private static RecyclerView rows(Fragment page) {
        RecyclerView rows = page.getView().findViewById(R.id.recycle_view);
        // Exact width with an at-most height; measuring and laying out is what creates the view
        // holders that content() reads.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static String content(RecyclerView rows, int position) {
        // Throws if the row at this position has not been laid out, because the view holder is
        // then null.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void templatesListedPerCategoryAndANewOneSaved() throws Exception {
        // Fragment order follows these categories, so fragment 0 is c1.
        store.add("commentTemplateCategories", JSON.parseObject("{'categoryid':'c1','categoryname':'感谢'}"));
        store.add("commentTemplateCategories", JSON.parseObject("{'categoryid':'c2','categoryname':'邀约'}"));
        // t1 is the system template (isprivatetemplate 0) that the delete below is refused for.
        store.add("commentTemplates", JSON.parseObject("{'categoryid':'c1','contentid':'t1','content':'感谢关注','isprivatetemplate':0}"));
        store.add("commentTemplates", JSON.parseObject("{'categoryid':'c1','contentid':'t2','content':'欢迎到店','isprivatetemplate':1}"));
        store.add("commentTemplates", JSON.parseObject("{'categoryid':'c2','contentid':'t3','content':'周末试驾','isprivatetemplate':1}"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(from, "https://" + HOST + "/DynamicCommentTemplate?typeId=native_jumpPage");
        MyFeedCommentTemplateActivity screen = follow(MyFeedCommentTemplateActivity.class);
        // Waits for one fragment per category.
        AppTestSupport.settle(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        Fragment thanks = screen.getSupportFragmentManager().getFragments().get(0);
        // rows() is called again each time, so every check sees a fresh layout of the current
        // adapter.
        AppTestSupport.settle(() -> rows(thanks).getAdapter() != null);
        RecyclerView list = rows(thanks);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("感谢关注", content(list, 0));
        assertEquals("欢迎到店", content(list, 1));

        // A system template can't be deleted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        assertEquals("系统自带模板无法被删除", AppTestSupport.toast());
        // The refusal happens before any request, so t1 must still be in the store.
        assertNotNull(store.find("commentTemplates", t -> "t1".equals(t.getString("contentid"))));

        // A new template for the category shown: empty text is refused, a filled one is saved and listed.
        screen.findViewById(R.id.tv_save).performClick();
        MyFeedCommentTemplateEditActivity edit = AppTestSupport.open(MyFeedCommentTemplateEditActivity.class, AppTestSupport.nextStarted());
        // The submit button's id comes from the login module's R class.
        edit.findViewById(com.mivanix.login.R.id.tv_submit).performClick();
        assertEquals("请输入模板内容！", AppTestSupport.toast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("新车到店");
        edit.findViewById(com.mivanix.login.R.id.tv_submit).performClick();
        // Waits on the store because the save goes to the backend before the list reloads.
        AppTestSupport.settle(() -> store.find("commentTemplates", t -> "新车到店".equals(t.getString("content"))) != null);
        // The new template takes the category that was shown when save was pressed, c1.
        assertEquals("c1", store.find("commentTemplates", t -> "新车到店".equals(t.getString("content"))).getString("categoryid"));
        // The list reloads to three rows, with the new text last.
        AppTestSupport.settle(() -> rows(thanks).getAdapter().getItemCount() == 3);
        assertEquals("新车到店", content(rows(thanks), 2));
    }
}
