/*
 * Drives buying one product from its detail screen through ShopOrderActivity against the StandIn
 * backend as the shared account testuser, comparing balance, points and order counts read from the
 * API before and after. Before each test the account gets an address if it has none, and the area
 * preferences are set to a district where the store search finds no store. buyNearStores() opens
 * the product and the order screen, and buy() also waits for the no-store message. click() taps
 * and runs the main looper, and payPassword() fills the latest dialog. Results of screens opened
 * for a choice are handed back by hand with receiveResult.
 */
package com.quaralor.yanlin.health.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.map.OrderShopListActivity;
import com.quaralor.yanlin.health.activity.setting.AddressListActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Every test uses this account, so the address is added only when it has none, which still
     * leaves an address to order to.
     */
    @Before
    public void buyerInAnAreaWithoutStores() {
        StandIn.login("testuser");
        if (StandIn.call("api/member/addresses").getAsJsonArray("data").size() == 0) {
            StandIn.call("api/member/edit_address", "recive_name", "张三", "mobile", "13800000001", "province", "北京市",
                    "city", "北京市", "area", "朝阳区", "address", "建国路1号", "is_default", "1");
        }
        // The province, city and district preferences place the buyer in 朝阳区, where buy() expects
        // the no-store message; a test may overwrite them before buying.
        SharedPreUtils.putString("address", "sheng", "北京市");
        SharedPreUtils.putString("address", "shi", "北京市");
        SharedPreUtils.putString("address", "qu", "朝阳区");
    }

    @Test
    public void payByBalanceMakesAPaidOrderAndLowersTheBalance() {
        // The balance is read before buying; one unit of product 1 costs 68.00, so the balance
        // must fall by exactly that.
        BigDecimal money = money();
        ShopOrderActivity order = buy("1", "维生素C咀嚼片");
        // r4 is the payment choice that asks for the pay password and takes the balance, as the
        // drop checked below shows.
        click(order.findViewById(R.id.r4));
        click(order.findViewById(R.id.order_btn));
        payPassword("123456");

        // Payment has succeeded once the order screen starts its next screen, which must be the
        // order's detail.
        StandIn.idleUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(money.subtract(new BigDecimal("68.00")), money());

        // The detail screen, built from that intent, must show 68.00, the product name and the
        // status 订单待发货.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.type_t);
        StandIn.idleUntil("the order details", () -> "68.00".equals(((TextView) detail.findViewById(R.id.money)).getText().toString()));
        assertEquals("订单待发货", status.getText().toString());
        assertEquals("维生素C咀嚼片", ((TextView) detail.findViewById(R.id.order_title)).getText().toString());
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        BigDecimal money = money();
        // The order count before buying, used to show that the refused payment made no order.
        int orders = orders("");
        ShopOrderActivity order = buy("1", "维生素C咀嚼片");
        click(order.findViewById(R.id.r4));
        click(order.findViewById(R.id.order_btn));
        payPassword("654321");

        // The refusal arrives as a toast; no screen opens, and the balance and order count stay as
        // they were.
        StandIn.idleUntil("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(money, money());
        assertEquals(orders, orders(""));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        BigDecimal money = money();
        // r1 and r5 are tried in turn, each on a new order screen; each must add one order of
        // status 0 and close its dialog without opening a screen.
        for (int button : new int[]{R.id.r1, R.id.r5}) {
            int unpaid = orders("0");
            ShopOrderActivity order = buy("1", "维生素C咀嚼片");
            click(order.findViewById(button));
            click(order.findViewById(R.id.order_btn));
            StandIn.idleUntil("the order", () -> orders("0") == unpaid + 1 && !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(order).getNextStartedActivity());
        }
        // The balance is unchanged after both channels.
        assertEquals(money, money());
    }

    @Test
    public void pointsOnlyProductIsPaidWithPoints() {
        BigDecimal money = money(), points = points();
        // Product 4 is priced in points: the order screen shows 200.00 as its points price, and
        // ordering needs neither a payment choice nor a pay password.
        ShopOrderActivity order = buy("4", "积分兑换保温杯");
        assertEquals("200.00", ((TextView) order.findViewById(R.id.order_price_jf)).getText().toString());
        click(order.findViewById(R.id.order_btn));

        StandIn.idleUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Points fall by 200.00 while the balance stays the same.
        assertEquals(points.subtract(new BigDecimal("200.00")), points());
        assertEquals(money, money());
    }

    @Test
    public void bookingAPreSaleProductLeavesItsPriceDue() {
        BigDecimal money = money();
        // The count of status 5 orders before booking; booking product 3 must add one to it.
        int booked = orders("5");
        ShopOrderActivity order = buy("3", "家用按摩仪（预售）");
        // The pre-sale order screen labels its amount 积分.
        assertEquals("积分", ((TextView) order.findViewById(R.id.order_num_t)).getText().toString());
        click(order.findViewById(R.id.order_btn));
        payPassword("123456");

        StandIn.idleUntil("the booking", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals(booked + 1, orders("5"));
        // The balance is untouched, so the price is still due.
        assertEquals(money, money());
    }

    @Test
    public void buyerNearStoresPicksTheStoreThatShips() {
        // A Nanshan district in Shenzhen, where the store search finds stores, so buyNearStores is
        // used instead of buy.
        SharedPreUtils.putString("address", "sheng", "广东省");
        SharedPreUtils.putString("address", "shi", "深圳市");
        SharedPreUtils.putString("address", "qu", "南山区");
        ShopOrderActivity order = buyNearStores("1", "维生素C咀嚼片");
        click(order.findViewById(R.id.r4));
        click(order.findViewById(R.id.order_btn));
        // With no store chosen, the order is refused with a toast, checked right after the click.
        assertEquals("请选择发货店铺", ShadowToast.getTextOfLatestToast());

        // shop_name_c opens the store list; its one row is picked and the result is handed back,
        // which names the store on the order screen.
        click(order.findViewById(R.id.shop_name_c));
        Intent choose = shadowOf(order).getNextStartedActivity();
        OrderShopListActivity stores = Robolectric.buildActivity(OrderShopListActivity.class, choose).setup().get();
        RecyclerView rows = stores.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the stores nearby", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.item));
        shadowOf(order).receiveResult(choose, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("康宁健康生活馆", ((TextView) order.findViewById(R.id.shop_name)).getText().toString());

        click(order.findViewById(R.id.order_btn));
        payPassword("123456");
        StandIn.idleUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        StandIn.idleUntil("the order details", () -> "68.00".equals(((TextView) detail.findViewById(R.id.money)).getText().toString()));
        // The detail's call button starts a dial intent for tel:13800000002.
        click(detail.findViewById(R.id.call));
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRaisedCountKeepsItsTotalWhenTheAddressIsPickedAgain() {
        ShopOrderActivity order = buy("1", "维生素C咀嚼片");
        // jia raises the count from 1 to 2, so the total becomes 2 × 68.00 = 136.00.
        click(order.findViewById(R.id.jia));
        TextView total = order.findViewById(R.id.order_num);
        assertEquals("136.00", total.getText().toString());

        // Picking an address again prepares the order anew; the test waits for the backend's
        // answers and then runs the main looper before reading count and total.
        click(order.findViewById(R.id.address_r));
        Intent opened = shadowOf(order).getNextStartedActivity();
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, opened).setup().get();
        ViewGroup addresses = pick.findViewById(R.id.mother);
        StandIn.idleUntil("the addresses", () -> addresses.getChildCount() > 0);
        addresses.getChildAt(0).performClick();
        shadowOf(order).receiveResult(opened, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        StandIn.idleUntil("the order prepared again", StandIn::answered);
        ShadowLooper.idleMainLooper();
        // The count stays 2 and the total stays 136.00 instead of going back to one unit.
        assertEquals("2", ((TextView) order.findViewById(R.id.num)).getText().toString());
        assertEquals("136.00", total.getText().toString());
    }

    /** Buys where no store is near: headquarters ships, once the store search has said so. */
    private static ShopOrderActivity buy(String product, String name) {
        ShopOrderActivity order = buyNearStores(product, name);
        TextView shop = order.findViewById(R.id.shop_name);
        StandIn.idleUntil("the store search", () -> "当前区域暂无店铺，由总店发货".equals(shop.getText().toString()));
        return order;
    }

    /**
     * Opens the product's detail by id and waits for its title to match the name, then builds the
     * order screen from the intent yd_btn started and waits for it to show the same name.
     */
    private static ShopOrderActivity buyNearStores(String product, String name) {
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", product)).setup().get();
        TextView title = detail.findViewById(R.id.title);
        StandIn.idleUntil("the product", () -> name.equals(title.getText().toString()));
        click(detail.findViewById(R.id.yd_btn));
        ShopOrderActivity order = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.idleUntil("the prepared order", () -> name.equals(((TextView) order.findViewById(R.id.order_title)).getText().toString()));
        return order;
    }

    /** A tap: ButterKnife takes one click a frame, so the frame passes before the next tap. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types the password into the latest dialog's field; nothing else is clicked afterwards.
     */
    private static void payPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pay_password)).setText(password);
    }

    /**
     * Balance as the profile API reports it; BigDecimal keeps 68.00 exact when subtracted.
     */
    private static BigDecimal money() {
        return StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsBigDecimal();
    }

    /**
     * Points from the same profile response.
     */
    private static BigDecimal points() {
        return StandIn.call("api/member/profile").getAsJsonObject("data").get("gpoints").getAsBigDecimal();
    }

    /**
     * Number of orders the API lists for the status, read before and after a purchase.
     */
    private static int orders(String status) {
        JsonArray lists = StandIn.call("api/member/orders", "status", status).getAsJsonObject("data").getAsJsonArray("lists");
        return lists.size();
    }
}
