package com.mivanix.partner.common.widget.alerter;

/**
 * Told when an Alert has hidden itself and left the window.
 */
public interface OnHideAlertListener {
    void onHide();
}
