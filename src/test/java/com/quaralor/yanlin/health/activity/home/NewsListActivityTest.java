/*
 * Opens the news list for category type 1. It checks that only that category's two articles are
 * shown and that the title bar carries the category name. It also checks that tapping the second
 * row starts NewsDetailActivity with article id 1.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.common.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void healthNewsListsItsCategoryAndOpensAnArticle() {
        StandIn.login(StandIn.newUser(""));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class,
                new Intent(MyApplication.getmContext(), NewsListActivity.class).putExtra("type", "1")).setup().get();
        RecyclerView list = news.findViewById(R.id.follow_rv);

        // Both the adapter count and the laid-out children must reach two, so the rows exist on
        // screen before their views are read.
        StandIn.idleUntil("the articles", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(Views.texts(news.getTitleBar()).contains("健康资讯"));
        assertEquals("每天走路多少步最健康", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        // An article from another category must not appear anywhere in the list's texts.
        assertFalse(Views.texts(list).contains("太极拳入门"));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Article 2 is listed first, so the second row opens article 1.
        assertEquals("1", next.getStringExtra("id"));
    }
}
