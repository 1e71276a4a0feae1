/*
 * Drives the contract form to its fee. sign fills the id fields, uploads both identity card
 * photos, draws one stroke on the signature pad and submits, then returns the PayDialog that asks
 * for the fee. One test pays from the balance with the right pay password and follows the started
 * ExamineActivity, whose title, fields and steps must show the contract. The other first clicks
 * the dialog's save button, which must answer with a toast and leave the fee unpaid. It then pays
 * from the balance with a wrong password, after which no screen starts and the form stays open.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.view.PayDialog;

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
public class ContractActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aSignedContractsFeeIsPaidFromTheBalanceAndTheContractWaitsForReview() {
        // The returned user name is what the review screen's title must start with.
        String user = Accounts.funded("1000.00", "0");
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        PayDialog pay = sign(contract);
        assertEquals("1000.00", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        // Selects the balance option before paying, so the password step that follows pays from
        // the balance.
        Accounts.click(pay.findViewById(R.id.yue));
        payWithPassword(pay, "123456");

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        StandIn.idleUntil("the review screen", () -> shadowOf(contract).peekNextStartedActivity() != null);
        assertEquals("支付成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(contract.isFinishing());
        Intent next = shadowOf(contract).getNextStartedActivity();
        assertEquals(ExamineActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the review screen gets exactly the extras the contract
        // screen passed.
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class, next).setup().get();
        TextView title = examine.findViewById(R.id.title);
        StandIn.idleUntil("the contract", () -> title.getText().toString().endsWith("的合同申请"));
        assertEquals(user + "的合同申请", title.getText().toString());
        // The review screen shows the typed userId "1" in R.id.phone and the typed id number in
        // R.id.addr, as sign filled them.
        assertEquals("1", ((TextView) examine.findViewById(R.id.phone)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) examine.findViewById(R.id.addr)).getText().toString());
        assertTrue(Views.texts(examine.findViewById(R.id.mother)).contains("合同提交"));
    }

    @Test
    public void onlineChannelsLeaveTheFeeUnpaidAndAWrongPayPasswordIsRefused() {
        Accounts.funded("1000.00", "0");
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        PayDialog pay = sign(contract);

        // Clears earlier toasts, so the wait below ends only on the answer to this click.
        ShadowToast.reset();
        Accounts.click(pay.findViewById(R.id.save));
        StandIn.idleUntil("the Alipay answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("支付通道未接入，订单未支付", ShadowToast.getTextOfLatestToast());

        Accounts.click(pay.findViewById(R.id.yue));
        // Reset after selecting the balance, so only the answer to the wrong password ends the
        // next wait.
        ShadowToast.reset();
        payWithPassword(pay, "654321");
        StandIn.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal, no activity was started and the form is not finishing.
        assertNull(shadowOf(contract).getNextStartedActivity());
        assertFalse(contract.isFinishing());
    }

    /** Fills the contract as BrowserActivity's "签订合同" opens it, signs and submits it; answers the fee's pay dialog. */
    private static PayDialog sign(ContractActivity contract) {
        // Both storage permissions are granted before the photo buttons are clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) contract.findViewById(R.id.userId)).setText("1");
        ((EditText) contract.findViewById(R.id.idcard)).setText("11010519491231002X");
        Accounts.click(contract.findViewById(R.id.sfz_z));
        Accounts.pickPhoto(contract, Accounts.picture());
        // Polls the private sfzzUrl field by reflection until it no longer equals "", which means
        // the front photo's upload has been stored.
        StandIn.idleUntil("the front side", () -> !"".equals(ReflectionHelpers.getField(contract, "sfzzUrl")));
        Accounts.click(contract.findViewById(R.id.sfz_f));
        Accounts.pickPhoto(contract, Accounts.picture());
        StandIn.idleUntil("the back side", () -> !"".equals(ReflectionHelpers.getField(contract, "sfzfUrl")));
        // The signature pad is the first child of R.id.qm_bg.
        View pad = ((ViewGroup) contract.findViewById(R.id.qm_bg)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Three events share downTime t, and their event times rise 0, 50 and 100 ms. They draw
        // one stroke from (20,20) through (120,60) to (200,40).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 40, 0));

        Accounts.click(contract.findViewById(R.id.save));
        // Submitting goes through the backend, so the test waits until the latest dialog is the
        // PayDialog.
        StandIn.idleUntil("the fee", () -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Save on the pay dialog opens the password dialog, which is then the latest dialog. No
     * confirm click follows, so callers wait on the toast that typing the password brings.
     */
    private static void payWithPassword(PayDialog pay, String password) {
        Accounts.click(pay.findViewById(R.id.save));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(password);
    }
}
