/*
 * Checks the current user's posts screen: the post count, the like, comment and star counters, the
 * ID line, the post list, and deleting a post through the row's menu. A second user likes, stars
 * and comments on the newer post so each counter reads 1. open waits until the count text, the
 * adapter and the laid-out rows all equal the expected number. The test calls open again after
 * deleting to check that a fresh load sees a single post.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.fragment.DynamicFragmentTest;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Before
    public void unsubscribe() {
        DynamicFragmentTest.unsubscribeEarlierScreens();
    }

    /** My posts' screen, once the given number of posts is counted and laid out. */
    private static MyDynamicActivity open(int posts) {
        // A new screen is built on each call, so the counts come from a fresh load.
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.follow_rv);
        // All three must agree before returning; for 2 posts the dt_num text is "2", the adapter
        // holds 2 and 2 rows are laid out.
        StandIn.idleUntil("my posts and counts", () -> Views.text(mine, R.id.dt_num).equals("" + posts)
                && rv.getAdapter().getItemCount() == posts && rv.getChildCount() == posts);
        return mine;
    }

    @Test
    public void myCountsAndPostsAreShownAndOneCanBeDeleted() {
        String me = StandIn.newUser("");
        StandIn.login(me);
        StandIn.call("api/member.trends/create", "content", "my older post");
        String id = StandIn.call("api/member.trends/create", "content", "my newer post")
                .getAsJsonObject("data").get("id").getAsString();
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/member.trends/like", "id", id);
        StandIn.call("api/member.trends/collect", "id", id);
        StandIn.call("api/member.trends/comment", "trendId", id, "content", "well said", "replyId", "");
        StandIn.login(me);

        MyDynamicActivity mine = open(2);
        assertEquals("1", Views.text(mine, R.id.dz_num));
        assertEquals("1", Views.text(mine, R.id.pl_num));
        assertEquals("1", Views.text(mine, R.id.sc_num));
        // The ID line is a fixed prefix followed by the stored userId.
        assertEquals("ID：" + SharedPreUtils.getStringUserInfo("userId"), Views.text(mine, R.id.content));
        RecyclerView rv = mine.findViewById(R.id.follow_rv);
        DynamicAdapter posts = (DynamicAdapter) rv.getAdapter();
        // The post created second is first in the list.
        assertEquals("my newer post", posts.getData().get(0).getContent());

        // The row's more button opens a dialog; the delete entry is found by its text in the
        // dialog's decor view and clicked.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.more).performClick();
        DynamicFragmentTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        StandIn.idleUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter drops the deleted post in place, leaving only the older one.
        assertEquals(1, posts.getData().size());
        assertEquals("my older post", posts.getData().get(0).getContent());
        // A fresh screen must also count and show one post, so the deletion reached the backend.
        open(1);
    }
}
