package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.mine.MineSupport.row;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.R;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Job 64: settings (business SMS items, switching dealer, logging out; the login screen it opens goes through ARouter, whose context is the first test application of the run). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String PHONE = "13800000064";
    private Store store;

    @Before
    public void signedIn() throws Exception {
        store = store();
        store.remove("smsItems", i -> true);
        store.add("smsItems", new JSONObject().fluentPut("SmsItemID", 1).fluentPut("ShowTitle", "分配线索短信提醒").fluentPut("IsOpen", 1));
        store.add("smsItems", new JSONObject().fluentPut("SmsItemID", 2).fluentPut("ShowTitle", "到店短信提醒").fluentPut("IsOpen", 0));
        MineSupport.startConfig();
        signIn(PHONE);
    }

    private SettingActivity openSettings() throws Exception {
        SettingActivity page = open(SettingActivity.class, intent(SettingActivity.class));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> list.getChildCount() > 3 && "到店短信提醒".equals(row(list, 2, R.id.tv_name))));
        return page;
    }

    @Test
    public void businessSmsItemsShowAndASwitchIsSaved() throws Exception {
        SettingActivity page = openSettings();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("分配线索短信提醒", row(list, 1, R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.btn_switch_user).getVisibility());

        list.getChildAt(2).findViewById(R.id.switch_compat).performClick();
        assertTrue(settle(() -> "操作成功".equals(toast())));
        assertEquals(1, store.find("smsItems", i -> i.getIntValue("SmsItemID") == 2).getIntValue("IsOpen"));
    }

    @Test
    public void aPhoneWithTwoDealerAccountsMaySwitchAndLoggingOutEndsTheSession() throws Exception {
        String phone = "13800000640";
        signIn(phone);
        JSONObject second = (JSONObject) store.find("users", u -> phone.equals(u.getString("phonenum"))).clone();
        second.remove("id");
        store.add("users", second.fluentPut("tokenkey", "other").fluentPut("dealername", "第二家店"));
        SettingActivity page = openSettings();
        assertTrue(settle(() -> page.findViewById(R.id.btn_switch_user).getVisibility() == View.VISIBLE));

        page.findViewById(R.id.btn_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());
    }
}
