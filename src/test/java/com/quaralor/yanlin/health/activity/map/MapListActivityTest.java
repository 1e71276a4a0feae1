/*
 * Checks the map's store search list, where open starts MapListActivity with the keyword as the
 * search extra. One keyword yields two stores, and titles reads their title and address texts in
 * order. Tapping the second row's item starts ShopOrderDetailActivity with store id 2. A keyword
 * that matches no store shows the empty view and hides the search bar.
 */
package com.quaralor.yanlin.health.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theMapsSearchListsTheMatchingStoresAndARowOpensItsPage() {
        StandIn.login(StandIn.newUser(""));
        MapListActivity list = open("深圳");
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // Waiting for exactly two rows also checks that no third store matched.
        StandIn.idleUntil("the stores", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("康宁健康生活馆", "深圳市南山区科技园南路1号", "福田养生馆", "深圳市福田区福华路2号"),
                titles(rows));

        // The click targets the item view inside the row, not the row itself.
        rows.getChildAt(1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aKeywordNoStoreHasShowsTheEmptyView() {
        StandIn.login(StandIn.newUser(""));
        MapListActivity list = open("北京");
        StandIn.idleUntil("the empty view", () -> list.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        // With no results, the search bar is hidden in addition to the empty view being shown.
        assertEquals(View.GONE, list.findViewById(R.id.search_l).getVisibility());
    }

    private static MapListActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapListActivity.class).putExtra("search", keyword);
        return Robolectric.buildActivity(MapListActivity.class, intent).setup().get();
    }

    /**
     * Collects the title and then the content of each row, so two rows give four strings in row
     * order.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }
}
