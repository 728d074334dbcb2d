/*
 * Adjusts the tab views of a support-library TabLayout by using reflection to reach its private
 * mTabStrip LinearLayout, which holds one child view per tab. setTabSpacing gives every tab equal
 * width with dp margins, while adjustTabStripWidths shrinks each tab to its label's width with
 * fixed pixel margins. Both work on the children present at call time, so they must run after the
 * tabs are added.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * TabLayout的标签宽度大小适应文字长度并动态设置padding
 */
public class TabLayoutUtils {

    /**
     * 设置两个tab之间的间距
     *
     * @param paddingLeft  左间距(dp)
     * @param paddingRight 右间距(dp)
     */
    public static void setTabSpacing(TabLayout tabLayout, int paddingLeft, int paddingRight) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the exact runtime class, so mTabStrip is found only
            // when tabLayout is a TabLayout itself and not a subclass.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);

        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // dp values become pixels through the system display metrics and are truncated by the int
        // cast. For example, 8 dp at density 2.0 gives 16 px.
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft, Resources.getSystem().getDisplayMetrics());
        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among all tabs regardless of label
            // length, and it replaces any earlier layout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = paddingLeft;
            params.rightMargin = paddingRight;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 利用反射调整
     */
    public static void adjustTabStripWidths(TabLayout tabLayout) {
        try {
            Class<?> tabLayoutClass = tabLayout.getClass();
            Field mTabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

            int childCount = mTabStrip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = mTabStrip.getChildAt(i);

                // 获取TextView的宽度
                // 在 Tab 中字段名是 mTextView
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // 设置padding为0
                tabView.setPadding(0,0,0,0);

                int width = mTextView.getWidth();
                // A tab not yet laid out reports width 0. measure(0, 0) passes UNSPECIFIED specs,
                // so the TextView reports its natural text width instead.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                // 设置宽度等于文字宽度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                // These margins are raw pixels, not dp, so the physical gap changes with screen
                // density.
                params.leftMargin = 57;
                params.rightMargin = 57;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            // A missing field or blocked access stops the loop. Tabs handled before the failure
            // keep their new sizes.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
