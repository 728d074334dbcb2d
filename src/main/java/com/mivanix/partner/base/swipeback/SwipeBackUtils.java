/*
 * Helpers for a swipe-back gesture. They find the first visible scrollable descendant of a
 * container and decide whether that child can still scroll in a given direction at a touch point.
 * They also switch an Activity's window between translucent and opaque by calling hidden framework
 * methods through reflection. The four canChildScroll methods fall back to the caller's isDragEdge
 * flag unless the child exists and the raw touch point lies inside its visible rectangle. The
 * translucency calls catch every Throwable, so a failure gives the caller no signal.
 */
package com.mivanix.partner.base.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.lang.reflect.Method;

public class SwipeBackUtils {


    /**
     * Returns isDragEdge when childView is null or the touch lies outside it; otherwise direction
     * -1 asks whether the content can move toward its top. Example: a child visible at y 200..1800
     * with rawY 150 returns isDragEdge; with rawY 600 it returns the ViewCompat answer.
     */
    public static boolean canChildScrollUp(View childView, float rawX, float rawY, boolean isDragEdge) {
        boolean canChildScrollUp = isDragEdge;
        if (childView != null) {
            if (isPointInView(childView, rawX, rawY)) {
                canChildScrollUp = ViewCompat.canScrollVertically(childView, -1);
            }
        }

        return canChildScrollUp;
    }

    /**
     * Same fallback rule as canChildScrollUp, with direction 1 meaning the content can still move
     * toward its bottom.
     */
    public static boolean canChildScrollDown(View childView, float rawX, float rawY, boolean isDragEdge) {
        boolean canChildScrollDown = isDragEdge;
        if (childView != null) {
            if (isPointInView(childView, rawX, rawY)) {
                canChildScrollDown = ViewCompat.canScrollVertically(childView, 1);
            }
        }
        return canChildScrollDown;
    }


    /**
     * Horizontal counterpart: -1 checks scrolling toward the left edge after the same point test
     * and isDragEdge fallback.
     */
    public static boolean canChildScrollLeft(View childView, float rawX, float rawY, boolean isDragEdge) {
        boolean canChildScrollLeft = isDragEdge;
        if (childView != null) {
            if (isPointInView(childView, rawX, rawY)) {
                canChildScrollLeft = ViewCompat.canScrollHorizontally(childView, -1);
            }
        }
        return canChildScrollLeft;
    }

    public static boolean canChildScrollRight(View childView, float rawX, float rawY, boolean isDragEdge) {
        boolean canChildScrollRight = isDragEdge;
        if (childView != null) {
            if (isPointInView(childView, rawX, rawY)) {
                canChildScrollRight = ViewCompat.canScrollHorizontally(childView, 1);
            }
        }

        return canChildScrollRight;
    }

    /**
     * Depth-first search in child order: the first visible view that isScrollableView accepts
     * wins, and its own children are not searched. INVISIBLE and GONE views are skipped along with
     * their whole subtree. A non-scrollable group whose subtree yields null lets the loop go on to
     * the next sibling, and null comes back when nothing matches.
     */
    public static View findScrollableChild(ViewGroup containerView) {

        for (int i = 0; i < containerView.getChildCount(); i++) {
            View child = containerView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                } else if (child instanceof ViewGroup) {
                    View v = findScrollableChild((ViewGroup) child);
                    if (v == null) {
                        continue;
                    }
                    return v;
                }
            }
        }

        return null;
    }


    /**
     * Checks type only, so subclasses such as ListView match through AbsListView, and a matching
     * view counts even when its content is too short to scroll.
     */
    public static boolean isScrollableView(View childView) {
        return childView instanceof ScrollView
                || childView instanceof HorizontalScrollView
                || childView instanceof NestedScrollView
                || childView instanceof AbsListView
                || childView instanceof RecyclerView
                || childView instanceof ViewPager
                || childView instanceof WebView;
    }

    /**
     * Truncates the float coordinates to int and tests them against the view's global visible
     * rectangle; Rect.contains excludes the right and bottom edges, so x equal to rect.right
     * counts as outside.
     */
    public static boolean isPointInView(View v, float rx, float ry) {
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return rect.contains((int) rx, (int) ry);
    }

    // Calls the hidden Activity#convertFromTranslucent via reflection; failures are ignored.
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {

        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // API 21 and above use the overload that also takes the activity's current options; lower
        // levels use the single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            convertToTranslucentWithOptions(activity);
        } else {
            convertToTranslucentCompat(activity);
        }
    }

    // Calls the hidden Activity#convertToTranslucent(TranslucentConversionListener) via reflection.
    private static void convertToTranslucentCompat(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                // Picks the nested class by a simple-name substring; if several classes match, the
                // last one scanned is used.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an array so it is passed as the one listener argument; a bare
            // null would be read as an empty argument list and would not match the method.
            method.invoke(activity, new Object[] {
                    null
            });
        } catch (Throwable t) {

        }
    }

    // Calls the hidden Activity#convertToTranslucent(TranslucentConversionListener, ActivityOptions) via reflection.
    private static void convertToTranslucentWithOptions(Activity activity) {
        try {
            // Fetches the activity's current options object so it can be handed to the
            // two-argument conversion below.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Varargs builds the argument array {null, options}, so no conversion listener is
            // supplied.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {

        }
    }
}
