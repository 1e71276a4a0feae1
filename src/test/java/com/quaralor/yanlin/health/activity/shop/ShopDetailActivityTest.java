/*
 * Opens the product detail screen by id and checks what it shows for product 2: its price, its
 * points, its buy label and a favourite icon that turns on and off. The favourite is checked again
 * on freshly built screens. A second test checks that an unknown id closes the screen with a
 * toast. open builds the screen and returns only after the title shows the expected name, so every
 * later check reads loaded data. favouriteIcon tells on from off by the drawable resource the icon
 * was created from.
 */
package com.quaralor.yanlin.health.activity.shop;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void productShowsAndItsFavouriteTurnsOnAndOff() {
        // A new user is logged in so no favourite from another test is already set, and the icon
        // must start as plain collect.
        StandIn.login(StandIn.newUser(""));
        ShopDetailActivity detail = open("2", "有机燕麦片");
        assertEquals("39.90", ((TextView) detail.findViewById(R.id.money)).getText().toString());
        assertEquals("+积分10", ((TextView) detail.findViewById(R.id.jifen)).getText().toString());
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.btn_t)).getText().toString());
        assertEquals(R.mipmap.collect, favouriteIcon(detail));

        detail.findViewById(R.id.collect).performClick();
        StandIn.idleUntil("the favourite", () -> favouriteIcon(detail) == R.mipmap.collect_on);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second, freshly built screen shows that the favourite is read back when the screen
        // loads, not kept only in the first screen's icon.
        ShopDetailActivity again = open("2", "有机燕麦片");
        assertEquals(R.mipmap.collect_on, favouriteIcon(again));

        again.findViewById(R.id.collect).performClick();
        StandIn.idleUntil("the favourite taken off", () -> favouriteIcon(again) == R.mipmap.collect);
        // A third fresh screen confirms that the removal was stored as well.
        assertEquals(R.mipmap.collect, favouriteIcon(open("2", "有机燕麦片")));
    }

    @Test
    public void missingProductClosesWithTheBackendsMessage() {
        // The id 999 matches no product, so the screen never shows a title, and isFinishing is the
        // only condition worth waiting on.
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(MyApplication.getmContext(), ShopDetailActivity.class).putExtra("id", "999")).setup().get();
        StandIn.idleUntil("the screen to close", detail::isFinishing);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call builds a new activity from the same intent shape. Waiting on the title keeps
     * callers from reading price or icon before the product has arrived.
     */
    private static ShopDetailActivity open(String id, String name) {
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(MyApplication.getmContext(), ShopDetailActivity.class).putExtra("id", id)).setup().get();
        TextView title = detail.findViewById(R.id.title);
        StandIn.idleUntil("the product", () -> name.equals(title.getText().toString()));
        return detail;
    }

    /**
     * Comparing resource ids with R.mipmap.collect and collect_on tells the two states apart
     * without comparing bitmaps.
     */
    private static int favouriteIcon(ShopDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.collect_img)).getDrawable()).getCreatedFromResId();
    }
}
