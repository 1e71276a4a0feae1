/*
 * Checks the post detail screen: comments and replies, paging of replies, likes, a picture post
 * opened by id and a deleted post. Screens are built through start, which records each controller
 * so that close can pause, stop and destroy them after the test. open then waits until the comment
 * list matches the expected count, where the adapter holds one item ahead of the comments. After
 * each action the screen is reopened from the same intent instead of reading the old one, so
 * assertions see what a fresh load returns.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.fragment.DynamicFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** The details this test opened; closed after it, as their keyboard watcher would act on a later test. */
    private final List<ActivityController<DynamicDetailActivity>> opened = new ArrayList<>();

    @Before
    public void unsubscribe() {
        // Called before every test, as the other post-screen tests in this package also do.
        DynamicFragmentTest.unsubscribeEarlierScreens();
    }

    @After
    public void close() {
        for (ActivityController<DynamicDetailActivity> c : opened) {
            // Each controller is taken through pause, stop and destroy in that order, the reverse
            // of what setup ran.
            c.pause().stop().destroy();
        }
    }

    /** A new author's post, opened from the top of a new viewer's feed as the feed opens it. */
    private static Intent openedFromTheFeed(String content) {
        // The author and the viewer are two different new users; the test relies on the
        // just-created post being at the top of the viewer's feed.
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/member.trends/create", "content", content);
        StandIn.login(StandIn.newUser(""));
        RecyclerView feed = DynamicFragmentTest.feedOf(DynamicFragmentTest.openCommunityTab());
        // Tapping the comment icon on the first row is how the feed opens the detail; the returned
        // intent carries the feed's extras, including the "id" read later.
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.comment).performClick();
        return shadowOf((android.app.Activity) feed.getContext()).getNextStartedActivity();
    }

    /** The detail, once the first page of its given number of comments is laid out. */
    private DynamicDetailActivity open(Intent intent, int comments) {
        DynamicDetailActivity detail = start(intent);
        RecyclerView rv = detail.findViewById(R.id.follow_rv);
        // With no comments the screen shows the none view instead of rows; otherwise both the
        // adapter and the laid-out children must reach comments + 1, so one comment means 2 items
        // and 2 children.
        StandIn.idleUntil("the comments laid out", () -> comments == 0
                ? detail.findViewById(R.id.none).getVisibility() == View.VISIBLE
                : rv.getAdapter().getItemCount() == comments + 1 && rv.getChildCount() == comments + 1);
        return detail;
    }

    private DynamicDetailActivity start(Intent intent) {
        // setup runs the full create-to-resume sequence, and the controller is kept so close can
        // tear it down.
        opened.add(Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static void send(DynamicDetailActivity detail, String text) {
        // Toasts are reset first so the wait below cannot match a success toast left by an earlier
        // send.
        ShadowToast.reset();
        ((EditText) detail.findViewById(R.id.pl_content)).setText(text);
        detail.findViewById(R.id.send_r).performClick();
        StandIn.idleUntil("the comment sent", () -> "评论发送成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentAndAReplyToItAreListed() {
        Intent intent = openedFromTheFeed("detail comments");
        DynamicDetailActivity detail = open(intent, 0);
        assertEquals("detail comments", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.pl_num)).getText().toString());
        // Tapping pl_click addresses the next send to the post itself, while tapping a comment's
        // pl_r later addresses it to that comment.
        detail.findViewById(R.id.pl_click).performClick();
        send(detail, "nice view");

        // Reopened from the same intent so the new comment comes from a fresh load; it is the only
        // comment, so one is expected at position 1.
        detail = open(intent, 1);
        assertEquals("1", ((TextView) detail.findViewById(R.id.pl_num)).getText().toString());
        RecyclerView comments = detail.findViewById(R.id.follow_rv);
        View first = comments.getLayoutManager().findViewByPosition(1);
        assertEquals("nice view", ((TextView) first.findViewById(R.id.content)).getText().toString());
        first.findViewById(R.id.pl_r).performClick();
        send(detail, "thank you");

        // A reply adds no top-level comment, so the count stays 1 and the reply appears inside
        // that comment's mother layout.
        detail = open(intent, 1);
        comments = detail.findViewById(R.id.follow_rv);
        LinearLayout replies = comments.getLayoutManager().findViewByPosition(1).findViewById(R.id.mother);
        assertEquals(1, replies.getChildCount());
        assertEquals("thank you", ((TextView) replies.getChildAt(0).findViewById(R.id.pl_content)).getText().toString());
    }

    @Test
    public void repliesPastTheFirstFiveComeInThroughMore() {
        StandIn.login(StandIn.newUser(""));
        String id = StandIn.call("api/member.trends/create", "content", "many replies")
                .getAsJsonObject("data").get("id").getAsString();
        // The root comment's id is read back, then six replies are made to it, one more than the
        // five shown at first.
        StandIn.call("api/member.trends/comment", "trendId", id, "content", "the root", "replyId", "");
        String root = StandIn.call("api/member.trends/getComment", "trendId", id, "rootId", "")
                .getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject().get("id").getAsString();
        for (int i = 1; i <= 6; i++) {
            StandIn.call("api/member.trends/comment", "trendId", id, "content", "reply " + i, "replyId", root);
        }
        // Opened directly by id with type "id", the same extras the like and comment lists send,
        // bypassing the feed.
        DynamicDetailActivity detail = open(new Intent().putExtra("id", id).putExtra("type", "id"), 1);
        View row = ((RecyclerView) detail.findViewById(R.id.follow_rv)).getLayoutManager().findViewByPosition(1);
        LinearLayout replies = row.findViewById(R.id.mother);
        // Only five replies come with the comment, and the more view is visible because a sixth
        // exists.
        assertEquals(5, replies.getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.more).getVisibility());

        row.findViewById(R.id.more).performClick();
        // more loads further replies after a backend answer; the sixth is then appended at index
        // 5, and more hides because none remain.
        StandIn.idleUntil("the next replies", () -> replies.getChildCount() > 5);
        assertEquals(6, replies.getChildCount());
        assertEquals("reply 6", ((TextView) replies.getChildAt(5).findViewById(R.id.pl_content)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void aLikeIsCountedAndKept() {
        Intent intent = openedFromTheFeed("detail like");
        DynamicDetailActivity detail = open(intent, 0);
        detail.findViewById(R.id.good_r).performClick();

        // Asserted right after the click with no wait, so the screen must update the count at
        // once; the backend is then polled until its like_num reaches 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.good_num)).getText().toString());
        String id = intent.getStringExtra("id");
        StandIn.idleUntil("the like", () -> StandIn.call("api/member.trends/detail", "id", id)
                .getAsJsonObject("data").get("like_num").getAsInt() == 1);
        JsonObject held = StandIn.call("api/member.trends/detail", "id", id).getAsJsonObject("data");
        assertTrue(held.get("is_like").getAsBoolean());
    }

    @Test
    public void aPicturePostOpenedByIdShowsItsAuthorTextAndPictures() {
        StandIn.login(StandIn.newUser(""));
        // Id 2 is not created by this test; the expected text, author name and pictures are those
        // the backend already holds for it.
        DynamicDetailActivity detail = start(new Intent().putExtra("id", "2").putExtra("type", "id"));

        // The detail loads asynchronously, so the test waits on the content text before checking
        // the name, the shown picture grid and the hidden player.
        StandIn.idleUntil("the post's text", () -> "周末和朋友一起爬山，空气真好。"
                .contentEquals(((TextView) detail.findViewById(R.id.content)).getText()));
        assertEquals("业务员小王", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nineGridImageView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.player).getVisibility());
    }

    @Test
    public void aDeletedPostOpenedByIdIsLeftWithTheBackendsMessage() {
        StandIn.login(StandIn.newUser(""));
        String id = StandIn.call("api/member.trends/create", "content", "gone soon")
                .getAsJsonObject("data").get("id").getAsString();
        // The post is deleted before the screen opens, so the load fails; the screen must show the
        // backend's message as a toast and finish itself.
        StandIn.call("api/member.trends/delete", "id", id);
        DynamicDetailActivity detail = start(new Intent().putExtra("id", id).putExtra("type", "id"));

        StandIn.idleUntil("the detail closed with the message", () -> detail.isFinishing()
                && "动态不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
