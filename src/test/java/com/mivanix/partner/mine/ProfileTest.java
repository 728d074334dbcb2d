package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.list;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.mine.MineSupport.row;
import static com.mivanix.partner.AppTestSupport.texts;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.R;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.mine.activity.ChangeNameActivity;
import com.mivanix.partner.mine.activity.ModifyPhoneActivity;
import com.mivanix.partner.mine.activity.PersonalDataActivity_4_1;
import com.mivanix.partner.mine.activity.PersonalRemarksActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Job 61: my profile (the basic-data page and its name edit), labels (the personal tags page) and phone number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Store store;

    @Before
    public void signedIn() throws Exception {
        store = store();
        store.remove("mineLabels", l -> true);
        store.add("mineLabels", new JSONObject().fluentPut("labelId", 1).fluentPut("content", "热情").fluentPut("isChosed", 0));
        store.add("mineLabels", new JSONObject().fluentPut("labelId", 2).fluentPut("content", "专业").fluentPut("isChosed", 0));
        MineSupport.startConfig("YiCheExhibitHallRemarksSelectedMax", "1");
        signIn("13800000061");
    }

    private JSONObject label(int id) {
        return store.find("mineLabels", l -> l.getIntValue("labelId") == id);
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_name).performClick();
    }

    @Test
    public void labelsPageShowsTheLabelsAndSavesTheChosenOneWithinTheConfiguredMost() throws Exception {
        PersonalRemarksActivity page = open(PersonalRemarksActivity.class, intent(PersonalRemarksActivity.class));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> list.getChildCount() >= 2));
        assertEquals("热情", row(list, 0, R.id.tv_name));
        assertEquals("专业", row(list, 1, R.id.tv_name));

        page.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择你需要的标签", toast());

        tap(list, 0);
        tap(list, 1);
        assertEquals("最多只能选择1个标签", toast());
        tap(list, 0);
        tap(list, 1);
        page.findViewById(R.id.btn_save).performClick();
        assertTrue(settle(page::isFinishing));
        assertEquals(1, label(2).getIntValue("isChosed"));
        assertEquals(0, label(1).getIntValue("isChosed"));
    }

    @Test
    public void phoneChangeAsksForTheImageCodeAndSavesTheNewNumberWithTheCodeSentToIt() throws Exception {
        ModifyPhoneActivity page = open(ModifyPhoneActivity.class, intent(ModifyPhoneActivity.class));
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000061");
        page.findViewById(R.id.tb_send_code).performClick();
        assertEquals("请输入图形验证码", toast());

        store.add("smsCodes", new JSONObject().fluentPut("phonenum", "13900000061").fluentPut("code", "246810"));
        ((EditText) page.findViewById(R.id.et_code)).setText("246810");
        page.findViewById(R.id.ll_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(page::isFinishing));
        assertEquals("手机号码修改成功", toast());
        assertEquals("13900000061", UserManager.getUserInfo().getPhonenum());
        assertEquals(1, store.where("users", u -> "13900000061".equals(u.getString("phonenum"))).size());
    }

    @Test
    public void profilePageShowsTheBackendsProfileAndANewNameReachesIt() throws Exception {
        store.remove("mineProfile", p -> true);
        store.add("mineProfile", new JSONObject().fluentPut("DisplayUserName", "张伟").fluentPut("Sex", "1")
                .fluentPut("Mobile", "13800000061").fluentPut("RoleName", "销售顾问").fluentPut("IsShowCheck", "0").fluentPut("GoldSaleStatus", "1"));
        PersonalDataActivity_4_1 page = open(PersonalDataActivity_4_1.class, intent(PersonalDataActivity_4_1.class));
        RecyclerView list = list(page.findViewById(R.id.recycler_view));
        assertTrue(settle(() -> texts(list).containsAll(Arrays.asList("张伟", "138****0061", "销售顾问"))));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeNameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("张伟", editor.getStringExtra("userName"));
        shadowOf(page).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("user_name", "张建伟"));
        assertTrue(settle(() -> "张建伟".equals(store.all("mineProfile").get(0).getString("DisplayUserName"))));
        assertTrue(settle(() -> texts(list).contains("张建伟")));
    }
}
