/*
 * Covers the notice list and the landing screen of a tapped push. The first test seeds a text
 * notice and a picture notice and checks each row and where a tap on it leads. The push tests
 * build UmengPushActivity with a JSON body and call onMessage by hand, then check the title or the
 * started activity.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.mine.activity.NoticeActivity;
import com.mivanix.partner.mine.activity.NoticeContentShowActivity;
import com.mivanix.partner.umeng.UmengPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** Announcements: a text notice opens its content, a picture notice its picture; and the screen a tapped push lands on. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowAndOpenByTheirType() throws Exception {
        Store store = store();
        // Clears notices from other tests, so the first two data rows are these two.
        store.remove("notices", n -> true);
        store.add("notices", new JSONObject().fluentPut("ID", "n1").fluentPut("NoticeType", 1).fluentPut("NoticeTitle", "五一值班安排")
                .fluentPut("NoticeContent", "五一期间展厅照常营业").fluentPut("BeginTime", "2024-04-28 09:00:00"));
        store.add("notices", new JSONObject().fluentPut("ID", "n2").fluentPut("NoticeType", 2).fluentPut("NoticeTitle", "新车海报")
                .fluentPut("ImgUrl", "https://img.partner-app.example/poster.jpg").fluentPut("BeginTime", "2024-05-06 10:00:00"));
        MineSupport.startConfig();
        signIn("13800000067");

        NoticeActivity page = open(NoticeActivity.class, intent(NoticeActivity.class));
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_list)).getRefreshableView();
        // ListView positions include its header views, so the two notices sit after
        // getHeaderViewsCount entries.
        assertTrue(settle(() -> list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount()));
        // first is the adapter position of the first notice, not the first child.
        int first = list.getHeaderViewsCount();
        View textRow = list.getAdapter().getView(first, null, list);
        assertEquals("五一值班安排", text(textRow, R.id.tvTitle));
        assertEquals("五一期间展厅照常营业", text(textRow, R.id.tvContent));
        // BeginTime "2024-04-28 09:00:00" is shown as its date only, with dots: "2024.04.28".
        assertEquals("2024.04.28", text(textRow, R.id.tvDate));
        assertEquals("新车海报", text(list.getAdapter().getView(first + 1, null, list), R.id.tvTitle));

        // NoticeType 1 opens NoticeContentShowActivity with the notice text in key_content.
        list.performItemClick(textRow, first, first);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NoticeContentShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("五一期间展厅照常营业", next.getStringExtra("key_content"));

        // A null view is passed here, so the click is handled from the position alone; NoticeType
        // 2 opens ScanImagesActivity with ImgUrl as imgPath.
        list.performItemClick(null, first + 1, first + 1);
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.partner-app.example/poster.jpg", next.getStringExtra("imgPath"));
    }

    @Test
    public void aTappedPushLandsOnItsNoticesAndThenOffersTheWayHome() throws Exception {
        signIn("13800000028");
        // The system opens the landing screen for the tapped notification; the push SDK hands it the message.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UmengPushActivity.class)
                .putExtra("body", "{\"extra\":{\"msgtypelogic\":\"101\",\"msgtitlelogic\":\"系统通知\"}}");
        ActivityController<UmengPushActivity> landing = Robolectric.buildActivity(UmengPushActivity.class, tap).setup();
        // onMessage is called directly with the same intent, standing in for the push SDK's
        // hand-off.
        landing.get().onMessage(tap);
        // A pause and resume is run after the message, before the title is read.
        landing.pause().resume();
        // A message of logic type "101" lands on a screen titled 返回首页.
        assertEquals("返回首页", ((TextView) landing.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTappedPushOfATypeNamedInWordsLandsOnTheMainScreen() throws Exception {
        signIn("13800000028");
        // The logic type here is a word rather than a number.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UmengPushActivity.class)
                .putExtra("body", "{\"extra\":{\"msgtypelogic\":\"live\",\"msgtitlelogic\":\"直播提醒\"}}");
        ActivityController<UmengPushActivity> landing = Robolectric.buildActivity(UmengPushActivity.class, tap).setup();
        landing.get().onMessage(tap);
        // For the type "live", the landing screen starts MainActivity instead of showing its own
        // page.
        assertEquals(MainActivity.class.getName(), shadowOf(landing.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
