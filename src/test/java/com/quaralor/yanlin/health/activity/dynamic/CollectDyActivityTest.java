/*
 * Checks the list of people who starred the current user's posts. The user stars their own new
 * post, and a second user stars it too. After logging back in as the author, the screen opened
 * from the my-posts counter must show only the second user's row.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectDyActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void othersStarringMyPostsAreListedButNotMyOwnStars() {
        String me = StandIn.newUser("");
        StandIn.login(me);
        String id = StandIn.call("api/member.trends/create", "content", "star me")
                .getAsJsonObject("data").get("id").getAsString();
        // The author's own star, which must not appear among the listed entries.
        StandIn.call("api/member.trends/collect", "id", id);
        String fan = StandIn.newUser("");
        StandIn.login(fan);
        StandIn.call("api/member.trends/collect", "id", id);
        StandIn.login(me);

        // Opened through the sc_r counter on the my-posts screen by
        // DyGoodActivityTest.openFromMyPosts, which returns once rows are laid out.
        RecyclerView rv = DyGoodActivityTest.openFromMyPosts(R.id.sc_r, CollectDyActivity.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(fan, Views.text(rv.getChildAt(0), R.id.name));
        // The type cell holds a fixed text for a star, set apart from the text used for a like.
        assertEquals("收藏了你的动态", Views.text(rv.getChildAt(0), R.id.type));
    }
}
