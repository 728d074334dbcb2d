/*
 * Seeds the stub Store with lives for a signed-in anchor and drives the list, detail and anchor
 * screens, checking what they show and what they change in the Store. All four tests call lives()
 * first, so the screens find the records when they load. Three of them then edit a returned record
 * in place before opening a screen. openMyLiveList and the public click helper are static, and
 * LiveApplyTest and LiveReplayTest reuse them.
 */
package com.mivanix.partner.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.live.activity.ApplyLiveActivity;
import com.mivanix.partner.live.activity.LiveDetailActivity;
import com.mivanix.partner.live.activity.MyLiveDataListActivity;
import com.mivanix.partner.live.activity.TCCameraAnchorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my live" list a home entry's link opens shows the anchor's lives from the backend
 * and opens one's details; a live that may start goes live on the anchor screen, and closing it
 * ends the live with its summary; a refused live opens for editing with its stored data, and one
 * whose time hasn't come gets the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    /**
     * Builds a live record. The same status number goes under both liveStauts and liveStatus, and
     * the status text goes under liveStatusEnum. Every live gets the same date, time and one
     * liveContent pair, which the detail screen shows as the key and the value joined by a
     * full-width colon (see the tv_live_date assertion).
     */
    private static JSONObject live(String owner, String id, String title, int status, String statusText) {
        JSONObject live = new JSONObject();
        live.put("userid", owner);
        live.put("liveID", id);
        live.put("liveTitle", title);
        live.put("liveStauts", status);
        live.put("liveStatus", status);
        live.put("liveStatusEnum", statusText);
        live.put("livedate", "2026-12-20");
        live.put("liveTime", "2026-12-20 10:00:00");
        live.put("isPermission", 1);
        live.put("userName", "王经理");
        JSONObject day = new JSONObject();
        day.put("key", "直播时间");
        day.put("value", "12月20日 10:00");
        live.put("liveContent", new JSONArray().fluentAdd(day));
        return live;
    }

    /**
     * Signs in with the given number and stores three lives. L1 (status 5) and the refused L2
     * (status 2, with a refusal reason) belong to the user, and L3 belongs to another owner, which
     * the list must leave out. The filter conditions give a time window around the lives' date and
     * an empty status list.
     */
    private static Store lives(String phone) throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn(phone).getUserid();
        store.add("lives", live(me, "L1", "周末新车直播", 5, "待开播"));
        JSONObject refused = live(me, "L2", "年终钜惠直播", 2, "未通过");
        refused.put("liveRefusedReason", "封面不清晰");
        store.add("lives", refused);
        store.add("lives", live("someone-else", "L3", "别人的直播", 5, "待开播"));
        store.add("liveFilterConditions", JSONObject.parseObject(
                "{\"liveTimeInit\":{\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-12-31 23:59:59\"},\"liveStatusDesc\":[]}"));
        return store;
    }

    /** Opens the my-live list by the home grid's link, as the app does. */
    static MyLiveDataListActivity openMyLiveList() throws Exception {
        // Start config is applied before the jump. The intent started by nativeJump is then
        // resolved through the package manager, which checks that the router link is registered
        // for MyLiveDataListActivity.
        AppTestSupport.useStartConfig();
        // A plain Activity is the context the link is started from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/LiveMyList?typeId=native_jumpPage");
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(MyLiveDataListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // setClass is called on the same intent, so the link's extras are kept while the class is
        // made explicit.
        return AppTestSupport.open(MyLiveDataListActivity.class, link.setClass(home, MyLiveDataListActivity.class));
    }

    @Test
    public void myLiveListFromItsLinkShowsTheLivesAndOpensOnesDetails() throws Exception {
        lives("13800000043");
        MyLiveDataListActivity screen = openMyLiveList();
        RecyclerView list = AppTestSupport.list(screen.findViewById(R.id.live_recycleLayout));
        // The wait is on the refused live's title. The assertion then requires L1 to be shown and
        // L3, the other owner's live, to be absent.
        assertTrue(settle(() -> AppTestSupport.texts(list).contains("年终钜惠直播")));
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("周末新车直播") && !shown.contains("别人的直播"));

        // The row is found by its text because the test does not fix the list order. If several
        // rows match, the last one wins; if none match, the click below throws a
        // NullPointerException.
        View refusedRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains("年终钜惠直播")) {
                refusedRow = list.getChildAt(i);
            }
        }
        refusedRow.findViewById(R.id.root_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        LiveDetailActivity detail = AppTestSupport.open(LiveDetailActivity.class, next);
        assertTrue(settle(() -> "年终钜惠直播".equals(AppTestSupport.text(detail, R.id.tv_live_title))));
        // The refusal reason stored on L2 fills tv_no_pass_text, and its liveContent pair fills
        // tv_live_date.
        assertEquals("封面不清晰", AppTestSupport.text(detail, R.id.tv_no_pass_text));
        assertEquals("直播时间：12月20日 10:00", AppTestSupport.text(detail, R.id.tv_live_date));

        // A refused live is edited on the apply screen, filled from the backend's copy.
        detail.findViewById(R.id.tv_bottom_right).performClick();
        ApplyLiveActivity edit = AppTestSupport.open(ApplyLiveActivity.class, AppTestSupport.nextStarted());
        KVLable title = edit.findViewById(R.id.kv_live_title);
        // The title label fills only after the form loads the live from the Store, hence the wait.
        assertTrue(settle(() -> "年终钜惠直播".equals(title.getValue())));
    }

    @Test
    public void goingLiveBeforeItsTimeGetsTheScreensMessage() throws Exception {
        // L1 is changed in the Store after lives() returns. liveStatus becomes 1 with a start time
        // long after the test runs, while liveStauts keeps 5. The detail screen then offers to go
        // live but refuses with its own toast.
        JSONObject early = lives("13800000045").find("lives", l -> "L1".equals(l.getString("liveID")));
        early.put("liveStatus", 1);
        early.put("liveDateTimeStr", "2099-12-20 10:00:00");
        // callActivity opens the detail by live id, skipping the list, and the started intent is
        // opened in the next line.
        LiveDetailActivity.callActivity(Robolectric.buildActivity(Activity.class).setup().get(), "L1");
        LiveDetailActivity detail = AppTestSupport.open(LiveDetailActivity.class, AppTestSupport.nextStarted());
        assertTrue(settle(() -> "周末新车直播".equals(AppTestSupport.text(detail, R.id.tv_live_title))));
        detail.findViewById(R.id.tv_bottom_right).performClick();
        assertEquals("直播时间还未到", AppTestSupport.toast());
    }

    @Test
    public void aLiveUnderReviewOffersNoActions() throws Exception {
        // With liveStatus 0, neither bottom button may be shown. isShown is false when the view or
        // any of its parents is not visible.
        lives("13800000046").find("lives", l -> "L1".equals(l.getString("liveID"))).put("liveStatus", 0);
        LiveDetailActivity.callActivity(Robolectric.buildActivity(Activity.class).setup().get(), "L1");
        LiveDetailActivity detail = AppTestSupport.open(LiveDetailActivity.class, AppTestSupport.nextStarted());
        assertTrue(settle(() -> "周末新车直播".equals(AppTestSupport.text(detail, R.id.tv_live_title))));
        assertFalse(detail.findViewById(R.id.tv_bottom_left).isShown() || detail.findViewById(R.id.tv_bottom_right).isShown());
    }

    @Test
    public void startingALiveOpensTheAnchorScreenAndClosingItEndsTheLive() throws Exception {
        Store store = lives("13800000044");
        JSONObject started = store.find("lives", l -> "L1".equals(l.getString("liveID")));
        // The view and like counts are set on L1 before it starts so that the summary dialog can
        // show them at the end.
        started.put("liveLookNumber", 128);
        started.put("liveFriendlyNumber", 36);
        // Camera, audio and storage permissions are granted up front so that going live is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        LiveDetailActivity.callActivity(Robolectric.buildActivity(Activity.class).setup().get(), "L1");
        LiveDetailActivity detail = AppTestSupport.open(LiveDetailActivity.class, AppTestSupport.nextStarted());
        assertTrue(settle(() -> "周末新车直播".equals(AppTestSupport.text(detail, R.id.tv_live_title))));
        detail.findViewById(R.id.tv_bottom_right).performClick();
        // tv_sure in the confirm dialog starts going live.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The intent is captured inside the wait through a one-element array, because a lambda can
        // only capture an effectively final variable.
        Intent[] anchorIntent = new Intent[1];
        assertTrue(settle(() -> (anchorIntent[0] = AppTestSupport.nextStarted()) != null));
        assertEquals(TCCameraAnchorActivity.class.getName(), anchorIntent[0].getComponent().getClassName());
        // The push_url extra must be the stub backend's push address for L1.
        assertEquals("rtmp://push.stub.example/live/L1", anchorIntent[0].getStringExtra("push_url"));

        TCCameraAnchorActivity anchor = AppTestSupport.open(TCCameraAnchorActivity.class, anchorIntent[0]);
        // Opening the anchor screen marks the live in the Store with pushStartTime. Closing and
        // confirming removes that key and shows a summary dialog: tv_admires shows 36 from
        // liveFriendlyNumber and tv_members shows 128 from liveLookNumber.
        assertTrue(started.containsKey("pushStartTime"));
        anchor.findViewById(R.id.btn_close).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        // The latest dialog counts as the summary once it holds tv_admires, which the close
        // confirmation does not.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_admires) != null));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("36", ((TextView) summary.findViewById(R.id.tv_admires)).getText().toString());
        assertEquals("128", ((TextView) summary.findViewById(R.id.tv_members)).getText().toString());
        assertFalse(started.containsKey("pushStartTime"));
    }

    /**
     * Walks the dialog's view tree breadth-first from the decor view. The list acts as the queue,
     * growing as each ViewGroup's children are appended, so the index loop reaches every view. The
     * first TextView, including subclasses such as Button, whose whole text equals the label is
     * clicked. A view whose text only contains the label does not match.
     */
    public static void click(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        List<View> all = new java.util.ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    all.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        // With no match, the test fails with the missing label in the message.
        throw new AssertionError("no " + text + " in the dialog");
    }
}
