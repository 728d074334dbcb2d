/*
 * Builds a banner for the top of the window entirely in code. A coloured background frame, padded
 * below the status bar, holds an optional inflated layout and then a row with an icon, a column of
 * title and text, and a spinner; each of these stays hidden until its setter gives it content.
 * Attaching the view starts the fade-in, the haptic tick, the show listener and, unless the
 * duration is infinite, the delayed hideTask. hide can be reached from that timer, from a click on
 * the background when cancelable, or from an outside touch; it fades out, removes the view from
 * its parent and then calls the hide listener.
 */
package com.mivanix.partner.common.widget.alerter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivanix.partner.common.R;

/**
 * A banner laid over the top of the activity's window: icon, title, text and a spinner on a
 * coloured background. It fades in when attached and hides itself after its duration unless the
 * duration is infinite; a click runs the click listener and hides it when it is cancelable.
 */
public class Alert extends FrameLayout {
    /**
     * Display time in ms when setDuration is not called.
     */
    private static final long DEFAULT_DURATION = 3000;

    /**
     * flBackground is the clickable, coloured surface; the content, the click wrapper and every
     * background setter go to it rather than to the Alert itself.
     */
    private final FrameLayout flBackground;
    private final LinearLayout contentLayout;
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvText;
    private final ProgressBar pbProgress;

