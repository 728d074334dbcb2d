/*
 * Shows an editable text field with a label beneath it that reports how many characters it holds,
 * refreshed after every edit. Other code can preset the text and hint and read the current text
 * back. These methods all use editText, so they only work after onCreate has run.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class SaveTextActivity extends BaseNetActivity {
    private EditText editText;
    private TextView tvLimit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_save_text);
        editText = (EditText) findViewById(R.id.et_text);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
        // Fills the label with a count of zero before the watcher is attached, so it shows a value
        // even if the user never edits.
        updateTextLimit(0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars of the whole text, so "abc" gives 3. Text set through
                // setTextContent also passes through here, so the label follows it.
                int length = s.toString().length();
                updateTextLimit(length);
            }
        });
    }

    public void setTextContent(String text) {
        editText.setText(text);
    }

    public void setHintContent(String hint) {
        editText.setHint(hint);
    }

    public String getText() {
        return editText.getText().toString();
    }

    private void updateTextLimit(int i) {
        tvLimit.setText(getString(R.string.input_text_limit, i));
    }
}
