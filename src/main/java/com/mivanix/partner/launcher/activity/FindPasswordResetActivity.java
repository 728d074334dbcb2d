/*
 * Lets the user set a new password after phone verification, taking the phone number and
 * verification code from the launching intent and sending both with the new password to
 * AccountManager.resetPassword. initView binds the views, disables the submit button and attaches
 * one watcher to both password fields; that watcher enables the button only while both trimmed
 * fields have text. The eye icons switch each field between masked and plain text through
 * onClickView. Submission checks that the two entries match before any request is made. onDestroy
 * releases the bindings made in initView, so initView must have run first.
 */
package com.mivanix.partner.launcher.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.launcher.helper.AccountManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class FindPasswordResetActivity extends BaseNetActivity {

    /**
     * Filled in by FindPasswordResetActivity_ViewBinding when ButterKnife.bind runs in initView,
     * and set back to null when onDestroy unbinds.
     */
    @BindView(R.id.et_reset_password_new_password)
    EditText etResetPasswordNewPassword;
    @BindView(R.id.reset_password_confirm_password)
    EditText resetPasswordConfirmPassword;
    @BindView(R.id.reset_password_confirm)
    TextView resetPasswordConfirm;
    @BindView(R.id.image_handle_password)
    ImageView imageHandlePassword;
    @BindView(R.id.image_handle_confirm_password)
    ImageView imageHandleConfirmPassword;

    /**
     * Records which transformation onClickView applied last to each field; false means the next
     * tap on that field's icon shows the text in plain form.
     */
    private boolean newPasswordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * Read from the intent extras in onCreate and passed unchanged to
     * AccountManager.resetPassword.
     */
    private String phoneNumber;
    private String verifyCode;
    private Unbinder unbinder;
    /**
     * Keys a caller must set on the launching intent; onCreate finishes the screen if either value
     * is missing or empty.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CODE = "code";
    /**
     * Attached to both password fields, so an edit in either one re-checks both values.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming makes whitespace-only input count as empty: "  " in either field keeps the
            // button disabled.
            String newPassword = etResetPasswordNewPassword.getText().toString().trim();
            String confirmPassword = resetPasswordConfirmPassword.getText().toString().trim();
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                setSubmitEnabled(false);
            } else {
                setSubmitEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes the screen when there is no intent or either extra is empty, because a reset
        // request needs both values.
        if (getIntent() == null || CommonUtils.isEmpty(getIntent().getStringExtra(EXTRA_PHONE)) || CommonUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE))) {
            finish();
        }
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
        verifyCode = getIntent().getStringExtra(EXTRA_CODE);
        initView();
    }

    @Override
    protected void initView() {
        // The layout has to be in place before ButterKnife.bind, because the binding looks up the
        // views by id; the returned Unbinder is kept for onDestroy.
        addContentView(R.layout.activity_find_password_reset);
        unbinder = ButterKnife.bind(this);
        setTitleName(R.string.login_find_password);
        // The button starts disabled, and only passwordWatcher turns it on once both fields hold
        // text.
        setSubmitEnabled(false);
        // Each onNext from the chain built on the confirm button calls submitPasswordReset;
        // completion and error events are ignored.
        RxView.clicks(resetPasswordConfirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                submitPasswordReset();
            }
        });
        resetPasswordConfirmPassword.addTextChangedListener(passwordWatcher);
        etResetPasswordNewPassword.addTextChangedListener(passwordWatcher);
    }

    @OnClick({R.id.image_handle_password,
            R.id.image_handle_confirm_password})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_handle_password:
                // Each branch swaps the transformation method, moves the cursor back to the end of
                // the current text, updates the icon and flips the flag. The same steps run for
                // the confirm field below.
                if (newPasswordVisible) {
                    etResetPasswordNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etResetPasswordNewPassword.setSelection(etResetPasswordNewPassword.getText().toString().length());
                    imageHandlePassword.setImageResource(R.drawable.password_close);
                    newPasswordVisible = false;
                } else {
                    etResetPasswordNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etResetPasswordNewPassword.setSelection(etResetPasswordNewPassword.getText().toString().length());
                    imageHandlePassword.setImageResource(R.drawable.password_open);
                    newPasswordVisible = true;
                }
                break;
            case R.id.image_handle_confirm_password:
                if (confirmPasswordVisible) {
                    resetPasswordConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetPasswordConfirmPassword.setSelection(resetPasswordConfirmPassword.getText().toString().length());
                    imageHandleConfirmPassword.setImageResource(R.drawable.password_close);
                    confirmPasswordVisible = false;
                } else {
                    resetPasswordConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetPasswordConfirmPassword.setSelection(resetPasswordConfirmPassword.getText().toString().length());
                    imageHandleConfirmPassword.setImageResource(R.drawable.password_open);
                    confirmPasswordVisible = true;
                }
                break;
            default:
                break;
        }
    }

    private void submitPasswordReset() {
        // Only the confirm field is tested for emptiness. An empty new password with a non-empty
        // confirm value fails the equals test and shows the mismatch message. For example, new ""
        // and confirm "abc" gives the "different" toast.
        String newPassword = etResetPasswordNewPassword.getText().toString().trim();
        String confirmPassword = resetPasswordConfirmPassword.getText().toString().trim();
        if (CommonUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.login_input_password_hint));
        } else if (!newPassword.equals(confirmPassword)) {
            showToast(getString(R.string.login_find_password_different));
        } else {
            // The phone number and code come from the intent. The callback decides whether the
            // screen closes, based on the error name in the returned BaseBean.
            AccountManager.resetPassword(this, phoneNumber, newPassword, verifyCode, new BllCallBack<String>() {
                @Override
                public void onSuccess(BaseBean javaBean, String credentials) {
                    showToast(javaBean.getDescription());
                    // An empty error name counts as success and returns RESULT_OK to the caller.
                    // "phonecode" closes the screen without setting a result, so the caller gets
                    // the default RESULT_CANCELED. Any other error name keeps the screen open so
                    // the user can try again.
                    String errorName = javaBean.getErrorname();
                    if (CommonUtils.isEmpty(errorName)) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (errorName.equals("phonecode")) {
                        finish();
                    }
                }

                @Override
                public void onFailure(String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Keeps the background, the enabled flag and the text colour in step, so a disabled button
     * also looks disabled.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            resetPasswordConfirm.setBackgroundResource(R.drawable.button_submit_default);
            resetPasswordConfirm.setEnabled(true);
            resetPasswordConfirm.setTextColor(getResources().getColor(R.color.white));
        } else {
            resetPasswordConfirm.setBackgroundResource(R.drawable.button_submit_disable);
            resetPasswordConfirm.setEnabled(false);
            resetPasswordConfirm.setTextColor(getResources().getColor(R.color.cC7C7C7));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if the bindings were already cleared, so it must run
        // exactly once per bind.
        unbinder.unbind();
    }
}
