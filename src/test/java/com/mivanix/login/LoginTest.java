package com.mivanix.login;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

/** Login by SMS code and by password, through the login screens' own fields and buttons, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The main screen, as the route /main/MainActivity names it. */
    private static final String MAIN = "com.mivanix.partner.MainActivity";

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Types the phone, asks for a code and returns the one the backend sent to the phone. */
    private static String askCode(Store store, LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_login_sms_username, phone);
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> phone.equals(c.getString("phonenum")))) != null));
        // The screen has taken the backend's answer (its message shown), so a later message is the login's.
        assertTrue(settle(() -> "the code has been sent".equals(AppTestSupport.toast())));
        return sent[0].getString("code");
    }

    private static void submit(Activity screen) throws Exception {
        screen.findViewById(R.id.lv_agreement_parent).performClick();
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aWrongCodeGetsTheBackendsMessageAndNoLogin() throws Exception {
        Store store = AppTestSupport.store();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(store, login, "13900000002");
        type(login, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
        submit(login);
        assertTrue(settle(() -> "wrong verification code".equals(AppTestSupport.toast())));
        assertEquals(false, UserManager.isLoggedIn());
    }

    @Test
    public void aPhoneWithTwoDealersChoosesOneFirst() throws Exception {
        Store store = AppTestSupport.store();
        for (String dealer : new String[] {"North Motors", "South Motors"}) {
            store.add("users", new JSONObject().fluentPut("phonenum", "13900000004").fluentPut("dealername", dealer));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_check_code, askCode(store, login, "13900000004"));
        submit(login);
        Intent choose = started();
        assertNotNull(choose);
        assertEquals(LoginChooseDealerActivity.class.getName(), choose.getComponent().getClassName());
    }

    @Test
    public void afterFiveCodesInHalfAnHourTheImageCodeIsAskedFor() throws Exception {
        Store store = AppTestSupport.store();
        for (int i = 0; i < 5; i++) {
            store.add("smsSends", new JSONObject().fluentPut("phonenum", "13900000005").fluentPut("time", System.currentTimeMillis()));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_sms_username, "13900000005");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        assertTrue(settle(() -> "please type the image code".equals(AppTestSupport.toast())));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_img_code).getVisibility());

        type(login, R.id.et_img_code, "wrong");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        assertTrue(settle(() -> "wrong image code".equals(AppTestSupport.toast())));
        // A wrong code gets a new image under a new key; its code lets the SMS code go.
        String key = LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey);
        JSONObject[] image = new JSONObject[1];
        assertTrue(settle(() -> (image[0] = store.find("imgCodes", c -> key.equals(c.getString("key")))) != null));
        type(login, R.id.et_img_code, image[0].getString("code"));
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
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
        Intent switched = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), switched.getComponent().getClassName());

        LoginByPasswordActivity byPassword = Robolectric.buildActivity(LoginByPasswordActivity.class, switched).setup().get();
        type(byPassword, R.id.et_login_pwd_username, "sales.li");
        type(byPassword, R.id.et_login_pwd_password, "pass-1234");
        submit(byPassword);
        // The slide check: the slider let go at its end passes.
        SeekBar slider = AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(MAIN, started().getComponent().getClassName());
        assertEquals("13900000003", UserManager.getUserInfo().getPhonenum());
    }
}
