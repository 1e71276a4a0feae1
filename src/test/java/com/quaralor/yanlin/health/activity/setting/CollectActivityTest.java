/*
 * Checks the favourites list screen: a new user favourites product 2, the list must show one row
 * with that product's title, and clicking the row must start ShopDetailActivity with id "2".
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void listsTheFavouritesAndOpensOne() {
        StandIn.login(StandIn.newUser(""));
        // A new user has no favourites, so after this one call the list must settle at exactly one
        // row.
        StandIn.call("api/member/add_favourite", "type", "product", "id", "2");

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView rows = collect.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the favourites", () -> rows.getChildCount() == 1);
        // Reuses CollectListNewActivityTest.title, which reads the row's R.id.order_title text.
        assertEquals("有机燕麦片", CollectListNewActivityTest.title(rows.getChildAt(0)));

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
