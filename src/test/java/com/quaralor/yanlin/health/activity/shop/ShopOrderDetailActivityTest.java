/*
 * Opens the store page for store 1 with type 1 as a new logged-in user and waits until the store's
 * name is shown. It then checks each field's formatted text, the banner's single picture and the
 * visible btn_r button. Finally it taps the reservation button and checks that
 * ReserveApplyActivity is started with the store's id and name.
 */
package com.quaralor.yanlin.health.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.activity.resrtce.ReserveApplyActivity;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theStorePageShowsTheStoreAndLeadsToAReservation() {
        StandIn.login(StandIn.newUser(""));
        // MapFragmentTest opens this same screen with type 0. Here type 1 is the case checked,
        // including btn_r being visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class)
                .putExtra("type", 1).putExtra("id", "1");
        ShopOrderDetailActivity page = Robolectric.buildActivity(ShopOrderDetailActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.name);
        // The name is the signal that the store has loaded, and the other fields are read straight
        // after it.
        StandIn.idleUntil("the store", () -> "康宁健康生活馆".equals(name.getText().toString()));
        // Each text is compared whole, with its label and units, such as 人均消费 around the value 88.
        assertEquals("人均消费88元", Views.text(page, R.id.renjun));
        assertEquals("南山区", Views.text(page, R.id.diqu));
        assertEquals("深圳市南山区科技园南路1号", Views.text(page, R.id.addr));
        assertEquals("联系电话：13800000002", Views.text(page, R.id.phone));
        assertEquals("联系人：李店长", Views.text(page, R.id.yy_t));
        assertEquals("提供健康咨询与养生服务。", Views.text(page, R.id.content));
        // getRealCount counts the pictures given to the banner, and the store has one.
        assertEquals(1, ((Banner<?, ?>) page.findViewById(R.id.banner)).getRealCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_r).getVisibility());

        page.findViewById(R.id.yy_btn).performClick();
        // Robolectric records startActivity instead of running it, and getNextStartedActivity
        // takes that recorded intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ReserveApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("康宁健康生活馆", next.getStringExtra("name"));
    }
}
