/*
 * Shows the phone number handed in through start() with its middle four digits hidden, under the
 * title "手机号". onChangeNO opens ModifyPhoneActivity and closes this screen. onCreate calls
 * initData, then initView, then showMaskedPhone. The masking step needs both phone and tvPhone
 * set, so this order must be kept.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 修改手机号首页
 */
public class ShowPhoneActivity extends BaseNetActivity {

    /**
     * Starts as "", but initData overwrites it with the extra, which is null when start() was not
     * used.
     */
    private String phone = "";
    private TextView tvPhone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ShowPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_show_phone);
        initData();
        initView();
        showMaskedPhone();
    }

    @Override
    protected void initData() {
        super.initData();
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        super.initView();
        tvPhone = (TextView) findViewById(R.id.tv_phone);
    }

    /**
     * 隐藏手机号中间四位后显示
     */
    private void showMaskedPhone() {
        setVisible(true);
        setTitleVisible(true);
        setTitleName("手机号");
        // Masks only a number whose trimmed length is 11: "13812345678" becomes "138****5678". Any
        // other value, empty included, is shown unchanged.
        if (!CommonUtils.isEmpty(phone) && phone.trim().length() == 11) {
            phone = phone.trim();
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        tvPhone.setText(phone);
    }


    public void onChangeNO(View view) {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
        // Finishing means Back from ModifyPhoneActivity skips this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tvPhone = null;
    }
}
