/*
 * Lets the user edit a car condition description and sends it back over EventBus once it passes a
 * sensitive-word check. The description extra read in handleExtras prefills the box in initView,
 * and a text watcher keeps the save button's look and the character counter in step with each
 * edit. Tapping save first requires at least 20 characters, then asks CarDescriptionPresenter,
 * attached in initEvents, to check the text. Its answer arrives in checkSensitiveWordsSuccess,
 * which either posts the text and closes the screen or shows the flagged words.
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
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.contract.CarDescriptionContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarDescriptionPresenter;

import io.rong.eventbus.EventBus;

/**
 * 车况描述的编辑页面
 */
public class EditCarDescriptionActivity extends BaseUIActivity implements CarDescriptionContract.View {
    /**
     * descriptionPresenter runs the sensitive-word check and reports back through
     * checkSensitiveWordsSuccess; it is created in initEvents.
     */
    private EditText editText;
    private TextView saveButton, limitText,sensitiveWordsText;
    private CarDescriptionPresenter descriptionPresenter;
    /**
     * Set only in handleExtras and read once in initView to prefill the box, so it has an effect
     * only if handleExtras has run by then.
     */
    private String description;

    @Override
    protected void initView() {
        setTitleName("车况描述");
        editText = (EditText) findViewById(R.id.et_text);
        saveButton = (TextView) findViewById(R.id.btn_save);
        limitText = (TextView) findViewById(R.id.tv_limit);
        sensitiveWordsText = (TextView) findViewById(R.id.tv_sensitive_words_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only restyles the button; clicks still reach onSubmitClick, which repeats
                // the empty check itself.
                if (s.length() > 0){
                    setSubmitEnabled(true);
                }else {
                    setSubmitEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text after each edit, e.g. typing a third character shows 3 in
                // the counter.
                int textLength = s.toString().length();
                updateTextLimit(textLength);
            }
        });

        // Prefill is skipped for text that is too long: a 501-character extra leaves the box empty
        // and the counter untouched.
        if (!CommonUtils.isEmpty(description)&&description.length()<=500)
        {
            editText.setText(description);
            editText.setSelection(description.length());
        }

        editText.requestFocus();
        // The 100 ms delay requests the soft keyboard only after the focus set by requestFocus has
        // had a chance to take effect.
        editText.postDelayed(new Thread(() -> showKeyboard()), 100);
    }
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }
    @Override
    protected void afterInitView() {
        saveButton.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onSubmitClick(View view) {
        if (!CommonUtils.isEmpty(editText.getText().toString())) {
            // Length counts characters, so 19 characters show the toast and 20 go on to the
            // sensitive-word check.
            if (editText.getText().toString().length() < 20) {
                ToastUtils.showToast("不可少于20字");
            } else {
                descriptionPresenter.checkSensitiveWords();
            }
        } else {
            ToastUtils.showToast("请输入车况描述");
        }

    }

    public static void callActivity(Activity ctx, String descriptionText) {
        // "请填写" 是占位提示，不作为已有描述传入
        descriptionText=descriptionText.equals("请填写")?"":descriptionText;
        Intent intent = new Intent(ctx, EditCarDescriptionActivity.class);
        intent.putExtra("description", descriptionText);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_car_description;
    }

    @Override
    protected void onClickLeft(View v) {
        // Hides the keyboard before the base class handles the back action.
        hideSoftInput();
        super.onClickLeft(v);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        description = bundle.getString("description");
    }

    @Override
    protected void initEvents() {
        descriptionPresenter = new CarDescriptionPresenter();
        descriptionPresenter.initialize();
        descriptionPresenter.attachView(this);
    }

    private void updateTextLimit(int textLength) {
        // Formats the current count into the 500-character limit string.
        limitText.setText(getString(R.string.input_text_limit_500, textLength));
    }

    @Override
    public void checkSensitiveWordsSuccess(String mesg) {
        // An empty message means no flagged words: the keyboard is hidden before finish, and the
        // current text is posted under the insurance-condition event key.
        if (CommonUtils.isEmpty(mesg)) {
            hideSoftInput();
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION", editText.getText().toString()));
            finish();
        }
        // This also runs after finish on success, where the else branch just hides the warning.
        if (!CommonUtils.isEmpty(mesg)){
            sensitiveWordsText.setVisibility(View.VISIBLE);
            sensitiveWordsText.setText("内容中涉及违禁词或违反广告法词汇"+ mesg+"请修改。");
        }else {
            sensitiveWordsText.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDescription() {
        // Returns the current box text as a non-null string and logs it at debug level.
        Logger.d("Description"+CommonUtils.nullToEmpty(editText.getText().toString()));
        return CommonUtils.nullToEmpty(editText.getText().toString());
    }

    private void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            saveButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            saveButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            saveButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }
}
