package com.mivanix.partner.common.tools.widget;

import android.content.Context;

import com.mivanix.partner.common.widget.LoadingDialog2;

/**
 * The same loading box as {@link LoadingDialog2}, under the name the base screens use.
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context) {
        super(context);
    }
}
