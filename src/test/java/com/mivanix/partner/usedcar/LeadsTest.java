/*
 * Drives the used-car business leads flow under Robolectric. A router link resolves to the leads
 * list. An appeal is filed on lead 502 through the appeal form and its reason screen, and is then
 * read back on its detail screen. Lead 501's real number is fetched after a warning dialog. The
 * test first changes a lead record in the store, and later compares screen texts with values the
 * app wrote back to that store. Each screen is opened from the intent its parent started, so the
 * steps must run in this order.
 */
package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.activity.SchemeFilterActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.usedcar.carsource.activity.CluesAppealActivity;
import com.mivanix.partner.usedcar.carsource.activity.CluesAppealDetailActivity;
import com.mivanix.partner.usedcar.carsource.activity.EditAppealActivity;
import com.mivanix.partner.usedcar.cluemanage.ui.UsedCarBusinessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car business leads, opened by the link alias the home entries carry. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    @Test
    public void leadListShowsTheLeadsAndGivesTheRealNumberOnConfirmation() throws Exception {
        Store store = UsedCarTestSupport.store();
        // Lead 502 is flagged before the list loads, and it is the row (index 1) whose appeal
        // button is tapped below.
        store.find("usedCarLeads", l -> "502".equals(l.getString("usedCarOrderID"))).put("appealTagFlag", 1);
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/YiCheUserdCarBusinessPageNew?typeId=native_jumpPage");
        // The link goes to the app's scheme filter, whose router resolves the alias's route on a
        // worker thread, then starts the screen.
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda keep the intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The filter's router starts the screen on a worker thread, so the test keeps checking
        // until an intent appears.
        assertTrue(settle(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null));
        assertEquals(UsedCarBusinessActivity.class.getName(), next[0].getComponent().getClassName());

        UsedCarBusinessActivity leads = open(UsedCarBusinessActivity.class, next[0]);
        RecyclerView list = AppTestSupport.list(leads.findViewById(R.id.recycle_layout_business));
        // Two leads, 501 and 502, are expected, so the list is ready once its adapter counts 2.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 2));
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("赵先生"));
        assertTrue(shown.contains("钱女士"));
        assertEquals("", ((android.widget.TextView) UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_phone)).getText().toString());

        // Each value of the appeal form and of the appeal's detail shows under its label.
        UsedCarTestSupport.row(list, 1).findViewById(R.id.tv_appeal).performClick();
        CluesAppealActivity appeal = open(CluesAppealActivity.class, shadowOf(leads).getNextStartedActivity());
        // The first six texts under the form's container are label/value pairs. Type and reason
        // stay empty until they are picked.
        assertEquals(Arrays.asList("线索ID", "502", "申诉类型", "", "申诉原因", ""), AppTestSupport.texts((View) appeal.findViewById(R.id.tv_clue_id).getParent()).subList(0, 6));
        // The type opens a list dialog, and item 0 is picked; the detail screen later shows that
        // pick as "空号".
        appeal.findViewById(R.id.tv_appeal_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_listview)).performItemClick(null, 0, 0);
        appeal.findViewById(R.id.tv_appeal_reason).performClick();
        // The reason is typed on its own screen. Saving it returns the text to the form, and the
        // settle lets it arrive before submit.
        EditAppealActivity reason = open(EditAppealActivity.class, shadowOf(appeal).getNextStartedActivity());
        ((EditText) reason.findViewById(R.id.et_text)).setText("客户留下的号码多次拨打均提示为空号，无法联系");
        reason.findViewById(R.id.btn_save).performClick();
        settle();
        appeal.findViewById(R.id.btn_submit).performClick();
        // The submit asks for confirmation in a dialog, and its button is found by its text.
        UsedCarTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认申诉");
        // The form finishes only after the submission goes through.
        assertTrue(settle(appeal::isFinishing));
        // After the appeal, row 1 shows its appeal-detail entry.
        assertTrue(settle(() -> UsedCarTestSupport.row(list, 1).findViewById(R.id.tv_appeal_detail).getVisibility() == View.VISIBLE));
        UsedCarTestSupport.row(list, 1).findViewById(R.id.tv_appeal_detail).performClick();
        CluesAppealDetailActivity detail = open(CluesAppealDetailActivity.class, shadowOf(leads).getNextStartedActivity());
        // The creation time is read from the appeal record the submit stored, because it is not
        // known before the submit.
        String made = store.find("usedCarAppeals", a -> "502".equals(a.getString("usedCarOrderId"))).getString("appealCreateTime");
        // The detail screen lists time, id and type in pairs, and the time must match the stored
        // record exactly.
        assertEquals(Arrays.asList("申诉时间", made, "线索ID", "502", "申诉类型", "空号"), AppTestSupport.texts((View) detail.findViewById(R.id.tv_clue_id).getParent()).subList(0, 6));
        assertEquals("申诉处理中", AppTestSupport.text(detail, R.id.tv_appeal_state));

        // Fetching the real number first shows a dialog warning that the lead counts as followed
        // up and can no longer be appealed.
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_get_real_phone).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.texts(dialog).contains("获取真实号码后，将认定该线索已跟进，且不再允许申诉。"));
        UsedCarTestSupport.click(dialog, "确定获取");
        // The number replaces the empty phone text only after the confirm.
        assertTrue(settle(() -> "13800000001".equals(((android.widget.TextView) UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_phone)).getText().toString())));
        // getIntValue gives 0 for a missing key as well, so this holds whether lead 501's flag is
        // absent or set to 0.
        assertEquals(0, store.find("usedCarLeads", l -> "501".equals(l.getString("usedCarOrderID"))).getIntValue("appealTagFlag"));
    }
}
