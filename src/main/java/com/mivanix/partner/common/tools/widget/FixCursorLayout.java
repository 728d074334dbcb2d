/*
 * Replaces the built-in hint of each right-aligned EditText child with a separate TextView
 * overlay. When such a child is added, the overlay copies its hint, colours, text size, padding,
 * gravity and layout params and is added on top of it. The EditText's own hint is then cleared,
 * and a TextWatcher shows the overlay only while the field is empty. The hintView field holds only
 * the overlay for the last such EditText added.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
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

public class FixCursorLayout extends FrameLayout {
  private TextView hintView;

  public FixCursorLayout(Context context) {
    this(context, null);
  }

  public FixCursorLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FixCursorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void addView(View view, int index, ViewGroup.LayoutParams params) {
    super.addView(view, index, params);
    if (view instanceof EditText) {
      EditText editText = (EditText) view;
      // Keeps only the horizontal bits, so for example RIGHT|CENTER_VERTICAL compares as RIGHT.
      int gravity = editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
      if (gravity == Gravity.END || gravity == Gravity.RIGHT) { // 右对齐
        setEditText(editText);
      }
    }
  }

  private void setEditText(EditText editText) {
    hintView = new TextView(getContext());
    hintView.setTextColor(editText.getHintTextColors());
    hintView.setText(editText.getHint());
    hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
    hintView.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(),editText.getPaddingBottom());
    hintView.setGravity(editText.getGravity());
    // Passing this call through the overridden addView is harmless, since a TextView is not an
    // EditText; sharing the layout params puts the overlay in the same place.
    addView(hintView, editText.getLayoutParams());
    hintView.setVisibility(TextUtils.isEmpty(editText.getText()) ? VISIBLE : GONE);
    // A final local copy keeps each watcher tied to its own overlay even after hintView is
    // replaced for another EditText.
    final TextView hint = hintView;
    // Clears the EditText's own hint so it is not drawn under the overlay.
    editText.setHint("");
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text present when the watcher was attached is handled when the hint view is added.
        if (TextUtils.isEmpty(s)) {
          hint.setVisibility(VISIBLE);
        } else {
          hint.setVisibility(GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }
}
