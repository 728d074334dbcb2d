/*
 * Seeds the stub backend's posters and poster categories, opens the poster home or the poster
 * search screen, and reads back what their adapters hold. PosterMainAdapter's data is a flat list
 * of PosterWrapBean rows, each group's title row before its posters. The grid's span lookup
 * decides how many posters share a row. The cases share the store's posters collection, so the
 * span case clears it both before and after it runs. The search case reads its results from the
 * list inside fl_content.
 */
package com.mivanix.partner.market;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.bean.posterBean.PosterBean;
import com.mivanix.partner.market.poster.activity.PosterActivity_4_7;
import com.mivanix.partner.market.poster.activity.PosterSearchActivity;
import com.mivanix.partner.market.poster.adapter.PosterSearchListAdaper;
import com.mivanix.partner.market.poster.adapter.PosterHeadSugarAdapter;
import com.mivanix.partner.market.poster.adapter.PosterMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * The creative poster home (opened from the talk tab's poster entry) shows the backend's
 * poster groups with their posters and the poster categories.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    /**
     * Builds a poster whose PosterTypeID picks its group and whose PosterTitle is that group's
     * title. Num repeats the id, and Des is derived from the title.
     */
    static JSONObject poster(String id, int type, String group, String title) {
        JSONObject p = new JSONObject();
        p.put("Id", id);
        p.put("Num", id);
        p.put("PosterTypeID", type);
        p.put("PosterTitle", group);
        p.put("Title", title);
        p.put("Des", title + " poster");
        return p;
    }

    /**
     * Builds one poster category, as listed in the category strip's adapter.
     */
    static JSONObject category(String id, String name) {
        JSONObject c = new JSONObject();
        c.put("CategoryId", id);
        c.put("CategoryName", name);
        return c;
    }

    @Test
    public void posterHomeShowsTheGroupsAndCategories() throws Exception {
        Store store = AppTestSupport.store();
        store.add("posters", poster("p1", 1, "最新海报", "Spring sale"));
        store.add("posters", poster("p2", 1, "最新海报", "Test drive day"));
        store.add("posters", poster("p3", 2, "热门海报", "New model"));
        store.add("posterCategories", category("11", "节日"));
        store.add("posterCategories", category("12", "车型"));

        PosterActivity_4_7 screen = AppTestSupport.open(PosterActivity_4_7.class, AppTestSupport.intent(PosterActivity_4_7.class));
        RecyclerView list = screen.findViewById(R.id.recycle_view_poster);
        // Five rows are expected: two group titles and three posters.
        AppTestSupport.settle(() -> ((PosterMainAdapter) list.getAdapter()).getData().size() == 5);

        List<String> shown = new ArrayList<>();
        for (PosterWrapBean row : ((PosterMainAdapter) list.getAdapter()).getData()) {
            // Title rows carry the group name in header and the others carry the poster in t; the
            // "# " prefix tells the two apart in the string.
            shown.add(row.isHeader ? "# " + row.header : row.t.getTitle());
        }
        assertEquals("[# 最新海报, Spring sale, Test drive day, # 热门海报, New model]", shown.toString());

        RecyclerView sugar = screen.findViewById(R.id.recycler_view_poster_sugar);
        List<String> categories = new ArrayList<>();
        for (PosterSugarBean c : ((PosterHeadSugarAdapter) sugar.getAdapter()).getData()) {
            categories.add(c.getCategoryName());
        }
        assertEquals("[节日, 车型]", categories.toString());
    }

    @Test
    public void onlyTheFirstGroupsPostersGoThreeToARowWhateverTheGroupCount() throws Exception {
        Store store = AppTestSupport.store();
        // Clears posters left by other cases so that the count below covers only the five added
        // here.
        store.remove("posters", p -> true);
        store.add("posters", poster("g1", 1, "最新海报", "Spring sale"));
        store.add("posters", poster("g2", 1, "最新海报", "Test drive day"));
        store.add("posters", poster("g3", 2, "热门海报", "New model"));
        store.add("posters", poster("g4", 3, "节日海报", "Holiday"));
        store.add("posters", poster("g5", 4, "车型海报", "Sedan"));

        PosterActivity_4_7 screen = AppTestSupport.open(PosterActivity_4_7.class, AppTestSupport.intent(PosterActivity_4_7.class));
        RecyclerView list = screen.findViewById(R.id.recycle_view_poster);
        PosterMainAdapter adapter = (PosterMainAdapter) list.getAdapter();
        // Nine rows are expected: four group titles and five posters.
        AppTestSupport.settle(() -> adapter.getData().size() == 9);

        // Span 2 of 6 is three to a row, span 3 two to a row, span 6 a group's title row.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The adapter's header views come before its data in the grid, so each data index is
            // shifted by the header count to reach its grid position.
            shown.add(spans.getSpanSize(i + adapter.getHeaderLayoutCount()));
        }
        // Traced: title 6, then the two type 1 posters at 2 each. Each later group follows as
        // title 6 with one poster at 3, so only the first group goes three to a row.
        assertEquals("[6, 2, 2, 6, 3, 6, 3, 6, 3]", shown.toString());
        // The other cases here expect only the posters they add.
        store.remove("posters", p -> true);
    }

    @Test
    public void posterSearchNeedsAKeywordAndListsThePostersThatHaveIt() throws Exception {
        Store store = AppTestSupport.store();
        store.add("posters", poster("s1", 1, "最新海报", "Summer clearance"));
        store.add("posters", poster("s2", 2, "热门海报", "Winter clearance"));
        store.add("posters", poster("s3", 2, "热门海报", "Launch event"));

        PosterSearchActivity screen = AppTestSupport.open(PosterSearchActivity.class, AppTestSupport.intent(PosterSearchActivity.class));
        EditText search = screen.findViewById(R.id.edt_search);
        // Searching with the box empty must raise the keyword toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", AppTestSupport.toast());

        search.setText("clearance");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list sits inside the content container, so it is looked up under fl_content.
        RecyclerView results = screen.findViewById(R.id.fl_content).findViewById(R.id.rc_recycle_view);
        // Two matches are expected, because the third poster lacks the keyword.
        AppTestSupport.settle(() -> results.getAdapter() != null && results.getAdapter().getItemCount() >= 2);
        List<String> found = new ArrayList<>();
        for (PosterBean p : ((PosterSearchListAdaper) results.getAdapter()).getData()) {
            found.add(p.getTitle());
        }
        // The expected order is the order in which the two matches were added.
        assertEquals("[Summer clearance, Winter clearance]", found.toString());
    }
}
