/*
 * Builds its whole layout in code, in init. A white rounded card holds a padded body column with
 * title, message and sub message, then a container for a custom view, a thin line, and a bar with
 * two equal-width buttons; the window is 80% of the screen width. The state that matters is
 * visibility: text rows hide when their text is empty, and updateButtons derives the buttons,
 * their divider and the whole bar from a tag that bindButton sets. Builder.create makes a dialog
 * and applies its collected values in a fixed order: texts, custom view, buttons, button color,
 * cancelable.
 */
package com.mivanix.partner.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: a title, a message with an optional sub message (or a view of the caller's
 * own), and up to two buttons, built with {@link Builder}. A button runs its listener and then
 * closes the dialog; a button given neither text nor listener is not shown.
 */
public class CommonDialog extends Dialog {
    /**
     * Sizes in sp that newText sets when the views are built; setText replaces them only when
     * given a size above 0.
     */
    private static final int DEFAULT_TITLE_SIZE = 17;
    private static final int DEFAULT_MESSAGE_SIZE = 15;
    private static final int DEFAULT_SUB_MESSAGE_SIZE = 13;

    private TextView titleView;
    private TextView contentView;
    private TextView subMessageView;
    private FrameLayout customContainer;
    /**
     * Shown only when both buttons are shown.
     */
    private View buttonDivider;
    private TextView negativeButton;
    private TextView positiveButton;

    public CommonDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = newText(context, DEFAULT_TITLE_SIZE, 0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        body.addView(titleView);

        contentView = newText(context, DEFAULT_MESSAGE_SIZE, 0xFF333333);
        contentView.setLineSpacing(dp(3), 1.0F);
        contentView.setVisibility(View.GONE);
        // Hidden until setContent gives it text.
        body.addView(contentView, topMargin(dp(10)));

        subMessageView = newText(context, DEFAULT_SUB_MESSAGE_SIZE, 0xFF999999);
        subMessageView.setGravity(Gravity.CENTER);
        // Built visible here and hidden at the end of init, so an empty dialog shows no sub
        // message row.
        body.addView(subMessageView, topMargin(dp(6)));

        // Sits outside the padded body, so a custom view gets no 20dp padding and goes between the
        // text and the line.
        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(context, 0xFF666666);
        // Width 0 with weight 1 lets two visible buttons split the bar evenly; a single visible
        // one takes the full width, because a GONE view takes no space.
        buttonBar.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        buttonBar.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = newButton(context, 0xFF3477FF);
        buttonBar.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the card show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8F);
            window.setAttributes(params);
        }
        // The title starts hidden, and updateButtons hides both buttons and the bar because
        // neither button has a tag yet.
        setTitle(null, 0);
        subMessageView.setVisibility(View.GONE);
        updateButtons();
    }

    /**
     * A null or empty title hides the title row. A size of 0 or less keeps the default, in sp.
     */
    public void setTitle(String title, int textSize) {
        setText(titleView, title, textSize);
    }

    /**
     * Same empty-text and size rules as setTitle, applied to the message row; the custom view is
     * not affected.
     */
    public void setContent(String content, int textSize) {
        setText(contentView, content, textSize);
    }

    /**
     * Can be called again after create: it replaces the text and listener and reruns
     * updateButtons.
     */
    public void setPositiveButton(String text, OnClickListener listener) {
        bindButton(positiveButton, text, listener, BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        bindButton(negativeButton, text, listener, BUTTON_NEGATIVE);
    }

    private void bindButton(TextView button, String text, final OnClickListener listener, final int which) {
        button.setText(text);
        // The tag marks the button as present; an empty string with a null listener still counts,
        // since only null text is checked, and a null text with a listener gives a visible button
        // with no label.
        button.setTag(text != null || listener != null ? Boolean.TRUE : null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                    // buttons.
                    listener.onClick(CommonDialog.this, which);
                }
                dismiss();
            }
        });
        updateButtons();
    }

    /**
     * For example, with only a positive button, the negative button and the divider are GONE, the
     * positive one fills the bar, and with neither button the whole bar is hidden.
     */
    private void updateButtons() {
        boolean hasNegative = negativeButton.getTag() != null;
        boolean hasPositive = positiveButton.getTag() != null;
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
        ((View) positiveButton.getParent()).setVisibility(hasNegative || hasPositive ? View.VISIBLE : View.GONE);
    }

    private void setText(TextView view, String text, int textSize) {
        // Hiding keeps the earlier text and size; after setTitle("A", 0), setTitle("", 0) hides
        // the row but "A" stays set.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        // A size of 0 or less keeps the current size, which is the default unless an earlier call
        // changed it.
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    private TextView newText(Context context, int textSize, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(color);
        return textView;
    }

    private TextView newButton(Context context, int color) {
        // Buttons are 16sp and start GONE until bindButton marks them present.
        TextView button = newText(context, 16, color);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        return button;
    }

    private LinearLayout.LayoutParams topMargin(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        return params;
    }

    /**
     * The cast drops the fraction: at density 2.75, 20dp gives 55 px and 3dp gives 8 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Collects what the dialog shows; {@link #create()} builds it.
     */
    public static class Builder {
        private Context context;
        private String title;
        private int titleSize;
        private String message;
        private int messageSize;
        private String subMessage;
        private int subMessageSize;
        private boolean messageCenter;
        private View view;
        private boolean cancelable = true;
        /**
         * 0 means unset, and then each button keeps its own built-in color.
         */
        private int buttonColor;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            return setTitle(title, 0);
        }

        public Builder setTitle(String title, int textSize) {
            this.title = title;
            this.titleSize = textSize;
            return this;
        }

        public Builder setMessage(String message) {
            return setMessage(message, 0);
        }

        public Builder setMessage(String message, int textSize) {
            this.message = message;
            this.messageSize = textSize;
            return this;
        }

        public Builder setSubMessage(String subMessage) {
            return setSubMessage(subMessage, 0);
        }

        public Builder setSubMessage(String subMessage, int textSize) {
            this.subMessage = subMessage;
            this.subMessageSize = textSize;
            return this;
        }

        /**
         * Centers the message; it starts at the left otherwise.
         */
        public Builder setMessageCenter(boolean messageCenter) {
            this.messageCenter = messageCenter;
            return this;
        }

        /**
         * A view shown below the message, in place of the text when there is none.
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The text color of both buttons (a color, not a resource id).
         */
        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title, titleSize);
            dialog.setContent(message, messageSize);
            // Applied even when the message is empty and its row is hidden.
            dialog.contentView.setGravity(messageCenter ? Gravity.CENTER : Gravity.START);
            // Calls the private setText directly, because the dialog has no public setter for the
            // sub message.
            dialog.setText(dialog.subMessageView, subMessage, subMessageSize);
            if (view != null) {
                // A view that still has a parent makes addView throw, so it is detached from its
                // old parent first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                dialog.customContainer.addView(view);
                dialog.customContainer.setVisibility(View.VISIBLE);
                // With no text at all, the whole body column hides, padding included, so the
                // custom view sits directly above the line.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && TextUtils.isEmpty(subMessage)) {
                    ((View) dialog.titleView.getParent()).setVisibility(View.GONE);
                }
            }
            // Bound even when text and listener are both null; such a button gets no tag and stays
            // hidden.
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.setNegativeButton(negativeText, negativeListener);
            if (buttonColor != 0) {
                dialog.positiveButton.setTextColor(buttonColor);
                dialog.negativeButton.setTextColor(buttonColor);
            }
            // With false, neither the back key nor an outside touch cancels the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
