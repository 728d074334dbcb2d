/*
 * Lets the user change the account's phone number: a verification code is requested for the typed
 * number, then the number and code are submitted together after a confirmation dialog. Two text
 * watchers enable the send-code button only while the phone field holds exactly 11 trimmed
 * characters, and enable the commit area only when that holds and the code field is also
 * non-empty. A successful code request locks the phone field and starts the TimeButton countdown,
 * and onTimeOver unlocks it. A successful change broadcasts the new number under action
 * "filter_change_phone", updates the cached user record and closes the screen.
 */
package com.mivanix.partner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.TimeButton;

public class ModifyPhoneActivity extends BaseNetActivity implements TimeButton.OnTimeOver {

    /**
     * Extra key for the broadcast new number, read by PersonalDataActivity's receiver; it is a
     * mutable static, so reassigning it changes the key on both sides.
     */
    public static String PHONE_NUM="phone";

    private TimeButton tb_send_code;
    private EditText et_phone, et_code;
    private LinearLayout ll_commit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up its views, which is why the three
        // init calls follow it in this order.
        addContentView(R.layout.activity_modify_phone);
        initData();
        initView(savedInstanceState);
        initViewData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    protected void initView(Bundle savedInstanceState) {
        super.initView();
        ll_commit = (LinearLayout) findViewById(R.id.ll_commit);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tb_send_code = (TimeButton) findViewById(R.id.tb_send_code);
        // Passing this registers the activity as the OnTimeOver listener, so onTimeOver below runs
        // when the countdown ends.
        tb_send_code.onCreate(savedInstanceState, this);
        // The button starts selected and disabled and stays so until the phone watcher sees 11
        // characters.
        tb_send_code.setSelected(true);
        tb_send_code.setEnabled(false);
        // "S" is the after-text, the Chinese label is the before-text, and 60 * 1000 = 60000 is
        // passed as the countdown length.
        tb_send_code.setTextAfter("S").setTextBefore("发送验证码").setLenght(60 * 1000);
        tb_send_code.setOnClickListener(mVcodeClick);
        et_phone.addTextChangedListener(mPhoneWatcher);
        et_code.addTextChangedListener(mVCodeWatcher);
        // Commit starts disabled; only the two watchers turn it on.
        ll_commit.setEnabled(false);
    }

    private void initViewData() {
        setVisible(true);
        setTitleVisible(true);
        setTitleName("手机号");
    }

    private View.OnClickListener mVcodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only emptiness is checked here; the 11-character rule is enforced by the phone
            // watcher enabling the button. The number is trimmed before it is sent.
            if (!et_phone.getText().toString().isEmpty()) {
                UserBll.sendCode(ModifyPhoneActivity.this, et_phone.getText().toString().trim(), UserBll.PHONE,
                        new BllCallBack<String>() {
                            @Override
                            public void onSuccess(BaseBean baseBean, String o) {
                                tb_send_code.setTextColor(getResources().getColor(R.color.gray9));
                                // Locking the phone field keeps the number from changing while its
                                // code is pending, and the disabled button blocks a second request
                                // until the countdown ends.
                                et_phone.setEnabled(false);
                                tb_send_code.setEnabled(false);
                                tb_send_code.setSelected(true);
                                tb_send_code.StartTimeing(true);
                                AppUtils.showToast(baseBean.getDescription());
                            }

                            @Override
                            public void onFailure(String retData) {
                                // On failure nothing is locked, so the user can tap again at once.
                                AppUtils.showToast(retData);
                            }
                        });
            }
        }
    };

    /**
     * Takes a View so it can serve as a click handler; no request is sent until the user confirms
     * in the dialog.
     */
    public void onCommit(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_tip));
        builder.setMessage(getString(R.string.tip_modify_phone_save));
        builder.setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Both values are trimmed, matching the trimming the watchers use when enabling
                // commit.
                UserBll.changePhone(ModifyPhoneActivity.this, et_phone.getText().toString().trim(),
                        et_code.getText().toString().trim(), new BllCallBack<String>() {
                            @Override
                            public void onSuccess(BaseBean baseBean, String o) {
                                // Action and extra key must match PersonalDataActivity's filter
                                // for an open profile screen to refresh its phone row.
                                Intent intent = new Intent("filter_change_phone");
                                intent.putExtra(PHONE_NUM,et_phone.getText().toString().trim());
                                sendBroadcast(intent);
                                // Writing the new number back into the saved user keeps later
                                // getPhonenum reads in step with the server.
                                UserBean user = UserBll.getUserInfo();
                                user.setPhonenum(et_phone.getText().toString().trim());
                                UserBll.saveUserInfo(user);
                                AppUtils.showToast("手机号码修改成功");
                                finish();
                            }

                            @Override
                            public void onFailure(String retData) {
                                AppUtils.showToast(retData);
                            }
                        });
            }
        });

        builder.setNegativeButton(getString(R.string.title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel only closes the dialog; no request is made.
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    TextWatcher mVCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both watchers test the same condition because either field may be edited last; for
            // example an 11-character phone and code "1234" turn the area blue and enabled, while
            // clearing the code greys it again.
            if (s.toString().trim().length() > 0 && et_phone.getText().toString().trim().length() == 11) {
                ll_commit.setBackgroundResource(R.drawable.blue_btn_bg);
                ll_commit.setEnabled(true);
            } else {
                ll_commit.setBackgroundResource(R.drawable.gray_btn_bg);
                ll_commit.setEnabled(false);
            }
        }
    };

    TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pNum = s.toString();
            // Only a trimmed length of exactly 11 enables the button; 10 or 12 characters take the
            // else branch, which also passes false to StartTimeing.
            if (pNum.trim().length() == 11) {//手机号码校验
                tb_send_code.setSelected(false);
                tb_send_code.setEnabled(true);
                tb_send_code.setTextColor(getResources().getColor(R.color.text_login_msg_code));
            } else {
                tb_send_code.StartTimeing(false);
                tb_send_code.setSelected(true);
                tb_send_code.setEnabled(false);
                tb_send_code.setTextColor(getResources().getColor(R.color.gray9));
            }
            // Mirrors the code watcher's test from the phone side, so editing the number also
            // updates the commit area.
            if (et_code.getText().toString().trim().length() > 0 && s.toString().trim().length() == 11) {
                ll_commit.setBackgroundResource(R.drawable.blue_btn_bg);
                ll_commit.setEnabled(true);
            } else {
                ll_commit.setBackgroundResource(R.drawable.gray_btn_bg);
                ll_commit.setEnabled(false);
            }
        }
    };

    @Override
    public void onTimeOver() {
        tb_send_code.setSelected(false);
        et_phone.setEnabled(true);
        tb_send_code.setTextColor(getResources().getColor(R.color.text_login_msg_code));
    }
}
