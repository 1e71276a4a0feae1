// Stands in for Android-PickerView's IPickerViewData: an item that the options picker shows as text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
