/*
 * InputFilter that limits a number typed into a text field to a set count of integer digits and
 * decimal digits, three and two by default. filter checks the text as it was before the edit. With
 * no decimals allowed, it rejects a lone dot and trims input past the integer limit. Once the text
 * holds a dot, it trims input by whether the edit lands after or before the dot. Without a dot, it
 * trims input that would push past the integer limit.
 */
package com.mivanix.partner.common.tools.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 动态EditText限制小数点前的位数,小数点位数
 */
public class DecimalInputFilter implements InputFilter {

    private int integerDigits = 3; //整数
    private int decimalDigits = 2; //小数

    public DecimalInputFilter() {

    }
    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    /**
     * @param source 新输入的字符串
     * @param start 新输入的字符串起始下标，一般为0
     * @param end 新输入的字符串终点下标，一般为source长度
     * @param dest 输入之前文本框内容
     * @param dstart 被替换内容在dest中的起始下标
     * @param dend 被替换内容在dest中的终点下标
     * @return 实际输入的内容，null表示不修改
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive as an empty source and are accepted unchanged.
        if ("".equals(source.toString())) {
            return null;
        }

        String dValue = dest.toString();

        if (decimalDigits == 0) {
            if (source.length() == 1 && source.toString().indexOf(".") > -1) {
                return "";
            }
            // Overflow is the length after the edit minus the integer limit: with limit 3, typing
            // "345" into "12" gives 2+3-3 = 2, so only "3" is kept.
            int length = dValue.length()-(dend-dstart)+(end-start)-integerDigits;
            if (length > 0) {
                if (end - start >= length) {
                    return source.subSequence(start, end-length);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        int length;

        //判断dest 字符串中是否已经存在 '.' ,若存在则截取小数点位数并返回新的结果
        if (dValue.indexOf(".") > -1) {
            // Splitting gives exactly two parts only when digits follow a single dot; text such as
            // "12." splits into one part, and the edit is accepted unchanged.
            String[] split = dValue.split("\\.");
            if (split.length == 2) {
                String decimalValue = split[1]; //小数位
                // An edit that starts past the dot's index falls in the decimal part.
                if (dstart > dValue.indexOf(".")) { //判断插入的位置是否在小数点后
                    // diff is the decimal digit count plus one, minus the limit: with limit 2 and
                    // "1.25", it is 2+1-2 = 1, so one typed digit is cut to subSequence(0, 0),
                    // which is empty.
                    int diff = decimalValue.length() + 1 - decimalDigits;
                    if (diff > 0) {
                        length = end - diff;
                        if (length >= 0) {
                            return source.subSequence(start, length);
                        } else {
                            return source;
                        }
                    } else {
                        return source;
                    }
                } else { //插入的数字在'.'前,此时应该计算整数位数是否满足需求
                    // For edits before the dot, the existing integer digits are compared with one
                    // less than the limit: limit 3 and "123.4" give 3-2 = 1, so a typed digit is
                    // cut to nothing.
                    int diff = split[0].length() - (integerDigits - 1);
                    if (diff > 0) {
                        length = end - diff;
                        if (length >= 0) {
                            return source.subSequence(start, length);
                        } else {
                            return source;
                        }
                    } else {
                        return source;
                    }
                }
            }else{
                return null;
            }
        }

        //如果本次输入的内容中存在 "." 则不进行二次处理,直接返回输入内容
        if (source.toString().indexOf(".") > -1) {
            // While the text has no dot yet, input that contains a dot is passed through without
            // the integer check below.
            return source;
        }

        if (dValue.indexOf(".") == -1) {  //dest还没有'.',限制整数位数
            // This uses the same overflow rule as the no-decimals branch; when fewer characters
            // are inserted than the overflow, control reaches the final return null and the edit
            // is accepted unchanged.
            int diff = dValue.length()-(dend-dstart)+(end-start)-integerDigits;
            if (diff > 0) {
                if (end - start >= diff) {
                    return source.subSequence(start, end-diff);
                }
            }
        }

        return null;
    }



}
