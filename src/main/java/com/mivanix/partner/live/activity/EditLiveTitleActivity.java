/*
 * Lets the user edit a live-stream title and hands the result back through the event bus, not
 * through an activity result. callActivity puts the current title into the intent under
 * titleExtraKey, and handleExtras reads it into initialTitle. initView prefills the field, wires a
 * text watcher that recolours the save button and updates the character counter, then opens the
 * keyboard. submitTitle enforces a 5-character minimum, closes the screen and posts the text as an
 * EventCenter event.
 */
package com.mivanix.partner.live.activity;

import android.app.Activity;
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
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;

import io.rong.eventbus.EventBus;

public class EditLiveTitleActivity extends BaseUIActivity {
    private EditText titleEditText;
    private TextView saveButton;
    private TextView limitTextView;
    /**
     * Key shared by callActivity and handleExtras; both must use the same value for the prefill to
     * arrive.
     */
    private static String titleExtraKey = "liveTilte";
    private String initialTitle;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        setTitleName("直播标题");

        titleEditText = (EditText) findViewById(R.id.et_text);
        saveButton = (TextView) findViewById(R.id.btn_save);
        limitTextView = (TextView) findViewById(R.id.tv_limit);

        // Attached before the prefill below, so setting initialTitle also fires this watcher, and
        // the button colour and counter start out matching the prefilled text.
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("--onTextChanged--" + s.toString());
                // Only the colour changes here, and submitTitle checks the same 5-character rule
                // again. For example "abcd" (4) shows grey and "abcde" (5) shows blue.
                if (s.length() >= 5) {
                    updateSaveButton(true);
                } else {
                    updateSaveButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                updateLimitText(len);
            }
        });

        // Prefilled only when handleExtras supplied a non-empty title; the cursor is placed after
        // its last character.
        if (!CommonUtils.isEmpty(initialTitle)) {
            titleEditText.setText(initialTitle);
            titleEditText.setSelection(initialTitle.length());
        }

        titleEditText.requestFocus();
        // The Thread is only used as a Runnable on the view's queue, so run executes on the main
        // thread about 100 ms later, after focus has been requested.
        titleEditText.postDelayed(new Thread() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(titleEditText, 0);
            }
        }, 100);
    }

    @Override
    protected void afterInitView() {
        saveButton.setOnClickListener(view -> submitTitle(view));
    }

    private void submitTitle(View view) {
        if (CommonUtils.isEmpty(titleEditText.getText().toString())) {
            ToastUtils.showToast("请填写直播标题");
            return;
        }

        if (titleEditText.getText().toString().length() < 5) {
            ToastUtils.showToast("直播标题不可少于5字");
            return;
        }

        finish();
        hideSoftInput();
        // The text is read after finish and posted as typed, with no trimming, to receivers of
        // "EVENT_FOR_LIVE_TITLE".
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_LIVE_TITLE", titleEditText.getText().toString()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_live_title;
    }

    public static void callActivity(Activity ctx, String title) {
        Intent intent = new Intent(ctx, EditLiveTitleActivity.class);
        intent.putExtra(titleExtraKey, title);
        ctx.startActivity(intent);
    }

    @Override
    protected void onClickLeft(View view) {
        // The keyboard is closed before the base back handling runs.
        hideSoftInput();
        super.onClickLeft(view);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        initialTitle = bundle.getString(titleExtraKey);
    }

    private void updateLimitText(int len) {
        // The current length is formatted into the input_text_limit_17 string resource.
        limitTextView.setText(getString(R.string.input_text_limit_17, len));
    }

    private void updateSaveButton(boolean isEnabled) {
        if (isEnabled) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            saveButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            saveButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }
}
