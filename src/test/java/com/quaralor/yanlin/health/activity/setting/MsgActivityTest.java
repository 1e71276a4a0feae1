/*
 * Checks the notice list and detail. It reads the newest notice from the API, waits for
 * MsgActivity to show it as the first row with its title and summary, and taps its details. It
 * then builds the started MsgDetailActivity and checks its title and the page URL its WebView
 * loaded.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aNoticeOpensFromTheListWithItsPage() {
        StandIn.login(StandIn.newUser(""));
        // The expectations come from the live first page, so the test does not rely on fixed
        // notice text.
        JsonObject newest = StandIn.call("api/common/notices", "page", "1", "pagesize", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        MsgActivity list = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // followRv and, later, title and content are read as fields directly, which works because
        // the test shares the activities' package.
        StandIn.idleUntil("the notices", () -> list.followRv.getChildCount() > 0);
        View row = list.followRv.getChildAt(0);
        assertEquals(newest.get("title").getAsString(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(newest.get("summary").getAsString(), ((TextView) row.findViewById(R.id.content)).getText().toString());
        row.findViewById(R.id.details).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, next).setup().get();
        StandIn.idleUntil("the notice", () -> newest.get("title").getAsString().equals(detail.title.getText().toString()));
        String id = newest.get("id").getAsString();
        // The detail page URL is the common detail address with the notice id and type=3 appended.
        assertEquals(WebUrlUtils2.commonshowDetail + "?id=" + id + "&type=3", shadowOf((WebView) detail.content).getLastLoadedUrl());
    }
}
