/*
 * Wraps a right-aligned EditText by clearing the field's own hint and laying a separate TextView
 * over it. That overlay copies the field's hint colour, text size, padding, gravity and layout
 * params. addView picks out EditText children as they are added, including those added by XML
 * inflation, and a text watcher shows the overlay only while the field is empty.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 右对齐  光标显示在最右边
 *
 */

public class FixCursorLayout extends FrameLayout {

    private TextView hintView;

    public FixCursorLayout(@NonNull Context context) {
        this(context, null);
    }

    public FixCursorLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixCursorLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;

            // Keeps only the horizontal gravity bits, so vertical settings such as center_vertical
            // do not affect the check; EditTexts with any other horizontal alignment are added
            // without an overlay.
            int absoluteGravity = editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (absoluteGravity == Gravity.END || absoluteGravity == Gravity.RIGHT) {
                setEditText(editText);
            }
        }
    }

    private void setEditText(EditText editText) {
        hintView = new TextView(getContext());
        hintView.setTextColor(editText.getHintTextColors());
        hintView.setText(editText.getHint());
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        hintView.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
        hintView.setGravity(editText.getGravity());
        // Added after the EditText, so FrameLayout draws the overlay on top of it. This nested
        // addView goes through the override again, but the overlay is a plain TextView and not an
        // EditText, so it does not loop.
        addView(hintView, editText.getLayoutParams());
        hintView.setVisibility(TextUtils.isEmpty(editText.getText()) ? VISIBLE : GONE);
        // The hintView field holds only the overlay of the most recently wrapped field, so each
        // watcher uses its own captured reference.
        final TextView hint = hintView;
        // Clearing the field's own hint leaves the overlay as the only hint shown.
        editText.setHint("");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The overlay starts matching the field's existing text, and later edits
                // toggle it here.
                if (TextUtils.isEmpty(s))
                    hint.setVisibility(VISIBLE);
                else
                    hint.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
