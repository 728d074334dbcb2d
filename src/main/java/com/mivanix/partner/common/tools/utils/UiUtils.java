package com.mivanix.partner.common.tools.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Small helpers for filling views.
 */
public class UiUtils {

    /**
     * Shows the text, or, when it is empty, clears the view and shows the hint.
     */
    public static void setTextOrHint(TextView textView, String text, String hint) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            textView.setHint(hint);
        } else {
            textView.setText(text);
        }
    }
}
