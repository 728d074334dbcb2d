/*
 * Runs the login screens under Robolectric against the backend whose records come from
 * AppTestSupport.store(). Each test seeds that store (users, earlier SMS sends), types into the
 * screens' fields, taps their buttons and then settles until a toast, a started activity or a new
 * store record shows the outcome. SMS and image codes are never guessed: they are read back from
 * the store's smsCodes and imgCodes records. The final checks go through UserManager, which holds
 * the account that the login left signed in.
 */
package com.mivanix.login;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.login.ui.FindPasswordObtainCodeActivity;
import com.mivanix.login.ui.FindPasswordResetActivity;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.login.ui.LoginByPasswordActivity;
import com.mivanix.login.ui.LoginChooseDealerActivity;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Login by SMS code and by password, a dealer chosen, a forgotten password reset: through the login screens' own fields and buttons, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The main screen, as the route /main/MainActivity names it. */
    private static final String MAIN = "com.mivanix.partner.MainActivity";

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The lambda can't assign a local, so a one-element array carries the intent out; the result
     * is null if nothing is started within the settle time.
     */
    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Types the phone, asks for a code and returns the one the backend sent to the phone. */
    private static String askCode(Store store, LoginActivity login, String phone) throws Exception {
        // Typed before the tap, so the code request carries this phone.
        type(login, R.id.et_login_sms_username, phone);
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        // Waits until the backend has stored a code record for this phone.
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> phone.equals(c.getString("phonenum")))) != null));
        // The screen has taken the backend's answer (its message shown), so a later message is the login's.
        assertTrue(settle(() -> "验证码已发送".equals(AppTestSupport.toast())));
        return sent[0].getString("code");
    }

    /**
     * Taps the agreement row, then the login button; the SMS screen and the password screen use
     * the same two ids.
     */
    private static void submit(Activity screen) throws Exception {
        screen.findViewById(R.id.lv_agreement_parent).performClick();
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aWrongCodeGetsTheBackendsMessageAndNoLogin() throws Exception {
        Store store = AppTestSupport.store();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(store, login, "13900000002");
        // Chooses a code that can't match the real one: "111111" when the real code is "000000",
        // and "000000" otherwise.
        type(login, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
        submit(login);
        assertTrue(settle(() -> "验证码错误".equals(AppTestSupport.toast())));
        // The error toast alone is not enough; no account may be signed in afterwards.
        assertEquals(false, UserManager.isLoggedIn());
    }

    /** The login offers the phone's dealers, one row each; the dealer tapped is the one signed in. */
    @Test
    public void aPhoneWithTwoDealersChoosesOneFirst() throws Exception {
        Store store = AppTestSupport.store();
        // Two user records with the same phone and different dealers, each with the messageCode
        // authority.
        for (String dealer : new String[] {"North Motors", "South Motors"}) {
            store.add("users", new JSONObject().fluentPut("phonenum", "13900000004").fluentPut("dealername", dealer)
                    .fluentPut("authoritycontrol", new JSONArray().fluentAdd(AuthorityManager.messageCode)));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_check_code, askCode(store, login, "13900000004"));
        submit(login);
        // The first activity started after submitting must be the dealer chooser, not the main
        // screen.
        Intent choose = started();
        assertNotNull(choose);
        assertEquals(LoginChooseDealerActivity.class.getName(), choose.getComponent().getClassName());

        LoginChooseDealerActivity chooser = AppTestSupport.open(LoginChooseDealerActivity.class, choose);
        RecyclerView rows = chooser.findViewById(R.id.recycler_view);
        // One row per dealer; index 1 is South Motors, the second record added.
        assertEquals(2, rows.getChildCount());
        View south = rows.getChildAt(1);
        assertEquals("South Motors", ((TextView) south.findViewById(R.id.tv_dealer_name)).getText().toString());
        // South Motors' select flag is hidden before the tap.
        assertEquals(View.GONE, south.findViewById(R.id.tv_select_flag).getVisibility());
        south.findViewById(R.id.root_layout).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass a result between activities built separately, so the chooser's
        // result is handed to the login screen by hand.
        shadowOf(login).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Only after that result does the login screen go on to the main screen, signed in as the
        // dealer that was tapped.
        assertEquals(MAIN, started().getComponent().getClassName());
        assertEquals("South Motors", UserManager.getUserInfo().getDealername());
    }

    /** A forgotten password is reset with the code sent to the phone, and the new one logs in. */
    @Test
    public void aForgottenPasswordIsResetByTheCodeSentToThePhoneAndTheNewOneLogsIn() throws Exception {
        Store store = AppTestSupport.store();
        String phone = "13900000006";
        // The account has a login name distinct from its phone, and a password that the reset
        // replaces.
        store.add("users", new JSONObject().fluentPut("loginname", "sales.wang").fluentPut("password", "old-pass")
                .fluentPut("phonenum", phone).fluentPut("authoritycontrol", new JSONArray().fluentAdd(AuthorityManager.messageCode)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_switch).performClick();
        // The password screen is built from the intent the switch started, so the reset flow
        // begins from the screen a user would see.
        LoginByPasswordActivity byPassword = Robolectric.buildActivity(LoginByPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(byPassword, R.id.et_login_pwd_username, phone);
        byPassword.findViewById(R.id.tv_login_pwd_forget_password).performClick();
        FindPasswordObtainCodeActivity obtain = AppTestSupport.open(FindPasswordObtainCodeActivity.class, shadowOf(byPassword).getNextStartedActivity());

        // The image code the screen shows, then the SMS code it lets the backend send.
        String key = LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey);
        JSONObject[] image = new JSONObject[1];
        assertTrue(settle(() -> (image[0] = store.find("imgCodes", c -> key.equals(c.getString("key")))) != null));
        type(obtain, R.id.et_img_code, image[0].getString("code"));
        obtain.findViewById(R.id.tv_find_password_obtain_msg_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> phone.equals(c.getString("phonenum")))) != null));
        type(obtain, R.id.et_find_password_check_code, sent[0].getString("code"));
        // With the image code and the SMS code entered, confirm must move on to the reset screen.
        obtain.findViewById(R.id.tv_find_password_confirm).performClick();

        Intent toReset = started();
        assertEquals(FindPasswordResetActivity.class.getName(), toReset.getComponent().getClassName());
        FindPasswordResetActivity reset = AppTestSupport.open(FindPasswordResetActivity.class, toReset);
        type(reset, R.id.et_reset_password_new_password, "new-pass-6");
        type(reset, R.id.reset_password_confirm_password, "new-pass-6");
        reset.findViewById(R.id.reset_password_confirm).performClick();
        // The reset screen closes itself once the backend accepts the new password.
        assertTrue(settle(reset::isFinishing));
        assertEquals("密码修改成功", AppTestSupport.toast());
        // The store's user record now holds the new password.
        assertEquals("new-pass-6", store.find("users", u -> phone.equals(u.getString("phonenum"))).getString("password"));
        // The code is used up.
        assertNull(store.find("smsCodes", c -> phone.equals(c.getString("phonenum"))));

        // Back on the same password screen, now logging in by login name rather than by phone.
        type(byPassword, R.id.et_login_pwd_username, "sales.wang");
        type(byPassword, R.id.et_login_pwd_password, "new-pass-6");
        submit(byPassword);
        // The password login opens a slide check that must be passed before the login goes on.
        passSlideCheck();
        assertEquals(MAIN, started().getComponent().getClassName());
        // The signed-in user is the seeded account, found through its phone.
        assertEquals(phone, UserManager.getUserInfo().getPhonenum());
    }

    /** The slide check: the slider let go at its end passes. */
    private static void passSlideCheck() {
        // The first SeekBar in the view tree of the latest dialog.
        SeekBar slider = AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        // Setting the progress does not call the listener, so the release is reported by hand with
        // the slider at its maximum.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void afterFiveCodesInHalfAnHourTheImageCodeIsAskedFor() throws Exception {
        Store store = AppTestSupport.store();
        // Five sends stamped now put the phone at five codes within the half hour, so the next
        // request must ask for an image code.
        for (int i = 0; i < 5; i++) {
            store.add("smsSends", new JSONObject().fluentPut("phonenum", "13900000005").fluentPut("time", System.currentTimeMillis()));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_sms_username, "13900000005");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        assertTrue(settle(() -> "请输入图形验证码".equals(AppTestSupport.toast())));
        // The image code row is now shown on the login screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_img_code).getVisibility());

        type(login, R.id.et_img_code, "wrong");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        // A wrong image code is refused with its own message, and no SMS code is sent.
        assertTrue(settle(() -> "图形验证码错误".equals(AppTestSupport.toast())));
        // A wrong code gets a new image under a new key; its code lets the SMS code go.
        String key = LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey);
        JSONObject[] image = new JSONObject[1];
        assertTrue(settle(() -> (image[0] = store.find("imgCodes", c -> key.equals(c.getString("key")))) != null));
        type(login, R.id.et_img_code, image[0].getString("code"));
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        // With the correct image code, the SMS code is sent and stored for the phone.
        assertTrue(settle(() -> store.find("smsCodes", c -> "13900000005".equals(c.getString("phonenum"))) != null));
    }

    @Test
    public void passwordLoginFromTheCodeLoginsSwitch() throws Exception {
        Store store = AppTestSupport.store();
        store.add("users", new JSONObject().fluentPut("loginname", "sales.li").fluentPut("password", "pass-1234")
                .fluentPut("phonenum", "13900000003").fluentPut("displayusername", "Li")
                .fluentPut("authoritycontrol", new JSONArray().fluentAdd(AuthorityManager.messageCode)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_switch).performClick();
        // The switch starts the password screen.
        Intent switched = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), switched.getComponent().getClassName());

        LoginByPasswordActivity byPassword = Robolectric.buildActivity(LoginByPasswordActivity.class, switched).setup().get();
        type(byPassword, R.id.et_login_pwd_username, "sales.li");
        type(byPassword, R.id.et_login_pwd_password, "pass-1234");
        submit(byPassword);
        passSlideCheck();
        // After the slide check, the login goes on to the main screen signed in as the seeded
        // phone.
        assertEquals(MAIN, started().getComponent().getClassName());
        assertEquals("13900000003", UserManager.getUserInfo().getPhonenum());
    }
}
