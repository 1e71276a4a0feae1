// Stands in for Android-PickerView's OnTimeSelectListener: called when the time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view that was passed to show(View). */
    void onTimeSelect(Date date, View v);
}
