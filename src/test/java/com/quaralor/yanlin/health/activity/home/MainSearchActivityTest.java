/*
 * Drives MainSearchActivity the way a user would: it types a keyword, fires the keyboard search
 * action, waits for results, and checks that the single match opens NewsDetailActivity with id 2.
 * A second instance of the screen must then list the keyword as its first history entry. Tapping
 * that entry must search again, which shows the history outlives the first activity.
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void searchFindsArticlesAndKeepsTheKeywordInHistory() {
        // A freshly created user is logged in, so the outcome does not rest on an earlier
        // account's state.
        StandIn.login(StandIn.newUser(""));
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.search_editText);
        // The box is given focus before the editor action, as it would have while a user types
        // into it.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("健康");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = search.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the results", () -> results.getChildCount() > 0);
        // Counting the adapter's items, not the laid-out children, checks that the search returned
        // exactly one result.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("每天走路多少步最健康", ((TextView) results.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        results.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));

        // A new activity shares no fields with the first one, so the keyword shown here must come
        // from stored history.
        MainSearchActivity later = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        ViewGroup history = later.findViewById(R.id.like_mother);
        assertEquals("健康", ((TextView) history.getChildAt(0).findViewById(R.id.like_text)).getText().toString());
        history.getChildAt(0).performClick();
        RecyclerView again = later.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the results again", () -> again.getChildCount() > 0);
        assertEquals(1, again.getAdapter().getItemCount());
    }
}
