package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A clearable edit box for list rows that handle its touches themselves: they ask whether a touch
 * hit the clear icon.
 */
public class ClearTextEditText extends ClearEditText {

    public ClearTextEditText(Context context) {
        super(context);
    }

    public ClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isClearIconTouched(MotionEvent event) {
        return getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight();
    }
}
