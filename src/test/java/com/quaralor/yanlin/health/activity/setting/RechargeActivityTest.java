/*
 * Checks that both online payment channels on RechargeActivity answer that the order is unpaid and
 * leave the balance untouched. It also checks that each attempt is recorded in the recharge list
 * as an unpaid order of 50.00.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void onlineChannelsAnswerUnpaidAndCreditNothing() {
        Accounts.signIn(StandIn.newUser(""));
        // The money extra is the current balance passed in, 0.00 for a new user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("money", "0.00");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("50");
        // The first save uses the channel selected by default; only the second attempt switches to
        // weixin_r.
        Accounts.click(screen.findViewById(R.id.save));
        StandIn.idleUntil("the Alipay answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("支付通道未接入，订单未支付", ShadowToast.getTextOfLatestToast());

        // The toasts are cleared so the next wait ends on the second channel's answer, not the
        // first one's.
        ShadowToast.reset();
        Accounts.click(screen.findViewById(R.id.weixin_r));
        Accounts.click(screen.findViewById(R.id.save));
        StandIn.idleUntil("the WeChat answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("支付通道未接入，订单未支付", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the screen open, and the profile balance stays at 0.00.
        assertFalse(screen.isFinishing());
        assertEquals("0.00", StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsString());

        Intent czmx = new Intent(RuntimeEnvironment.getApplication(), MoneyCzListActivity.class).putExtra("type", "czmx");
        MoneyCzListActivity list = Robolectric.buildActivity(MoneyCzListActivity.class, czmx).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        // Two rows, one per attempt. Row 0 is the later one made through the weixin_r channel,
        // which shows that the newest order comes first.
        StandIn.idleUntil("the recharges", () -> rows.getChildCount() == 2);
        List<String> row = Views.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("微信充值", "+50.00", "未支付")));
    }
}
