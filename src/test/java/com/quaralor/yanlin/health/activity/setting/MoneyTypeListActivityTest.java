/*
 * Opens MoneyTypeListActivity for the balance ledger (yemx) and the commission ledger (yjmx). Each
 * test seeds entries through the API and waits for the rows and the final page answer. It then
 * picks a type from the filter dialog and checks that the rows, order count and income total
 * follow the filter. The filter options for the commission ledger come from the server.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyTypeListActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    private static MoneyTypeListActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyTypeListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MoneyTypeListActivity.class, intent).setup().get();
    }

    /** The list asks for the next page when its end shows; an answer arriving after a new filter would be stale. */
    private static boolean lastPageAnswered(RecyclerView rows) {
        // The private adapter field is read by reflection and unboxed, so a null value would throw
        // rather than count as false.
        return ReflectionHelpers.<Boolean>getField(rows.getAdapter(), "loadEnded");
    }

    @Test
    public void balanceLedgerListsItsRowsAndFiltersThemByType() {
        Accounts.funded("200", "0");
        Accounts.buy("101", 1);
        MoneyTypeListActivity ledger = open("yemx");
        RecyclerView rows = ledger.findViewById(R.id.follow_rv);
        // A worked example: funding with 200 gives a +200.00 credit row, and buying one of item
        // 101 adds a 68.00 spending row. That makes 2 rows, an order count of 2 and income of
        // 200.00, since only credits count as income.
        StandIn.idleUntil("the ledger", () -> rows.getChildCount() == 2 && lastPageAnswered(rows));
        assertTrue(Views.texts(ledger.getTitleBar()).contains("余额明细"));
        assertEquals("订单 2 笔", Views.text(ledger, R.id.num));
        assertEquals("收入：￥200.00", Views.text(ledger, R.id.money));
        assertTrue(Views.texts(rows.getChildAt(1)).contains("+200.00"));

        Accounts.click(ledger.findViewById(R.id.type));
        Accounts.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费");
        // After the spending filter only the purchase remains, so income drops to 0.00 while the
        // row still shows 68.00.
        StandIn.idleUntil("the spending", () -> rows.getChildCount() == 1);
        List<String> row = Views.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("68.00") && row.get(0).startsWith("购物消费"));
        assertEquals("消费", Views.text(ledger, R.id.type_t));
        assertEquals("收入：￥0.00", Views.text(ledger, R.id.money));
    }

    @Test
    public void commissionLedgerOffersTheServersTypes() {
        Accounts.funded("200", "0");
        Accounts.buy("101", 2);
        // Claiming task prize 1 adds a 10.00 task reward, and that is the only commission row. The
        // two purchases above give no commission entry.
        StandIn.call("api/task/receivePrize", "id", "1");
        MoneyTypeListActivity ledger = open("yjmx");
        RecyclerView rows = ledger.findViewById(R.id.follow_rv);
        StandIn.idleUntil("the commission", () -> rows.getChildCount() == 1 && lastPageAnswered(rows));
        List<String> row = Views.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("任务奖励") && row.contains("+10.00"));
        assertEquals("收入：￥10.00", Views.text(ledger, R.id.money));

        Accounts.click(ledger.findViewById(R.id.type));
        Accounts.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推广奖励");
        // No promotion prize was seeded, so the filtered list must be empty and the count must
        // show 0 orders.
        StandIn.idleUntil("no promotion prizes",
                () -> rows.getChildCount() == 0 && "订单 0 笔".equals(Views.text(ledger, R.id.num)));
    }
}
