/*
 * Checks point transfers on GiveActivity. give opens the screen with a "money" extra of "100.00",
 * types 50 and the receiver's id, clicks save, types the pay password into the dialog and waits
 * for a toast. The tests check both users' gpoints and the receiver's "jfmx" ledger after a
 * transfer, a malformed amount refused on the screen, and a wrong password that moves no points.
 * StandIn.call acts for the last user logged in, so the order of logins matters.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiveActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Reads gpoints from the profile of whoever is logged in at the time.
     */
    private static String points() {
        return StandIn.call("api/member/profile").getAsJsonObject("data").get("gpoints").getAsString();
    }

    /** Signs in the other user and answers its id. */
    private static String idOf(String user) {
        // Logging in stores this user's userId, which is read back. The caller must log in as the
        // giver afterwards.
        StandIn.login(user);
        return SharedPreUtils.getStringUserInfo("userId");
    }

    /** Gives 50 points to the receiver, with the pay password typed into the dialog. */
    private static GiveActivity give(String receiverId, String payPassword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveActivity.class).putExtra("money", "100.00");
        GiveActivity screen = Robolectric.buildActivity(GiveActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("50");
        ((EditText) screen.findViewById(R.id.edit_money2)).setText(receiverId);
        Accounts.click(screen.findViewById(R.id.save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pay_password)).setText(payPassword);
        StandIn.idleUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void pointsMoveBetweenTheTwoLedgers() {
        String receiver = StandIn.newUser("");
        String receiverId = idOf(receiver);
        // Funded after idOf, so the giver is the user logged in when give runs.
        // aWrongPayPasswordMovesNothing shows that these arguments give 100.00 points.
        String giver = Accounts.funded("0", "100");
        GiveActivity screen = give(receiverId, "123456");

        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        StandIn.idleUntil("the screen to close", screen::isFinishing);
        // The giver starts at 100.00 and the receiver gets 50.00, but the giver ends at 49.50, so
        // 50.50 leaves the giver's points.
        assertEquals("49.50", points());
        // Switches to the receiver, because points() reads the logged-in user's profile.
        StandIn.login(receiver);
        assertEquals("50.00", points());
        Intent jfmx = new Intent(RuntimeEnvironment.getApplication(), MoneyTypeListActivity.class)
                .putExtra("type", "jfmx").putExtra("num", "50.00");
        RecyclerView rows = Robolectric.buildActivity(MoneyTypeListActivity.class, jfmx).setup().get().findViewById(R.id.follow_rv);
        StandIn.idleUntil("the receiver's ledger", () -> rows.getChildCount() > 0);
        List<String> row = Views.texts(rows.getChildAt(0));
        // The row texts are the failure message, and the row must name the giver and show
        // "+50.00".
        assertTrue(row.toString(), row.containsAll(Arrays.asList("收到" + giver + "的转赠", "+50.00")));
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedOnTheScreen() {
        StandIn.login(StandIn.newUser(""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveActivity.class).putExtra("money", "100.00");
        GiveActivity screen = Robolectric.buildActivity(GiveActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_money)).setText(".");
        ((EditText) screen.findViewById(R.id.edit_money2)).setText("1");
        Accounts.click(screen.findViewById(R.id.save));

        assertEquals("转赠数量格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongPayPasswordMovesNothing() {
        String receiverId = idOf(StandIn.newUser(""));
        // Funded after idOf, so this user is the one giving, and the one whose 100.00 must stay
        // untouched.
        Accounts.funded("0", "100");
        GiveActivity screen = give(receiverId, "654321");

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("100.00", points());
    }
}