    /**
     * duration and enableInfiniteDuration are read only in onAttachedToWindow, so they must be set
     * before the alert is attached to take effect.
     */
    private long duration = DEFAULT_DURATION;
    private boolean enableInfiniteDuration = false;
    private boolean vibrationEnabled = true;
    /**
     * cancelable decides whether a click on the background hides the alert; canceledOnTouchOutside
     * decides whether a down touch below the content row does.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private OnShowAlertListener onShowListener;
    private OnHideAlertListener onHideListener;

    /**
     * A single shared instance, so the removeCallbacks calls in hide and onDetachedFromWindow
     * cancel the exact task that was posted.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public Alert(Context context) {
        this(context, 0);
    }

    /**
     * With a layout id, that layout is put on the background under the icon, title and text.
     */
    public Alert(Context context, @LayoutRes int layoutId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        flBackground = new FrameLayout(context);
        flBackground.setId(R.id.flAlertBackground);
        flBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.alerter_bg));
        flBackground.setClickable(true);
        // Installs the click wrapper with no user listener, so a click on the background hides a
        // cancelable alert even when setOnClickListener is never called.
        setOnClickListener(null);
        int padding = dp(16);
        // The top padding adds the status bar height so the content sits below the bar; at density
        // 2, dp(16) is 32 px, so a 48 px bar gives 80 px of top padding.
        flBackground.setPadding(padding, getStatusBarHeight() + padding, padding, padding);
        addView(flBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (layoutId != 0) {
            // The inflated layout is added before the content row, so the row is drawn on top of
            // it in the same frame.
            LayoutInflater.from(context).inflate(layoutId, flBackground, true);
        }

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        flBackground.addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivIcon = new ImageView(context);
        ivIcon.setVisibility(GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        contentLayout.addView(ivIcon, iconParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 lets the text column take all the space left between the icon and
        // the spinner.
        contentLayout.addView(textLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(0xFFFFFFFF);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setVisibility(GONE);
        textLayout.addView(tvTitle);

        tvText = new TextView(context);
        tvText.setTextColor(0xFFFFFFFF);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setVisibility(GONE);
        textLayout.addView(tvText);

        pbProgress = new ProgressBar(context);
        pbProgress.setVisibility(GONE);
        contentLayout.addView(pbProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting alpha to 0 on every attach makes each showing fade in over 200 ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
        if (vibrationEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        if (!enableInfiniteDuration) {
            // Posted through the view, so hide runs on the UI thread duration ms after attach;
            // with the default duration that is 3000 ms.
            postDelayed(hideTask, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending hide so an alert removed by other code does not run hide later.
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    /**
     * Fades out, leaves its parent and tells the hide listener.
     */
    public void hide() {
        // Cancels the timer so a hide triggered by a click or touch is not followed by a second
        // one from the timer.
        removeCallbacks(hideTask);
        animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The parent is checked because the view may already be out of its parent when the
                // fade ends; the hide listener is called either way.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(Alert.this);
                }
                if (onHideListener != null) {
                    onHideListener.onHide();
                }
            }
        }).start();
    }

    /**
     * The listener is set on the background; after it runs the alert hides when it is
     * cancelable.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Wraps the given listener; a null listener still gets the wrapper, which then only
        // performs the cancelable hide.
        flBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (cancelable) {
                    hide();
                }
            }
        });
    }

    /**
     * With canceledOnTouchOutside, a touch on the banner outside its content hides it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event counts. Its y, in the alert's coordinates, is compared with the
        // content row's bottom edge inside flBackground, so taps on the row and the padding above
        // it go on to the children. Returning true takes the gesture away from them.
        if (canceledOnTouchOutside && ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getY() > contentLayout.getBottom()) {
            hide();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // An empty or null title hides the view, so it takes no space in the column.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleTypeface(Typeface typeface) {
        tvTitle.setTypeface(typeface);
    }

    public void setTitleAppearance(@StyleRes int textAppearanceId) {
        TextViewCompat.setTextAppearance(tvTitle, textAppearanceId);
    }

    /**
     * Applied to the row and to both text views, so the row's alignment and the text alignment
     * agree.
     */
    public void setContentGravity(int contentGravity) {
        contentLayout.setGravity(contentGravity);
        tvTitle.setGravity(contentGravity);
        tvText.setGravity(contentGravity);
    }

    public void setText(@StringRes int textId) {
        setText(getContext().getString(textId));
    }

    public void setText(String text) {
        tvText.setText(text);
        tvText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextCololr(@ColorInt int color) {
        tvText.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        tvText.setTypeface(typeface);
    }

    public void setTextAppearance(@StyleRes int textAppearanceId) {
        TextViewCompat.setTextAppearance(tvText, textAppearanceId);
    }

    public void setAlertBackgroundColor(@ColorInt int color) {
        flBackground.setBackgroundColor(color);
    }

    public void setAlertBackgroundDrawable(Drawable drawable) {
        flBackground.setBackground(drawable);
    }

    public void setAlertBackgroundResource(@DrawableRes int drawableId) {
        flBackground.setBackgroundResource(drawableId);
    }

    public void setIcon(@DrawableRes int iconId) {
        ivIcon.setImageResource(iconId);
        // Each setIcon overload also shows the icon, which starts GONE; getIcon gives direct
        // access for anything else, such as hiding it again.
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIcon(Bitmap bitmap) {
        ivIcon.setImageBitmap(bitmap);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
        ivIcon.setVisibility(VISIBLE);
    }

    public ImageView getIcon() {
        return ivIcon;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setEnableInfiniteDuration(boolean enableInfiniteDuration) {
        this.enableInfiniteDuration = enableInfiniteDuration;
    }

    public void setOnShowListener(OnShowAlertListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnHideListener(OnHideAlertListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public void setEnableProgress(boolean enableProgress) {
        // GONE rather than INVISIBLE, so a hidden spinner frees its 24 dp slot at the end of the
        // row.
        pbProgress.setVisibility(enableProgress ? VISIBLE : GONE);
    }

    public void showProgress() {
        setEnableProgress(true);
    }

    public void hideProgress() {
        setEnableProgress(false);
    }

    public void setProgressColorRes(@ColorRes int colorRes) {
        setProgressColorInt(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setProgressColorInt(@ColorInt int color) {
        // Tints only when the bar has an indeterminate drawable; SRC_IN keeps the drawable's shape
        // and replaces its colour.
        if (pbProgress.getIndeterminateDrawable() != null) {
            pbProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen by name and returns 0 when it is absent, so the top padding
        // is then just 16 dp.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Converts dp to px and truncates the result; for example, 24 dp at density 1.5 gives 36 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
