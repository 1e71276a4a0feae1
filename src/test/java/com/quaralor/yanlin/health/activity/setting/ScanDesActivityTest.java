/*
 * Covers the store owner scanning a customer's order QR code. A helper places a paid order of two
 * packs of item 201 for pickup at store 1. Another helper signs in as the store owner and delivers
 * a scan result to MainActivity. A valid code starts ScanDesActivity, whose save hands the order
 * over and moves it to status 4. A code for an order already handed over is refused with a toast
 * and no screen. The orderScreen field carries the found intent from the polling check back to the
 * test.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanDesActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so this starts as null in each test.
     */
    private Intent orderScreen;

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theStoreScansACustomersOrderCodeAndHandsTheOrderOver() {
        String[] order = paidOrderAtStore1();
        MainActivity main = scanAsTheStore(order[1]);
        StandIn.idleUntil("the order", () -> orderScreenStarted(main));
        // orderScreen is set by the check that ended the wait; the intent itself has already been
        // drained from the started list.
        Intent next = orderScreen;

        ScanDesActivity des = Robolectric.buildActivity(ScanDesActivity.class, next).setup().get();
        assertEquals("购买人：张三", Views.text(des, R.id.name));
        assertEquals("联系电话：13800000009", Views.text(des, R.id.phone));
        assertEquals("有机燕麦片", Views.text(des, R.id.title));
        assertEquals("数量：2", Views.text(des, R.id.num));
        Accounts.click(des.findViewById(R.id.save));
        // The screen finishing after save is taken as the sign that the hand-over answered.
        StandIn.idleUntil("the hand-over", des::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());

        StandIn.login(order[0]);
        // Logging in as the customer shows the order from the buyer's side, where a handed-over
        // order has status 4.
        assertEquals(4, StandIn.call("api/member/order_view", "id", order[2]).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void aHandedOverOrdersCodeIsRefused() {
        String[] order = paidOrderAtStore1();
        StandIn.login("storeowner");
        // The order is handed over through the API first, so the scan that follows hits the
        // already-handled state.
        StandIn.call("api/store/disOrder", "orderId", order[2]);
        MainActivity main = scanAsTheStore(order[1]);
        StandIn.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("订单当前状态不可核销", ShadowToast.getTextOfLatestToast());
        assertFalse(orderScreenStarted(main));
    }

    /** A new customer's order of two oat packs to pick up at store 1, paid; answers {user, its QR text, order id}. */
    private static String[] paidOrderAtStore1() {
        // funded returns the new user's name; its 100.00 balance covers the order paid below by
        // balance with the second password.
        String user = Accounts.funded("100.00", "20");
        String address = StandIn.call("api/member/edit_address", "recive_name", "张三", "mobile", "13800000009",
                "address", "科技园1号").getAsJsonObject("data").get("address_id").getAsString();
        String id = StandIn.call("api/order/confirm", "products", "[{\"sku_id\":\"201\",\"count\":2}]", "address_id", address,
                "store_id", "1", "pay_type", "balancepay", "secpassword", "123456").getAsJsonObject("data").get("order_id").getAsString();
        String qr = StandIn.call("api/member/order_view", "id", id).getAsJsonObject("data").get("qrcode").getAsString();
        // The order is {user, QR text, order id}; callers rely on this index order.
        return new String[]{user, qr, id};
    }

    /** The store owner's main screen, handed the scanner's result as the app starts the scan from the home or me tab. */
    private static MainActivity scanAsTheStore(String code) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.signIn("storeowner")).setup().get();
        // Toasts raised while the screen starts are cleared, so a wait for a toast ends only on
        // the scan's answer.
        ShadowToast.reset();
        // The result arrives with MeFragment's scan request code and a QR-type HmsScan under
        // SCAN_RESULT, as a finished scan would deliver it.
        shadowOf(main).callOnActivityResult(MeFragment.REQUEST_CODE_SCAN_ONE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan(HmsScan.QRCODE_SCAN_TYPE, code)));
        return main;
    }

    /** Whether the main screen started the order screen (it may also have asked for the location permission). */
    private boolean orderScreenStarted(MainActivity main) {
        // Every started intent is drained, because a permission request can come before the order
        // screen. If several match, the last ScanDesActivity intent is kept. Once set, orderScreen
        // stays set, so later polls that find nothing still return true.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (i.getComponent() != null && ScanDesActivity.class.getName().equals(i.getComponent().getClassName())) {
                orderScreen = i;
            }
        }
        return orderScreen != null;
    }
}
