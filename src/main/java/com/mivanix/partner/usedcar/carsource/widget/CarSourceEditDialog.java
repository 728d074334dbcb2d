/*
 * A single-field input dialog that runs in one of two modes chosen by sourceId: 0 reports through
 * transfersNumCallBack and 1 through capacitycallBack. Each mode sets its own title, hint, input
 * filter and keyboard type. The caller builds the dialog, calls setSourceId and
 * setOnSetEditListener, then shows it. On confirm, non-empty text goes to the listener method for
 * the current mode and the dialog closes. Empty text shows a toast for that mode and keeps the
 * dialog open.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.DecimalInputFilter;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;

public class CarSourceEditDialog extends Dialog {
    private OnSetEditListener onSetEditListener;
    /**
     * -1 matches neither mode, so until setSourceId is called with 0 or 1 the confirm button
     * neither shows a toast nor calls the listener.
     */
    private int sourceId = -1;
    private TextView title;
    private EditText inputEdit;
    private String titleText;
    private String hintText;
    private Context mContext;

    public CarSourceEditDialog(Context mContext) {
        super(mContext, R.style.inputDialog);
        this.mContext = mContext;
        initDialog(mContext);
    }

    /**
     * Builds the view tree once and captures the title and input views that the setters below
     * write to, so those setters only work after this has run; the constructor calls it.
     */
    public void initDialog(Context mContext) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_source_edit, null, false);
        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.layout_content);
        title = (TextView) dialogView.findViewById(io.rong.imkit.R.id.tv_title);
        title.setText(titleText);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The content width is 80% of the screen width in pixels, cut to an int, minus 40dp
        // converted to pixels. For example, a 1079px screen gives 863.2, cut to 863, before the
        // subtraction.
        int layoutWidth = (int) ((double) (screenWidth) * 0.8) - CommonUtils.dip2px(40);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(layoutParams);

        inputEdit = (EditText) dialogView.findViewById(R.id.etit_text);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) dialogView.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(onClickListener);
        sureView.setOnClickListener(onClickListener);

        // With both cancel paths turned off, the back key and outside taps do nothing, so only the
        // cancel or confirm button closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(dialogView);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        title.setText(titleText);
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        inputEdit.setHint(hintText);
    }

    public interface OnSetEditListener {
        void capacitycallBack(String capacity);

        void transfersNumCallBack(String transfersNum);
    }

    public void setOnSetEditListener(OnSetEditListener onSetEditListener) {
        this.onSetEditListener = onSetEditListener;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Values other than 0 or 1 are stored but change nothing on screen. Each mode replaces the
     * whole filter array, so switching modes drops the previous mode's filter.
     */
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
        if (this.sourceId == 0) {//过户次数
            setTitleText("过户次数");
            setHintText("请输入过户次数");
            // Caps the field at two characters, and the plain number input type brings up a digit
            // keyboard without a decimal point.
            InputFilter[] filters = {new InputFilter.LengthFilter(2)};
            inputEdit.setFilters(filters);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (this.sourceId == 1) {//排量
            setTitleText("排量");
            setHintText("请输入排量");
            // The decimal flag allows a point on the keyboard, while the DecimalInputFilter, built
            // with 3 and 1, is the only filter left on the field.
            DecimalInputFilter decimalInputFilter = new DecimalInputFilter(3, 1);
            InputFilter[] filters = {decimalInputFilter};
            inputEdit.setFilters(filters);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    String content = inputEdit.getText().toString();
                    // Empty input returns before dismiss, so the dialog stays open; the toast text
                    // depends on the mode, and for any other sourceId no toast appears.
                    if (CommonUtils.isEmpty(content)) {
                        if (sourceId == 0) {//过户次数
                            ToastUtils.showToast("请输入过户次数");
                        }
                        if (sourceId == 1) {//排量
                            ToastUtils.showToast("请输入排量");
                        }
                        return;
                    }
                    // The listener is called without a null check, so setOnSetEditListener must be
                    // called before the user can confirm in mode 0 or 1.
                    if (sourceId == 0) {//过户次数
                        onSetEditListener.transfersNumCallBack(inputEdit.getText().toString());
                    }
                    if (sourceId == 1) {//排量
                        onSetEditListener.capacitycallBack(inputEdit.getText().toString());
                    }
                    dismiss();
                    break;
            }

        }
    };

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when the input method is active and the dialog has a focused
        // view with a window token; HIDE_NOT_ALWAYS leaves it up if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
