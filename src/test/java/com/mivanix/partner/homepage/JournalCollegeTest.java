package com.mivanix.partner.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.common.utils.config.ConfigManager;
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
import java.util.HashMap;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 10 and 11: the industry journal from the report tab's entry, and the college's course search. */
@RunWith(RobolectricTestRunner.class)
public class JournalCollegeTest {
    private static final String HOST = "www.app-router.example";
    private Store store;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.signIn("13800000010");
        HashMap<String, String> config = new HashMap<>();
        config.put("EPHtmlJumpToNativePageWhiteList", HOST + ",www.partner-app.example");
        config.put("YiCheZhiHomePageEnterLink", "https://" + HOST
                + "/IndustryJournal?typeId=native_jumpPage&data=%7B%22CategoryId%22%3A%222%22%7D");
        ConfigManager.getInstance().setConfigMap(config);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent started = AppTestSupport.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(type.getName(), target == null ? started.getComponent().getClassName() : target.activityInfo.name);
        started.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return AppTestSupport.open(type, started);
    }

    /** Job 10: the journal entry opens the journal on the category its link names, with that category's articles. */
    @Test
    public void journalEntryOpensTheNamedCategoryWithItsArticles() throws Exception {
        store.add("magazineCategories", JSON.parseObject("{'CategoryId':'1','CategoryName':'行业','DisplayType':'0'}"));
        store.add("magazineCategories", JSON.parseObject("{'CategoryId':'2','CategoryName':'营销','DisplayType':'0'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'1','MagaineId':10,'Title':'行业周报'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':11,'Title':'营销头条'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':12,'Title':'展厅技巧'}"));
        store.add("magazines", JSON.parseObject("{'CategoryId':'2','MagaineId':13,'Title':'邀约话术'}"));

        new YicheJournalCollegeView(from).findViewById(R.id.rl_journal_root).performClick();
        YiCheJournalActivity journal = follow(YiCheJournalActivity.class);
        AppTestSupport.settle(() -> journal.getSupportFragmentManager().getFragments().size() == 2);

        List<Fragment> pages = journal.getSupportFragmentManager().getFragments();
        YiCheJournalBaseFragment marketing = (YiCheJournalBaseFragment) pages.get(1);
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

    /** Job 11: the course search lists the recommended courses, refuses a blank search, finds courses by name and opens one's video. */
    @Test
    public void courseSearchFindsCoursesByName() throws Exception {
        store.add("college", JSON.parseObject("{'detailUrlRule':'https://college.example/lesson/'}"));
        store.add("lessons", JSON.parseObject("{'type':'8','lesson':{'lessonId':1,'lessonName':'销售入门'}}"));
        store.add("lessons", JSON.parseObject("{'type':'8','lesson':{'lessonId':2,'lessonName':'展厅接待'}}"));
        store.add("lessons", JSON.parseObject("{'type':'3','lesson':{'lessonId':3,'lessonName':'电话销售'}}"));

        JumpPageUtils.nativeJump(from, "https://" + HOST + "/YiCheCollegeSearchPage?typeId=native_jumpPage");
        CollegeSearchActivity search = follow(CollegeSearchActivity.class);
        BaseQuickAdapter recommended = (BaseQuickAdapter) ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.course_recycleview)).getAdapter();
        AppTestSupport.settle(() -> recommended.getData().size() == 2);
        assertEquals("[销售入门, 展厅接待]", names(recommended.getData()).toString());

        EditText box = search.findViewById(R.id.edt_search);
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", AppTestSupport.toast());

        box.setText("销售");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RefreshRecycleLayout results = search.findViewById(R.id.recycleLayout_search_result);
        BaseQuickAdapter found = (BaseQuickAdapter) results.recyclerView.getAdapter();
        AppTestSupport.settle(() -> found.getData().size() == 2);
        assertEquals("[销售入门, 电话销售]", names(found.getData()).toString());
        assertTrue(results.getVisibility() == View.VISIBLE);

        // A found course opens its video by the link the screen builds, on that link's own host.
        results.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.recyclerView.layout(0, 0, 1080, 1920);
        results.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.root_layout).performClick();
        Intent video = AppTestSupport.nextStarted();
        assertEquals("www.partner-app.example", video.getData().getHost());
        assertEquals(JSBridgeVideoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(video, 0).activityInfo.name);
    }

    private static List<String> names(List<?> courses) {
        List<String> names = new ArrayList<>();
        for (Object course : courses) {
            names.add(((CollegeCorse) course).getLesson().getLessonName());
        }
        return names;
    }
}
