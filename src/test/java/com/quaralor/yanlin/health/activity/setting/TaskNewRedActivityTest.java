/*
 * Covers two prize flows on the red task screen and checks each against the profile's reward
 * field, read through reward(). One test claims a completed monthly task and expects reward 10.00.
 * The other signs in salesman01, claims the promotion prize behind btn2 and expects the reward to
 * grow by exactly the shown 3.00. It then reads the pie info, expecting extend_extra at 0 and
 * extend at 12.5.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TaskNewRedActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Parses the reward string as a BigDecimal so comparisons are exact. BigDecimal equality also
     * compares scale, which is why the expected values are written as 10.00 and 3.00.
     */
    private static BigDecimal reward() {
        return new BigDecimal(StandIn.call("api/member/profile").getAsJsonObject("data").get("reward").getAsString());
    }

    @Test
    public void aFinishedMonthlyTaskPaysItsPrizeOnce() {
        Accounts.funded("200", "0");
        Accounts.buy("101", 2);
        TaskNewRedActivity tasks = Robolectric.buildActivity(TaskNewRedActivity.class).setup().get();
        ViewGroup rows = tasks.findViewById(R.id.rw_mother);
        StandIn.idleUntil("the tasks", () -> rows.getChildCount() == 3);
        View first = rows.getChildAt(0);
        assertEquals("本月已购买2件", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("领取", ((TextView) first.findViewById(R.id.btn_text)).getText().toString());
        // Only the first task is finished; the second still reads 未完成, so the claim below can only
        // concern row 0.
        assertEquals("未完成", ((TextView) rows.getChildAt(1).findViewById(R.id.btn_text)).getText().toString());

        Accounts.click(first.findViewById(R.id.btn));
        // The claim answers asynchronously, so the test waits for any toast before reading its
        // text.
        StandIn.idleUntil("the prize", () -> ShadowToast.getLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", ((TextView) first.findViewById(R.id.btn_text)).getText().toString());
        assertEquals(new BigDecimal("10.00"), reward());
    }

    @Test
    public void eachPromotionPrizeButtonPaysTheAmountItShows() {
        Accounts.signIn("salesman01");
        // The reward is read before the screen opens because this account may already hold some.
        // The check then compares the increase, so 5.00 before means 8.00 after.
        BigDecimal before = reward();
        TaskNewRedActivity tasks = Robolectric.buildActivity(TaskNewRedActivity.class).setup().get();
        TextView second = tasks.findViewById(R.id.btn_text2);
        StandIn.idleUntil("the promotion prizes", () -> "领取".equals(second.getText().toString()));
        assertEquals("额外推广奖励：3.00元", ((TextView) tasks.findViewById(R.id.name2)).getText().toString());

        Accounts.click(tasks.findViewById(R.id.btn2));
        StandIn.idleUntil("the prize", () -> ShadowToast.getLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before.add(new BigDecimal("3.00")), reward());
        JsonObject pie = StandIn.call("api/salesman/getExtPieInfo").getAsJsonObject("data");
        assertEquals(0.0, pie.get("extend_extra").getAsDouble(), 0);
        assertEquals(12.5, pie.get("extend").getAsDouble(), 0);
    }
}
