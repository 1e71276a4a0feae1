/*
 * Tests the community feed that the user reaches through MainActivity's chat tab. A throwaway
 * author posts through the API, and then a second user opens the feed. That user either likes and
 * stars the newest post, or blocks its author and checks the reloaded feed. Before each test, the
 * default EventBus's subscriber and sticky-event maps are emptied, so screens built by earlier
 * tests do not handle this test's events. openCommunityTab, feedOf and clickText are public and
 * static.
 */
package com.quaralor.yanlin.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Robolectric keeps earlier tests' screens alive, still subscribed to the one EventBus: the feed
     * and my posts of an earlier test would take this test's like, star and delete events.
     */
    public static void unsubscribeEarlierScreens() {
        try {
            // These names must match EventBus's private fields. If one is renamed,
            // getDeclaredField throws, and the failure surfaces as an AssertionError.
            for (String maps : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                // Each field is read from EventBus.getDefault(), the one bus the screens subscribe
                // to, and its map is cleared in place.
                Field f = EventBus.class.getDeclaredField(maps);
                f.setAccessible(true);
                ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void unsubscribe() {
        unsubscribeEarlierScreens();
    }

    /** A new user posts the text and returns its user id; a second new user is then logged in. */
    private static String postByNewAuthor(String content) {
        // The author posts as one new user. Then a second new user logs in, so the viewer is
        // someone other than the author and starts with no like or star on the post.
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/member.trends/create", "content", content);
        // The author's userId is read from the saved user info before the second login overwrites
        // it.
        String author = SharedPreUtils.getStringUserInfo("userId");
        StandIn.login(StandIn.newUser(""));
        return author;
    }

    /** The community tab as the user reaches it: the main screen, then the tab's button. */
    public static Friend2Fragment openCommunityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking main_chat puts Friend2Fragment among the activity's fragments. If no fragment
        // of that type is found, the search ends in an AssertionError.
        main.findViewById(R.id.main_chat).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Friend2Fragment) {
                return (Friend2Fragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** The feed's list, once its first page has arrived. */
    public static RecyclerView feedOf(Friend2Fragment tab) {
        // The first child fragment is taken as the feed, and any other child order makes the cast
        // fail.
        RecyclerView rv = ((DynamicFragment) tab.getChildFragmentManager().getFragments().get(0))
                .findViewById(R.id.follow_rv);
        // The wait requires an adapter and at least one laid-out row, so findViewByPosition(0)
        // returns a view.
        StandIn.idleUntil("the feed's rows", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    private static RecyclerView openFeed() {
        return feedOf(openCommunityTab());
    }

    private static DyListBean.BodyBean.ListsBean post(RecyclerView rv, int position) {
        // Positions in getData line up with the adapter's row positions.
        return ((DynamicAdapter) rv.getAdapter()).getData().get(position);
    }

    private static JsonObject detail(String id) {
        return StandIn.call("api/member.trends/detail", "id", id).getAsJsonObject("data");
    }

    @Test
    public void likeAndCollectOfTheNewestPostReachTheBackend() {
        postByNewAuthor("feed like and collect");
        RecyclerView rv = openFeed();
        DyListBean.BodyBean.ListsBean first = post(rv, 0);
        // The just-made post must be the top row. This confirms that the feed lists the newest
        // post first, which the row at position 0 relies on.
        assertEquals("feed like and collect", first.getContent());
        View row = rv.getLayoutManager().findViewByPosition(0);

        row.findViewById(R.id.good).performClick();
        row.findViewById(R.id.collect).performClick();

        // The counts are read straight after the clicks, before any wait, so they come from the
        // row's own update.
        assertEquals("1", ((TextView) row.findViewById(R.id.good_num)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.collect_num)).getText().toString());
        // The backend is polled through the detail call until both counts reach 1, since the like
        // and the star are sent without blocking the clicks.
        StandIn.idleUntil("the like and the star", () -> detail(first.getId()).get("like_num").getAsInt() == 1
                && detail(first.getId()).get("collect_num").getAsInt() == 1);
        JsonObject held = detail(first.getId());
        assertTrue(held.get("is_like").getAsBoolean());
        assertTrue(held.get("is_collect").getAsBoolean());
    }

    @Test
    public void blockingAnAuthorRemovesTheirPostsFromTheFeed() {
        String author = postByNewAuthor("feed block me");
        RecyclerView rv = openFeed();
        assertEquals(author, post(rv, 0).getUid());

        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.more).performClick();
        // The block option is found by its text anywhere under the menu dialog's view tree.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑");
        // The confirmation is a new dialog, so getLatestDialog now returns it rather than the
        // menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();

        // The wait ends when the list has rows again and the top one is no longer the blocked
        // post. Every remaining row is then checked against the author's uid.
        StandIn.idleUntil("the reloaded feed", () -> rv.getAdapter().getItemCount() > 0
                && !"feed block me".equals(post(rv, 0).getContent()));
        for (DyListBean.BodyBean.ListsBean p : ((DynamicAdapter) rv.getAdapter()).getData()) {
            assertFalse(author.equals(p.getUid()));
        }
    }

    /** Clicks the text views under v that show the text (a menu's row, a tab's title). */
    public static void clickText(View v, String text) {
        // contentEquals compares any CharSequence, including styled text. Every matching view is
        // clicked, not only the first one found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
