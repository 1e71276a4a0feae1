/*
 * Checks the monthly task screen for a user funded with 200 who has bought two of item 101. Once
 * the task rows load, the done-count, the first row's texts, and the third row's fee prompt and
 * button must all match.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void countsTheTasksDoneThisMonth() {
        Accounts.funded("200", "0");
        Accounts.buy("101", 2);
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ViewGroup rows = tasks.findViewById(R.id.mother);
        // The rows are filled after the data arrives, so the assertions wait for exactly three
        // children. The indexes 0 and 2 used below rely on that count.
        StandIn.idleUntil("the tasks", () -> rows.getChildCount() == 3);

        assertEquals("1 ", ((TextView) tasks.findViewById(R.id.num)).getText().toString());
        assertEquals(java.util.Arrays.asList("每月购买商品", "本月需购买商品2件", "本月已购买2件", "已完成"),
                Views.texts(rows.getChildAt(0)));
        assertEquals("本月需缴纳GEM100", ((TextView) rows.getChildAt(2).findViewById(R.id.buy_content)).getText().toString());
        assertEquals("去完成", ((TextView) rows.getChildAt(2).findViewById(R.id.buy_btn_t)).getText().toString());
    }
}
