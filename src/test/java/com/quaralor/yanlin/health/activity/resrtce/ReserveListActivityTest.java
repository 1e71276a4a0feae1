/*
 * Checks that the reservation store list shows the backend's stores and that tapping one opens
 * ShopOrderDetailActivity for it.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReserveListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void listsTheStoresAndOpensTheChosenOnesReservationPage() {
        StandIn.login(StandIn.newUser(""));
        ReserveListActivity list = Robolectric.buildActivity(ReserveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // The backend lists three stores; the third row is checked for its name and for the price
        // text built around 66.
        StandIn.idleUntil("the stores", () -> rows.getChildCount() == 3);
        assertEquals("天河健康驿站", ((TextView) rows.getChildAt(2).findViewById(R.id.name)).getText().toString());
        assertEquals("\u4eba\u5747\u6d88\u8d39" + "66" + "\u5143", ((TextView) rows.getChildAt(2).findViewById(R.id.renjun)).getText().toString());

        // Tapping the row passes the store's id, 3, and the type 1 to the detail screen.
        rows.getChildAt(2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
