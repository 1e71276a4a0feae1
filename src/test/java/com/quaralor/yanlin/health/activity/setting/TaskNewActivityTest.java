/*
 * Drives the newer task screen through one prize claim. The same funded buyer of two item-101
 * units loads three tasks and sees totals of 60.00元 and 0.00元 claimed. After claiming the first
 * task's prize, the screen must show 10.00元 claimed, a success toast and a relabelled button, with
 * the row count unchanged.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskNewActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void claimingAPrizeUpdatesTheTotals() {
        Accounts.funded("200", "0");
        Accounts.buy("101", 2);
        TaskNewActivity tasks = Robolectric.buildActivity(TaskNewActivity.class).setup().get();
        ViewGroup rows = tasks.findViewById(R.id.rw_mother);
        StandIn.idleUntil("the tasks", () -> rows.getChildCount() == 3);
        assertEquals("60.00元", Views.text(tasks.getWindow().getDecorView(), R.id.zong_num));
        assertEquals("3", Views.text(tasks.getWindow().getDecorView(), R.id.rw_num));
        assertEquals("0.00元", Views.text(tasks.getWindow().getDecorView(), R.id.lingqu_num));
        View first = rows.getChildAt(0);
        // The first task's title carries the 2/2 progress from the two units bought above.
        // Clicking its btn is what claims the prize.
        assertEquals("每月购买商品(2/2)", Views.text(first, R.id.name));

        Accounts.click(first.findViewById(R.id.btn));
        StandIn.idleUntil("the new totals", () -> "10.00元".equals(Views.text(tasks.getWindow().getDecorView(), R.id.lingqu_num)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", Views.text(first, R.id.btn_text));
        // Claiming relabels the row in place instead of removing it, so three rows remain.
        assertEquals(3, rows.getChildCount());
    }
}
