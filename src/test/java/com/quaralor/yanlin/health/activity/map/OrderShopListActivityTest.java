/*
 * Stores a located province, city and district in the address preferences, then opens
 * OrderShopListActivity. It checks that only the one store in that district is listed. Choosing
 * that store must set RESULT_OK with the store's id and name in the result Intent.
 */
package com.quaralor.yanlin.health.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderShopListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void listsTheStoresOfTheLocatedAreaAndHandsTheChosenOneBack() {
        StandIn.login(StandIn.newUser(""));
        // the last location fix, as MainActivity keeps it
        SharedPreUtils.putString("address", "sheng", "广东省");
        SharedPreUtils.putString("address", "shi", "深圳市");
        SharedPreUtils.putString("address", "qu", "福田区");
        OrderShopListActivity list = Robolectric.buildActivity(OrderShopListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the area's store", () -> rows.getChildCount() > 0);
        // Exactly one child is expected, so stores in other districts must be left out.
        assertEquals(1, rows.getChildCount());
        assertEquals("福田养生馆", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("id"));
        assertEquals("福田养生馆", shadowOf(list).getResultIntent().getStringExtra("name"));
    }
}
