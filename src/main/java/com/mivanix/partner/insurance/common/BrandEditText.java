/*
 * Customizes SingleEditText for brand-number input through its onViewsAdded and styleEditText
 * hooks. After the parent's children exist, the second child's right margin is cleared and a small
 * black dot view is inserted right after it. The last edit box gets a different background from
 * the others.
 */
package com.mivanix.partner.insurance.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class BrandEditText extends SingleEditText {

    public BrandEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewsAdded(ViewGroup parent) {
        // Assumes the parent already has a child at index 1 whose layout params are
        // LinearLayoutCompat.LayoutParams. Otherwise the lookup or the cast fails.
        View lv = parent.getChildAt(1);
        LinearLayoutCompat.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) lv.getLayoutParams();
        if (params1 != null) {
            params1.rightMargin = 0;
            lv.setLayoutParams(params1);
        }

        View line = new View(getContext());
        // A 6dp square dot, centered, with 2dp on each side.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(CommonUtils.dip2px(6.0F), CommonUtils.dip2px(6.0F));
        params.gravity = Gravity.CENTER;
        params.leftMargin = CommonUtils.dip2px(2.0F);
        params.rightMargin = CommonUtils.dip2px(2.0F);
        line.setLayoutParams(params);
        line.setBackgroundResource(R.drawable.ic_dot_black);
        // Inserting at index 2 places the dot directly after the child at index 1 and shifts every
        // later child one position right.
        parent.addView(line, 2);
    }

    @Override
    protected void styleEditText(EditText editText, int index) {
        // Indexes are zero-based, so with getNum() of 7 only index 6 gets the expanded background.
        if (index == getNum() - 1) {
            editText.setBackgroundResource(R.drawable.bg_et_brand_num_expand);
        } else {
            editText.setBackgroundResource(R.drawable.bg_et_brand_num);
        }
    }
}
