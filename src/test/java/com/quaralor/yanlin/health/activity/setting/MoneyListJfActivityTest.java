/*
 * Funds an account with 80 points and opens MoneyListJfActivity. It checks the shown total, then
 * checks that the ledger link and the transfer button each start their screen with that total. The
 * ledger also receives the jfmx type.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyListJfActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void showsThePointsAndPassesThemToTheLedgerAndTheTransfer() {
        Accounts.funded("0", "80");
        MoneyListJfActivity points = Robolectric.buildActivity(MoneyListJfActivity.class).setup().get();
        TextView shown = points.findViewById(R.id.jf_money);
        // The second argument to funded, 80, appears as ￥80.00 with the currency sign and two
        // decimals.
        StandIn.idleUntil("the points", () -> "￥80.00".equals(shown.getText().toString()));

        Accounts.click(points.findViewById(R.id.jf_list));
        Intent ledger = shadowOf(points).getNextStartedActivity();
        assertEquals(MoneyTypeListActivity.class.getName(), ledger.getComponent().getClassName());
        assertEquals("jfmx", ledger.getStringExtra("type"));
        // The ledger receives the amount in the num extra without the sign, while the transfer
        // screen below receives it in money.
        assertEquals("80.00", ledger.getStringExtra("num"));
        Accounts.click(points.findViewById(R.id.zz_tx));
        // getNextStartedActivity removes the intent it returns, so this call yields the transfer
        // intent rather than the ledger intent again.
        Intent give = shadowOf(points).getNextStartedActivity();
        assertEquals(GiveActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("80.00", give.getStringExtra("money"));
    }
}
