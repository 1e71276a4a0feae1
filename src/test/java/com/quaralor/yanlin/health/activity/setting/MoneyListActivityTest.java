/*
 * Sets up an account and a pending withdrawal of 20.00 from its balance field through the API. It
 * then checks MoneyListActivity in three steps: the commission header, the withdrawals tab listing
 * that request as pending, and the withdraw button passing the shown amount to
 * WithdrawMoneyActivity.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.fragment.MoneyTxFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void showsTheCommissionAndTheWithdrawalsTab() {
        Accounts.funded("50", "0");
        StandIn.call("api/member.account/cash", "amount", "20", "cashtype", "alipay", "cashfield", "money",
                "alipay", "13900000000", "alipay_user", "李四");
        MoneyListActivity commission = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        TextView shown = commission.findViewById(R.id.money);
        // The wait needs the exact text because the view can briefly show something else before
        // the profile answer arrives.
        StandIn.idleUntil("the commission", () -> "￥0.00".equals(shown.getText().toString()));

        ((ViewPager) commission.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager creates MoneyTxFragment only after switching to item 1, so the search must
        // come after setCurrentItem. If several fragments match, the last one wins.
        RecyclerView rows = null;
        for (Fragment f : commission.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyTxFragment) {
                rows = f.getView().findViewById(R.id.follow_rv);
            }
        }
        // The lambda needs an effectively final reference, and rows is reassigned in the loop, so
        // it is copied here.
        RecyclerView withdrawals = rows;
        StandIn.idleUntil("the withdrawals", () -> withdrawals.getChildCount() > 0);
        List<String> row = Views.texts(withdrawals.getChildAt(0));
        // containsAll checks the texts regardless of their order in the row. The row itself is the
        // failure message, so a mismatch shows every text.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("提现-支付宝", "-20.00", "待审核")));

        Accounts.click(commission.findViewById(R.id.tx_btn));
        Intent withdraw = shadowOf(commission).getNextStartedActivity();
        assertEquals(WithdrawMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        // The extra is the commission shown above (￥0.00) without the currency sign, not the 20.00
        // that was withdrawn.
        assertEquals("0.00", withdraw.getStringExtra("money"));
    }
}
