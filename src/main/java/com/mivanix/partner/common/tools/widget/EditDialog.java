/*
 * A dialog themed ClueDialog whose fields ButterKnife binds from dialog_edit; the binding must
 * follow setContentView, since the views are looked up in that content. Each edit refreshes the
 * count label, and the two button setters wrap the caller's listener so it receives this dialog
 * with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;

/**
 * Dialog with a title, one text field with its length count, and two buttons.
 */
public class EditDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_p)
    TextView btnP;
    @BindView(R.id.tv_n)
    TextView btnN;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_limit)
    TextView tvLimit;

    public EditDialog(@NonNull Context context, String title) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.dialog_edit);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shown as length over 100, e.g. "12/100"; nothing here limits the length, and the
                // label keeps its layout text until the first edit.
                tvLimit.setText(editable.length() + "/100");
            }
        });
    }

    /**
     * Trimmed, so a field of only spaces gives "".
     */
    public String getContent() {
        return etContent.getText().toString().trim();
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        btnP.setText(text);
        btnP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does not dismiss the dialog; the listener must do that, for example
                // after reading getContent().
                listener.onClick(EditDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        btnN.setText(text);
        btnN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(EditDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }
}
