/*
 * Checks the screen, reached from counters on MyDynamicActivity, that lists activity on the
 * current user's posts: likes, and comments including replies to the user's comments on other
 * posts. openFromMyPosts, also used by CollectDyActivityTest, opens the my-posts screen and clicks
 * the given counter. It waits for the started intent, checks that it targets the expected class,
 * and builds that screen from it. DyGoodActivity serves both the like and the comment counters, so
 * what it lists depends on the intent the counter sends.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DyGoodActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** The list that my posts' screen opens from the counter with the given id. */
    static RecyclerView openFromMyPosts(int counter, Class<? extends android.app.Activity> screen) {
        // A fresh my-posts screen is built for each call, so its counters reflect the backend at
        // that moment.
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        mine.findViewById(counter).performClick();
        // Peeking leaves the intent queued, so the next line can still take it once it appears.
        StandIn.idleUntil("the counter's screen", () -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The target screen is built from the counter's own intent, keeping any extras the counter
        // set.
        RecyclerView rv = Robolectric.buildActivity(screen, next).setup().get().findViewById(R.id.follow_rv);
        // Returns only after at least one row is laid out, so callers can read getChildAt(0)
        // directly.
        StandIn.idleUntil("its rows", () -> rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void likesOnMyPostsAreListedAndOpenThePost() {
        String me = StandIn.newUser("");
        StandIn.login(me);
        String id = StandIn.call("api/member.trends/create", "content", "like me")
                .getAsJsonObject("data").get("id").getAsString();
        String fan = StandIn.newUser("");
        StandIn.login(fan);
        // A different user likes the post so the entry is about someone else; the author logs back
        // in to view it.
        StandIn.call("api/member.trends/like", "id", id);
        StandIn.login(me);

        RecyclerView rv = openFromMyPosts(R.id.dz_r, DyGoodActivity.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals(fan, Views.text(row, R.id.name));
        assertEquals("赞了你的动态", Views.text(row, R.id.type));

        row.performClick();
        // The row starts the detail from its own context, the list screen just built, so that
        // activity's shadow holds the intent.
        Intent detail = shadowOf((android.app.Activity) rv.getContext()).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        // The post is opened by id, with "id" as the type extra, the same form
        // DynamicDetailActivityTest uses to open a post directly.
        assertEquals("id", detail.getStringExtra("type"));
    }

    @Test
    public void commentsOnMyPostsAndRepliesToMyCommentsAreListed() {
        String me = StandIn.newUser("");
        StandIn.login(me);
        String id = StandIn.call("api/member.trends/create", "content", "talk to me")
                .getAsJsonObject("data").get("id").getAsString();
        String other = StandIn.call("api/member.trends/create", "content", "a post of mine too")
                .getAsJsonObject("data").get("id").getAsString();
        String fan = StandIn.newUser("");
        StandIn.login(fan);
        String theirs = StandIn.call("api/member.trends/create", "content", "their post")
                .getAsJsonObject("data").get("id").getAsString();
        // An empty replyId makes a top-level comment on my post.
        StandIn.call("api/member.trends/comment", "trendId", id, "content", "first!", "replyId", "");
        StandIn.login(me);
        StandIn.call("api/member.trends/comment", "trendId", theirs, "content", "my comment there", "replyId", "");
        String mine = StandIn.call("api/member.trends/getComment", "trendId", theirs, "rootId", "")
                .getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject().get("id").getAsString();
        StandIn.login(fan);
        // The other user replies to my comment, which counts as activity for me even though the
        // post is not mine.
        StandIn.call("api/member.trends/comment", "trendId", theirs, "content", "answering you", "replyId", mine);
        StandIn.login(me);

        // Two entries are expected, the reply and the comment; the post held in other gets no
        // activity and adds nothing.
        RecyclerView rv = openFromMyPosts(R.id.pl_r, DyGoodActivity.class);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The reply, made last, is listed first; in these rows the type cell holds the comment's
        // text and the date cell starts with the kind of action.
        assertEquals("answering you", Views.text(rv.getChildAt(0), R.id.type));
        assertTrue(Views.text(rv.getChildAt(0), R.id.date).startsWith("回复了您的评论"));
        assertEquals("first!", Views.text(rv.getChildAt(1), R.id.type));
        assertTrue(Views.text(rv.getChildAt(1), R.id.date).startsWith("评论了您的动态"));
        assertEquals(fan, Views.text(rv.getChildAt(1), R.id.name));
    }
}
