/*
 * A text view subclass whose one- and two-argument constructors chain down to the three-argument
 * one, passing null attributes and a default style attribute of 0, so every construction path ends
 * in the same AppCompatTextView constructor.
 */
package com.mivanix.partner.common.tools.widget.TextView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MaterialButton extends AppCompatTextView {
    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setup() {

    }

}
