/*
 * Checks that the event list opened with type "3" puts a newly created event first, showing its
 * date range and sign-up count. It also checks that tapping that row opens the detail screen with
 * the event's id and a "num" extra of "0". The event is created as the store owner and viewed by a
 * fresh user.
 */
package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theNewestEventLeadsTheListAndOpensItsDetail() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 5);
        StandIn.login(StandIn.newUser(""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("type", "3");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // Rows arrive from the backend asynchronously, so the test waits until at least one row
        // view exists before reading the first.
        StandIn.idleUntil("the events", () -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals("晨练打卡", Views.text(first, R.id.item_title));
        // The row shows dates only, dot-separated and joined by a hyphen; the times of day are
        // dropped.
        assertEquals(year + ".05.01-" + year + ".05.01", Views.text(first, R.id.item_content));
        assertEquals("0/5", Views.text(first, R.id.num));

        // The row click starts the detail screen; its extras are the id and count that the detail
        // test's open() helper copies.
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        assertEquals("0", next.getStringExtra("num"));
    }
}
