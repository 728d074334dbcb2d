/*
 * A modal dialog that collects a non-empty note and reports it, or a cancel, to an OnSureListener.
 * Callers go through the static helpers, which construct the dialog, show it and then attach the
 * listener. onCreate binds views with ButterKnife and sets the width to four fifths of the screen.
 * It also keeps the confirm button's background in step with whether the field holds text.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;

/**
 * 添加备注弹框
 */
public class AddMarkDialog extends Dialog {

    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private OnSureListener sureListener;

    /**
     * When non-empty, it replaces the hint defined in the layout.
     */
    private String hint;

    /**
     * The constructors are private, so instances come only from showMarkDialog and
     * showMarkDialogWithHint.
     */
    private AddMarkDialog(@NonNull Context context, String hint) {
        super(context, R.style.CustomDialogSoftInput);
        this.hint = hint;
    }

    private AddMarkDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogSoftInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_mark);
        ButterKnife.bind(this);
        // Only the cancel and close controls end the dialog.
        setCanceledOnTouchOutside(false);

        Point outSize = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // For example, a 1080 px wide display gives an 864 px wide dialog; the height follows the
        // content.
        wl.width = outSize.x * 4 / 5;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);

        if (!TextUtils.isEmpty(hint)) {
            etMark.setHint(hint);
        }
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the background changes. The button stays clickable, and the empty check in
                // OnClickView is what blocks an empty confirm.
                btnSure.setBackgroundResource(TextUtils.isEmpty(editable) ? R.drawable.bg_dialog_btn_sure_unable : R.drawable.bg_dialog_btn_sure_able);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure, R.id.iv_close})
    public void OnClickView(View view) {
        // Cancel and close cancel the dialog before calling onCancel. Confirm ignores empty text,
        // and otherwise passes the text to onSure without dismissing, so the listener closes the
        // dialog it receives.
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_close:
                cancel();
                if (sureListener != null) sureListener.onCancel(this);
                break;
            case R.id.btn_sure:
                if (TextUtils.isEmpty(etMark.getText())) {
                    return;
                }
                if (sureListener != null) sureListener.onSure(AddMarkDialog.this, etMark.getText().toString());
                break;
        }
    }

    private void setSureListener(OnSureListener listener) {
        sureListener = listener;
    }

    public interface OnSureListener {
        void onSure(Dialog dialog, String mark);

        void onCancel(Dialog dialog);
    }


    public static void showMarkDialog(Context context, OnSureListener listener) {
        showMarkDialogWithHint(context, null, listener);
    }

    /**
     * show() runs before the listener is set; sureListener is read only when a click arrives.
     */
    public static void showMarkDialogWithHint(Context context, String hintNotes, OnSureListener listener) {
        AddMarkDialog addMarkDialog = new AddMarkDialog(context, hintNotes);
        addMarkDialog.show();
        addMarkDialog.setSureListener(listener);
    }

    @Override
    public void show() {
        super.show();

    }

}
