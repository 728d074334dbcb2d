/*
 * Opens MainActivity on tab 1 with two cards, two SMS templates and one caller number in the
 * Store, then clicks buttons on the customer list rows. Row 0's SMS dialog shows the first
 * template, and rl_toright pages to the second. Row 1's call assistant dialog masks the caller
 * number. After the user chooses to change it, confirming with nothing entered gives a toast.
 * SEND_SMS is granted through the application's shadow before the screen opens.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * From a row of the main screen's customer tab: the SMS button offers the templates the
 * backend holds, one page each; the call assistant's change of caller number wants a number.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOrTextTest {

    @Test
    public void smsButtonPagesTheTemplatesAndAnEmptyCallerNumberGetsTheMessage() throws Exception {
        Store store = CustomerTestSupport.store("cards", "smsTemplates", "callerPhones");
        store.add("cards", new JSONObject().fluentPut("CardInfoID", "CO-1").fluentPut("CustomerName", "周先生")
                .fluentPut("CustomerPhone", "13900000141").fluentPut("CanEdit", true).fluentPut("LastOrderTime", "2026-12-01 10:30:00"));
        store.add("cards", new JSONObject().fluentPut("CardInfoID", "CO-2").fluentPut("CustomerName", "吴女士")
                .fluentPut("CustomerPhone", "13900000142").fluentPut("CanEdit", true).fluentPut("LastOrderTime", "2026-12-01 10:30:00"));
        store.add("smsTemplates", new JSONObject().fluentPut("TemplateID", "s1").fluentPut("TemplateTypeName", "邀约到店")
                .fluentPut("TemplateContent", "本周末店内有新车到店，欢迎品鉴"));
        store.add("smsTemplates", new JSONObject().fluentPut("TemplateID", "s2").fluentPut("TemplateTypeName", "试驾回访")
                .fluentPut("TemplateContent", "感谢您的试驾，期待再次为您服务"));
        store.add("callerPhones", new JSONObject().fluentPut("phone", "13800000142"));
        // Granted before MainActivity opens, so the SMS button finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        AppTestSupport.signIn("13800000041");

        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 1));
        RecyclerView list = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        // Repeats settle up to five times until the adapter holds both cards; if all five attempts
        // fail, the loop still ends and the row lookups below fail.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        // Layout creates the row views that findViewByPosition returns; without it, both lookups
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_send_msg).performClick();
        // Waits until the latest dialog is the template dialog, recognised by its rl_toright
        // arrow.
        AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_toright) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        assertEquals("本周末店内有新车到店，欢迎品鉴", ((TextView) sms.findViewById(R.id.tv_content)).getText().toString());
        // One click moves from template s1 to s2, so both the title and the content change to the
        // second template's.
        sms.findViewById(R.id.rl_toright).performClick();
        assertEquals("试驾回访", ((TextView) sms.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("感谢您的试驾，期待再次为您服务", ((TextView) sms.findViewById(R.id.tv_content)).getText().toString());
        sms.findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.settle();

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_assistant_xiaoyi).performClick();
        AppTestSupport.settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_phone_num) != null);
        Dialog call = ShadowDialog.getLatestDialog();
        // The stored caller 13800000142 is shown with its first three and last four digits kept:
        // 138****0142.
        assertEquals("138****0142", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        call.findViewById(R.id.tv_update_phone_num).performClick();
        AppTestSupport.settle();
        // The latest dialog is now the number editor; confirming it with no input gives the
        // message.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入主拨号码", AppTestSupport.toast());
    }
}
