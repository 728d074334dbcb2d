/*
 * Shows a full-width dialog with a transparent background where the user types a rejection reason,
 * with a live character counter. The constructor sets up the window before setContentView, binds
 * the views through ButterKnife and attaches the counter. show rebinds the views if a previous
 * dismiss unbound them, then focuses the input and opens the keyboard after a short delay; dismiss
 * hides the keyboard and unbinds. OK hands non-empty text to the CallBack given to setCallBack,
 * and Cancel logs an analytics event and closes the dialog.
 */
package com.mivanix.partner.common.tools.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;

/**
 * 驳回原因输入对话框
 */
public class DismissReasonDialog extends Dialog {

    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    private Unbinder unbinder;
    private CallBack callBack;

    public DismissReasonDialog(@NonNull Context context) {
        super(context, R.style.inputDialog);
        Window window = getWindow();
        // Android requires requestFeature before any content is added, so this must stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置窗口背景为透明
        Window win = window;
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_dismiss_reason);
        // bind looks the views up in the window, so the layout must already be set above.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int inputNum = editable.toString().length();
                // Only the count is shown; nothing here stops input beyond 100 characters.
                tvLimit.setText(inputNum + "/100");
            }
        });
    }

    //弹出软键盘
    @Override
    public void show() {
        super.show();
        // dismiss unbinds and nulls the fields, so showing again without this would meet a null
        // etText.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        etText.requestFocus();
        // The Thread serves only as a Runnable and is never started, so showKeyboard runs on the
        // main thread after 100 ms.
        etText.postDelayed(new Thread(() -> showKeyboard()), 100);
    }

    private void showKeyboard() {
        // etText is null if the dialog was dismissed during the delay.
        if (etText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etText, 0);
    }

    //收起软键盘
    @Override
    public void dismiss() {
        // Hides the keyboard together with the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Clears the bound views and listeners. They are bound again when the dialog is shown.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.rl_edParent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: //取消
                UmengEventUtils.logUmengEvent(getContext(), "YiChe_MyPerformanceManagement_MyExamine_ClickPopCancel");
                dismiss();
                break;
            case R.id.tv_ok:
                // This branch never dismisses the dialog; on empty input a toast asks for the
                // reason and the dialog stays open.
                if (!CommonUtils.isEmpty(etText.getText().toString())) {
                    callBack.rejectedOnclick(etText.getText().toString());
                } else {
                    ToastUtils.showToast("请输入驳回原因");
                }
                break;
            // Clicks on this container are accepted and ignored.
            case R.id.rl_edParent:
                break;
            default:
                break;
        }
    }


    /**
     * Receives the entered reason when OK is pressed with non-empty text.
     */
    public interface CallBack {
        void rejectedOnclick(String remark);
    }

}
