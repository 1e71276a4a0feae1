/*
 * Checks the screen that lists the current account's store events. A new event shows its title and
 * a joined-over-limit count. Tapping its row opens ActivityDetailActivity in owner mode, and the
 * add button opens ActivityEditActivity. Each click is followed by exactly one
 * getNextStartedActivity on the activity's Robolectric shadow, so each assertion reads the intent
 * its own click started.
 */
package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class ActivityShopActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void myStoresEventsOpenInTheOwnersDetailAndANewOneIsAdded() {
        // The limit of 8 passed here is what the count cell shows after the slash.
        String id = ActivityDetailActivityTest.newEvent("店庆义诊", 8);
        ActivityShopActivity mine = Robolectric.buildActivity(ActivityShopActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.follow_rv);
        // The list is filled after the backend answers, so the test waits for a first row before
        // reading it.
        StandIn.idleUntil("my store's events", () -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("店庆义诊", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        // Nobody has joined yet, so the count is 0 of the limit 8.
        assertEquals("0/8", ((TextView) first.findViewById(R.id.num)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        // The row passes "me" as the type and the joined count as a string, "0" here, matching the
        // 0/8 shown in the row.
        assertEquals("me", detail.getStringExtra("type"));
        assertEquals("0", detail.getStringExtra("num"));

        // The add button is on the screen itself, not in a row, and opens the edit screen for a
        // new event.
        mine.findViewById(R.id.add).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityEditActivity.class.getName(), edit.getComponent().getClassName());
    }
}
