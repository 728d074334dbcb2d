/*
 * Turns SingleEditText into a VIN input row by giving every cell the VIN cell background, while
 * count, size and color still come from the XML attributes.
 */
package com.mivanix.partner.insurance.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mivanix.partner.R;

/**
 * 车架号输入框
 *
 */
public class VinEditText extends SingleEditText {

    public VinEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This runs once per cell before the base class sets gravity and filters, so only the
     * background changes.
     */
    @Override
    protected void styleEditText(EditText editText, int position) {
        editText.setBackgroundResource(R.drawable.bg_et_vin_num);
    }
}
