/*
 * Searches the shop for a keyword and checks what one search produces. It expects a single product
 * row with its title and price, the keyword stored once in the search history database, and the
 * keyword shown as the first history chip. Tapping the row must start ShopDetailActivity with
 * product id 2.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.database.manager.SearchHistoryShopDBManager;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainSearchShopActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void searchFindsProductsAndOpensOne() {
        StandIn.login(StandIn.newUser(""));
        MainSearchShopActivity search = Robolectric.buildActivity(MainSearchShopActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.search_editText);
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("燕麦");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = search.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the results", () -> results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("高纤维早餐", ((TextView) results.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The price is shown as a currency sign, a space and two decimals.
        assertEquals("￥ 39.90", ((TextView) results.getChildAt(0).findViewById(R.id.money)).getText().toString());
        // queryByName returning one entry shows that a single search stores the keyword exactly
        // once.
        assertEquals(1, SearchHistoryShopDBManager.getInstance(MyApplication.getmContext()).queryByName("燕麦").size());
        // The on-screen history list must update after the search without the activity being
        // reopened.
        assertEquals("燕麦", ((TextView) ((ViewGroup) search.findViewById(R.id.like_mother)).getChildAt(0)
                .findViewById(R.id.like_text)).getText().toString());

        results.getChildAt(0).performClick();
        // The next started activity is read from the shadow's queue of activities started by the
        // search screen.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
