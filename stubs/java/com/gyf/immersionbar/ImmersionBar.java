// Stand-in for ImmersionBar 3.x (only an AndroidX build is served by Maven Central): sets the system bars through the activity's Window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Set<View> PADDED_TITLE_BARS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private final Fragment fragment;
    private int statusBarColor = Color.TRANSPARENT;
    private int statusBarColorTransform = Color.BLACK;
    private int navigationBarColor = Color.BLACK;
    private int navigationBarColorTransform = Color.BLACK;
    private float navigationBarAlpha;
    private final java.util.List<View> transformViews = new java.util.ArrayList<>();
    private float statusBarAlpha;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private int statusBarViewId;
    private View titleBar;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        // A fresh builder on every call, so earlier settings are lost; the library keeps one
        // instance per activity, so settings carry over between with() calls.
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    /** Pads each view by the status bar height, once, and grows a fixed height by as much. */
    public static void setTitleBar(Fragment fragment, View... views) {
        if (fragment.getActivity() == null) {
            return;
        }
        for (View view : views) {
            padTitleBar(fragment.getActivity(), view);
        }
    }

    private static void padTitleBar(Activity activity, View view) {
        if (view != null && PADDED_TITLE_BARS.add(view)) {
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Wrap-content and match-parent heights get only the padding; the library measures
            // such a view and sets its height to that plus the status bar height.
            if (params != null && params.height > 0) {
                params.height += height;
                view.setLayoutParams(params);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarColorTransform(int colorRes) {
        statusBarColorTransform = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColorTransform(int colorRes) {
        navigationBarColorTransform = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Views whose background follows the status bar colour toward its transform colour. */
    public ImmersionBar addViewSupportTransformColor(View view) {
        if (view != null) {
            transformViews.add(view);
        }
        return this;
    }

    /** statusBarAlpha and the same for the navigation bar. */
    public ImmersionBar barAlpha(float alpha) {
        statusBarAlpha(alpha);
        navigationBarAlpha = statusBarAlpha;
        return this;
    }

    /** How far the status bar colour moves toward the transform colour (black unless set): 0 to 1. */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        statusBarDarkFont = dark;
        return this;
    }

    /** The alpha is for systems that can't draw dark status icons; these can, so it is not needed. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        // The alpha is dropped, and below API 23 no dark-icon flag is set either; the library then
        // tints the status bar with that alpha instead.
        return statusBarDarkFont(dark);
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark, float alpha) {
        navigationBarDarkIcon = dark;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        return navigationBarDarkIcon(dark, 0f);
    }

    /** Dark status icons when the status bar colour is light. */
    public ImmersionBar autoDarkModeEnable(boolean enable, float alpha) {
        if (enable) {
            // Decided now from the colour set so far, so a later statusBarColor call is not seen;
            // the library decides this during init and covers the navigation bar as well.
            statusBarDarkFont = isLight(statusBarColor);
        }
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int barColor = ColorUtils.blendARGB(statusBarColor, statusBarColorTransform, statusBarAlpha);
        window.setStatusBarColor(barColor);
        window.setNavigationBarColor(ColorUtils.blendARGB(navigationBarColor, navigationBarColorTransform, navigationBarAlpha));
        for (View view : transformViews) {
            view.setBackgroundColor(barColor);
        }

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarDarkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR || barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            content.getChildAt(0).requestApplyInsets();
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        View statusBarView = null;
        if (statusBarViewId != 0) {
            View root = fragment != null ? fragment.getView() : null;
            statusBarView = root != null ? root.findViewById(statusBarViewId) : activity.findViewById(statusBarViewId);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(activity);
                statusBarView.setLayoutParams(params);
            }
            statusBarView.setBackgroundColor(barColor);
        }
        padTitleBar(activity, titleBar);
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return Color.alpha(color) > 0 && luminance > 0.5;
    }
}
