/*
 * Runs two report screens under Robolectric against records put into the backend Store: the shop
 * data centre, reached through a router link, and the activity ranking, started through its own
 * start method. setUp runs before each test. It fetches the store, applies the start config and
 * builds a plain host Activity. Each test then takes the intent that host started and opens the
 * target screen from it. Both tests also seed records that must not be shown, so the assertions
 * check which records are picked and in what order, as well as how they are displayed.
 */
package com.mivanix.partner.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RankingBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.homepage.homepage.ui.ShopDataCenterActivity;
import com.mivanix.partner.homepage.ranking.adapter.RankingAdapter;
import com.mivanix.partner.homepage.ranking.ui.RankingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop data centre and the rankings, reached the way the report tab's entries reach them. */
@RunWith(RobolectricTestRunner.class)
public class ReportDataTest {
    /**
     * InsuranceTestSupport.link builds its URLs on this same host, so links from both files go
     * through the same router path.
     */
    private static final String HOST = "www.app-router.example";
    private Store store;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.useStartConfig();
        // The host is set up but never shown; it exists only to hold the intent that
        // shadowOf(from).getNextStartedActivity() reads back.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A home entry's link opens the shop data centre on the day and brand it names. */
    @Test
    public void shopDataCentreShowsTheBrandsScoreOfTheDayAsked() throws Exception {
        // The screen is expected to show this record. It belongs to brand 5 and is dated before
        // the asked 2024.05.05. The 05.10 record falls after that day, and the 05.04 record
        // belongs to brand 6.
        store.add("shopMarketingData", JSON.parseObject("{'date':'2024.05.01','brandId':'5','score':'81','avg_city':'75',"
                + "'score_detail':[{'title':'曝光','value':'30'},{'title':'线索','value':'51'}]}"));
        store.add("shopMarketingData", JSON.parseObject("{'date':'2024.05.10','brandId':'5','score':'92','avg_city':'70'}"));
        store.add("shopMarketingData", JSON.parseObject("{'date':'2024.05.04','brandId':'6','score':'60','avg_city':'64'}"));

        // Uri.encode keeps the JSON's quotes, braces and colons intact inside the single data
        // query parameter. Without it, the parameter would be split or mangled.
        String data = "{\"brandid\":\"5\",\"brandname\":\"Audi\",\"storemktdate\":\"2024.05.05\",\"selectIndex\":0}";
        JumpPageUtils.nativeJump(from, "https://" + HOST + "/ShopDataCenter?typeId=native_jumpPage&data=" + Uri.encode(data));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The intent is resolved through the package manager instead of being read as a component,
        // so the assertion checks which activity the link's intent maps to. setClassName then pins
        // the intent to that class so it can be opened directly.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(ShopDataCenterActivity.class.getName(), target.activityInfo.name);
        started.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        ShopDataCenterActivity screen = AppTestSupport.open(ShopDataCenterActivity.class, started);

        // The settle condition is the same score the next line asserts, so the assertions only
        // read the screen once its load has produced the chosen record.
        AppTestSupport.settle(() -> "81".equals(AppTestSupport.text(screen, R.id.tv_score)));
        assertEquals("81", AppTestSupport.text(screen, R.id.tv_score));
        // The record's avg_city value of 75 is expected inside the screen's fixed sentence.
        assertEquals("同城同品牌平均分75分", AppTestSupport.text(screen, R.id.tv_average));
        RecyclerView details = screen.findViewById(R.id.rv_score_desc);
        // The chosen record's score_detail has two entries, so two rows are expected.
        assertEquals(2, details.getAdapter().getItemCount());
    }

    /** The activity ranking (as my liveness data opens it) lists that ranking's rows in rank order and my place. */
    @Test
    public void activityRankingListsItsRowsAndMyRank() throws Exception {
        // This is the signed-in user's own entry for ranking type 1. It supplies the dealer line
        // and the name in the "mine" line.
        store.add("rankingInfo", JSON.parseObject("{'type':'1','name':'Li','cityName':'Hefei','brandName':'Audi'}"));
        store.add("rankings", JSON.parseObject("{'type':'1','rank':'2','name':'Wang','value':'70','accountId':'a2'}"));
        // The rank 1 row is added after the rank 2 row, and a type 0 row comes next. The expected
        // list is account a1 then a2. That shows rows are ordered by rank rather than store order,
        // and that only type 1 rows are listed.
        store.add("rankings", JSON.parseObject("{'type':'1','rank':'1','name':'Li','value':'90','accountId':'a1'}"));
        store.add("rankings", JSON.parseObject("{'type':'0','rank':'1','name':'Zhao','value':'99','accountId':'a3'}"));

        RankingListActivity.start(from, RankingListActivity.TYPE_ACTIVE, "a1", "2024.05.05");
        RankingListActivity screen = AppTestSupport.open(RankingListActivity.class, shadowOf(from).getNextStartedActivity());

        RankingAdapter adapter = (RankingAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        // Exactly two rows are expected, the type 1 ones. The casts below rely on each row being a
        // RankingBean.
        AppTestSupport.settle(() -> adapter.getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((RankingBean) row).getName());
        }
        assertEquals("[Li, Wang]", names.toString());
        // The dealer line is the rankingInfo cityName followed directly by brandName, with no
        // separator.
        assertEquals("HefeiAudi", AppTestSupport.text(screen, R.id.tv_dealer_name));
        // The expected text is title_ranking_mine formatted with the rankingInfo name and rank
        // "1", the rank of account a1's row.
        assertEquals(screen.getString(R.string.title_ranking_mine, "Li", "1"), AppTestSupport.text(screen, R.id.tv_my_ranking));
    }
}
