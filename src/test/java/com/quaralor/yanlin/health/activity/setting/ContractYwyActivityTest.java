/*
 * Tests the salesman application form and its fee. applied funds a new user with 600, fills and
 * signs the form, answers the shop picker with a result and submits, then returns the
 * PayYwyDialog. payByBalance pays it with a given password and waits for a toast. The tests then
 * read the application and the profile through StandIn. The right password moves status from "0"
 * to "1" and leaves 100.00; the wrong one keeps status "0" and 600.00.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.view.PayYwyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContractYwyActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The three events share downTime t and are spaced 10 ms apart, drawing one stroke from
     * (10,10) through (60,40) to (90,50).
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    /** A user with 600.00 who has filled in and signed the application, which now asks for the fee. */
    private static PayYwyDialog applied() {
        // Paying the 500.00 fee from these 600 leaves the 100.00 that the first test asserts.
        Accounts.funded("600", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        ContractYwyActivity form = Robolectric.buildActivity(ContractYwyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractYwyActivity.class)).setup().get();
        type(form, R.id.name, "王小二");
        type(form, R.id.idcard, "11010519491231002X");
        type(form, R.id.phone, "13912345678");
        type(form, R.id.addr, "深圳市南山区科技园1号");
        // Clicking the shop row starts a picker. The test answers that request directly with a
        // name and id, so no picker screen runs.
        Accounts.click(form.findViewById(R.id.shop_r));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "康宁健康生活馆").putExtra("id", "1"));
        Accounts.click(form.findViewById(R.id.sfz_z));
        Accounts.pickPhoto(form, Accounts.picture());
        // Polls the private sfzzUrl field until it is no longer "", which shows that the front
        // upload has been stored. The back side is handled the same way with sfzfUrl.
        StandIn.idleUntil("the front upload", () -> !"".equals(ReflectionHelpers.getField(form, "sfzzUrl")));
        Accounts.click(form.findViewById(R.id.sfz_f));
        Accounts.pickPhoto(form, Accounts.picture());
        StandIn.idleUntil("the back upload", () -> !"".equals(ReflectionHelpers.getField(form, "sfzfUrl")));
        sign(((ViewGroup) form.findViewById(R.id.qm_bg)).getChildAt(0));

        Accounts.click(form.findViewById(R.id.save));
        // Submitting is asynchronous, so the test waits until the latest dialog is the fee dialog.
        StandIn.idleUntil("the fee", () -> ShadowDialog.getLatestDialog() instanceof PayYwyDialog);
        return (PayYwyDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Choosing the balance and then save opens the password dialog. Toasts are reset before
     * typing, so the wait ends only on the payment's answer.
     */
    private static void payByBalance(PayYwyDialog fee, String payPassword) {
        Accounts.click(fee.findViewById(R.id.yue));
        Accounts.click(fee.findViewById(R.id.save));
        Dialog password = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        ((EditText) password.findViewById(R.id.et_pay_password)).setText(payPassword);
        StandIn.idleUntil("the payment", () -> ShadowToast.getLatestToast() != null);
    }

    /**
     * Fetched again on each call, so every assertion sees the application as it is at that moment.
     */
    private static JsonObject application() {
        return StandIn.call("api/salesman/getContractDetail").getAsJsonObject("data");
    }

    @Test
    public void theFeePaidFromTheBalanceSendsTheApplicationToReview() {
        PayYwyDialog fee = applied();
        assertEquals("500.00", Views.texts(fee.findViewById(R.id.money)).get(0));
        // The application is already stored when the fee is asked for, with status "0" before
        // payment.
        assertEquals("0", application().get("status").getAsString());
        assertEquals("康宁健康生活馆", application().get("shop_name").getAsString());

        payByBalance(fee, "123456");
        assertEquals("支付成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The static ContractYwyActivity.ctx holds the form screen, and the review intent is read
        // from it.
        Intent review = shadowOf(ContractYwyActivity.ctx).getNextStartedActivity();
        assertEquals(ExamineSimpleActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("type"));
        assertEquals("1", application().get("status").getAsString());
        JsonObject profile = StandIn.call("api/member/profile").getAsJsonObject("data");
        assertEquals("100.00", profile.get("money").getAsString());
        // After payment the user is still not a salesman: is_salesman stays "0" while the
        // application waits with status "1".
        assertEquals("0", profile.get("is_salesman").getAsString());
    }

    @Test
    public void aWrongPayPasswordLeavesTheFeeUnpaid() {
        PayYwyDialog fee = applied();
        payByBalance(fee, "654321");

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ContractYwyActivity.ctx.isFinishing());
        assertEquals("0", application().get("status").getAsString());
        // The refused payment leaves the whole 600.00 balance.
        assertEquals("600.00", StandIn.call("api/member/profile").getAsJsonObject("data").get("money").getAsString());
    }
}
