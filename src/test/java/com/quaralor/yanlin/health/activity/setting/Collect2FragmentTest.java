/*
 * Checks the posts tab of the favourites screen. One user creates three posts and a second user
 * stars two of them. The tab is opened by clicking its "动态" label and must list just those two
 * posts, newer first, with the author's name. Clicking a row must start DynamicDetailActivity with
 * that post's id and a "type" of "id".
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.dynamic.DynamicDetailActivity;
import com.quaralor.yanlin.health.fragment.DynamicFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Collect2FragmentTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void thePostsTabListsMyStarredPostsNewestFirstAndOpensOne() {
        // The author's name string is what row 0's R.id.name must show later, so the posts are
        // created while this user is logged in.
        String author = StandIn.newUser("");
        StandIn.login(author);
        // Each create answer carries the new post's id in data.id. It is kept so the opened row
        // can be matched to its post.
        String older = StandIn.call("api/member.trends/create", "content", "starred first")
                .getAsJsonObject("data").get("id").getAsString();
        String newer = StandIn.call("api/member.trends/create", "content", "starred second")
                .getAsJsonObject("data").get("id").getAsString();
        // Nobody stars this post, so the list must hold exactly 2 rows and not 3.
        StandIn.call("api/member.trends/create", "content", "never starred");
        // The stars are given by a different, new user, so the listed posts belong to someone
        // other than the viewer.
        StandIn.login(StandIn.newUser(""));
        // The second post is both created and starred after the first, so either ordering rule
        // puts "starred second" at row 0.
        StandIn.call("api/member.trends/collect", "id", older);
        StandIn.call("api/member.trends/collect", "id", newer);

        CollectListNewActivity collect = Robolectric.buildActivity(CollectListNewActivity.class,
                new Intent(MyApplication.getmContext(), CollectListNewActivity.class).putExtra("type", "shop")).setup().get();
        DynamicFragmentTest.clickText(collect.findViewById(R.id.magic_indicator), "动态");
        Collect2Fragment posts = null;
        // Keeps the last Collect2Fragment among the attached fragments. If there is none, posts
        // stays null and the getView call below throws.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof Collect2Fragment) {
                posts = (Collect2Fragment) f;
            }
        }
        RecyclerView rows = posts.getView().findViewById(R.id.follow_rv);
        // Rows load asynchronously, so the test waits for exactly the two starred posts.
        StandIn.idleUntil("my starred posts", () -> rows.getChildCount() == 2);
        assertEquals("starred second", Views.text(rows.getChildAt(0), R.id.type));
        assertEquals("starred first", Views.text(rows.getChildAt(1), R.id.type));
        assertEquals(author, Views.text(rows.getChildAt(0), R.id.name));

        // Row 1 is the older post, so the started intent must carry the older id.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(older, next.getStringExtra("id"));
        assertEquals("id", next.getStringExtra("type"));
    }
}
