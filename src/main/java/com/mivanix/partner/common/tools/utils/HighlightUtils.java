/*
 * Regex helpers for display text. One tests whether a pattern occurs anywhere in a string; the
 * other two colour every match with a ForegroundColorSpan, one of them ignoring case. The pattern
 * is compiled on every call, so an invalid pattern throws PatternSyntaxException.
 */
package com.mivanix.partner.common.tools.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {

    /**
     * 是否匹配模式
     *
     * @param input   输入内容
     * @param pattern 匹配的pattern
     */
    public static boolean matchesPattern(String input, String pattern) {
        SpannableString ss = new SpannableString(input);
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(ss);

        // find() succeeds on a match anywhere in the input, not only when the whole string
        // matches.
        if (m.find()) {
            return true;
        }

        return false;
    }

    /**
     * 根据模式查找字符串子序列，并同时进行高亮显示
     *
     * @param highlightColor 高亮显示的字符串的颜色
     * @param input          输入内容
     * @param pattern        匹配的pattern
     */
    public static SpannableString highlightMatches(int highlightColor, String input, String pattern) {
        SpannableString ss = new SpannableString(input);
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(ss);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            // Exclusive-exclusive spans do not grow when text is later inserted at either edge of
            // a match.
            ss.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * 根据模式查找字符串子序列（忽略大小写），并同时进行高亮显示
     *
     * @param highlightColor 高亮显示的字符串的颜色
     * @param input          输入内容
     * @param pattern        匹配的pattern
     */
    public static SpannableString highlightMatchesIgnoreCase(int highlightColor, String input, String pattern) {
        // A null input or pattern gives an empty, uncoloured string.
        if (input == null || pattern == null) {
            return new SpannableString("");
        }

        String lowInput = input.toLowerCase();
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // Matching runs on the lower-cased copy, but spans are set on the original text at the
        // same offsets. These line up only while toLowerCase keeps the string's length.
        Matcher m = p.matcher(lowInput);

        SpannableString ss = new SpannableString(input);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            ss.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
