/*
 * Checks the sales ranking screen against the ranking endpoint. rankedItems reads, through
 * StandIn.call, the item count reported for uid 3 before any purchase. The test then funds an
 * account, buys two of sku 101, and expects the salesman's row to show that count plus two, first
 * for the day and then for the week. row finds a rank row by a text it contains, and
 * MainRankHisActivityTest reuses it. The test ends by checking that the history button starts
 * MainRankHisActivity with the week mode.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.activity.setting.Accounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRankActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** The items salesman01 has in the ranking of the mode's current period. */
    static long rankedItems(String mode) {
        // Scans the ranks array inside data. The uid is compared as a string, so a numeric uid in
        // the JSON still matches through getAsString.
        for (JsonElement e : StandIn.call("api/salesman/ranks", "mode", mode).getAsJsonObject("data").getAsJsonArray("ranks")) {
            if ("3".equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject().get("total_num").getAsLong();
            }
        }
        // A uid missing from the ranking counts as zero, so an unranked salesman is expected to
        // show exactly the two items bought below.
        return 0;
    }

    /** The texts of the rank row that shows the name, or null. */
    static List<String> row(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Texts are gathered per child, so a match needs the name among that one row's texts.
            // The first matching row is returned.
            List<String> texts = Views.texts(rows.getChildAt(i));
            if (texts.contains(name)) {
                return texts;
            }
        }
        return null;
    }

    @Test
    public void salesmanRanksByWhatHisInvitedUsersBoughtInEachPeriod() {
        StandIn.login("testuser");
        // Both baselines are read before buying, so the expectation holds whatever earlier tests
        // bought. For example, a day count of 5 must show as 7.
        long day = rankedItems("day"), week = rankedItems("week");
        Accounts.funded("YL0003", "200", "0");
        Accounts.buy("101", 2);
        MainRankActivity rank = Robolectric.buildActivity(MainRankActivity.class).setup().get();
        ViewGroup rows = rank.findViewById(R.id.mother);
        StandIn.idleUntil("the day's ranking", () -> row(rows, "业务员小王") != null);
        List<String> salesman = row(rows, "业务员小王");
        // The item count is the last text in the salesman's row.
        assertEquals(String.valueOf(day + 2), salesman.get(salesman.size() - 1));
        assertEquals("未上榜/未到领奖时间", ((TextView) rank.findViewById(R.id.get_t)).getText().toString());

        // Clearing the rows makes the wait below see only rows from the week load, not day rows
        // left over with the same name.
        rows.removeAllViews();
        Accounts.click(rank.findViewById(R.id.zhou_r));
        StandIn.idleUntil("the week's ranking", () -> {
            List<String> r = row(rows, "业务员小王");
            return r != null && r.contains(String.valueOf(week + 2));
        });
        Accounts.click(rank.findViewById(R.id.history));
        Intent history = shadowOf(rank).getNextStartedActivity();
        assertNotNull(history);
        assertEquals(MainRankHisActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("week", history.getStringExtra("type"));
    }
}
