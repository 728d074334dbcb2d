/*
 * Checks the SMS template list and the template editor against the stub store. Two templates are
 * seeded before each test, a system one with text and an own one left empty. The test taps each
 * row and opens the screen that the tap started. The system template stays read-only, and the own
 * template saves back to the store and finishes its screen with an OK result.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.R;
import com.mivanix.partner.mine.activity.SmsTemplateActivity;
import com.mivanix.partner.mine.activity.SmsTemplateEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The SMS template list and editing a template (the system's own ones stay read-only). */
@RunWith(RobolectricTestRunner.class)
public class SmsTemplateTest {
    /**
     * Kept as a field so the test can read the saved template back after the setup has seeded it.
     */
    private Store store;

    @Before
    public void signedIn() throws Exception {
        store = store();
        store.remove("smsTemplates", t -> true);
        // Template type 1 is shown as the read-only system template, with content.
        store.add("smsTemplates", new JSONObject().fluentPut("TemplateID", "t1").fluentPut("TemplateTypeId", 1)
                .fluentPut("TemplateTypeName", "系统模板").fluentPut("TemplateContent", "您好，欢迎到店"));
        // Template type 2, with empty content, is the one the test edits and saves.
        store.add("smsTemplates", new JSONObject().fluentPut("TemplateID", "t2").fluentPut("TemplateTypeId", 2)
                .fluentPut("TemplateTypeName", "自定义").fluentPut("TemplateContent", ""));
        MineSupport.startConfig();
        signIn("13800000065");
    }

    /**
     * Builds a fresh row view through the adapter, passing no recycled view, so rows can be read
     * without laying out the list.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Requires the list's context to be the Activity, because the started intent is read from that
     * Activity's shadow.
     */
    private static Intent tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void listShowsTheTemplatesAndAnOwnTemplateIsEditedAndSaved() throws Exception {
        SmsTemplateActivity page = open(SmsTemplateActivity.class, intent(SmsTemplateActivity.class));
        ListView list = page.findViewById(R.id.smsList);
        assertTrue(settle(() -> list.getAdapter().getCount() == 2));
        // The row shows the type name followed by a colon.
        assertEquals("系统模板:", row(list, 0, R.id.tvName));
        assertEquals("您好，欢迎到店", row(list, 0, R.id.tvContent));
        // A template with empty content is shown as the placeholder "<未设置>".
        assertEquals("<未设置>", row(list, 1, R.id.tvContent));

        SmsTemplateEditActivity system = open(SmsTemplateEditActivity.class, tap(list, 0));
        assertEquals("您好，欢迎到店", ((EditText) system.findViewById(R.id.edit_mark_editor)).getText().toString());
        // The system template's text is shown but cannot be edited, and its save button is hidden.
        assertFalse(system.findViewById(R.id.edit_mark_editor).isEnabled());
        assertEquals(View.GONE, system.findViewById(R.id.tvSave).getVisibility());

        SmsTemplateEditActivity own = open(SmsTemplateEditActivity.class, tap(list, 1));
        ((EditText) own.findViewById(R.id.edit_mark_editor)).setText("周末试驾有礼");
        own.findViewById(R.id.tvSave).performClick();
        // Saving finishes the edit screen asynchronously, so the test polls until it is finishing.
        assertTrue(settle(own::isFinishing));
        assertEquals("保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        // The new text must reach the store row for t2, not just the screen.
        assertEquals("周末试驾有礼", store.find("smsTemplates", t -> "t2".equals(t.getString("TemplateID"))).getString("TemplateContent"));
    }
}
