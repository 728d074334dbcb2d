/*
 * Draws a small rounded tag whose text, text color and background fill come from strings.
 * Color.parseColor throws on text it can't parse, and an empty color string leaves the default.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivanix.partner.common.utils.CommonUtils;

public class LabelView extends AppCompatTextView {

    public LabelView(Context context, String textString, String textColor, String backColor) {
        super(context);
        // getLayoutParams builds new params on every call, so both this call and any later read
        // give wrap_content with the right margin.
        setLayoutParams(getLayoutParams());
        setPadding(CommonUtils.dip2px(4),CommonUtils.dip2px(1),CommonUtils.dip2px(4),CommonUtils.dip2px(1));
        setText(textString);

        if(!CommonUtils.isEmpty(textColor)) {
            setTextColor(Color.parseColor(textColor));
        }
        // The one-argument setTextSize treats 10 as sp.
        setTextSize(10);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(CommonUtils.dip2px(2));
        if(!CommonUtils.isEmpty(backColor)) {
            gradientDrawable.setColor(Color.parseColor(backColor));
        }
        setBackground(gradientDrawable);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin spaces each label from the next one in LabelLayout's row.
        layoutParams.setMargins(0,0, CommonUtils.dip2px(8), 0);
        return layoutParams;
    }
}
