/*
 * Drives the order list screen against the StandIn backend. Each test signs in a fresh user,
 * creates orders through the API, then switches the ViewPager's tabs and waits on the RecyclerView
 * of the OrderFragment behind the chosen tab. The first test follows an unpaid order from the list
 * into ShopOrderActivity and through a payment channel that closes without paying. The second
 * cancels an order from its detail screen and checks that tabs already built drop it. Tabs are
 * reached only through rows(), which waits for the page's view before reading it.
 */
package com.quaralor.yanlin.health.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.fragment.OrderFragment;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** Its tab fragments listen on the app-wide EventBus until the screen is destroyed. */
    private ActivityController<OrderListActivity> screen;

    /**
     * Pausing, stopping and destroying the screen after each test ends its tab fragments'
     * listening, so no fragment from a finished test stays registered; the field is still null
     * when a test fails before building the screen.
     */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void ordersShowUnderTheirStatusAndAnUnpaidOneCanBePaid() {
        StandIn.login(StandIn.newUser(""));
        StandIn.call("api/member/edit_address", "recive_name", "李四", "mobile", "13900000000", "province", "北京市",
                "city", "北京市", "area", "朝阳区", "address", "建国路2号", "is_default", "1");
        // The fresh user has only the address just added, so the first entry is that address.
        String address = StandIn.call("api/member/addresses").getAsJsonArray("data").get(0).getAsJsonObject().get("address_id").getAsString();
        // The order is confirmed with alipay and never paid here, so it stays unpaid.
        String id = StandIn.call("api/order/confirm", "address_id", address, "products", "[{\"sku_id\":\"201\",\"count\":\"2\"}]",
                "store_id", "0", "pay_type", "alipay").getAsJsonObject("data").get("order_id").getAsString();

        screen = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderListActivity orders = screen.get();
        // Tab 0 lists every order; the single order shows its count of 2 as x2.
        RecyclerView all = rows(orders, 0);
        StandIn.idleUntil("all orders", () -> all.getChildCount() == 1);
        assertEquals("\u672a\u652f\u4ed8", Views.text(all.getChildAt(0), R.id.type_t));
        assertEquals("x2", Views.text(all.getChildAt(0), R.id.order_num));
        assertEquals("\uffe5" + "79.80", Views.text(all.getChildAt(0), R.id.money));

        // With its only order unpaid, the user has nothing to ship, so tab 3 shows its empty view
        // instead of rows; that view is found from the list's grandparent in the fragment's
        // layout.
        RecyclerView toShip = rows(orders, 3);
        StandIn.idleUntil("the to-ship tab", () -> ((View) toShip.getParent().getParent()).findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        RecyclerView unpaid = rows(orders, 1);
        StandIn.idleUntil("the unpaid tab", () -> unpaid.getChildCount() == 1);

        // The row's next button starts the pay screen with the order id and the type order.
        unpaid.getChildAt(0).findViewById(R.id.next).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals("order", pay.getStringExtra("type"));

        // The district preference is set before the pay screen is built, as ShopOrderActivityTest
        // does for an area without stores.
        SharedPreUtils.putString("address", "qu", "朝阳区");
        ShopOrderActivity order = Robolectric.buildActivity(ShopOrderActivity.class, pay).setup().get();
        // The pay screen is ready once the total reads 79.80 and the store line has been filled
        // in.
        StandIn.idleUntil("the order to pay", () -> "79.80".equals(((TextView) order.findViewById(R.id.order_num)).getText().toString())
                && ((TextView) order.findViewById(R.id.shop_name)).getText().length() > 0);
        order.findViewById(R.id.order_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shown on paying closes once the channel has answered, no next screen opens,
        // and the order's status stays 0.
        StandIn.idleUntil("the payment channel's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, OrderDetailActivityTest.status(id));
    }

    @Test
    public void anOrderCancelledFromATabShownAgainLeavesItsTabs() {
        StandIn.login(StandIn.newUser(""));
        // Two unpaid orders are made, one unit of product 101 and two of product 201; only the
        // first is cancelled later.
        String cancelled = OrderDetailActivityTest.order("101", "1", "alipay");
        OrderDetailActivityTest.order("201", "2", "alipay");
        screen = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderListActivity orders = screen.get();
        RecyclerView shown = rows(orders, 1);
        // a user moves on once the list has loaded, its next page (empty) included
        StandIn.idleUntil("the unpaid tab", () -> shown.getChildCount() == 2 && StandIn.answered());
        // Moving to tab 4 and back to tab 1 makes the unpaid tab show again, the case this test
        // covers.
        rows(orders, 4);
        RecyclerView unpaid = rows(orders, 1);
        StandIn.idleUntil("the unpaid tab shown again", () -> unpaid.getChildCount() == 2 && StandIn.answered());

        // The second row opens the order made first, as the id check below confirms; the detail
        // screen gets the type the list passed, or -2 if it passed none.
        unpaid.getChildAt(1).findViewById(R.id.item).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(cancelled, open.getStringExtra("id"));
        OrderDetailActivity detail = OrderDetailActivityTest.open(cancelled, open.getIntExtra("type", -2), "订单未支付");
        detail.findViewById(R.id.order_cancel).performClick();
        OrderDetailActivityTest.confirm("是否取消该订单?");
        StandIn.idleUntil("the cancellation", detail::isFinishing);

        // After the detail screen finishes, the open unpaid tab loses the cancelled row and keeps
        // the 79.80 order, and the all tab shows only that order.
        StandIn.idleUntil("the unpaid tab without it", () -> unpaid.getChildCount() == 1);
        assertEquals("\uffe5" + "79.80", Views.text(unpaid.getChildAt(0), R.id.money));
        RecyclerView all = rows(orders, 0);
        StandIn.idleUntil("the all tab without it", () -> all.getChildCount() == 1);
        assertEquals("\u672a\u652f\u4ed8", Views.text(all.getChildAt(0), R.id.type_t));
    }

    /**
     * Switches to the tab without animation and waits for its fragment to have a view, because the
     * pager builds pages later; returns that page's list.
     */
    private static RecyclerView rows(OrderListActivity orders, int tab) {
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        StandIn.idleUntil("tab " + tab, () -> page(orders, tab) != null);
        return page(orders, tab).getView().findViewById(R.id.follow_rv);
    }

    /**
     * Finds the OrderFragment by the tag a FragmentPagerAdapter gives its pages,
     * android:switcher:<pager id>:<position>; returns null while the page has no view.
     */
    private static Fragment page(OrderListActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getView() != null && ("android:switcher:" + R.id.viewpager + ":" + tab).equals(f.getTag())) {
                return f;
            }
        }
        return null;
    }
}
