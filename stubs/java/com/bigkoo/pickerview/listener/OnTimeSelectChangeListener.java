// Stand-in for Android-PickerView 4.x OnTimeSelectChangeListener: told the date while the wheels turn.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
