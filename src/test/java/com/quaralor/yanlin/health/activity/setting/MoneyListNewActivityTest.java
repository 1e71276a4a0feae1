/*
 * Opens MoneyListNewActivity in each of its two sections: yue for the balance and yongjin for the
 * commission. Each test reads the expected amounts from the profile API first. It then checks the
 * shown total, that the other section is hidden, and the extras each button passes on. Both tests
 * use the same testuser account, so the amounts come from that account's current profile rather
 * than from fixed numbers.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyListNewActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * The type extra selects which section the screen shows; only yue and yongjin are used here.
     */
    private static MoneyListNewActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyListNewActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MoneyListNewActivity.class, intent).setup().get();
    }

    @Test
    public void balanceSectionShowsTheBalanceAndPassesItOn() {
        Accounts.signIn("testuser");
        // Reading the balance from the profile keeps the test independent of whatever the shared
        // account holds.
        String money = StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsString();
        MoneyListNewActivity wallet = open("yue");
        TextView shown = wallet.findViewById(R.id.ye_money);
        // The condition treats an empty text or ￥0 as not yet loaded, so the wait ends only when
        // the account's balance is nonzero.
        StandIn.idleUntil("the balance", () -> !"￥0".equals(shown.getText().toString()) && shown.getText().length() > 0);

        assertEquals("￥" + money, shown.getText().toString());
        assertEquals(View.GONE, wallet.findViewById(R.id.yongjin_r).getVisibility());
        Accounts.click(wallet.findViewById(R.id.ye_tx));
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(money, withdraw.getStringExtra("money"));
        // cashfield tells WithdrawMoneyActivity which account field to draw from: money for the
        // balance here, reward for the commission below.
        assertEquals("money", withdraw.getStringExtra("cashfield"));
        Accounts.click(wallet.findViewById(R.id.ye_pay));
        Intent recharge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(money, recharge.getStringExtra("money"));
    }

    @Test
    public void commissionSectionShowsTheCommissionAndWithdrawsIt() {
        Accounts.signIn("testuser");
        JsonObject profile = StandIn.call("api/member/profile").getAsJsonObject("data");
        MoneyListNewActivity wallet = open("yongjin");
        TextView shown = wallet.findViewById(R.id.yj_money);
        StandIn.idleUntil("the commission", () -> shown.getText().length() > 0 && !"￥0".equals(shown.getText().toString()));

        assertEquals("￥" + profile.get("reward").getAsString(), shown.getText().toString());
        assertEquals(View.GONE, wallet.findViewById(R.id.yue_r).getVisibility());
        Accounts.click(wallet.findViewById(R.id.yj_tx));
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(profile.get("reward").getAsString(), withdraw.getStringExtra("money"));
        assertEquals("reward", withdraw.getStringExtra("cashfield"));
        // The transfer to balance starts a screen with the same reward cashfield as the
        // withdrawal.
        Accounts.click(wallet.findViewById(R.id.yj_to_ye));
        Intent transfer = shadowOf(wallet).getNextStartedActivity();
        assertEquals("reward", transfer.getStringExtra("cashfield"));
        // The transfer intent is built into WithdrawMoneyActivity. A visible yue_img is what marks
        // that screen as sending the money to the balance.
        WithdrawMoneyActivity toBalance = Robolectric.buildActivity(WithdrawMoneyActivity.class, transfer).setup().get();
        assertEquals(View.VISIBLE, toBalance.findViewById(R.id.yue_img).getVisibility());
    }
}
