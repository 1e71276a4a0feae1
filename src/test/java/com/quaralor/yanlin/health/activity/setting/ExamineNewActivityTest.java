/*
 * Checks where the salesman row of ExamineNewActivity leads. salesmanRow builds the screen, waits
 * for the status to arrive, clicks the row and returns the started intent. Without an application
 * the row opens YwyBrowserActivity with a title. With an unpaid application it opens
 * ExamineSimpleActivity with status "0", whose button leads back to ContractYwyActivity with type
 * "0".
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.view.YwyBrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamineNewActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** The screen the salesman row opens, once the application's status has arrived. */
    private static Intent salesmanRow() {
        ExamineNewActivity hub = Robolectric.buildActivity(ExamineNewActivity.class).setup().get();
        // The row is clicked only once the public salemanType is no longer "", so the click acts
        // on the fetched status.
        StandIn.idleUntil("the status", () -> !"".equals(hub.salemanType));
        Accounts.click(hub.findViewById(R.id.salesman_r));
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void withoutAnApplicationTheSalesmanRowOpensTheIntroduction() {
        Accounts.signIn(StandIn.newUser(""));
        Intent next = salesmanRow();
        assertEquals(YwyBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("业务员介绍", next.getStringExtra("title"));
    }

    @Test
    public void anUnpaidApplicationShowsItsStateAndLeadsBackToTheForm() {
        Accounts.signIn(StandIn.newUser(""));
        // The application is submitted directly and its fee is never paid, so its status stays
        // "0".
        StandIn.call("api/salesman/applyToSaleMan", "name", "王小二", "mobile", "13912345678",
                "id_number", "11010519491231002X", "id_card_front", "uploads/a.jpg", "id_card_side", "uploads/b.jpg",
                "signature", "uploads/c.png", "shop_id", "1", "address", "深圳市南山区");
        Intent next = salesmanRow();
        assertEquals(ExamineSimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("status"));

        // Built from the returned intent, so the "status" extra reaches the screen that shows it.
        ExamineSimpleActivity state = Robolectric.buildActivity(ExamineSimpleActivity.class, next).setup().get();
        assertEquals("业务员未支付", ((TextView) state.findViewById(R.id.sp_text)).getText().toString());
        assertEquals(View.VISIBLE, state.findViewById(R.id.sp_btn).getVisibility());
        Accounts.click(state.findViewById(R.id.sp_btn));
        Intent form = shadowOf(state).getNextStartedActivity();
        assertEquals(ContractYwyActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("0", form.getStringExtra("type"));
    }
}
