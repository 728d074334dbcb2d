/*
 * Covers the profile page reached from the my tab, and the smart-showroom page with its sales
 * years and labels. The setup signs in one phone, clears the profile rows, seeds labels for this
 * account and one for another, and sets the user's display name so the my tab shows 张伟. Helpers
 * find rows by their key text, tap views by their label, and tap label rows by adapter position.
 * Each test then drives one screen after another, reading the store to check what reached the
 * backend and the lists to check what is shown again.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.list;
import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.picture;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.mine.MineSupport.row;
import static com.mivanix.partner.AppTestSupport.texts;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.launcher.util.ImgCodeLimiter;
import com.mivanix.partner.mine.activity.ChangeNameActivity;
import com.mivanix.partner.mine.activity.IntelligentHallTagActivity;
import com.mivanix.partner.mine.activity.ModifyPhoneActivity;
import com.mivanix.partner.mine.activity.PersonalDataActivity_4_1;
import com.mivanix.partner.mine.activity.PersonalRemarksActivity;
import com.mivanix.partner.mine.activity.ShowPhoneActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * From the my tab: the signed-in account's profile page, its name edit and phone change,
 * and the smart-showroom page's sales years and labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The profile shows this number masked as 138****0061, keeping the first three and last four
     * digits.
     */
    private static final String PHONE = "13800000061";
    private Store store;
    /**
     * Set in the setup; its userid scopes the store lookups to this account.
     */
    private UserBean me;

    @Before
    public void signedIn() throws Exception {
        store = store();
        // Clears profile rows, so the second test starts with no profile for this account.
        store.remove("mineProfile", p -> true);
        MineSupport.startConfig();
        me = signIn(PHONE);
        store.remove("mineLabels", l -> true);
        // Another account's label, already chosen; it shares labelId 1 with this account's 热情 and
        // must stay unchanged after the save.
        store.add("mineLabels", new JSONObject().fluentPut("labelId", 1).fluentPut("content", "耐心").fluentPut("isChosed", 1).fluentPut("userid", "another"));
        store.add("mineLabels", new JSONObject().fluentPut("labelId", 1).fluentPut("content", "热情").fluentPut("isChosed", 0).fluentPut("userid", me.getUserid()));
        store.add("mineLabels", new JSONObject().fluentPut("labelId", 2).fluentPut("content", "专业").fluentPut("isChosed", 0).fluentPut("userid", me.getUserid()));
        // Own labels 3 to 6 bring this account to six labels, one more than the limit of five.
        for (int id = 3; id <= 6; id++) {
            store.add("mineLabels", new JSONObject().fluentPut("labelId", id).fluentPut("content", "标签" + id).fluentPut("isChosed", 0).fluentPut("userid", me.getUserid()));
        }
        // The my tab shows displayusername from the users row, and profilePage waits for exactly
        // this name.
        store.find("users", u -> PHONE.equals(u.getString("phonenum"))).put("displayusername", "张伟");
    }

    /** The profile page, opened from the my tab's head once the tab shows the account's name. */
    private static PersonalDataActivity_4_1 profilePage() throws Exception {
        // Tab id 4 opens MainActivity on the my tab.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 4));
        assertTrue(settle(() -> "张伟".equals(text(main, R.id.tv_name))));
        main.findViewById(R.id.layout_person).performClick();
        return open(PersonalDataActivity_4_1.class, nextStarted());
    }

    /** The row of a page's list whose key reads the given text. */
    private static View rowOf(RecyclerView list, String key) {
        // Only attached children are searched, so the row must already be laid out; otherwise the
        // error lists what is shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_key);
            if (shown != null && key.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + key + " in " + texts(list));
    }

    /** Taps the view under root that shows the text. */
    private static void clickText(View root, String text) {
        // The search is depth-first and does not stop at a match, so every TextView under root
        // showing the text gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void tap(RecyclerView list, int position) {
        // Draining the looper first applies the rebind from the previous tap, so the view holder
        // at this adapter position is bound.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the ll_name area of the row, by adapter position rather than child index.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_name).performClick();
    }

    @Test
    public void theAccountsProfileShowsAndItsNameAndPhoneChange() throws Exception {
        // Another account's profile under a different name; only this account's 张伟 must show.
        store.add("mineProfile", new JSONObject().fluentPut("userid", "another").fluentPut("DisplayUserName", "李娜").fluentPut("IsShowCheck", "0"));
        store.add("mineProfile", new JSONObject().fluentPut("userid", me.getUserid()).fluentPut("DisplayUserName", "张伟")
                .fluentPut("Mobile", PHONE).fluentPut("RoleName", "销售顾问").fluentPut("IsShowCheck", "0"));
        PersonalDataActivity_4_1 page = profilePage();
        RecyclerView list = list(page.findViewById(R.id.recycler_view));
        assertTrue(settle(() -> texts(list).containsAll(Arrays.asList("张伟", "138****0061", "销售顾问"))));

        rowOf(list, "姓名").performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeNameActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the current name in "userName"; its result carries the new one in
        // "user_name".
        assertEquals("张伟", editor.getStringExtra("userName"));
        shadowOf(page).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("user_name", "张建伟"));
        JSONObject profile = store.find("mineProfile", p -> me.getUserid().equals(p.getString("userid")));
        // The returned name is saved to this account's profile row first, then shown once the list
        // reloads.
        assertTrue(settle(() -> "张建伟".equals(profile.getString("DisplayUserName"))));
        assertTrue(settle(() -> texts(list).contains("张建伟")));

        // A new portrait, taken and clipped (a red head crop, a blue card crop): the head shows on the reloaded profile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rowOf(list, "头像").performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_listview)).performItemClick(null, 0, 0);
        // The first result stands for the camera capture; the next started intent is the clip
        // step.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The clip returns a 64x64 red head crop and a 65x110 blue card crop.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("img_head_portrait", picture(java.awt.Color.RED, 64, 64)).putExtra("img_card_portrait", picture(java.awt.Color.BLUE, 65, 110)));
        assertTrue(settle(() -> {
            Drawable shown = ((ImageView) rowOf(list, "头像").findViewById(R.id.iv_icon)).getDrawable();
            // A red above 200 and a green below 60 at pixel (1,1) mean the red head crop is shown,
            // not the blue card crop, whose red is near 0.
            return shown instanceof BitmapDrawable && Color.red(((BitmapDrawable) shown).getBitmap().getPixel(1, 1)) > 200
                    && Color.green(((BitmapDrawable) shown).getBitmap().getPixel(1, 1)) < 60;
        }));

        rowOf(list, "手机号").performClick();
        ShowPhoneActivity shown = open(ShowPhoneActivity.class, nextStarted());
        assertEquals("138****0061", text(shown, R.id.tv_phone));
        clickText(shown.getWindow().getDecorView(), "更换手机号");
        // Choosing 更换手机号 closes the phone page before the change page opens.
        assertTrue(shown.isFinishing());
        ModifyPhoneActivity change = open(ModifyPhoneActivity.class, nextStarted());
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000061");
        change.findViewById(R.id.tb_send_code).performClick();
        // The SMS code can't be sent until the picture code is entered.
        assertEquals("请输入图形验证码", toast());
        // The picture code stored on the stub backend is keyed by the uuid kept under
        // spModifyPhoneUuid, so the test looks it up with that key.
        String key = ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid);
        // One-slot arrays let the settle lambdas store what they find.
        JSONObject[] image = new JSONObject[1];
        assertTrue(settle(() -> (image[0] = store.find("imgCodes", c -> key.equals(c.getString("key")))) != null));
        ((EditText) change.findViewById(R.id.ed_img_code)).setText(image[0].getString("code"));
        change.findViewById(R.id.tb_send_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> "13900000061".equals(c.getString("phonenum")))) != null));
        ((EditText) change.findViewById(R.id.et_code)).setText(sent[0].getString("code"));
        // Commit opens a confirm dialog, and only its positive button sends the change.
        change.findViewById(R.id.ll_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(change::isFinishing));
        assertEquals("手机号码修改成功", toast());
        // The signed-in user info holds the new number once the change succeeds.
        assertEquals("13900000061", UserManager.getUserInfo().getPhonenum());
        // The users row itself is renumbered, so exactly one row has the new phone.
        assertEquals(1, store.where("users", u -> "13900000061".equals(u.getString("phonenum"))).size());
        // The profile list reloads and shows the new number masked.
        assertTrue(settle(() -> texts(list).contains("139****0061")));
    }

    /** A new account's profile is made from the account: the my tab shows its name (profilePage). */
    @Test
    public void salesYearsStayEmptyUntilSetAndTheChosenLabelIsSavedWithinTheConfiguredMost() throws Exception {
        // Another account's sales years of 5 must not show for this account, whose value starts
        // empty.
        store.add("salerInfo", new JSONObject().fluentPut("userid", "another").fluentPut("ageSetting", "5"));
        PersonalDataActivity_4_1 page = profilePage();
        RecyclerView info = list(page.findViewById(R.id.recycler_view));
        assertTrue(settle(() -> texts(info).contains("智能展厅信息")));
        rowOf(info, "智能展厅信息").performClick();
        IntelligentHallTagActivity hall = open(IntelligentHallTagActivity.class, nextStarted());
        RecyclerView items = list(hall.findViewById(R.id.recycler_view));
        // The showroom page has two rows: 销售年限 and 人员标签.
        assertTrue(settle(() -> items.getChildCount() == 2));
        assertEquals("", ((TextView) rowOf(items, "销售年限").findViewById(R.id.tv_value)).getText().toString());
        rowOf(items, "销售年限").performClick();
        // Confirming the picker without a choice saves "1" as this account's ageSetting.
        clickText(hall.getWindow().getDecorView(), "确定");
        assertTrue(settle(() -> "1".equals(store.find("salerInfo", s -> me.getUserid().equals(s.getString("userid"))).getString("ageSetting"))));

        rowOf(items, "人员标签").performClick();
        PersonalRemarksActivity labels = open(PersonalRemarksActivity.class, nextStarted());
        RecyclerView list = labels.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> list.getChildCount() >= 2));
        // Only this account's labels are listed, in store order, so 热情 comes first rather than the
        // other account's 耐心.
        assertEquals("热情", row(list, 0, R.id.tv_name));
        assertEquals("专业", row(list, 1, R.id.tv_name));

        labels.findViewById(R.id.btn_save).performClick();
        // Saving with no label chosen is refused with this message.
        assertEquals("请选择你需要的标签", toast());

        // The first five taps choose labels 1 to 5; the sixth is refused with the limit message.
        for (int i = 0; i < 6; i++) {
            tap(list, i);
        }
        assertEquals("最多只能选择5个标签", toast());
        // Tapping position 0 unchooses 热情, leaving four chosen, so the tap on position 5 (标签6)
        // brings the count back to five.
        tap(list, 0);
        tap(list, 5);
        labels.findViewById(R.id.btn_save).performClick();
        assertTrue(settle(labels::isFinishing));
        // labelId 2 exists only for this account, so the first match is its 专业, now chosen.
        assertEquals(1, store.find("mineLabels", l -> l.getIntValue("labelId") == 2).getIntValue("isChosed"));
        assertEquals(0, store.find("mineLabels", l -> l.getIntValue("labelId") == 1 && me.getUserid().equals(l.getString("userid"))).getIntValue("isChosed"));
        // Saving changes only this account's labels; the other account's label 1 stays chosen.
        assertEquals(1, store.find("mineLabels", l -> "another".equals(l.getString("userid"))).getIntValue("isChosed"));
    }
}
