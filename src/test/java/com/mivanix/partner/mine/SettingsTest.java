/*
 * Drives the settings page opened from the my tab against a stub backend seeded with SMS items,
 * payment order and another account's settings. Each setting changed on a page is checked twice:
 * in this account's mineSettings or smsItems row, and on the page once it is shown again. The
 * do-not-disturb tests open MessageFreeActivity from the settings list, and one test signs in a
 * second account to show its state is kept per account. The setup must add the seed rows before
 * signIn, so the first load already sees them.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.mine.MineSupport.row;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.mine.activity.MessageFreeActivity;
import com.mivanix.partner.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * Settings from the my tab (the AI reply and business SMS switches, message do-not-disturb,
 * switching dealer, logging out; the login screen it opens goes through ARouter, whose context is
 * the first test application of the run).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String PHONE = "13800000064";
    private Store store;
    /**
     * The signed-in userid; settings() filters by it, so a later sign-in must update it.
     */
    private String me;

    @Before
    public void signedIn() throws Exception {
        store = store();
        store.remove("smsItems", i -> true);
        // SMS item 1 starts on and item 2 off; the list shows them as rows 1 and 2.
        store.add("smsItems", new JSONObject().fluentPut("SmsItemID", 1).fluentPut("ShowTitle", "分配线索短信提醒").fluentPut("IsOpen", 1));
        store.add("smsItems", new JSONObject().fluentPut("SmsItemID", 2).fluentPut("ShowTitle", "到店短信提醒").fluentPut("IsOpen", 0));
        store.remove("payOrders", p -> true);
        // Ids 2 then 1; the page shows the names in this order joined by ">", as "车款>定金".
        store.add("payOrders", new JSONObject().fluentPut("Id", "2").fluentPut("Name", "车款"));
        store.add("payOrders", new JSONObject().fluentPut("Id", "1").fluentPut("Name", "定金"));
        store.remove("mineSettings", s -> true);
        // Only another account has AI reply on, so this account's switch starts off.
        store.add("mineSettings", new JSONObject().fluentPut("userid", "another").fluentPut("IsEnableAi", "true"));
        MineSupport.startConfig();
        me = signIn(PHONE).getUserid();
    }

    /** The settings page, opened by the my tab's settings icon. */
    private SettingActivity openSettings() throws Exception {
        // Tab id 4 opens the my tab, which holds the settings icon.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 4));
        main.findViewById(R.id.image_setting).performClick();
        SettingActivity page = open(SettingActivity.class, nextStarted());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The page counts as loaded once the SMS items are in and 到店短信提醒 is at row 2.
        assertTrue(settle(() -> list.getChildCount() > 3 && "到店短信提醒".equals(row(list, 2, R.id.tv_name))));
        return page;
    }

    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on tv_name only, among the attached children.
            if (name.equals(row(list, i, R.id.tv_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private JSONObject settings() {
        // This account's settings row, which exists only after the page saves something.
        return store.find("mineSettings", s -> me.equals(s.getString("userid")));
    }

    @Test
    public void theAiReplyAndBusinessSmsSwitchesAreSavedAndShowTheSavedState() throws Exception {
        SettingActivity page = openSettings();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("分配线索短信提醒", row(list, 1, R.id.tv_name));
        // This phone has one dealer account, so the switch-user button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.btn_switch_user).getVisibility());
        assertTrue(settle(() -> "车款>定金".equals(((TextView) rowNamed(list, "二手车支付顺序").findViewById(R.id.tv_value)).getText().toString())));

        // Turns on item 2 (到店短信提醒), whose IsOpen goes from 0 to 1 on the backend.
        list.getChildAt(2).findViewById(R.id.switch_compat).performClick();
        assertTrue(settle(() -> "操作成功".equals(toast())));
        assertEquals(1, store.find("smsItems", i -> i.getIntValue("SmsItemID") == 2).getIntValue("IsOpen"));

        SwitchCompat ai = rowNamed(list, "微聊智能回复").findViewById(R.id.switch_compat);
        // Off, because this account has no settings row yet.
        assertFalse(ai.isChecked());
        ai.performClick();
        // The switch saves IsEnableAi as the string "true".
        assertTrue(settle(() -> "true".equals(settings().getString("IsEnableAi"))));
        assertTrue(settle(() -> "设置成功".equals(toast())));
        shadowOf(Looper.getMainLooper()).idle();
        // The switch is looked up again after draining the looper, since the list may rebind, and
        // it shows the saved state.
        assertTrue(((SwitchCompat) rowNamed(list, "微聊智能回复").findViewById(R.id.switch_compat)).isChecked());
    }

    @Test
    public void doNotDisturbSwitchedOnAndItsStartChangedReachTheBackendAndShowAgain() throws Exception {
        SettingActivity page = openSettings();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        rowNamed(list, "消息免打扰").performClick();
        MessageFreeActivity free = open(MessageFreeActivity.class, nextStarted());
        SwitchCompat quiet = free.findViewById(R.id.switch_control);
        assertFalse(quiet.isChecked());
        // Defaults before anything is saved: 23:00 to 07:00.
        assertEquals("23:00", text(free, R.id.tv_start_time));
        assertEquals("07:00", text(free, R.id.tv_end_time));

        ((View) quiet.getParent()).performClick();
        // Turning the switch on also saves the default hours, with seconds added: "23:00:00" and
        // "07:00:00".
        assertTrue(settle(() -> "1".equals(settings().getString("Status"))));
        assertEquals("23:00:00", settings().getString("StartTime"));
        assertEquals("07:00:00", settings().getString("EndTime"));
        assertTrue(quiet.isChecked());

        ((View) free.findViewById(R.id.tv_start_time).getParent()).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 22:30 saves "22:30:00" and shows "22:30"; the end time stays 07:00.
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> "22:30:00".equals(settings().getString("StartTime"))));
        assertEquals("22:30", text(free, R.id.tv_start_time));

        free.finish();
        rowNamed(list, "消息免打扰").performClick();
        MessageFreeActivity again = open(MessageFreeActivity.class, nextStarted());
        // A fresh page reads the saved state back, the switch on and the start 22:30.
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_control)).isChecked());
        assertEquals("22:30", text(again, R.id.tv_start_time));
        assertEquals("07:00", text(again, R.id.tv_end_time));
    }

    /** Do-not-disturb is kept per account: an account signed in later in the same run doesn't get the first one's. */
    @Test
    public void doNotDisturbOfOneAccountIsNotShownForTheNextAccount() throws Exception {
        rowNamed(openSettings().findViewById(R.id.recycler_view), "消息免打扰").performClick();
        MessageFreeActivity free = open(MessageFreeActivity.class, nextStarted());
        ((View) free.findViewById(R.id.switch_control).getParent()).performClick();
        // The first account's do-not-disturb is saved on.
        assertTrue(settle(() -> "1".equals(settings().getString("Status"))));
        free.finish();

        // Reassigning me points settings() at the new account.
        me = signIn("13800000642").getUserid();
        rowNamed(openSettings().findViewById(R.id.recycler_view), "消息免打扰").performClick();
        MessageFreeActivity next = open(MessageFreeActivity.class, nextStarted());
        // The second account's switch starts off, not inheriting the first account's saved state.
        assertFalse(((SwitchCompat) next.findViewById(R.id.switch_control)).isChecked());
    }

    @Test
    public void leavingDoNotDisturbBeforeItsHoursAreReadKeepsTheAppRunning() throws Exception {
        // The page is destroyed right after start, before its hours load.
        Robolectric.buildActivity(MessageFreeActivity.class, intent(MessageFreeActivity.class)).create().start().destroy();
        // Running the pending work after the destroy must not throw.
        settle();
    }

    @Test
    public void aPhoneWithTwoDealerAccountsMaySwitchAndLoggingOutEndsTheSession() throws Exception {
        String phone = "13800000640";
        signIn(phone);
        // A copy of this phone's users row, without its id field, with its own tokenkey and dealer
        // name, gives the phone a second dealer account.
        JSONObject second = (JSONObject) store.find("users", u -> phone.equals(u.getString("phonenum"))).clone();
        second.remove("id");
        store.add("users", second.fluentPut("tokenkey", "other").fluentPut("dealername", "第二家店"));
        SettingActivity page = openSettings();
        // With two accounts for the phone, the switch-user button appears.
        assertTrue(settle(() -> page.findViewById(R.id.btn_switch_user).getVisibility() == View.VISIBLE));

        page.findViewById(R.id.btn_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logging out takes the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper drains, the session has ended.
        assertFalse(UserManager.isLoggedIn());
    }
}
