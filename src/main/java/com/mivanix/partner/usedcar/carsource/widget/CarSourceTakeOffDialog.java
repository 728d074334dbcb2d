/*
 * Collects free text for OnTakeOffListener.doTakeOff and shows a live counter of the typed length
 * against maxLength. A text watcher rewrites the counter after every edit. Confirm trims the text
 * and passes it to the listener, if one is set, even when empty. Both buttons hide the keyboard
 * and close, and the back key and outside taps are turned off.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class CarSourceTakeOffDialog extends Dialog {
    private EditText reasonEdit;
    private Context context;
    private OnTakeOffListener takeOffListener;
    /**
     * Used as the counter's denominator: 57 typed characters show as "57/200".
     */
    private int maxLength = 200;

    public CarSourceTakeOffDialog(Context context) {
        super(context, R.style.inputDialog);
        this.context = context;
        initDialog(context);
    }

    public void initDialog(Context mContext) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_source_take_off, null, false);
        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.layout_content);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The width is 80% of the screen width, cut to an int, minus 40dp in pixels.
        int layoutWidth = (int) ((double) (screenWidth) * 0.8) - CommonUtils.dip2px(40);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(layoutParams);

        reasonEdit = (EditText) dialogView.findViewById(R.id.et_reason);
        TextView countView = (TextView) dialogView.findViewById(R.id.tv_word_count);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) dialogView.findViewById(R.id.tv_sure);

        reasonEdit.addTextChangedListener(new TextWatcher() {
            // Seeded with the field's text at the moment the watcher is attached, then replaced
            // with the full text after each edit.
            String cache = reasonEdit.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters of the whole current text, so pasting 30 characters into 10
                // gives "40/200" in one update.
                String temp = editable.toString();
                int nowInput = temp.length();
                if (nowInput >= 0) {
                    countView.setText(nowInput + "/" + maxLength);
                    cache = editable.toString();
                } else {
                    nowInput = 0;
                    if (cache.length() < maxLength) {
                        cache = editable.toString().substring(0, maxLength);
                    }
                    countView.setText(nowInput + "/" + maxLength);
                    return;
                }
            }
        });
        cancelView.setOnClickListener(onClickListener);
        sureView.setOnClickListener(onClickListener);
        // With the back key and outside taps ignored, only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(dialogView);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    hideSoftInput();
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // The trimmed reason is passed even when it is empty; with no listener set,
                    // confirm only hides the keyboard and closes.
                    String reasonStr = reasonEdit.getText().toString().trim();
                    if (takeOffListener != null) {
                        takeOffListener.doTakeOff(reasonStr);
                    }
                    hideSoftInput();
                    dismiss();
                    break;
            }

        }
    };

    public interface OnTakeOffListener {
        void doTakeOff(String reason);
    }

    public void setOnTakeOffListener(OnTakeOffListener takeOffListener) {
        this.takeOffListener = takeOffListener;
    }

    public void hideSoftInput() {
        // Reaches the input method through the context kept from the constructor. It hides the
        // keyboard only when input is active and a focused view has a window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
