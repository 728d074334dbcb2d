// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): a message dialog with one button.
package com.tencent.qcloud.ugckit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class DialogUtil {
    public static void showDialog(Context context, String title, String msg, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
