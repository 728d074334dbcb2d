/*
 * A dialog that shows the view_loading layout centred and sized to its content. Touching outside
 * does not close it, but back still can, since only setCanceledOnTouchOutside is set.
 */
package com.mivanix.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivanix.partner.R;

public class LoadingDialog extends Dialog{

    public LoadingDialog(Context context) {
        super(context, R.style.BaseTheme_Dialog);
        Window window = getWindow();
        // The window attributes are edited in place and then set back, so the wrap-content size
        // and centre gravity take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_loading);
    }
}
