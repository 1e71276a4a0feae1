/*
 * Opens MainRankHisActivity once for week and once for quarter, passing the mode as the type
 * extra. For each mode it compares the header count, the amount and the salesman's row with the
 * same ranking endpoint read directly. A one-item purchase first makes sure the salesman appears
 * in the current period.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.setting.Accounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRankHisActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * type is the only extra set, and it is what tells the screen which period's ranking to load.
     */
    private static MainRankHisActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainRankHisActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MainRankHisActivity.class, intent).setup().get();
    }

    @Test
    public void theCurrentWeekAndQuarterShowTheirRankings() {
        Accounts.funded("YL0003", "200", "0");
        Accounts.buy("101", 1);
        for (String mode : new String[]{"week", "quarter"}) {
            // The endpoint is read before the screen opens, so both sides see the same data as
            // long as nothing buys in between.
            JsonObject now = StandIn.call("api/salesman/ranks", "mode", mode).getAsJsonObject("data");
            MainRankHisActivity history = open(mode);
            ViewGroup rows = history.findViewById(R.id.mother);
            StandIn.idleUntil("the " + mode + "'s ranking", () -> MainRankActivityTest.row(rows, "业务员小王") != null);
            // The head count is the size of the ranks array followed by a suffix. For example, 4
            // ranks show as 4 with the suffix attached.
            assertEquals(now.getAsJsonArray("ranks").size() + "人", ((TextView) history.findViewById(R.id.num)).getText().toString());
            // The amount goes through getAsDouble and string concatenation, so a value of 136 is
            // expected as ￥136.0.
            assertEquals("￥" + now.get("amount").getAsDouble(), ((TextView) history.findViewById(R.id.money)).getText().toString());
            List<String> row = MainRankActivityTest.row(rows, "业务员小王");
            // The salesman's row must contain the total_amount of the first entry in ranks. The
            // row's texts serve as the failure message.
            assertTrue(row.toString(), row.contains(now.getAsJsonArray("ranks").get(0).getAsJsonObject().get("total_amount").getAsString()));
        }
    }
}
