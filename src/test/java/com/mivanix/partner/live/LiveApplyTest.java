/*
 * Drives the live application screens against the stub backend's Store and checks the toasts,
 * started intents and stored records that result. Each test seeds records through applicant() and
 * slot() and then reaches the form through applyFromTheList. That helper reuses
 * LiveDetailTest.openMyLiveList and LiveDetailTest.click, so the list is opened and dialogs are
 * answered the same way in both classes. The Store must be seeded and the user signed in before
 * the apply button is pressed, because the permission and date records are looked up from that
 * point on.
 */
package com.mivanix.partner.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.live.activity.ApplyForLiveSubmitActivity;
import com.mivanix.partner.live.activity.ApplyLiveActivity;
import com.mivanix.partner.live.activity.EditLiveTitleActivity;
import com.mivanix.partner.live.activity.LiveTimeListActivity;
import com.mivanix.partner.live.activity.MyLiveDataListActivity;
import com.mivanix.partner.live.activity.SelectLiveCarSerialsActivity;
import com.mivanix.partner.live.adapter.LiveTimeListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for a live from the my-live list: its apply button asks the backend whether the
 * anchor may apply and, once the anchor agrees to complete the details, opens the application form.
 * The form asks for the missing date, then time; its time picker lists the slots from the backend and
 * takes only an open one; with a car model from the backend's car series, a title, a cover and the
 * rules agreed, the application is submitted. The title editor refuses an empty or short title with
 * its own messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveApplyTest {

    /**
     * Builds one time-slot record for the picker. In the first test the status is the only
     * difference between the two slots: the status-1 slot can be chosen and the status-2 slot is
     * refused, so that outcome is what the two values are checked against.
     */
    private static JSONObject slot(String date, String id, String title, int status) {
        JSONObject slot = new JSONObject();
        slot.put("liveDate", date);
        slot.put("timeID", id);
        slot.put("timeTitle", title);
        slot.put("timeStatus", status);
        return slot;
    }

    /** The list's apply button, the backend's request for the anchor's details, and its "授权". */
    private static ApplyLiveActivity applyFromTheList(MyLiveDataListActivity list) throws Exception {
        // The current dialog is captured first so the wait below can tell a new CommonDialog from
        // one left by an earlier call. Without it, the second call in the first test could answer
        // the stale dialog from the first call.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.tv_apply_live).performClick();
        AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog() != before);
        LiveDetailTest.click(ShadowDialog.getLatestDialog(), "授权");
        // The intent started by the dialog's answer opens the form. The dealer-name field showing
        // the signed-in account's number is taken as the sign that the form has loaded its data.
        ApplyLiveActivity form = AppTestSupport.open(ApplyLiveActivity.class, AppTestSupport.nextStarted());
        AppTestSupport.settle(() -> "13800000042".equals(AppTestSupport.text(form, R.id.tv_user_dealer_name)));
        // The wait's result is not checked, so this assertion makes a wait that ran out fail here
        // rather than at a later, unrelated step.
        assertEquals("13800000042", AppTestSupport.text(form, R.id.tv_user_dealer_name));
        return form;
    }

    /**
     * Signs in and stores a permission record for that user, with statusEnum 4 and a title. The
     * apply button's request for the anchor's details depends on this record. The Store is
     * returned so callers can add date rules, slots and car series.
     */
    private static Store applicant() throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn("13800000042").getUserid();
        JSONObject permission = new JSONObject();
        permission.put("userid", me);
        permission.put("statusEnum", 4);
        permission.put("title", "请完善主播信息");
        store.add("livePermissions", permission);
        return store;
    }

    @Test
    public void theFormAsksForTheDateThenTimeAndAnApplicationWithACarModelIsSubmitted() throws Exception {
        Store store = applicant();
        // Two slots share one date: t1 with status 1 and t2 with status 2.
        store.add("liveTimes", slot("2026-12-20", "t1", "10:00-11:00", 1));
        store.add("liveTimes", slot("2026-12-20", "t2", "11:00-12:00", 2));
        MyLiveDataListActivity myLives = LiveDetailTest.openMyLiveList();
        // No date rule is stored yet, so submitting this first form stops with the date message.
        applyFromTheList(myLives).findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择直播日期", AppTestSupport.toast());

        // Storing a date rule (isLiveDateNormal 1, on the slots' date) lets a fresh form get its
        // date, so the time becomes the next missing field.
        JSONObject rules = new JSONObject();
        rules.put("isLiveDateNormal", 1);
        rules.put("liveDate", "2026-12-20");
        store.add("liveDateRules", rules);
        // A new form is opened through the list rather than reusing the first, so it picks up the
        // rule that was just stored.
        ApplyLiveActivity form = applyFromTheList(myLives);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择直播时间", AppTestSupport.toast());

        form.findViewById(R.id.kv_live_time).performClick();
        LiveTimeListActivity screen = AppTestSupport.open(LiveTimeListActivity.class, AppTestSupport.nextStarted());
        RecyclerView list = screen.findViewById(R.id.recy_live_time_list);
        LiveTimeListAdapter adapter = (LiveTimeListAdapter) list.getAdapter();
        // The adapter is filled after the screen opens. Waiting for two or more items covers both
        // stored slots, and the titles are then checked in order.
        AppTestSupport.settle(() -> adapter.getData().size() >= 2);
        List<String> titles = new ArrayList<>();
        for (LiveTimeListBean bean : adapter.getData()) {
            titles.add(bean.getTimeTitle());
        }
        assertEquals("[10:00-11:00, 11:00-12:00]", titles.toString());

        // Under Robolectric a RecyclerView creates no child rows until it is measured and laid
        // out. This fixed 1080x1920 pass creates the rows that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row text is checked first so the click below is known to hit the status-2 slot.
        assertEquals("11:00-12:00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_live_time_context)).getText().toString());
        list.getChildAt(1).performClick();
        // The taken slot leaves the picker open. The open slot finishes it and writes its title
        // into the form's time label.
        assertFalse("a taken slot can't be chosen", screen.isFinishing());
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("10:00-11:00", ((KVLable) form.findViewById(R.id.kv_live_time)).getValue());

        // A car model from the backend's car series, the title, the cover and the rules agreed: it goes in.
        JSONObject serial = new JSONObject().fluentPut("id", "508").fluentPut("name", "探岳").fluentPut("brandId", "8").fluentPut("brandName", "大众");
        // The serial is nested under its brand in serialList. The picker is expected to show
        // exactly one item, which is this serial (id 508).
        store.add("usedCarSerials", new JSONObject().fluentPut("brandId", "8").fluentPut("brandName", "大众")
                .fluentPut("serialList", new JSONArray(Collections.singletonList(serial))));
        form.findViewById(R.id.kv_live_model).performClick();
        SelectLiveCarSerialsActivity cars = AppTestSupport.open(SelectLiveCarSerialsActivity.class, AppTestSupport.nextStarted());
        RecyclerView serials = cars.findViewById(R.id.serial_recyclerview);
        assertTrue(AppTestSupport.settle(() -> serials.getAdapter() != null && serials.getAdapter().getItemCount() == 1));
        // The same measure and layout pass as for the time list, so child 0 exists to be clicked.
        serials.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        serials.layout(0, 0, 1080, 1920);
        serials.getChildAt(0).findViewById(R.id.root_layout).performClick();
        assertTrue(cars.isFinishing());
        form.findViewById(R.id.kv_live_title).performClick();
        EditLiveTitleActivity title = AppTestSupport.open(EditLiveTitleActivity.class, AppTestSupport.nextStarted());
        ((EditText) title.findViewById(R.id.et_text)).setText("新车发布会直播");
        title.findViewById(R.id.btn_save).performClick();
        form.findViewById(R.id.tv_upload_live_cover).performClick();
        File cover = new File(AppTestSupport.picture(Color.BLACK, 64, 48));
        // The form's pending started-for-result intent is answered with RESULT_OK and the Uri of a
        // 64x48 picture file, so the form receives the result of a picked image.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // The upload button is hidden once the cover is accepted, which is why its visibility is
        // the signal waited on.
        assertTrue(AppTestSupport.settle(() -> form.findViewById(R.id.tv_upload_live_cover).getVisibility() == View.GONE));
        // The agreement must be ticked before the submit, whose confirm dialog is answered with
        // "确定提交".
        form.findViewById(R.id.lv_agreement_parent).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        LiveDetailTest.click(ShadowDialog.getLatestDialog(), "确定提交");
        assertTrue(AppTestSupport.settle(form::isFinishing));
        // The submitted screen shows the cover (64x48) as the backend serves it at the address its upload gave.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ApplyForLiveSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The submitted screen is built from the started intent and made visible, so its cover
        // image can load.
        ApplyForLiveSubmitActivity submitted = Robolectric.buildActivity(ApplyForLiveSubmitActivity.class, next).setup().visible().get();
        ImageView shown = submitted.findViewById(R.id.img_live_cover);
        assertTrue(AppTestSupport.settle(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64));
        JSONObject live = store.find("lives", l -> "新车发布会直播".equals(l.getString("liveTitle")));
        // The stored live is found by its title. Its liveCsIds holds the chosen serial's id
        // followed by a comma, "508,".
        assertEquals("508,", live.getString("liveCsIds"));
    }

    @Test
    public void titleEditorRefusesAnEmptyOrShortTitle() throws Exception {
        // Only the permission is stored; no date rule or slots are needed, because the title
        // editor is reached without submitting.
        applicant();
        ApplyLiveActivity form = applyFromTheList(LiveDetailTest.openMyLiveList());
        form.findViewById(R.id.kv_live_title).performClick();
        EditLiveTitleActivity screen = AppTestSupport.open(EditLiveTitleActivity.class, AppTestSupport.nextStarted());
        EditText title = screen.findViewById(R.id.et_text);
        View save = screen.findViewById(R.id.btn_save);

        // An empty title gives its own message, different from the one for a short title.
        save.performClick();
        assertEquals("请填写直播标题", AppTestSupport.toast());
        // Four characters get the short-title message and the editor stays open. Seven characters,
        // below, close it.
        title.setText("新车发布");
        save.performClick();
        assertEquals("直播标题不可少于5字", AppTestSupport.toast());
        assertFalse(screen.isFinishing());
        title.setText("新车发布会直播");
        save.performClick();
        assertTrue(screen.isFinishing());
    }
}
