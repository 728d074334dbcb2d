/*
 * Last step of password recovery. It takes the phone and the already-checked SMS code from the
 * intent, collects a new password typed twice, and sends phone, password and code through the
 * presenter. Each password field has an eye icon that switches it between hidden and plain text.
 * The submit button is enabled only while both fields hold non-whitespace text. A response with no
 * error name sets RESULT_OK and closes this screen, which also closes the previous recovery
 * screen. The error name phonecode closes only this screen, leaving the user on the code step.
 */
package com.mivanix.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.login.R;
import com.mivanix.login.presenter.ModifyPasswordPresenter;
import com.mivanix.login.contract.ModifyPasswordContract;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class FindPasswordResetActivity extends BaseUIActivity implements ModifyPasswordContract.View {

    private ModifyPasswordPresenter modifyPasswordPresenter;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextView confirmView;
    private ImageView passwordToggleView;
    private ImageView confirmPasswordToggleView;
    /**
     * These keys match the "phone" and "code" literals that FindPasswordObtainCodeActivity puts
     * into the intent.
     */
    public static final String PHONE_EXTRA = "phone";
    public static final String CODE_EXTRA = "code";

    /**
     * Each flag tracks its field's current mode so that one tap on the eye icon flips it. Both
     * fields start hidden.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    private String phone;
    private String code;
    /**
     * One listener serves both eye icons, told apart by view id. The selection is reset to the
     * text length after each switch because changing the transformation method moves the cursor.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.image_handle_password) {
                if (!passwordVisible) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    passwordToggleView.setImageResource(R.drawable.password_open);
                    passwordVisible = true;
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    passwordToggleView.setImageResource(R.drawable.password_close);
                    passwordVisible = false;
                }

            } else if (id == R.id.image_handle_confirm_password) {
                if (!confirmPasswordVisible) {
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                    confirmPasswordToggleView.setImageResource(R.drawable.password_open);
                    confirmPasswordVisible = true;
                } else {
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                    confirmPasswordToggleView.setImageResource(R.drawable.password_close);
                    confirmPasswordVisible = false;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password_reset;
    }

    /**
     * Sets the enabled state and the look together. A disabled button fires no clicks, so
     * submitReset cannot run until both fields are filled.
     */
    private void setSubmitEnabled(boolean b) {
        if (b) {
            confirmView.setBackgroundResource(R.drawable.button_submit_default);
            confirmView.setEnabled(true);
            confirmView.setTextColor(getResources().getColor(R.color.white));
        } else {
            confirmView.setBackgroundResource(R.drawable.button_submit_disable);
            confirmView.setEnabled(false);
            confirmView.setTextColor(getResources().getColor(R.color.cC7C7C7));
        }
    }

    @Override
    protected void initView() {
        passwordEdit = (EditText) findViewById(R.id.et_reset_password_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.reset_password_confirm_password);
        confirmView = (TextView) findViewById(R.id.reset_password_confirm);
        passwordToggleView = (ImageView) findViewById(R.id.image_handle_password);
        confirmPasswordToggleView = (ImageView) findViewById(R.id.image_handle_confirm_password);


        passwordToggleView.setOnClickListener(onClickListener);
        confirmPasswordToggleView.setOnClickListener(onClickListener);


        setTitleName(R.string.login_find_password);

        setSubmitEnabled(false);

        // throttleFirst keeps only the first tap in each two seconds, so quick repeats send a
        // single update.
        RxView.clicks(confirmView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object obj) {
                submitReset();
            }
        });

        // The same watcher is attached to both fields and checks both each time, so typing order
        // does not matter.
        confirmPasswordEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // finish() does not return from this method, so phone and code below are still assigned,
        // possibly as null, while the activity closes.
        if (getIntent() == null || CommonUtils.isEmpty(getIntent().getStringExtra(PHONE_EXTRA))
                || CommonUtils.isEmpty(getIntent().getStringExtra(CODE_EXTRA))) {
            //必要的参数都没有，自然不可能进行下面的操作了
            finish();
        }
        phone = getIntent().getStringExtra(PHONE_EXTRA);
        code = getIntent().getStringExtra(CODE_EXTRA);
    }

    @Override
    protected void initEvents() {
        super.presenter = modifyPasswordPresenter = new ModifyPasswordPresenter(this);
    }

    private void submitReset() {
        hideSoftInput();

        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // Only the confirm field is checked for emptiness here; the equality check handles the
        // rest. Both values are compared after trimming: "abc " and "abc" count as equal, and the
        // trimmed "abc" is what is sent.
        if (CommonUtils.isEmpty(confirmPassword)) {
            CommonUtils.showToast(getString(R.string.login_input_password_hint));
            return;
        }

        if (!password.equals(confirmPassword)) {
            CommonUtils.showToast(getString(R.string.login_find_password_different));
            return;
        }
        modifyPasswordPresenter.loginUpdatePassword(phone, password, code);

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty because of trim, so two spaces keep the button
            // disabled.
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())
                    || TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
                setSubmitEnabled(false);
            } else {
                setSubmitEnabled(true);
            }
        }
    };

    @Override
    public void onLoginUpdatePasswordSuccess(BaseBean<Object> bean) {
        // The server description is shown in every case, and the error name then decides whether
        // to close.
        CommonUtils.showToast(bean.getDescription());
        String errorName = bean.getErrorname();
        if (!CommonUtils.isEmpty(errorName)) {
            // phonecode closes without a result, so the code step stays open for a new code. Any
            // other error name leaves this screen open for another try.
            if (errorName.equals("phonecode")) {
                finish();
            }
        } else {
            // RESULT_OK is what makes FindPasswordObtainCodeActivity finish as well, so both
            // recovery screens close together.
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * This screen sends no codes and checks none, so these contract callbacks stay empty.
     */
    @Override
    public void onSendCodeFail(String msg) {

    }

    @Override
    public void onSendCodeSuccess(BaseBean bean) {

    }

    @Override
    public void onCheckMobileCodeSuccess(BaseBean<Object> bean,String phone,String phoneCode) {

    }
}
