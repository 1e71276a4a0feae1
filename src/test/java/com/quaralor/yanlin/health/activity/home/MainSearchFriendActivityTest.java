/*
 * Reaches MainSearchFriendActivity from the search bar of the community tab and checks post
 * search. search opens the tab through DynamicFragmentTest and takes the Intent that tapping
 * search_l starts. It builds the activity from that Intent, types the word and fires the search
 * action. One test posts three pieces of content and expects the two that hold the phrase, newest
 * first. The other expects the empty view for a word no post holds.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.health.fragment.DynamicFragmentTest;
import com.quaralor.yanlin.health.fragment.Friend2Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainSearchFriendActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    private static MainSearchFriendActivity search(String word) {
        Friend2Fragment tab = DynamicFragmentTest.openCommunityTab();
        tab.findViewById(R.id.search_l).performClick();
        // Building the activity from the started Intent carries over whatever extras the tab
        // passes, so the screen starts as it would in the app.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        MainSearchFriendActivity search = Robolectric.buildActivity(MainSearchFriendActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.search_editText);
        shadowOf(search).setCurrentFocus(box);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchingAWordListsThePostsThatHoldIt() {
        StandIn.login(StandIn.newUser(""));
        // The posts are created in this order, so the most recent one holding the phrase is the
        // last.
        StandIn.call("api/member.trends/create", "content", "morning tai chi in the park");
        StandIn.call("api/member.trends/create", "content", "evening walk");
        StandIn.call("api/member.trends/create", "content", "tai chi again");

        MainSearchFriendActivity search = search("tai chi");
        RecyclerView rv = search.findViewById(R.id.follow_rv);
        // The adapter can still be null before the first answer arrives, hence the null check
        // before counting children.
        StandIn.idleUntil("the results", () -> rv.getAdapter() != null && rv.getChildCount() > 0);

        // The adapter's data list is read instead of view texts, so every match counts even if not
        // all rows are laid out.
        List<DyListBean.BodyBean.ListsBean> found = ((DynamicAdapter) rv.getAdapter()).getData();
        assertEquals(2, found.size());
        // Newest first means the third post comes before the first one.
        assertEquals("tai chi again", found.get(0).getContent());
        assertEquals("morning tai chi in the park", found.get(1).getContent());
        // When there are results, the empty view must stay hidden.
        assertEquals(View.GONE, search.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void aWordNoPostHoldsShowsNothingFound() {
        StandIn.login(StandIn.newUser(""));
        MainSearchFriendActivity search = search("no post says zqxj");

        // This wait is the whole check: the test passes once the empty view becomes visible.
        StandIn.idleUntil("the empty answer", () -> search.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
    }
}
