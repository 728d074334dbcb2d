/*
 * Shows a confirmation dialog with a title, a phone number and three actions: change the number,
 * call, or cancel. onCreateDialog builds a plain Dialog, inflates the layout, finds the views,
 * fills the title and number from the fragment arguments, and sizes the window to four fifths of
 * the screen width. The change and call actions are forwarded to the OnDialogCallBack given
 * through setOnDialogCallBack, so it has to be set before the user taps them. Cancel just
 * dismisses the fragment.
 */
package com.mivanix.partner.customer.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class XiaoYiCallPhoneDialog extends DialogFragment {


    /**
     * Assigned only in initView, so setTitle and setPhoneNum act on views only after
     * onCreateDialog has run.
     */
    private TextView updatePhoneNumText, phoneText;
    private TextView mTvTitle;

    private OnDialogCallBack callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogSoftInput);
        dialog.getWindow().setDimAmount(0.4f);
        View view = View.inflate(getActivity(), R.layout.dialog_xiao_yi_call_phone, null);
        // initView has to run before initArguments, which writes into the views that initView
        // finds.
        initView(view);
        initArguments();
        dialog.setContentView(view);
        Point point = new Point();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Same sizing as the input dialog: a 720-pixel-wide display gives 720 * 4 / 5 = 576 pixels
        // of width.
        params.width = point.x * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * 初始化View
     * @param view
     */
    private void initView(View view) {
        updatePhoneNumText = view.findViewById(R.id.tv_update_phone_num);
        mTvTitle = view.findViewById(R.id.tv_title);
        phoneText = view.findViewById(R.id.tv_phone);
        updatePhoneNumText.setOnClickListener(v -> onUpdatePhoneNumClick(v));
        // These two views are needed only for their listeners, so they are not kept as fields.
        TextView toCallText = view.findViewById(R.id.tv_to_call);
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        toCallText.setOnClickListener(v -> onToCallClick(v));
        cancelText.setOnClickListener(v -> onCancelClick(v));
    }

    private void onUpdatePhoneNumClick(View view) {
        // Forwards the tap without dismissing; the receiver decides whether to close this dialog.
        callBack.upDateMainPhoneNum();
    }

    private void onToCallClick(View view) {
        callBack.onToCall();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setOnDialogCallBack(OnDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnDialogCallBack {
        void upDateMainPhoneNum();
        void onToCall();
    }

    /**
     * Reads the title and phoneNum keys from the fragment arguments; a missing key gives null,
     * which is then passed to the setters below.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        setTitle(bundle.getString("title"));
        setPhoneNum(bundle.getString("phoneNum"));
    }

    /**
     * When CommonUtils.isEmpty reports the title empty, the current text is kept rather than
     * cleared; setPhoneNum follows the same rule.
     */
    public void setTitle(String title) {
        if (CommonUtils.isEmpty(title)) {
            return;
        }
        mTvTitle.setText(title);
    }

    public void setPhoneNum(String phoneNum) {
        if (CommonUtils.isEmpty(phoneNum)) {
            return;
        }
        phoneText.setText(phoneNum);
    }

}
