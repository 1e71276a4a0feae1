/*
 * Fills the reservation form of store 1 and submits it. A time one year ahead is booked, and the
 * screen finishes with RESULT_OK and a toast. A time one year back is refused with a toast and the
 * screen stays open. fill() builds the screen from a store id and name, types name, phone and
 * party size, and changes only the year in the date picker.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReserveApplyActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aReservationForLaterIsBookedWithTheStore() {
        StandIn.login(StandIn.newUser(""));
        // A year ahead; the store name passed in the intent is shown on the form.
        ReserveApplyActivity apply = fill(1);
        assertEquals("康宁健康生活馆", ((TextView) apply.findViewById(R.id.shopname)).getText().toString());
        apply.findViewById(R.id.save).performClick();

        // The screen finishes only after the backend accepts the booking.
        StandIn.idleUntil("the booking", apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals("预约成功，请等待商家确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTimeInThePastIsRefused() {
        StandIn.login(StandIn.newUser(""));
        // A year back, so the time is before now whatever the picker's other fields hold.
        ReserveApplyActivity apply = fill(-1);
        apply.findViewById(R.id.save).performClick();

        StandIn.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("预约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        // The refused form stays open to be corrected.
        assertFalse(apply.isFinishing());
    }

    /** The store page's reservation form, filled in, with a time this many years from now. */
    private static ReserveApplyActivity fill(int years) {
        // Store 1 by id and name, passed as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveApplyActivity.class)
                .putExtra("id", "1").putExtra("name", "康宁健康生活馆");
        ReserveApplyActivity apply = Robolectric.buildActivity(ReserveApplyActivity.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.num)).setText("2");
        // right opens the date and time picker; the first NumberPicker in its dialog is taken as
        // the year, and only it is changed.
        apply.findViewById(R.id.right).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = Views.first(picker.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        // Confirming and running the main looper writes the choice into the date field, which is
        // checked as year-MM-dd HH:00 with the chosen year.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TextView date = apply.findViewById(R.id.date);
        assertTrue(date.getText().toString().matches((Calendar.getInstance().get(Calendar.YEAR) + years) + "-\\d\\d-\\d\\d \\d\\d:00"));
        return apply;
    }
}
