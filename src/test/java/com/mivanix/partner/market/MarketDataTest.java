/*
 * Seeds the stub backend with yesterday's marketing figures for two consultants and a consultants
 * list. It checks the data screen first for the signed-in consultant, then, after a pick in the
 * consultants list, for the other one. The same MarketDataActivity instance is reused throughout:
 * the pick's intent reaches it through its controller's newIntent, so the screen must reload from
 * a new intent rather than be recreated. data builds each record and shown reads the rendered
 * texts of the figures list.
 */
package com.mivanix.partner.market;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.market.activity.ConsultantsListActivity;
import com.mivanix.partner.market.activity.MarketDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store's marketing data shows yesterday's figures of the signed-in consultant, and a
 * consultant picked from the consultants list switches the screen to theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDataTest {

    /**
     * Builds a record dated yesterday in yyyy-MM-dd form. It holds one group with two entries: the
     * given figure with its label, and a fixed share count of 3. The values are spliced unescaped
     * into the JSON text, so they must not contain a single quote.
     */
    private static JSONObject data(String account, String name, String group, String figure, String label) {
        return JSON.parseObject("{'SearchDate':'" + DateUtils.formatDateWithPattern("yyyy-MM-dd", DateUtils.getYesterdayDate())
                + "','DasAccountID':'" + account + "','DisplayUserName':'" + name + "','MarketingDataDetails':[{'GroupName':'" + group
                + "','GroupData':[{'Name':'" + label + "','DataDisplayed':'" + figure + "'},{'Name':'分享次数','DataDisplayed':'3'}]}]}");
    }

    /**
     * Measures and lays out the recycler view at 1080 wide and at most 1920 high before reading
     * it. A RecyclerView binds its rows during layout, so without this the text list would come
     * back empty.
     */
    private static List<String> shown(MarketDataActivity screen) {
        View list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(list);
    }

    @Test
    public void figuresOfTheSignedInAndThePickedConsultant() throws Exception {
        Store store = AppTestSupport.store();
        UserBean me = AppTestSupport.signIn("13800000036");
        // This record's account id is the signed-in user's id, which ties it to the screen's first
        // load; the second record belongs to another account.
        store.add("marketData", data(me.getUserid(), "王顾问", "营销数据", "128", "浏览人数"));
        store.add("marketData", data("das-2", "李顾问", "营销数据", "57", "浏览人数"));
        store.add("consultants", JSON.parseObject("{'DasAccountID':'" + me.getUserid() + "','DisplayUserName':'王顾问','ServiceStar':'4.5'}"));
        store.add("consultants", JSON.parseObject("{'DasAccountID':'das-2','DisplayUserName':'李顾问','ServiceStar':'4.0'}"));

        ActivityController<MarketDataActivity> controller = Robolectric.buildActivity(MarketDataActivity.class).setup();
        MarketDataActivity screen = controller.get();
        // The screen loads asynchronously, so the test waits until the name appears.
        AppTestSupport.settle(() -> "王顾问".equals(AppTestSupport.text(screen, R.id.tv_name)));
        assertEquals("王顾问", AppTestSupport.text(screen, R.id.tv_name));
        // Texts come in layout order: the group title, then each entry's figure before its label.
        assertEquals("[营销数据, 128, 浏览人数, 3, 分享次数]", shown(screen).toString());

        ConsultantsListActivity consultants = AppTestSupport.open(ConsultantsListActivity.class, AppTestSupport.intent(ConsultantsListActivity.class));
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) consultants.findViewById(R.id.refreshList)).getRefreshableView();
        // Position 2 is clicked below, so at least three rows must be present first.
        assertTrue(AppTestSupport.settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3));
        // The later name check expects this position to be the second consultant's row, and the
        // click to start MarketDataActivity for it.
        rows.performItemClick(null, 2, 0);
        Intent picked = AppTestSupport.nextStarted();
        assertEquals(MarketDataActivity.class.getName(), picked.getComponent().getClassName());
        // The started intent goes to the running screen instead of a new activity.
        controller.newIntent(picked);
        AppTestSupport.settle(() -> "李顾问".equals(AppTestSupport.text(screen, R.id.tv_name)));
        // Same layout, but with the other consultant's figure, so the list was rebound rather than
        // appended to.
        assertEquals("[营销数据, 57, 浏览人数, 3, 分享次数]", shown(screen).toString());
    }
}
