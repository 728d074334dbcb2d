/*
 * Builds one e-coin task row in code: a weighted text column with title, coins and description,
 * and a rounded button at the end. setContent fills every view from an ECurrencyTaskItem and
 * rebuilds the button's border and click handler each time, so a reused row keeps nothing from its
 * previous task. An unfinished task's button opens its route URL when it has one and otherwise
 * calls the sign listener; a finished task's button is greyed and given no handler.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.bean.ECurrencyTaskGroup;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;

/**
 * One e-coin task: its title and coins, its description with the progress of a list task, and a
 * button. The button opens the task's route, or, for a task without one (signing in), calls the
 * sign listener. A finished task's button is shown but does nothing.
 */
public class ECurrencyInfoTaskItemView extends LinearLayout {
    private TextView titleView;
    private TextView coinView;
    private TextView descriptionView;
    private TextView buttonView;
    /**
     * Read when the button is tapped, so it may be set before or after setContent.
     */
    private View.OnClickListener signClickListener;

    public ECurrencyInfoTaskItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(15), dp(12), dp(15), dp(12));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleView = newText(context, 15, 0xFF333333);
        titleRow.addView(titleView);
        coinView = newText(context, 13, 0xFFFF7E17);
        coinView.setPadding(dp(6), 0, 0, 0);
        titleRow.addView(coinView);
        texts.addView(titleRow);
        descriptionView = newText(context, 12, 0xFF999999);
        descriptionView.setPadding(0, dp(4), 0, 0);
        texts.addView(descriptionView);
        // Zero width with weight 1 lets the text column take all the width the button leaves.
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        buttonView = newText(context, 13, 0xFF3477FF);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(dp(12), dp(5), dp(12), dp(5));
        addView(buttonView);
    }

    public void setOnSignClickListener(View.OnClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    public void setContent(final ECurrencyTaskGroup.ECurrencyTaskItem item) {
        titleView.setText(item.getEcoinTaskTitle());
        // A coin count of "10" shows as "+10"; an empty count leaves the label blank.
        coinView.setText(TextUtils.isEmpty(item.getTaskECoinNum()) ? "" : "+" + item.getTaskECoinNum());
        String description = item.getEcoinTaskDescription() == null ? "" : item.getEcoinTaskDescription();
        if (item.getIsListTask() == ECurrencyTaskGroup.ECurrencyTaskItem.IS_LIST_TASK_YES) {
            // List tasks get their progress appended, e.g. "Invite friends" with 2 of 5 done
            // becomes "Invite friends (2/5)".
            description += " (" + item.getCompletedNum() + "/" + item.getSumNum() + ")";
        }
        descriptionView.setText(description);
        // With no description and no list progress the line is removed, so it takes no space.
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);

        boolean finished = item.getIsFinish() == ECurrencyTaskGroup.ECurrencyTaskItem.IS_FINISH_YES;
        buttonView.setText(item.getButtonShow());
        buttonView.setVisibility(TextUtils.isEmpty(item.getButtonShow()) ? GONE : VISIBLE);
        int color = finished ? 0xFFAFAFBE : 0xFF3477FF;
        buttonView.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        // The stroke width is 1 px, not converted from dp.
        background.setStroke(1, color);
        buttonView.setBackground(background);
        buttonView.setOnClickListener(finished ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getRouteURL())) {
                    JumpPageUtils.nativeJump(getContext(), item.getRouteURL());
                } else if (signClickListener != null) {
                    signClickListener.onClick(v);
                }
            }
        });
    }

    private TextView newText(Context context, int textSize, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Converts dp to px for this display and truncates: 15 dp at density 2.75 is 41.25, giving 41
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
