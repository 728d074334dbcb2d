package com.mivanix.partner.common.widget.alerter;

/**
 * Told when an Alert has been attached and starts to show.
 */
public interface OnShowAlertListener {
    void onShow();
}
