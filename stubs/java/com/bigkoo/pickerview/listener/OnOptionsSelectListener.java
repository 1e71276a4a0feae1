// Stands in for Android-PickerView's OnOptionsSelectListener: called when the options picker is
// confirmed, with the selected index of each of the (up to) three columns.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
