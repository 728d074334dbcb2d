/*
 * Contract shared by the insurance dialogs: build once from a Context, then show and dismiss.
 */
package com.mivanix.partner.insurance.common.dialog;

import android.content.Context;

public interface BaseDialog {
    void initDialog(Context context);

    void show();

    void dismiss();
}
