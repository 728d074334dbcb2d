/*
 * Builds a rating dialog with no title bar, all in code: a white rounded card with a title, a
 * StarLinearLayout of stars and two buttons. The star widget reports each change through its
 * listener into level, which setLevel can also seed. A button click passes level and the button's
 * code to OnStarSelectedListener, or dismisses the dialog when no listener is set.
 */
package com.mivanix.partner.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.common.widget.customView.StarLinearLayout;

/**
 * Asks for a rating of one to five stars. The listener gets the stars chosen and whether the
 * rating was confirmed (1) or cancelled (0); it closes the dialog itself.
 */
public class StarDialog extends Dialog {
    /**
     * Codes passed as the listener's second argument to tell which button was tapped.
     */
    public static final int CLICK_CANCEL = 0;
    public static final int CLICK_CONFIRM = 1;

    private StarLinearLayout starLayout;
    /**
     * Stars last chosen or set; it is 0 until setLevel or a star change gives it a value.
     */
    private int level;
    private OnStarSelectedListener onStarSelectedListener;

    public interface OnStarSelectedListener {
        void onStarSelected(int count, int clickConfirmCancel);
    }

    public StarDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("评分");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        root.addView(title);

        starLayout = new StarLinearLayout(context, null);
        // Keeps level in step with the stars, so the buttons report the latest choice.
        starLayout.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int star) {
                level = star;
            }
        });
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starParams.topMargin = dp(16);
        root.addView(starLayout, starParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Equal weights with width 0 split the row into two halves, each 44 dp tall.
        buttons.addView(newButton(context, "取消", 0xFF666666, CLICK_CANCEL), new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(newButton(context, "确定", 0xFF3477FF, CLICK_CONFIRM), new LinearLayout.LayoutParams(0, dp(44), 1));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        root.addView(buttons, buttonParams);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView newButton(Context context, String text, int color, final int click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open and the listener must dismiss it;
                // without one, either button simply closes it.
                if (onStarSelectedListener != null) {
                    onStarSelectedListener.onStarSelected(level, click);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    public void setOnStarSelectedListener(OnStarSelectedListener listener) {
        this.onStarSelectedListener = listener;
    }

    /**
     * The stars shown at first, 0 to 5.
     */
    public void setLevel(int level) {
        // Values outside 0 to 5 fall back to 0, not to the nearest bound: 7 becomes 0, while 3
        // stays 3. The stars are then redrawn to match.
        this.level = level < 0 || level > 5 ? 0 : level;
        starLayout.setScore(this.level);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
