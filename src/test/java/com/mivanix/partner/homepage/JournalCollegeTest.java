/*
 * Robolectric tests that start from the report tab's journal and college entry view and follow
 * each screen it starts, checking what those screens show. Every test reads from and writes to a
 * stub server Store. setUp picks up that store, signs a user in, applies the start configuration
 * and builds a plain Activity to act as the starting context. entries() builds the entry view and
 * checks its start-config texts, and follow() takes the next started Intent, checks which screen
 * it resolves to and opens it. Because loads are asynchronous, the tests wait with settle before
 * reading any adapter.
 */
package com.mivanix.partner.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.widget.YicheJournalCollegeView;
import com.mivanix.partner.homepage.yichecollege.CollegeSearchActivity;
import com.mivanix.partner.homepage.yichecollege.JSBridgeVideoActivity;
import com.mivanix.partner.homepage.yichejournal.ui.YiCheJournalActivity;
import com.mivanix.partner.homepage.yichejournal.ui.YiCheJournalBaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The industry journal from the report tab's entry, and the college's course search and course page. */
@RunWith(RobolectricTestRunner.class)
public class JournalCollegeTest {
    /**
     * Host part of the router links given to JumpPageUtils.nativeJump, which open screens directly
     * instead of through a tap.
     */
    private static final String HOST = "www.app-router.example";
    private Store store;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.signIn("13800000010");
        AppTestSupport.useStartConfig();
        // Bare Activity used as the context for the entry view and for nativeJump, so the first
        // screen started is the one under test.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The report tab's journal and college entries, showing the start data's titles and texts. */
    private YicheJournalCollegeView entries() throws Exception {
        YicheJournalCollegeView entries = new YicheJournalCollegeView(from);
        // Each key must resolve to a text that the view displays; using the key as the assertion
        // message means a failure names the missing entry.
        List<String> keys = Arrays.asList("YiCheZhiHomePageEnterTitle", "YiCheZhiHomePageEnterContent", "YiCheCollegeHomePageEnterTitle", "YiCheCollegeHomePageEnterContent");
        for (String key : keys) {
            assertTrue(key, AppTestSupport.texts(entries).contains(AppTestSupport.startConfig(key)));
        }
        return entries;
    }

