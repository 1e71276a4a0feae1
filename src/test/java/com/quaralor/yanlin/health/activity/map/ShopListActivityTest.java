/*
 * Lists all stores in ShopListActivity, then narrows them with a keyword typed into the search
 * box. Three stores are expected before the search and one after it. Picking the remaining store
 * must finish the activity with RESULT_OK and the store's id and name.
 */
package com.quaralor.yanlin.health.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aSearchedStoreIsHandedBackToTheCaller() {
        StandIn.login(StandIn.newUser(""));
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // The full list must be in before searching; otherwise the later wait for one row could
        // pass on a half-loaded list.
        StandIn.idleUntil("all stores", () -> rows.getChildCount() == 3);

        EditText search = list.findViewById(R.id.search_editText);
        shadowOf(list).setCurrentFocus(search);
        search.setText("天河");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idleUntil("the matching store", () -> rows.getChildCount() == 1);
        assertEquals("天河健康驿站", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.item).performClick();
        // Choosing a store sets the result and also finishes the activity, so the caller gets it
        // at once.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("3", result.getStringExtra("id"));
        assertEquals("天河健康驿站", result.getStringExtra("name"));
    }
}
