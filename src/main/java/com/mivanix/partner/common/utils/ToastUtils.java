/*
 * Shows short toasts from the application context using one custom layout that has an optional
 * icon, a title line and an optional content line. All the convenience methods route through
 * showCustomToast, with an icon id of -1 meaning no icon.
 */
package com.mivanix.partner.common.utils;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.R;

/**
 * 自定义Toast工具
 */

public class ToastUtils {

    /**
     * 显示自定义Toast
     *
     * @param iconResId 图标资源Id
     * @param title     标题文字
     * @param content   内容文字
     */
    public static void showCustomToast(@DrawableRes int iconResId, String title, String content) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.instance);
        View toastView = inflater.inflate(R.layout.view_common_toast,  null);

        // The icon view is shown only when an icon id is given and the title is non-empty;
        // otherwise it is left in its layout state.
        if (iconResId != -1 && !TextUtils.isEmpty(title)) {
            ImageView iconView = (ImageView) toastView.findViewById(R.id.iv_toast_icon);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResId);
        }

        TextView titleView = (TextView) toastView.findViewById(R.id.tv_message);
        // The title is always set, even when it is null or empty.
        titleView.setText(title);

        // The content line is made visible only for non-empty content, so showIconToast, which
        // passes null, shows the title alone.
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = (TextView) toastView.findViewById(R.id.tv_message_content);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        // A new Toast is built on every call with the application context, so it can be called
        // without an Activity.
        Toast toast = new Toast(MyApplication.instance);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 显示带图标Toast
     *
     * @param iconResId 图标资源Id
     * @param title     标题文字
     */
    public static void showIconToast(@DrawableRes int iconResId, String title) {
        showCustomToast(iconResId, title, null);
    }


    public static void showToast(String content) {
        // -1 selects the no-icon path in showCustomToast, so the text is shown as a plain title.
        showIconToast(-1, content);
    }

    public static void showSuccessToast(String title) {
        showIconToast(R.drawable.ic_toast_success, title);
    }

    public static void showSuccessToastWithContent(String title, String content) {
        showCustomToast(R.drawable.ic_toast_success, title, content);
    }

    public static void showFailedToast(String title) {
        showIconToast(R.drawable.ic_toast_failed, title);
    }
}
