package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityApplyActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void joiningTwiceIsAnsweredWithTheAlreadyJoinedText() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 5);
        StandIn.login(StandIn.newUser(""));
        // The first sign-up is for 2 of the 5 places, so it succeeds and the screen finishes with
        // RESULT_OK.
        ActivityApplyActivity first = join(id, "2");
        StandIn.idleUntil("the sign-up", first::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // 2 + 1 is still within the 5 places, so the only grounds for refusing this second sign-up
        // by the same user is that the user has already joined.
        ActivityApplyActivity second = join(id, "1");
        StandIn.idleUntil("the answer", second::isFinishing);
        assertEquals("您已经报名过此活动了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheFreePlacesIsRefused() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 3);
        StandIn.login(StandIn.newUser(""));
        // 4 people against 3 places is refused; the wait is on the toast, not on finishing,
        // because a refusal keeps the screen open.
        ActivityApplyActivity apply = join(id, "4");
        StandIn.idleUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    /**
     * Fills name, phone and party size, then taps save; the enabled check comes first so that a
     * disabled button cannot silently swallow the click.
     */
    private static ActivityApplyActivity join(String id, String people) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityApplyActivity.class).putExtra("id", id);
        ActivityApplyActivity apply = Robolectric.buildActivity(ActivityApplyActivity.class, intent).setup().get();
        ((TextView) apply.findViewById(R.id.name)).setText("王小明");
        ((TextView) apply.findViewById(R.id.phone)).setText("13912345678");
        ((TextView) apply.findViewById(R.id.number)).setText(people);
        assertTrue(apply.findViewById(R.id.save).isEnabled());
        apply.findViewById(R.id.save).performClick();
        return apply;
    }
}
