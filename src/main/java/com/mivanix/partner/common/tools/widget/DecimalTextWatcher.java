/*
 * TextWatcher tied to one EditText. On each change it cuts digits past the set precision after the
 * dot, turns a lone dot into "0.", and reduces a leading zero that is not followed by a dot to
 * just "0". Each fix rewrites the field through setText.
 */
package com.mivanix.partner.common.tools.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher implements TextWatcher{

    private EditText editText;
    private int digits = 2; //小数点精度
    public DecimalTextWatcher(EditText editText){
        this.editText = editText;
    }

    /**
     * Returns this, so the precision can be set in the same expression that builds the watcher.
     */
    public DecimalTextWatcher setDigits(int digits){
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > digits) {
            // Keeps the dot plus the set number of characters after it: with precision 2, "3.1415"
            // becomes "3.14".
            s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
            // setText fires this watcher again; the nested call sees the trimmed text and applies
            // the remaining rules to it.
            editText.setText(s);
            editText.setSelection(editText.getText().length());
            return;
        }

        // 如果只输入了.则前面加上0
        if (s.toString().trim().substring(0).equals(".")) {
            // After this step s is "0.", and the leading-zero rule below skips it because its
            // second character is the dot.
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        //如果第一个字符为0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
