/*
 * Checks the review screen for a store application. The first test submits a contract and a store
 * application straight through StandIn. It expects a title built from the applicant's name, the
 * phone and address, a hidden R.id.save and both steps listed. The title bar's "查看合同" must then
 * start CheckHtActivity with the signature path joined to the image base URL. The second test
 * expects a user with no application to get the backend's toast and the screen to close.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExamineActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aStoreApplicationWaitsForReviewWithItsContractAtHand() {
        Accounts.signIn(StandIn.newUser(""));
        // The signature path sent here is the one the "ht" extra must end with when the contract
        // is opened.
        StandIn.call("api/store/submitContract", "signature", "uploads/sign.png", "id_card_front", "uploads/a.jpg",
                "id_card_side", "uploads/b.jpg", "id_number", "11010519491231002X", "referer_id", "1");
        StandIn.call("api/store/apply", "name", "王小明", "shop_name", "小明养生馆", "mobile", "13912345678",
                "shop_address", "深圳市南山区科技园北路8号", "lat", "22.55", "lng", "113.94",
                "province", "广东省", "city", "深圳市", "area", "南山区");

        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        TextView title = examine.findViewById(R.id.title);
        // The title is the applicant's name followed by "的开店申请", set once the application has
        // loaded.
        StandIn.idleUntil("the application", () -> "王小明的开店申请".equals(title.getText().toString()));
        assertEquals("13912345678", ((TextView) examine.findViewById(R.id.phone)).getText().toString());
        assertEquals("深圳市南山区科技园北路8号", ((TextView) examine.findViewById(R.id.addr)).getText().toString());
        assertEquals(View.GONE, examine.findViewById(R.id.save).getVisibility());
        assertTrue(Views.texts(examine.findViewById(R.id.mother)).containsAll(Arrays.asList("合同提交", "开店申请")));

        Accounts.clickText(examine.getTitleBar(), "查看合同");
        Intent next = shadowOf(examine).getNextStartedActivity();
        assertEquals(CheckHtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WebUrlUtils2.server_img_url + "uploads/sign.png", next.getStringExtra("ht"));
    }

    @Test
    public void withoutAnyApplicationTheScreenClosesWithTheBackendsWord() {
        Accounts.signIn(StandIn.newUser(""));
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        // Polls isFinishing, since the screen closes only after the empty answer arrives.
        StandIn.idleUntil("the answer", examine::isFinishing);
        assertEquals("暂无申请记录", ShadowToast.getTextOfLatestToast());
    }
}
