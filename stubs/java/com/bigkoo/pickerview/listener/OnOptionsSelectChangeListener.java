// Stand-in for Android-PickerView 4.x OnOptionsSelectChangeListener: told the options while the wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
