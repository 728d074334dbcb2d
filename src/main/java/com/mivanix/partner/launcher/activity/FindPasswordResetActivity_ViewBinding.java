/*
 * Connects FindPasswordResetActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the two eye icons to its onClickView through debouncing listeners. The two icon
 * views are kept in fields so that unbind can remove their listeners, then clear the activity's
 * view fields and drop its reference to the activity. The activity creates this binding through
 * ButterKnife.bind and releases it in onDestroy.
 */
package com.mivanix.partner.launcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class FindPasswordResetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings are already
     * cleared.
     */
    private FindPasswordResetActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View passwordToggleView;
    private View confirmPasswordToggleView;

    @UiThread
    public FindPasswordResetActivity_ViewBinding(FindPasswordResetActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordResetActivity_ViewBinding(final FindPasswordResetActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the layout lacks the id
        // or the view has the wrong type, so the layout and these ids must stay in step.
        target.etResetPasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password_new_password, "field 'etResetPasswordNewPassword'", EditText.class);
        target.resetPasswordConfirmPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm_password, "field 'resetPasswordConfirmPassword'", EditText.class);
        target.resetPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm, "field 'resetPasswordConfirm'", TextView.class);
        // A single lookup serves both the ImageView field and the click wiring, because the icon
        // is both a field and a click target for onClickView.
        view = Utils.findRequiredView(source, R.id.image_handle_password, "field 'imageHandlePassword' and method 'onClickView'");
        target.imageHandlePassword = Utils.castView(view, R.id.image_handle_password, "field 'imageHandlePassword'", ImageView.class);
        passwordToggleView = view;
        // DebouncingOnClickListener lets through only the first of several clicks that arrive in
        // quick succession, so a double tap toggles visibility once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_handle_confirm_password, "field 'imageHandleConfirmPassword' and method 'onClickView'");
        target.imageHandleConfirmPassword = Utils.castView(view, R.id.image_handle_confirm_password, "field 'imageHandleConfirmPassword'", ImageView.class);
        confirmPasswordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then the field is cleared before any other work, so a second
        // unbind call hits the guard and throws instead of clearing twice.
        FindPasswordResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etResetPasswordNewPassword = null;
        target.resetPasswordConfirmPassword = null;
        target.resetPasswordConfirm = null;
        target.imageHandlePassword = null;
        target.imageHandleConfirmPassword = null;

        // Removing the listeners lets go of the anonymous classes that hold the activity, so the
        // views no longer keep it reachable.
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        confirmPasswordToggleView.setOnClickListener(null);
        confirmPasswordToggleView = null;
    }
}
