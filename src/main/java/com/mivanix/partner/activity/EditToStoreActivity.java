/*
 * Builds a confirm-visit message and sends it in a private chat with the "target_id" user. The
 * message holds the planned arrival day, whether a test drive is wanted, the chosen series and a
 * remark. Every input change (a date picked, the radio toggled, a series returned) updates the
 * fields and calls btnSureEnable, which enables the confirm button only while isPrepared holds.
 * The date comes from a reused DatePickerDialog limited to today onward, and the series comes from
 * DealerBrandListActivity for a result. sentMsg uses a sending flag to block double sends and
 * closes the screen after a successful send.
 */
package com.mivanix.partner.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DealerCarSerial;
import com.mivanix.partner.rongcould.message.ToStoreMessage;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.DateUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Calendar;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 确认到店信息
 */
public class EditToStoreActivity extends BaseNetActivity {

    private TextView tvArriveDate;
    private RadioGroup radioGroup;
    private RelativeLayout rlTryDrive;
    private TextView tvDriveSeries;
    private EditText etRemarks;
    private Button btnSure;

    private DatePickerDialog datePickerDialog = null;

    private String targetId;

    /**
     * The chosen day in milliseconds; 0 means no date has been picked yet and keeps the button
     * disabled.
     */
    private long arriveDate = 0;
    /**
     * Starts true, so until the radio changes, a test-drive series is required.
     */
    private boolean isDrive = true;
    /**
     * "-1" together with an empty carSeries means no series is chosen; both are reset whenever
     * test drive is switched off.
     */
    private String seriesId = "-1";
    private String carSeries = "";

    private boolean sending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("确认到店");
        addContentView(R.layout.activity_edit_to_store);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        targetId = getIntent().getStringExtra("target_id");
    }

    @Override

    protected void initView() {
        tvArriveDate = (TextView) findViewById(R.id.tv_arrive_date);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rlTryDrive = (RelativeLayout) findViewById(R.id.rl_try_drive);
        tvDriveSeries = (TextView) findViewById(R.id.tv_drive_series);
        etRemarks = (EditText) findViewById(R.id.et_remarks);
        btnSure = (Button) findViewById(R.id.btn_sure);

        // Runs before any input, so the button starts disabled because arriveDate is still 0.
        btnSureEnable();

        tvArriveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog();
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbtn_yes counts as no test drive.
                isDrive = checkedId == R.id.rbtn_yes;
                if (!isDrive) {
                    seriesId = "-1";
                    carSeries = "";
                    tvDriveSeries.setText("请选择试驾车型");
                }
                btnSureEnable();
            }
        });


        rlTryDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series picker only opens while test drive is selected.
                if (isDrive) {
                    Intent i = new Intent(EditToStoreActivity.this, DealerBrandListActivity.class);
                    // false asks the picker for a series rather than a specific model; the result
                    // comes back in onActivityResult with request code 0.
                    i.putExtra("show_car_list", false);
                    startActivityForResult(i, 0);
                }
            }
        });

    }

    private void sentMsg() {
        if (sending) {
            return;
        }
        // The remarks text fills the first field of the message. When it is empty, the target's
        // cached display name is used, and if no cached info exists it stays empty.
        String nickName = etRemarks.getText().toString();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (TextUtils.isEmpty(nickName) && userInfo != null) {
            nickName = userInfo.getName();
        }
        ToStoreMessage toStoreMessage = ToStoreMessage.obtain(nickName, isDrive, seriesId, carSeries, String.valueOf(arriveDate));
        // With no target there is no conversation to send to, so it returns before setting
        // sending.
        if (toStoreMessage == null || TextUtils.isEmpty(targetId)) {
            return;
        } else {
            sending = true;
            String pushData = "您收到一条确认到店消息";
            RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, toStoreMessage), pushData, pushData, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int i) {
                }

                @Override
                public void onCanceled(Message message) {
                }

                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    Logger.d("onSuccess   " + message.toString());
                    showToast(getString(R.string.im_send_msg_success));
                    finish();
                    sending = false;
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Logger.d("onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                    showToast(getString(R.string.im_send_msg_failure));
                    sending = false;
                }
            });
        }
    }


    private void showTimePickerDialog() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The dialog is built once with today's values and reused, so a later open keeps the
        // picker's previous state.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // getInstance carries the current time of day, so arriveDate is the picked day
                    // at the moment of picking, which is never 0.
                    Calendar select = Calendar.getInstance();
                    select.set(year, month, dayOfMonth);
                    arriveDate = select.getTimeInMillis();
                    tvArriveDate.setText(DateUtils.formatDate(select.getTime()));
                    btnSureEnable();
                }
            }, year, month, day);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Reset on every show so that days before now can't be chosen, even if the dialog
            // outlives a day.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        }
        // Skips show while the dialog is already visible, so a quick double tap does not show it
        // twice.
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // With show_car_list false, the picker returns the series under "ret_value".
            DealerCarSerial dealerCarSerial = (DealerCarSerial) data.getParcelableExtra("ret_value");
            seriesId = dealerCarSerial.getCarSerialID();
            carSeries = dealerCarSerial.getCarSerialName();
            tvDriveSeries.setText(carSeries);
            btnSureEnable();
        }
    }

    private boolean isSelectSeries() {
        // Checks both the sentinel id and a non-empty name, so a series counts as chosen only
        // after a picker result.
        return !seriesId.equals("-1") && !TextUtils.isEmpty(carSeries);
    }

    private boolean isPrepared() {
        // With a date set and test drive off, this gives true. With a date set, test drive on and
        // seriesId "-1", it gives false.
        return arriveDate != 0 && (!isDrive || isSelectSeries());
    }

    /**
     * Enabling the button and attaching its listener go together, so a disabled button never calls
     * sentMsg.
     */
    private void btnSureEnable() {
        if (isPrepared()) {
            btnSure.setEnabled(true);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sentMsg();
                }
            });
        } else {
            btnSure.setEnabled(false);
            btnSure.setOnClickListener(null);
        }
    }
}
