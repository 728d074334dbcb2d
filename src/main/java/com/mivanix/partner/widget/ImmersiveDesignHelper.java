/*
 * Static helpers that let an activity draw behind the system bars and then pad, shift or resize
 * its views so content does not sit under them. Callers choose one approach:
 * enable_systembar_translucent sets window flags, the addStatusBar* methods insert a
 * status-bar-sized view into the android.R.id.content frame, and the fit* methods move or grow
 * existing views by bar heights. Bar heights come from getStatusBarHeight and
 * getNavigationBarHeight, which read platform dimension resources. The methods that read the first
 * child of the content frame expect setContentView to have run already.
 */
package com.mivanix.partner.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.utils.AppUtils;

public class ImmersiveDesignHelper {

    /**
     * On API 19–20 both bars are made translucent with window flags. On 21 and later the window
     * paints its own bar backgrounds from app colour resources, and the layout flags let content
     * extend under the status bar while keeping insets stable. Below 19 nothing changes.
     */
    public static void enable_systembar_translucent (Activity activity){
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {//4.4
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 21) {//5.0
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.black));
            // lay content out behind the status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static void addStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 19) {//4.4
            // Child 0 of the content frame is the layout the activity set, so this must run after
            // setContentView.
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            // A width of -1 is MATCH_PARENT, and the height equals the status bar, so the new view
            // covers exactly the bar area.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, getStatusBarHeight(activity));
            View statusBarView = new View(activity);
            statusBarView.setBackgroundColor(color);
            if(Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setStatusBarColor(color);
            }
            // fitsSystemWindows makes the root pad itself by the system insets, and clipToPadding
            // keeps its children out of that strip. The strip is left to the coloured view added
            // next.
            contentView.getChildAt(0).setFitsSystemWindows(true);
            ((ViewGroup) contentView.getChildAt(0)).setClipToPadding(true);
            // The bar view is added after the root, so it draws above it at the top edge of the
            // frame.
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * Works like addStatusBarColor but uses a drawable background and does not touch the window's
     * own status bar colour. View.setBackground needs API 16, hence the annotation.
     */
    @TargetApi(16)
    public static void addStatusBarView(Activity activity, int drawableResid) {
        if (Build.VERSION.SDK_INT >= 19) {//4.4
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, getStatusBarHeight(activity));
            View statusBarView = new View(activity);
            statusBarView.setBackground(activity.getResources().getDrawable(drawableResid));
            contentView.getChildAt(0).setFitsSystemWindows(true);
            ((ViewGroup) contentView.getChildAt(0)).setClipToPadding(true);
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * Gives the root fitsSystemWindows padding and then pulls it up with a negative top margin of
     * the status bar height. For example, a 24px bar gives a top margin of -24.
     */
    public static void fitStatusBarSize(Activity activity){
        if (Build.VERSION.SDK_INT >= 19) {//4.4
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            ViewGroup rootview = (ViewGroup) contentView.getChildAt(0);
            rootview.setFitsSystemWindows(true);
            rootview.setClipToPadding(true);
            setMargins(rootview,0,-getStatusBarHeight(activity),0,0);
        }
    }

    /**
     * Does nothing when v's layout params are not MarginLayoutParams. requestLayout is needed
     * because editing the params in place does not trigger a new layout.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Only on API 19–20, where the translucent status bar has no colour of its own, this adds a
     * fixed-colour view over the bar area. Unlike the other overloads, it leaves the root's
     * padding alone.
     */
    public static void addStatusBarView(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, getStatusBarHeight(activity));
            View statusBarView = new View(activity);
            statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.blueCommon));
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so its
     * content keeps its place while its background fills the bar. The navigation view grows by the
     * navigation bar height, which is 0 when none is detected. Each call adds the heights again,
     * so calling twice doubles the offset.
     */
    public static void fitSystemBarSize(Activity activity, View toolbar, View navigationbar){
        if (Build.VERSION.SDK_INT >= 19) {//4.4
            if(toolbar != null) {
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                lp.height = lp.height + getStatusBarHeight(activity);
                toolbar.setLayoutParams(lp);
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + getStatusBarHeight(activity), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
            if(navigationbar != null){
                ViewGroup.LayoutParams lp = navigationbar.getLayoutParams();
                lp.height = lp.height + getNavigationBarHeight(activity);
                navigationbar.setLayoutParams(lp);
            }

        }
    }

    /**
     * Returns 0 unless the real display size and the app's usable size differ.
     */
    public static int getNavigationBarHeight(Activity activity){
        int height = 0;
        if(isNavigationBarConcidered(activity)){
            height = getSystemDimen(activity,"navigation_bar_height");
        }
        return height;
    }

    /**
     * Reads the platform status_bar_height dimen by name. If it is missing or resolves to 0, this
     * falls back to 25dp converted to pixels by AppUtils.dp2px.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if(result == 0){
            result = AppUtils.dp2px(context,25);
        }
        return result;
    }


    /**
     * Uses reflection on the platform's internal dimen class to get the resource id of the named
     * field, then resolves it to pixels. If any step throws, it logs the stack trace and looks the
     * name up through getIdentifier instead, returning 0 when that also finds nothing. The
     * starting -1 is overwritten on both paths.
     */
    private static int getSystemDimen(Context context, String dimen){
        int height = -1;
        try{
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object  = clazz.newInstance();
            int tmpheight = Integer.parseInt(clazz.getField(dimen).get(object).toString());
            height = context.getResources().getDimensionPixelOffset(tmpheight);
        }catch (Exception e){
            e.printStackTrace();
            int resourceId = context.getResources().getIdentifier(dimen, "dimen", "android");
            height = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return height;
    }

    /**
     * getRealMetrics below needs API 17, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isNavigationBarConcidered(Activity act){
        // getRealMetrics gives the full display size including system decorations, while
        // getMetrics below gives the size available to the app.
        DisplayMetrics outmetrics = new DisplayMetrics();
        act.getWindowManager()
                .getDefaultDisplay()
                .getRealMetrics(outmetrics);

        int heightPixels = outmetrics.heightPixels;
        int widthPixels = outmetrics.widthPixels;

        DisplayMetrics appmetrics = new DisplayMetrics();
        act.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(appmetrics);

        int appheightPixels = appmetrics.heightPixels;
        int appwidthPixels = appmetrics.widthPixels;
        // Any positive difference in height or width counts as a navigation bar. For example, real
        // 1080x1920 against app 1080x1794 gives 0 + 126, so the result is true.
        int size = heightPixels - appheightPixels + (widthPixels - appwidthPixels);
        return size > 0;

    }
}
