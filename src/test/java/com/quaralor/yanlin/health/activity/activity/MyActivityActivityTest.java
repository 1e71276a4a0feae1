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
        StandIn.call("api/activity/joinActivity", "id", id, "name", "王小明", "mobile", "13912345678", "people_num", "2");

        MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.follow_rv);
        StandIn.idleUntil("my events", () -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("晨练打卡", text(row, R.id.title));
        assertEquals("姓名：王小明", text(row, R.id.name));
        assertEquals("电话：13912345678", text(row, R.id.phone));
        assertEquals("时间：" + (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-05-01 09:00", text(row, R.id.date));
        assertEquals("人数：2", text(row, R.id.num));
        assertEquals("地点：深圳市南山区科技园南路1号", text(row, R.id.address));
        assertEquals("报名中", text(row, R.id.type));

        row.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
