/*
 * Checks the screen listing the signed-in user's reservations: a fresh user books store 2 through
 * the API, the row shows the booking, and the row's first button cancels it, which empties the
 * list.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyReserveActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void myPendingReservationIsListedAndCanBeCancelled() {
        StandIn.login(StandIn.newUser(""));
        // The booking is a year ahead at 10:00, so it is never in the past; seconds are added for
        // the API, and the row shows the time without them.
        String time = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03-08 10:00";
        StandIn.call("api/appointment/apply", "store_id", "2", "name", "王小明", "mobile", "13912345678",
                "people_num", "2", "appoint_time", time + ":00");

        MyReserveActivity mine = Robolectric.buildActivity(MyReserveActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.follow_rv);
        StandIn.idleUntil("my reservation", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("王小明", Views.text(row, R.id.name));
        // The row shows store 2 by its district.
        assertEquals("福田区", Views.text(row, R.id.content));
        assertEquals("\u9884\u7ea6\u65f6\u95f4\uff1a" + time, Views.text(row, R.id.date));
        assertEquals("\u7b49\u5f85\u5546\u5bb6\u786e\u8ba4", Views.text(row, R.id.type));
        assertEquals("\u53d6\u6d88\u9884\u7ea6", Views.text(row, R.id.btn1_t));

        // Cancelling shows the empty view and a toast, and no row remains.
        row.findViewById(R.id.btn1).performClick();
        StandIn.idleUntil("the cancellation", () -> mine.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getChildCount());
    }
}
