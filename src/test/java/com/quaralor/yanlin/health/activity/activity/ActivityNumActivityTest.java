/*
 * Checks that an event's owner sees who signed up for it and with how many people. An event is
 * made through ActivityDetailActivityTest.newEvent. A new user joins it for two people through the
 * backend call. The test then logs back in as "storeowner" and opens ActivityNumActivity with the
 * event id as the "id" extra. It reads the single row's name, phone and head count.
 */
package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityNumActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theOwnerSeesWhoJoined() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 5);
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/activity/joinActivity", "id", id, "name", "王小明", "mobile", "13912345678", "people_num", "2");
        // The participant list is asked for as the logged-in account, so the owner account must be
        // logged in again before the screen is built.
        StandIn.login("storeowner");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNumActivity.class).putExtra("id", id);
        ActivityNumActivity list = Robolectric.buildActivity(ActivityNumActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // Rows arrive after the backend answers, so the test waits for the first child before
        // counting exactly one.
        StandIn.idleUntil("the participants", () -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("王小明", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.phone)).getText().toString());
        // The people_num of "2" sent in the join call is shown with a suffix, giving "2人".
        assertEquals("2人", ((TextView) row.findViewById(R.id.num)).getText().toString());
    }
}
