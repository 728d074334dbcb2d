/*
 * Limits how many digits may follow the first '.' or ',' in an edited field, and blocks a second
 * separator or a leading '.'. Returning null keeps the typed text and returning "" drops it.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 说明：限制小数位数的输入过滤器
 */

public class DecimalInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart,
                               int dend) {
        // 查找已有文本中小数点的位置
        int dotPos = -1;
        // Scans the text as it was before this edit; the loop stops at the first separator it
        // finds.
        int len = spanned.length();
        for (int i = 0; i < len; i++) {
            char c = spanned.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        // Rejects a '.' inserted at the very start with nothing selected.
        if (charSequence.equals(".") && dstart == 0 && dend == 0) {
            return "";
        }

        if (dotPos >= 0) {
            // 若是. ,号 则返回空字符串
            if (charSequence.equals(".") || charSequence.equals(",")) {
                return "";
            }
            // 在小数点之前输入不受限制
            if (dend <= dotPos) {
                // Edits that end at or before the separator are not limited.
                return null;
            }
            // With decimalDigits 2 and text "12.34" with nothing selected, the remaining length minus
            // dotPos is 5 - 2 = 3 > 2, so further fraction digits are rejected.
            if ((len - (dend - dstart) - dotPos) > decimalDigits) {
                return "";
            }
        }
        return null;
    }
}
