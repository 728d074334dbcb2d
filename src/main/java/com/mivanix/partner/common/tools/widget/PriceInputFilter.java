/*
 * InputFilter for whole-number amounts. It accepts only digit input, counts the text that would
 * remain outside the replaced range, and returns its result through CommonUtils.formatThousands.
 * That remaining text is taken with commas removed and is counted as empty if it is not all
 * digits.
 */
package com.mivanix.partner.common.tools.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceInputFilter implements InputFilter {

    Pattern numberPattern = Pattern.compile("^[0-9]*$");
    private static final int MAX_LENGTH = 8;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String sourceStr = source.toString();
        // Commas are removed so text grouped by earlier edits counts only its digits: "1,234" with
        // "5" added counts as 5 characters.
        String destTxt = (dest.subSequence(0, dstart).toString()
                + dest.subSequence(dend, dest.length())).replace(",","");
        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }
        //判断源字符是否符合要求
        Matcher numberMatcher = numberPattern.matcher(source);
        // Any source with a non-digit, such as a dot or a minus sign, is rejected by returning an
        // empty string.
        if (!numberMatcher.matches()) {
            return "";
        }
        //判断目标字符是否符合要求,不符合时按空处理
        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        } else {
            destTxt = numberPattern.matcher(destTxt).matches() ? destTxt : "";
        }
        //操作后计算总长度
        String resultTxt = destTxt + sourceStr;

        // Past eight digits, the text being replaced is formatted and returned in place of the
        // typed input, so the new digits are not inserted.
        if (resultTxt.length() > MAX_LENGTH) {
            return CommonUtils.formatThousands(dest.subSequence(dstart, dend).toString());
        } else {
            return CommonUtils.formatThousands(sourceStr);
        }
    }

}
