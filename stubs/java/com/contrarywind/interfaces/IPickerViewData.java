// Stand-in for Android-PickerView's wheel IPickerViewData: the text an item shows on a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
