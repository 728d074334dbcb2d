/*
 * Builds a single text row for the order content list by joining key and value into one string.
 * When a color string is supplied, only the value part is tinted. The row's layout params give
 * each row except the last an 8dp bottom gap.
 */
package com.mivanix.partner.common.tools.widget.viewPager;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivanix.partner.common.utils.CommonUtils;

public class CustomerOrderContentView extends AppCompatTextView {
    /**
     * Read by getLayoutParams to decide whether the bottom margin is added.
     */
    private Boolean isLastItem;

    public CustomerOrderContentView(Context context, String key, String value, String color, Boolean isLastItem) {
        super(context);
        this.isLastItem = isLastItem;
        this.setTextSize(16f);
        this.setTextColor(Color.parseColor("#232324"));
        this.setLineSpacing(0, 1.2f);
        if (!TextUtils.isEmpty(color)) {
            Spannable spanContent = new SpannableString(key + value);
            // The span runs from the end of the key to the end of the joined text. For key
            // "Status： " (8 chars) and value "Paid" it covers indices 8 to 12, coloring only
            // "Paid". An unparsable color makes Color.parseColor throw.
            spanContent.setSpan(new ForegroundColorSpan(Color.parseColor(color)), key.length(), (key + value).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// Span to set text color
            this.setText(spanContent);
        } else {
            this.setText(key + value);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isLastItem) {
            layoutParams.setMargins(0, 0, 0, CommonUtils.dip2px(8f));
        }
        return layoutParams;
    }

}
