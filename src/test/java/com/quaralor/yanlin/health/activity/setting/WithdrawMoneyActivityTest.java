/*
 * Tests withdrawals from the balance and transfers of commission into it. withdrawal() gives a
 * fresh user 200.00 and an Alipay account, and opens the screen for the money field once its
 * limits text has loaded. One test withdraws 120 and expects 80.00 left plus a pending 提现-支付宝 row
 * in the withdrawal list. Another asks for 200.01 and is refused with the balance untouched. The
 * third claims a 10.00 task prize and moves it into the balance.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
public class WithdrawMoneyActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** A user with 200.00 on the balance and an Alipay account, on the withdrawal screen for the balance. */
    private static WithdrawMoneyActivity withdrawal() {
        String user = Accounts.funded("200", "0");
        // The Alipay account and real name are set on the backend before signing in, so the screen
        // opened afterwards sees them.
        StandIn.call("api/member/update_profile", "alipay", "13900000000", "realname", "李四");
        Accounts.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("money", "200.00").putExtra("cashfield", "money");
        WithdrawMoneyActivity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        TextView limits = screen.findViewById(R.id.fwf);
        // The limits line containing 最大金额 marks the screen as loaded and ready for input.
        StandIn.idleUntil("the limits", () -> limits.getText().toString().contains("最大金额"));
        return screen;
    }

    private static String balance() {
        return StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsString();
    }

    @Test
    public void withdrawalToAlipayDebitsTheBalanceAndWaitsInTheWithdrawalList() {
        WithdrawMoneyActivity screen = withdrawal();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("120");
        Accounts.click(screen.findViewById(R.id.save));

        StandIn.idleUntil("the answer", () -> screen.isFinishing());
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // 200.00 minus 120 leaves 80.00, debited when the request is made even though it still
        // waits for review.
        assertEquals("80.00", balance());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyTxListActivity.class).putExtra("type", "txmx");
        MoneyTxListActivity list = Robolectric.buildActivity(MoneyTxListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the request", () -> rows.getChildCount() > 0);
        List<String> row = Views.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("提现-支付宝", "-120.00", "待审核")));
    }

    @Test
    public void moreThanTheBalanceIsRefusedBeforeAsking() {
        WithdrawMoneyActivity screen = withdrawal();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("200.01");
        Accounts.click(screen.findViewById(R.id.save));

        // One cent over the 200.00 maximum. The toast is asserted right after the click with no
        // wait, and the balance stays 200.00.
        assertEquals("超出最大可提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("200.00", balance());
    }

    @Test
    public void commissionMovesToTheBalance() {
        Accounts.funded("140", "0");
        Accounts.buy("101", 2);
        // Claims task 1's prize through the API, leaving 10.00 in reward, the value passed as the
        // money extra below.
        StandIn.call("api/task/receivePrize", "id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("money", "10.00").putExtra("cashfield", "reward");
        WithdrawMoneyActivity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        TextView limits = screen.findViewById(R.id.fwf);
        StandIn.idleUntil("the limits", () -> limits.getText().toString().contains("最大金额"));
        Accounts.click(screen.findViewById(R.id.yue_r));
        ((EditText) screen.findViewById(R.id.edit_money)).setText("10");
        Accounts.click(screen.findViewById(R.id.save));

        StandIn.idleUntil("the answer", () -> screen.isFinishing());
        assertEquals("已转入余额", ShadowToast.getTextOfLatestToast());
        // The balance ends at 14.00 after 10.00 moves in, so 4.00 remained from the 140 after the
        // purchase. Reward drops to 0.00.
        assertEquals("14.00", balance());
        assertEquals("0.00", StandIn.call("api/member/profile").getAsJsonObject("data").get("reward").getAsString());
    }
}
