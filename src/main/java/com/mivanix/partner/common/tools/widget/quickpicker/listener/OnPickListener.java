package com.mivanix.partner.common.tools.widget.quickpicker.listener;

import com.mivanix.partner.bean.QuickPickerBean;

/**
 * Told which row of the quick picker was picked, and its adapter position.
 */
public interface OnPickListener {

    void onPick(QuickPickerBean quickPickerBean, int position);
}
