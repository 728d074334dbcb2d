/*
 * Shows the logged-in user's phone number with its middle digits masked, and offers a button that
 * opens the change-number screen and closes this one. The number is read from UserBll in initData
 * before the views exist and formatted only after initView has found the TextView.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bll.UserBll;

/**
 * 查看手机号码
 */

public class ShowPhoneActivity extends BaseNetActivity {
    private TextView tv_phone;

    /**
     * Starts empty so the masking check in initViewData can compare it before a number is loaded.
     */
    private String phone = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_show_phone);
        initData();
        initView();
        initViewData();
    }

    @Override
    protected void initData() {
        super.initData();
        phone = UserBll.getUserInfo().getPhonenum();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    /**
     * 显示标题和打码后的手机号
     */
    private void initViewData() {
        setVisible(true);
        setTitleVisible(true);
        setTitleName("手机号");
        // Only an 11-character trimmed number is masked. For example "12345678901" becomes
        // "123****8901", keeping characters 0–2 and 7–10. Any other length is shown unmasked.
        if (!phone.equals("") && phone.trim().length() == 11) {
            phone = phone.trim();
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        tv_phone.setText(phone);
    }

    public void onChangeNO(View view) {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
        // Closed after starting the edit screen, so going back skips this page.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tv_phone = null;
    }
}
