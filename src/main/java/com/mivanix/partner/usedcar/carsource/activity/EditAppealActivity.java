/*
 * Edits the appeal reason text and returns it over the event bus. The previous text is passed in
 * as an extra; the literal "请填写" is turned into an empty string before sending, and the text is
 * prefilled only when it is non-empty and at most 200 characters. A text watcher restyles the save
 * button once the text reaches 20 characters and updates a character counter. Save accepts at
 * least 20 characters, posts the text under a fixed event key, hides the keyboard and finishes.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;

public class EditAppealActivity extends BaseUIActivity {

    private EditText contentEditText;
    private TextView saveButton;
    private String description;
    private TextView limitTextView;


    public static void callActivity(Activity activity, String description) {
        Intent intent = new Intent(activity, EditAppealActivity.class);
        intent.putExtra("description", description.equals("请填写") ? "" : description);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_appeal;
    }


    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        description = extras.getString("description");

    }

    @Override
    protected void initView() {
        setTitleName("申诉原因");
        contentEditText = (EditText) findViewById(R.id.et_text);
        saveButton = (TextView) findViewById(R.id.btn_save);
        limitTextView = findViewById(R.id.tv_limit);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 19 means at least 20, matching the check in onSaveClick: 19 characters
                // look inactive and 20 look active.
                if (s.length() > 19) {
                    updateSaveButtonState(true);
                } else {
                    updateSaveButtonState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed after each change, using the current length as the
                // format argument of the limit string.
                int textLength = s.toString().length();
                updateLimitText(textLength);
            }
        });

        // The watcher is already attached, so setText here also updates the button style and
        // counter for the prefilled text. Text over 200 characters is dropped and the field starts
        // empty.
        if (!CommonUtils.isEmpty(description)&& description.length()<=200) {
            contentEditText.setText(description);
            // The cursor is placed at the end of the prefilled text.
            contentEditText.setSelection(description.length());
        }
        contentEditText.requestFocus();

        // The Thread is never started. It is used only as a Runnable posted to the view's handler,
        // so showSoftKeyboard runs on the main thread about 100 ms later, after the field has
        // focus.
        contentEditText.postDelayed(new Thread(this::showSoftKeyboard), 100);
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEditText, 0);
    }


    @Override
    protected void initEvents() {
        
    }

    @Override
    protected void afterInitView() {
        saveButton.setOnClickListener((v) -> onSaveClick(v));
    }

    private void onSaveClick(View v) {
        // Text shorter than 20 characters, including empty text, is rejected with a toast and
        // nothing is posted.
        if (CommonUtils.isEmpty(contentEditText.getText().toString()) |
                contentEditText.getText().toString().length()<20) {
            ToastUtils.showToast("请输入申诉原因，不少于20个字");
            return;
        }
        EventBusCommon.getDefault().post(new EventCenter<String>("EVENT_FOR_USED_CARSOURCE_CLUE_APPEAL_TEXT", contentEditText.getText().toString()));
        hideSoftInput();
        finishActivity();
    }

    private void updateLimitText(int textLength) {
        limitTextView.setText(getString(R.string.input_text_limit, textLength));
    }

    /**
     * This changes only the styling; the button stays clickable, and onSaveClick enforces the
     * length.
     */
    private void updateSaveButtonState(boolean canSave) {
        if (canSave) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            saveButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            saveButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden both when the screen is destroyed and when the left title button
        // is pressed.
        hideSoftInput();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        hideSoftInput();
    }
}
