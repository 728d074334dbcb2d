package com.mivanix.partner.zxing.util;

import android.content.res.Resources;

/**
 * Screen sizes for the scanner views, read from the system display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
