/*
 * Builds one Alert view per builder through chained setters and shows it by adding it to the
 * activity window's decor view. Each factory first fades out and removes any Alert already
 * attached to that activity's decor view. It then records the activity both in the builder and in
 * a static reference shared by all builders. show() adds the alert on the UI thread, while the
 * static hide() and isShowing() act on whichever activity was passed to the most recent factory
 * call.
 */
package com.mivanix.partner.common.widget.alerter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.common.R;

import java.lang.ref.WeakReference;

public final class AlertBuilder {

    /**
     * Assigned only by the factory methods through setAlert, so every setter and show() act on
     * this same view.
     */
    private Alert alert;
    /**
     * The activity this builder was created for; show() attaches the alert to it.
     */
    private WeakReference<Activity> ownActivityRef;
    /**
     * Static and overwritten by every create or createWithLayout call, so it points at the
     * activity of the newest builder; hide(), isShowing() and setAlertBackgroundColorRes read this
     * rather than ownActivityRef.
     */
    private static WeakReference<Activity> activityRef;

    private AlertBuilder() {
    }

    /**
     * Rejects a null activity, clears alerts already on that activity's window, then stores the
     * activity and creates an Alert for it; nothing is displayed until show() is called.
     */
    public static AlertBuilder create(@NonNull Activity activity) {

        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        AlertBuilder alertBuilder = new AlertBuilder();
        clearAlerts(activity);
        alertBuilder.setActivity(activity);
        alertBuilder.setAlert(new Alert(activity));

        return alertBuilder;
    }

    /**
     * Same steps as create, but passes layoutId to the Alert constructor.
     */
    public static AlertBuilder createWithLayout(@NonNull Activity activity, @LayoutRes int layoutId) {

        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        AlertBuilder alertBuilder = new AlertBuilder();
        clearAlerts(activity);
        alertBuilder.setActivity(activity);
        alertBuilder.setAlert(new Alert(activity, layoutId));

        return alertBuilder;
    }

    /**
     * Sweeps the direct children of the activity's decor view and starts a fade to transparent on
     * every Alert child that is attached to a window; each is removed from its parent only when
     * its fade ends. A null activity returns at once, and any exception during the sweep is logged
     * and swallowed.
     */
    public static void clearAlerts(@NonNull Activity mActivity) {
        if (mActivity == null) {
            return;
        }

        try {
            ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();

            for (int i = 0; i < decorView.getChildCount(); i++) {
                Alert alertView = decorView.getChildAt(i) instanceof Alert ? (Alert) decorView.getChildAt(i) : null;

                if (alertView != null && alertView.getWindowToken() != null) {
                    // Removal is deferred to the animation's end action, so the loop's child
                    // indexes do not shift while it is still iterating.
                    ViewCompat.animate(alertView).alpha(0f).withEndAction(createRemoveTask(alertView));
                }
            }
        } catch (Exception e) {
                Log.e(AlertBuilder.class.getClass().getSimpleName(), Log.getStackTraceString(e));
        }
    }

    /**
     * Clears alerts on the activity of the most recently created builder, which need not be the
     * one that showed a given alert; does nothing once that activity has been garbage-collected.
     */
    public static void hide() {
        if (activityRef != null && activityRef.get() != null) {
            clearAlerts(activityRef.get());
        }
    }

    /**
     * The returned runnable detaches the alert from whatever parent it has when the fade ends; if
     * it is already detached, the null parent makes the call throw, and that exception is caught
     * and logged.
     */
    @NonNull
    private static Runnable createRemoveTask(final Alert alertView) {

        return new Runnable() {
            @Override
            public void run() {

                try {
                    ((ViewGroup) alertView.getParent()).removeView(alertView);
                } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }
        };
    }

    /**
     * True while a view with id flAlertBackground can be found in the window of the most recently
     * created builder's activity; an alert still fading out during clearAlerts counts until its
     * end action removes it.
     */
    public static boolean isShowing() {
        return activityRef != null && activityRef.get() != null &&
                activityRef.get().findViewById(R.id.flAlertBackground) != null;
    }

