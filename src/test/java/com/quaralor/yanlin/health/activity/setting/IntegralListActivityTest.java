/*
 * Checks that a daily sign-in made through the API appears as the first row of the points ledger,
 * with the entry label in its first text and the credited amount, +5.00, in its last.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntegralListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void pointsLedgerShowsTheSignIn() {
        Accounts.signIn(StandIn.newUser(""));
        // The sign-in happens before the screen is built, so the ledger's first load already
        // contains the new entry.
        StandIn.call("api/member.sign/doSign");
        IntegralListActivity ledger = Robolectric.buildActivity(IntegralListActivity.class).setup().get();
        RecyclerView rows = ledger.findViewById(R.id.follow_rv);
        // Rows bind asynchronously, so the test waits until at least one row is laid out; without
        // the wait getChildAt(0) would return null.
        StandIn.idleUntil("the ledger", () -> rows.getChildCount() > 0);

        List<String> row = Views.texts(rows.getChildAt(0));
        assertEquals("每日签到", row.get(0));
        assertEquals("+5.00", row.get(row.size() - 1));
    }
}
