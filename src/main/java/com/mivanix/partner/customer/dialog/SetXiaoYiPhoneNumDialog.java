/*
 * Shows a modal input dialog for entering a main dialing number and passes the entered text to a
 * caller-supplied OnSureListener. The constructor only stores the hint. onCreate sets the layout,
 * binds the views through ButterKnife, sizes the window to four fifths of the screen width, and
 * adds a watcher that swaps the confirm button's background as the field empties or fills. Button
 * clicks arrive in OnClickView, which checks the text before calling the listener. The listener is
 * read only at click time, so setOnSureListener may be called before or after show.
 */
package com.mivanix.partner.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.ToastUtils;

/**
 * 设置小易主拨号码输入弹窗
 */

public class SetXiaoYiPhoneNumDialog extends Dialog {

    /**
     * Phone number input field, named etMark but bound to the phone field id; the binding assigns
     * it during onCreate, so it is null before then.
     */
    @BindView(R.id.et_phone_num)
    EditText etMark;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Optional; both click paths check it for null, so a dialog without a listener still closes on
     * cancel but does nothing on confirm.
     */
    private OnSureListener sureListener;

    /**
     * Kept until onCreate, because the views do not exist yet when the constructor runs.
     */
    private String hint;

    public SetXiaoYiPhoneNumDialog(@NonNull Context context, String hint) {
        super(context, R.style.CustomDialogSoftInput);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xiaoyi_set_phonenum);
        ButterKnife.bind(this);
        // Touches outside the window no longer close the dialog; the back key still can, but only
        // the cancel button reaches the listener's onCancel.
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        Point point = new Point();
        // Width is four fifths of the display width in pixels: a 1080-pixel-wide screen gives 1080
        // * 4 / 5 = 864, and integer division truncates, so 1079 gives 863; height follows the
        // content.
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = point.x * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // A null or empty hint keeps whatever hint the layout declares.
        if (!TextUtils.isEmpty(hint)) {
            etMark.setHint(hint);
        }

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes; the button stays clickable, which is why
                // OnClickView checks for empty text again.
                btnSure.setBackgroundResource(TextUtils.isEmpty(s)
                        ? R.drawable.bg_dialog_btn_sure_unable :
                        R.drawable.bg_dialog_btn_sure_able);
            }
        });

    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void OnClickView(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The keyboard is hidden before cancel, while the dialog still has a focused view
                // to take the window token from.
                hideKeyboard();
                cancel();
                if (sureListener != null) {
                    sureListener.onCancel(this);
                }
                break;
            case R.id.btn_sure:
                // Empty input shows a toast and stops here; non-empty text is passed on as is,
                // with no trimming or format check, and the dialog stays open until the listener
                // dismisses it.
                if (TextUtils.isEmpty(etMark.getText())) {
                    ToastUtils.showToast("请输入主拨号码");
                } else {
                    if (sureListener != null) {
                        sureListener.onSure(this, etMark.getText().toString());
                    }
                }
                break;
        }
    }

    public void setOnSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Returns early when no view in the dialog has focus, since the window token comes from the
     * focused view; HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly.
     */
    public void hideKeyboard() {
        // 判断是否打开更新输入法 关闭输入法
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() == null) {
                return;
            }
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * onSure gets the raw text together with the dialog so the receiver can dismiss it; onCancel
     * runs after the dialog has already been cancelled.
     */
    public interface OnSureListener {
        void onSure(Dialog dialog, String phoneNum);

        void onCancel(Dialog dialog);

    }

}
