/*
 * Checks that the events a user joined are listed with the sign-up details and open their detail
 * page. A new user joins an event made by ActivityDetailActivityTest.newEvent. MyActivityActivity
 * is then built while that user is still logged in. Each label in the row is compared as a fixed
 * prefix followed by the value sent in the join call or held for the event.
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

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theEventsIJoinedAreListedAndOpenTheirDetail() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 5);
        StandIn.login(StandIn.newUser(""));
        // The join sends name, mobile and people_num "2"; the row must echo each of them after its
        // label.
        StandIn.call("api/activity/joinActivity", "id", id, "name", "王小明", "mobile", "13912345678", "people_num", "2");

        MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.follow_rv);
        // Rows come from an asynchronous load, so the test waits for one before asserting there is
        // exactly one.
        StandIn.idleUntil("my events", () -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("晨练打卡", Views.text(row, R.id.title));
        assertEquals("\u59d3\u540d\uff1a" + "王小明", Views.text(row, R.id.name));
        assertEquals("\u7535\u8bdd\uff1a" + "13912345678", Views.text(row, R.id.phone));
        // The year is computed from the clock as the current year plus one, so the expected text
        // does not go stale; the month, day and time are fixed.
        assertEquals("\u65f6\u95f4\uff1a" + (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-05-01 09:00", Views.text(row, R.id.date));
        assertEquals("\u4eba\u6570\uff1a" + "2", Views.text(row, R.id.num));
        assertEquals("\u5730\u70b9\uff1a" + "深圳市南山区科技园南路1号", Views.text(row, R.id.address));
        // The status cell is compared with a fixed text and has no label prefix.
        assertEquals("\u62a5\u540d\u4e2d", Views.text(row, R.id.type));

        // Tapping the row starts ActivityDetailActivity carrying the same event id that was
        // joined.
        row.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }
}
