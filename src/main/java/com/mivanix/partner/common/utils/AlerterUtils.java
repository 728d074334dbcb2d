/*
 * Static helpers that show a top alert bar: each builds an AlertBuilder for the given activity,
 * sets the text plus, where needed, title, duration, icon, colours or click handler, and shows it
 * at once.
 */
package com.mivanix.partner.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.widget.alerter.AlertBuilder;

/**
 * Descr:顶部提示条工具类
 */

public class AlerterUtils {
    /**
     * Display time in milliseconds, matching the 5 * 1000 used for 5 s below; showInsuranceAlert
     * is the only user in this class.
     */
    public static final int Duration = 3000;

    /**
     * Uses the AlertBuilder's own default duration.
     */
    public static void showAlert(Activity activity, String title, String tips) {
        AlertBuilder.create(activity)
                .setTitle(title)
                .setText(tips)
                .show();
    }

    /**
     * showDuration is passed through unchanged, in milliseconds.
     */
    public static void showAlertWithDuration(Activity activity, String title, String tips,long showDuration) {
        AlertBuilder.create(activity)
                .setTitle(title)
                .setText(tips)
                .setDuration(showDuration)
                .show();
    }

    /**
     * 5 * 1000 = 5 s, longer than Duration so the action can be tapped. Both a colour and a
     * background resource are set, so the one applied last by AlertBuilder decides what is shown.
     */
    public static void showActionAlert(Activity activity, String actionTips, View.OnClickListener onClickListener) {
        AlertBuilder.create(activity)
                .setText(actionTips)
                .setAlertBackgroundColor(Color.parseColor("#FF7E17"))
                .setIconDrawable(activity.getResources().getDrawable(R.drawable.alerter_ic_todo))
                .setAlertBackgroundColorRes(R.color.alerter_bg)
                .setDuration(5 * 1000)
                .setOnClickListener(onClickListener)
                .show();
    }

    public static void showInsuranceAlert(Activity activity, String actionTips, View.OnClickListener onClickListener) {
        // Builds from a dedicated insurance layout instead of the default alert view, and stays
        // for Duration, 3 s, with its click handler.
        AlertBuilder.createWithLayout(activity, R.layout.alerter_alert_view_insurance)
                .setText(actionTips)
                .setAlertBackgroundColor(Color.parseColor("#FF4362"))
                .setDuration(Duration)
                .setOnClickListener(onClickListener)
                .show();
    }
}
