/*
 * Exercises order detail actions on orders created through StandIn.call. order makes sure the
 * logged-in user has an address, confirms an order for a sku and count, and returns the new order
 * id; paidOrder uses it for a balance-paid order of sku 101. open waits for the 68.00 amount and
 * checks the status label, and confirm checks the latest dialog's question before pressing
 * confirm. status and money read the order state and the account balance. Cancelling a paid order
 * must refund 68.00 and set status -1; confirming receipt after shipping must set status 4 and
 * show the completed label.
 */
package com.quaralor.yanlin.health.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.common.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void cancellingAPaidOrderRefundsTheBalance() {
        StandIn.login("testuser");
        String id = paidOrder();
        // The balance is read after paying, so the refund shows as exactly 68.00 added back.
        BigDecimal money = money();
        OrderDetailActivity detail = open(id, 1, "订单待发货");

        detail.findViewById(R.id.order_pay).performClick();
        confirm("是否取消该订单?");
        // The activity finishes once the cancel is answered, so isFinishing is what the wait
        // watches for.
        StandIn.idleUntil("the cancellation", detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // BigDecimal equals also compares scale, so both balances must come back with the same
        // number of decimals.
        assertEquals(money.add(new BigDecimal("68.00")), money());
        assertEquals(-1, status(id));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderCompletesIt() {
        StandIn.login("testuser");
        String id = paidOrder();
        // The order is shipped through the admin path, and open is then given type 2 to match the
        // shipped state.
        StandIn.call("admin/order/ship", "id", id);
        OrderDetailActivity detail = open(id, 2, "订单待收货");
        TextView express = detail.findViewById(R.id.wuliu_content);
        // The express trace is shown in its own text view, so the test waits for it separately
        // after the order has loaded.
        StandIn.idleUntil("the express trace", () -> "商家已发货".equals(express.getText().toString()));

        detail.findViewById(R.id.order_pay).performClick();
        confirm("是否确认收货?");
        StandIn.idleUntil("the receipt", detail::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, status(id));
        // Reopening with type 4 checks the completed label. The returned activity is not needed.
        open(id, 4, "订单已完成");
    }

    static OrderDetailActivity open(String id, int status, String shown) {
        // status is passed as the int extra named type.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(MyApplication.getmContext(),
                OrderDetailActivity.class).putExtra("id", id).putExtra("type", status)).setup().get();
        TextView money = detail.findViewById(R.id.money);
        // The amount text marks that the order has loaded. Every caller here orders one item of
        // product 1, which is why 68.00 is fixed.
        StandIn.idleUntil("the order", () -> "68.00".equals(money.getText().toString()));
        assertEquals(shown, ((TextView) detail.findViewById(R.id.type_t)).getText().toString());
        return detail;
    }

    static void confirm(String question) {
        // Takes the most recently shown dialog, so confirm must be called right after the click
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
    }

    /** testuser's order of product 1 (68.00), paid from the balance and shipped from headquarters. */
    static String paidOrder() {
        return order("101", "1", "balancepay");
    }

    /** The logged-in user's order of count of the sku, shipped from headquarters, paid (balancepay) or not. */
    static String order(String sku, String count, String payType) {
        // An address is added only when the user has none, so repeated orders on one account reuse
        // it.
        if (StandIn.call("api/member/addresses").getAsJsonArray("data").size() == 0) {
            StandIn.call("api/member/edit_address", "recive_name", "张三", "mobile", "13800000001", "province", "北京市",
                    "city", "北京市", "area", "朝阳区", "address", "建国路1号", "is_default", "1");
        }
        // The first address in the list is used, whether or not it is the default.
        String address = StandIn.call("api/member/addresses").getAsJsonArray("data").get(0).getAsJsonObject().get("address_id").getAsString();
        // products is sent as JSON array text holding one sku and count. For example, sku 101 with
        // count 2 gives [{"sku_id":"101","count":"2"}].
        return StandIn.call("api/order/confirm", "address_id", address, "products", "[{\"sku_id\":\"" + sku + "\",\"count\":\"" + count + "\"}]",
                "secpassword", "123456", "store_id", "0", "pay_type", payType).getAsJsonObject("data").get("order_id").getAsString();
    }

    static int status(String id) {
        // The status is read from the server rather than from the screen.
        return StandIn.call("api/member/order_view", "id", id).getAsJsonObject("data").get("status").getAsInt();
    }

    static BigDecimal money() {
        // money is read as a BigDecimal straight from the JSON, so the balance comparison avoids
        // double rounding.
        return StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsBigDecimal();
    }
}
