/*
 * Confirm dialog bound to the dialog_insuqueryres layout; text, buttons and clicks all come from
 * ConfirmDialog.
 */
package com.mivanix.partner.insurance.common.dialog;

import android.content.Context;

import com.mivanix.partner.R;

public class InsuranceAlertDialog extends ConfirmDialog {
    public InsuranceAlertDialog(Context context, String title, CharSequence content) {
        super(context, title, content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_insuqueryres;
    }
}
