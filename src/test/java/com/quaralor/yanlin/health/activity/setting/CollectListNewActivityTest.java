/*
 * Checks the product tab of the favourites screen opened with "type" "shop". Products 1 and 3 are
 * favourited in that order, so product 3 must come first and the empty-state view must be hidden.
 * Clicking the top row must start ShopDetailActivity with id "3". products finds the tab's
 * fragment, and title reads a row's title, which CollectActivityTest also uses.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectListNewActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void productTabListsTheFavouritesNewestFirstAndOpensOne() {
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/member/add_favourite", "type", "product", "id", "1");
        // Product 3 is favourited after product 1, so newest-first puts it at row 0 and the click
        // below expects id "3".
        StandIn.call("api/member/add_favourite", "type", "product", "id", "3");

        CollectListNewActivity collect = Robolectric.buildActivity(CollectListNewActivity.class,
                new Intent(MyApplication.getmContext(), CollectListNewActivity.class).putExtra("type", "shop")).setup().get();
        View page = products(collect).getView();
        RecyclerView rows = page.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the favourites", () -> rows.getChildCount() == 2);
        assertEquals("家用按摩仪（预售）", title(rows.getChildAt(0)));
        assertEquals("维生素C咀嚼片", title(rows.getChildAt(1)));
        // Row 1 is product 1, whose price must show as "68.00".
        assertEquals("68.00", ((TextView) rows.getChildAt(1).findViewById(R.id.order_money)).getText().toString());
        // When rows are present, the R.id.nothing view must be GONE.
        assertEquals(View.GONE, page.findViewById(R.id.nothing).getVisibility());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    /**
     * Returns the first attached CollectFragment, or fails the test with an AssertionError if the
     * product tab's fragment is not attached.
     */
    private static CollectFragment products(CollectListNewActivity collect) {
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment) {
                return (CollectFragment) f;
            }
        }
        throw new AssertionError("no product tab");
    }

    /**
     * Package-private so other tests in this package can read a row's title the same way.
     */
    static String title(View row) {
        return ((TextView) row.findViewById(R.id.order_title)).getText().toString();
    }
}
