/*
 * Checks the article screen's like toggle and view count across reopenings. open starts
 * NewsDetailActivity for article 2 with type 1 and waits until its title loads. likeIcon reads
 * which drawable resource the like image was built from. Liking must switch the icon, and a second
 * opening must still show it liked, with the view count up by one. Unliking must then carry over
 * to a third opening.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.common.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void articleShowsAndItsLikeIsKept() {
        StandIn.login(StandIn.newUser(""));
        NewsDetailActivity first = open("2");
        assertEquals("健康编辑部", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // The count shown on this first opening is the baseline for the next one.
        int views = Integer.parseInt(((TextView) first.findViewById(R.id.num)).getText().toString());
        assertEquals(R.mipmap.good_icon2, likeIcon(first));

        first.findViewById(R.id.dz).performClick();
        StandIn.idleUntil("the like", () -> likeIcon(first) == R.mipmap.good_icon_on2);

        NewsDetailActivity again = open("2");
        assertEquals(R.mipmap.good_icon_on2, likeIcon(again));
        // The second opening must show one more view than the first, for example 10 then 11.
        assertEquals(views + 1, Integer.parseInt(((TextView) again.findViewById(R.id.num)).getText().toString()));
        again.findViewById(R.id.dz).performClick();
        StandIn.idleUntil("the like taken back", () -> likeIcon(again) == R.mipmap.good_icon2);
        // A third opening checks that the unlike was stored, not merely drawn.
        assertEquals(R.mipmap.good_icon2, likeIcon(open("2")));
    }

    private static NewsDetailActivity open(String id) {
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(MyApplication.getmContext(), NewsDetailActivity.class).putExtra("id", id).putExtra("type", "1")).setup().get();
        TextView title = news.findViewById(R.id.title);
        // The title text appearing marks that the article's data has arrived.
        StandIn.idleUntil("the article", () -> "每天走路多少步最健康".equals(title.getText().toString()));
        return news;
    }

    private static int likeIcon(NewsDetailActivity news) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons are
        // compared by resource rather than by pixels.
        return shadowOf(((ImageView) news.findViewById(R.id.dz_img)).getDrawable()).getCreatedFromResId();
    }
}
