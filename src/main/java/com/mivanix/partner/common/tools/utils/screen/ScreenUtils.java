package com.mivanix.partner.common.tools.utils.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

/**
 * What the screen has in its way: the system navigation bar and a display cutout (a notch across
 * the top, a waterdrop notch at its middle, or a punch hole for the camera).
 */
public class ScreenUtils {

    /**
     * The navigation bar's height in px, 0 when the device has none.
     */
    public static int getNavigationBarHeight(Context context) {
        int showId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId > 0 && !context.getResources().getBoolean(showId)) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean hasDisplayCutout(Activity activity) {
        return !getCutoutRects(activity).isEmpty();
    }

    /**
     * A cutout reaching in from the top edge and wider than a fifth of the screen.
     */
    public static boolean hasNotch(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        for (Rect rect : getCutoutRects(activity)) {
            if (rect.top <= 0 && rect.width() > screenWidth / 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * A narrow cutout reaching in from the middle of the top edge.
     */
    public static boolean hasWaterdropNotch(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        for (Rect rect : getCutoutRects(activity)) {
            if (rect.top <= 0 && rect.width() <= screenWidth / 5 && rect.left < screenWidth / 2 && rect.right > screenWidth / 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * A cutout with screen all around it, off the top edge.
     */
    public static boolean hasPunchHole(Activity activity) {
        for (Rect rect : getCutoutRects(activity)) {
            if (rect.top > 0) {
                return true;
            }
        }
        return false;
    }

    private static List<Rect> getCutoutRects(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return Collections.emptyList();
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        return cutout != null ? cutout.getBoundingRects() : Collections.<Rect>emptyList();
    }
}