    /**
     * Uses this builder's own activity, not the static one, and returns the alert at once; when
     * called off the UI thread the alert may not be attached yet on return, and if the activity
     * has been collected nothing is added but the alert is still returned.
     */
    public Alert show() {

        final Activity activity = ownActivityRef != null ? ownActivityRef.get() : null;
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup decorView = getDecorView();

                    // The parent check makes repeated show() calls harmless: an already attached
                    // alert is not added again, which addView would reject because a view can have
                    // only one parent.
                    if (decorView != null && getAlert().getParent() == null) {
                        decorView.addView(getAlert());
                    }
                }
            });
        }

        return getAlert();
    }

    /**
     * Like every setter below, this forwards to the alert only when it exists and returns this
     * builder for chaining.
     */
    public AlertBuilder setTitleRes(@StringRes int titleId) {
        if (getAlert() != null) {
            getAlert().setTitle(titleId);
        }
        return this;
    }

    public AlertBuilder setTitle(String title) {
        if (getAlert() != null) {
            getAlert().setTitle(title);
        }
        return this;
    }

    public AlertBuilder setTitleTypeface(@NonNull Typeface typeface) {
        if (getAlert() != null) {
            getAlert().setTitleTypeface(typeface);
        }
        return this;
    }

    public AlertBuilder setTitleAppearance(@StyleRes int textAppearanceId) {
        if (getAlert() != null) {
            getAlert().setTitleAppearance(textAppearanceId);
        }
        return this;
    }
    public AlertBuilder setContentGravity(int contentGravity) {
        if (getAlert() != null) {
            getAlert().setContentGravity(contentGravity);
        }
        return this;
    }

    public AlertBuilder setTextRes(@StringRes int textId) {

        if (getAlert() != null) {
            getAlert().setText(textId);
        }

        return this;
    }

    public AlertBuilder setText(String text) {

        if (getAlert() != null) {
            getAlert().setText(text);
        }

        return this;
    }

    public AlertBuilder setTextColor(int color) {
        if (getAlert() != null) {
            getAlert().setTextCololr(color);
        }
        return this;
    }

    public AlertBuilder setTextTypeface(@NonNull Typeface typeface) {
        if (getAlert() != null) {
            getAlert().setTextTypeface(typeface);
        }

        return this;
    }

    public AlertBuilder setTextAppearance(@StyleRes int textAppearanceId) {
        if (getAlert() != null) {
            getAlert().setTextAppearance(textAppearanceId);
        }

        return this;
    }

    public AlertBuilder setAlertBackgroundColor(@ColorInt int color) {
        if (getAlert() != null) {
            getAlert().setAlertBackgroundColor(color);
        }
        return this;
    }

    /**
     * Resolves the color resource against the activity in the static reference, the one from the
     * newest builder; if that activity has been collected the background is left unchanged.
     */
    public AlertBuilder setAlertBackgroundColorRes(@ColorRes int colorRes) {
        if (getAlert() != null && getActivityRef() != null && getActivityRef().get() != null) {
            getAlert().setAlertBackgroundColor(ContextCompat.getColor((Context) getActivityRef().get(), colorRes));
        }
        return this;
    }

    public AlertBuilder setAlertBackgroundDrawable(Drawable alertBackgroundDrawable) {
        if (getAlert() != null) {
            getAlert().setAlertBackgroundDrawable(alertBackgroundDrawable);
        }
        return this;
    }

    public AlertBuilder setAlertBackgroundResource(@DrawableRes int drawableId) {
        if (getAlert() != null) {
            getAlert().setAlertBackgroundResource(drawableId);
        }
        return this;
    }


    public AlertBuilder setIconRes(@DrawableRes int iconId) {

        if (getAlert() != null) {
            getAlert().setIcon(iconId);
        }

        return this;
    }

    public AlertBuilder setIconBitmap(@NonNull Bitmap bitmap) {

        if (getAlert() != null) {
            getAlert().setIcon(bitmap);
        }

        return this;
    }

    public AlertBuilder setIconDrawable(@NonNull Drawable drawable) {

        if (getAlert() != null) {
            getAlert().setIcon(drawable);
        }

        return this;
    }

    /**
     * Hides the icon view itself with GONE instead of going through an Alert setter, so the icon
     * also gives up its layout space.
     */
    public AlertBuilder hideIcon() {

        if (getAlert() != null) {
            getAlert().getIcon().setVisibility(View.GONE);
        }

        return this;
    }

    public AlertBuilder setOnClickListener(@NonNull View.OnClickListener onClickListener) {

        if (getAlert() != null) {
            getAlert().setOnClickListener(onClickListener);
        }

        return this;
    }

    public AlertBuilder setDuration(@NonNull long duration) {

        if (getAlert() != null) {
            getAlert().setDuration(duration);
        }

        return this;
    }

    public AlertBuilder setCancelable(boolean cancelable) {

        if (getAlert() != null) {
            getAlert().setCancelable(cancelable);
        }

        return this;
    }

    public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {

        if (getAlert() != null) {
            getAlert().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        return this;
    }

    public AlertBuilder setEnableInfiniteDuration(boolean enable) {

        if (getAlert() != null) {
            getAlert().setEnableInfiniteDuration(enable);
        }

        return this;
    }

    public AlertBuilder setOnShowListener(@NonNull OnShowAlertListener onShowListener) {

        if (getAlert() != null) {
            getAlert().setOnShowListener(onShowListener);
        }

        return this;
    }

    public AlertBuilder setOnHideListener(@NonNull OnHideAlertListener onHideAlertListener) {

        if (getAlert() != null) {
            getAlert().setOnHideListener(onHideAlertListener);
        }

        return this;
    }

    public AlertBuilder showProgress(){
        if (getAlert() != null){
            getAlert().showProgress();
        }
        return this;
    }

    public AlertBuilder setVibrationEnabled(boolean enableVibration) {
        if (getAlert() != null) {
            getAlert().setVibrationEnabled(enableVibration);
        }
        return this;
    }

    public AlertBuilder hideProgress(){
        if (getAlert() != null){
            getAlert().hideProgress();
        }
        return this;
    }

    public AlertBuilder setEnableProgress(boolean enableProgress) {
        if (getAlert() != null) {
            getAlert().setEnableProgress(enableProgress);
        }
        return this;
    }
    public AlertBuilder setProgressColorRes(@ColorRes int colorRes) {
        if (getAlert() != null) {
            getAlert().setProgressColorRes(colorRes);
        }
        return this;
    }

    public AlertBuilder setProgressColorInt(@ColorInt int color) {
        if (getAlert() != null) {
            getAlert().setProgressColorInt(color);
        }
        return this;
    }

    private Alert getAlert() {
        return alert;
    }

    private void setAlert(Alert alert) {
        this.alert = alert;
    }

    @Nullable
    private WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Returns null once the builder's activity has been collected, which show() treats as nothing
     * to attach to.
     */
    @Nullable
    private ViewGroup getDecorView() {
        ViewGroup decorView = null;

        if (ownActivityRef != null && ownActivityRef.get() != null) {
            decorView = (ViewGroup) ownActivityRef.get().getWindow().getDecorView();
        }

        return decorView;
    }

    /**
     * Both fields start as the same WeakReference object; only the static one is later replaced by
     * another builder.
     */
    private void setActivity(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        ownActivityRef = activityRef;
    }
}
