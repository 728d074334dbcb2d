/*
 * Throttles clicks on one view: each click disables the view for a set number of seconds, then
 * passes the click to an optional callback.
 */
package com.mivanix.partner.common.tools.utils;

import android.os.Handler;
import android.view.View;

public class ClickUtil {

    private View view;

    private ClickUtil(View view) {
        this.view = view;
    }

    public static ClickUtil of(View view) {
        return new ClickUtil(view);
    }

    /**
     * Replaces any click listener already on the view; the callback from setDisableListener is
     * read at click time, so it may be set before or after this.
     */
    public ClickUtil setDisableSeconds(int seconds) {
        view.setOnClickListener(new DisableClickListener(seconds));
        return this;
    }

    private class DisableClickListener implements View.OnClickListener {

        private int seconds;

        DisableClickListener(int s) {
            seconds = s;
        }

        @Override
        public void onClick(View v) {
            view.setEnabled(false);
            // Posted on a Handler for the clicking thread, e.g. 2 seconds re-enables the view
            // after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) view.setEnabled(true);
                }
            }, seconds * 1000);

            if (clickListener != null) clickListener.onClick();
        }
    }

    public interface OnDisableContinuousClickListener {

        void onClick();
    }

    private OnDisableContinuousClickListener clickListener;

    public void setDisableListener(OnDisableContinuousClickListener disableContinuousClickListener) {
        clickListener = disableContinuousClickListener;
    }


}
