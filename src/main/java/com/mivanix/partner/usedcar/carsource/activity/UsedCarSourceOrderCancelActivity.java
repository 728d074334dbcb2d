/*
 * Lets the user give a reason for cancelling a car-source booking and hands it back to the caller
 * as the activity result. One of the two static starters opens the screen for result with the car
 * name and, optionally, a list position. handleExtras reads these back, and initView shows the
 * name, wires the submit button to a confirmation dialog and keeps a live character counter.
 * Confirming puts the trimmed reason and the position into the result intent with RESULT_OK and
 * closes the screen; declining only dismisses the dialog.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.widget.CommonDialog;

/**
 * 取消预定原因界面
 */
public class UsedCarSourceOrderCancelActivity extends BaseUIActivity {
    /**
     * These keys are used only between the starters and handleExtras; the result intent uses its
     * own keys, "Reason" and "Position".
     */
    private static final String POSITION_KEY = "position";
    private static final String CAR_NAME_KEY = "carName";

    private TextView tvCarInfo, tvSubmit, tvWordCount;
    private EditText etReason;

    /**
     * Stays -1 when the screen is opened through startWithCarName, because that starter puts no
     * position extra, so the caller then gets -1 back as "Position".
     */
    private int position = -1;
    private String carName;

    /**
     * Upper bound shown in the counter; for example, 37 typed characters display as "37/200".
     */
    private int maxWordCount = 200;

    /**
     * Opens the screen for result carrying only the car name; the caller's onActivityResult must
     * match the requestCode passed here.
     */
    public static void startWithCarName(Activity activity, String carName, int requestCode) {
        Intent intent = new Intent(activity, UsedCarSourceOrderCancelActivity.class);
        intent.putExtra(CAR_NAME_KEY, carName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startWithCarName but also passes the list position, which comes back unchanged in
     * the result so the caller can tell which row the reason belongs to.
     */
    public static void startWithPosition(
            Activity activity,
            String carName,
            int position,
            int requestCode) {
        Intent intent = new Intent(activity, UsedCarSourceOrderCancelActivity.class);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(CAR_NAME_KEY, carName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_source_order_cancel;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras fall back to -1 and an empty string, so tvCarInfo shows a blank line
        // rather than null; carName must be set here before initView reads it.
        position = extras.getInt(POSITION_KEY, -1);
        carName = extras.getString(CAR_NAME_KEY, "");
    }

    @Override
    protected void initView() {
        setTitleName("取消预订");
        tvCarInfo = (TextView) this.findViewById(R.id.tv_car_info);
        tvCarInfo.setText(carName);
        etReason = (EditText) this.findViewById(R.id.et_reason);
        tvSubmit = (TextView) this.findViewById(com.mivanix.login.R.id.tv_submit);
        tvWordCount = (TextView) this.findViewById(R.id.tv_word_count);
        // Submit sends nothing by itself; the result is set only from the dialog's positive
        // button.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.Builder builder = new CommonDialog.Builder(UsedCarSourceOrderCancelActivity.this);
                builder.setTitle("取消预订", 16)
                        .setMessage("取消预订车源将重新上架，需要消耗车币或免费发车次数", 15);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // The reason is trimmed and may be empty, since no length or emptiness
                        // check is made before returning it.
                        intent.putExtra("Reason", etReason.getText().toString().trim());
                        intent.putExtra("Position", position);
                        // RESULT_OK is set before finish so the caller's onActivityResult receives
                        // these extras.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the activity open so the user can keep editing the reason.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        etReason.addTextChangedListener(new TextWatcher() {
            String lastText = etReason.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reflects s.length(), counted in UTF-16 chars, so a Chinese character
                // and a Latin letter each count as one.
                int currentWordCount = 0;
                if (s.length() >= 0) {
                    lastText = s.toString();
                    currentWordCount = s.length();
                } else {
                    if (lastText.length() < maxWordCount) {
                        lastText = s.toString().substring(0, maxWordCount);
                    }
                }
                tvWordCount.setText(currentWordCount + "/" + maxWordCount);
            }
        });
    }

    @Override
    protected void initEvents() {

    }
}