    /**
     * Checks the started Intent against the expected screen, either the activity it resolves to
     * or, when nothing resolves, its explicit component, and then opens that screen.
     */
    private static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent started = AppTestSupport.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(type.getName(), target == null ? started.getComponent().getClassName() : target.activityInfo.name);
        // Makes the Intent explicit for type, so the activity that gets opened is exactly the
        // class that was just asserted.
        started.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return AppTestSupport.open(type, started);
    }

    /** The journal entry opens the journal on its first category, with that category's articles. */
    @Test
    public void journalEntryOpensTheJournalWithItsArticles() throws Exception {
        // Category 2 is stored before category 1, and the first page turns out to be category 2,
        // so pages follow the order they were returned in, not their ids.
        store.add("magazineCategories", JSON.parseObject("{'CategoryId':'2','CategoryName':'营销','DisplayType':'0'}"));
        store.add("magazineCategories", JSON.parseObject("{'CategoryId':'1','CategoryName':'行业','DisplayType':'0'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'1','MagaineId':10,'Title':'行业周报'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':11,'Title':'营销头条'}"));
        // Category 2 gets three articles (11, 12, 13); one of them becomes the page header, which
        // leaves 12 and 13 as rows.
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':12,'Title':'展厅技巧'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':13,'Title':'邀约话术'}"));

        entries().findViewById(R.id.rl_journal_root).performClick();
        YiCheJournalActivity journal = follow(YiCheJournalActivity.class);
        // Waits until both category pages exist, one fragment per stored category.
        AppTestSupport.settle(() -> journal.getSupportFragmentManager().getFragments().size() == 2);

        List<Fragment> pages = journal.getSupportFragmentManager().getFragments();
        YiCheJournalBaseFragment marketing = (YiCheJournalBaseFragment) pages.get(0);
        assertEquals("2", marketing.getCategoryID());
        RefreshRecycleLayout list = marketing.getView().findViewById(R.id.recycler_view_journal);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.recyclerView.getAdapter();
        AppTestSupport.settle(() -> rows.getData().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object row : rows.getData()) {
            titles.add(((YiCheJournalContentBean) row).getTitle());
        }
        // The newest article heads the page; the others are its rows.
        assertEquals("[展厅技巧, 邀约话术]", titles.toString());
        assertEquals(1, rows.getHeaderLayoutCount());
    }

    /** The college entry opens the college's page; the course search lists the recommended courses, refuses a blank search, finds courses by name, and a found course opens its lesson. */
    @Test
    public void courseSearchFindsCoursesByName() throws Exception {
        // The lesson URL is this prefix followed by the lesson id, so lesson 3 opens .../lesson/3.
        store.add("college", JSON.parseObject("{'detailUrlRule':'https://college.example/lesson/'}"));
        // Lessons 1 and 2 have type '8' and lesson 3 has type '3'; only the type '8' lessons
        // appear as recommended.
        store.add("lessons", JSON.parseObject("{'type':'8','lesson':{'lessonId':1,'lessonName':'销售入门'}}"));
        store.add("lessons", JSON.parseObject("{'type':'8','lesson':{'lessonId':2,'lessonName':'展厅接待'}}"));
        store.add("lessons", JSON.parseObject("{'type':'3','lesson':{'lessonId':3,'lessonName':'电话销售'}}"));
        entries().findViewById(R.id.rl_college_root).performClick();
        JSBridgeActivity college = follow(JSBridgeActivity.class);
        // The college page is a web view that loads the link from the start configuration.
        assertEquals(AppTestSupport.startConfig("YiCheCollegeHomePageEnterLink"), shadowOf(college.webview).getLastLoadedUrl());

        JumpPageUtils.nativeJump(from, "https://" + HOST + "/YiCheCollegeSearchPage?typeId=native_jumpPage");
        CollegeSearchActivity search = follow(CollegeSearchActivity.class);
        BaseQuickAdapter recommended = (BaseQuickAdapter) ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.course_recycleview)).getAdapter();
        AppTestSupport.settle(() -> recommended.getData().size() == 2);
        assertEquals("[销售入门, 展厅接待]", names(recommended.getData()).toString());

        EditText box = search.findViewById(R.id.edt_search);
        // Text made only of spaces counts as blank and produces the prompt toast instead of a
        // search.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", AppTestSupport.toast());

        // "销售" matches lessons 1 (销售入门) and 3 (电话销售) by name, whatever their type; 展厅接待 does not
        // match.
        box.setText("销售");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RefreshRecycleLayout results = search.findViewById(R.id.recycleLayout_search_result);
        BaseQuickAdapter found = (BaseQuickAdapter) results.recyclerView.getAdapter();
        AppTestSupport.settle(() -> found.getData().size() == 2);
        assertEquals("[销售入门, 电话销售]", names(found.getData()).toString());
        assertTrue(results.getVisibility() == View.VISIBLE);

        // A found course opens its lesson in the course video screen.
        AppTestSupport.settle(() -> results.recyclerView.getChildCount() == 2);
        // Child 1 is 电话销售 (lessonId 3), so its URL is the detailUrlRule prefix plus "3".
        results.recyclerView.getChildAt(1).performClick();
        JSBridgeVideoActivity course = follow(JSBridgeVideoActivity.class);
        assertEquals("https://college.example/lesson/3", shadowOf((WebView) course.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Each adapter item is cast to CollegeCorse, and its nested lesson name is read in adapter
     * order.
     */
    private static List<String> names(List<?> courses) {
        List<String> names = new ArrayList<>();
        for (Object course : courses) {
            names.add(((CollegeCorse) course).getLesson().getLessonName());
        }
        return names;
    }
}
