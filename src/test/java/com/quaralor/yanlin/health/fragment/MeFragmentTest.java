/*
 * Tests the Me tab. For the fixed testuser account it checks the name, the ID and three balance
 * cells, comparing the cells with the profile the API returns. For a new user it checks that the
 * daily sign-in adds 5 points once, and that a second try the same day is refused with a toast
 * while the credit stays unchanged. meTab builds MainActivity, clicks main_my and returns the
 * MeFragment's view. cell reads the amount at the top of a balance cell.
 */
package com.quaralor.yanlin.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.activity.setting.Accounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    private static View meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An AssertionError is thrown if clicking main_my adds no MeFragment.
        Accounts.click(main.findViewById(R.id.main_my));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** The amount shown in a balance cell, above its label. */
    private static String cell(View me, int cellId) {
        // Each balance cell is a ViewGroup whose first child is the amount and whose second child
        // is its label, as the label checks below show.
        return ((TextView) ((ViewGroup) me.findViewById(cellId)).getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTheProfilesNameAndBalancesUnderTheirLabels() {
        Accounts.signIn("testuser");
        // The profile is fetched first so the cells are compared with the stored values rather
        // than with fixed numbers.
        JsonObject profile = StandIn.call("api/member/profile").getAsJsonObject("data");
        View me = meTab();

        // The wait ends once jifen shows anything other than 0, which requires testuser's points
        // to be non-zero.
        StandIn.idleUntil("the profile", () -> !"0".equals(((TextView) me.findViewById(R.id.jifen)).getText().toString()));
        assertEquals("测试用户", ((TextView) me.findViewById(R.id.name)).getText().toString());
        assertEquals("ID：1", ((TextView) me.findViewById(R.id.username)).getText().toString());
        assertEquals("余额", ((TextView) ((ViewGroup) me.findViewById(R.id.money)).getChildAt(1)).getText().toString());
        // Money and reward are shown with a ￥ prefix, while credit is shown as the bare value.
        assertEquals("￥" + profile.get("money").getAsString(), cell(me, R.id.money));
        assertEquals("佣金", ((TextView) ((ViewGroup) me.findViewById(R.id.yue_)).getChildAt(1)).getText().toString());
        assertEquals("￥" + profile.get("reward").getAsString(), cell(me, R.id.yue_));
        assertEquals(profile.get("credit").getAsString(), cell(me, R.id.jifen_));
    }

    @Test
    public void dailySignInCreditsPointsOnceADay() {
        Accounts.signIn(StandIn.newUser(""));
        View me = meTab();
        // A new user's credit shows as 0.00, which marks the profile as loaded before signing in.
        StandIn.idleUntil("the profile", () -> "0.00".equals(cell(me, R.id.jifen_)));

        Accounts.click(me.findViewById(R.id.qiandao));
        TextView commit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_commit);
        Accounts.click(commit);
        StandIn.idleUntil("the points", () -> "5.00".equals(cell(me, R.id.jifen_)));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        // After success, the same dialog button changes its text and is disabled.
        assertEquals("今日已签到", commit.getText().toString());
        assertFalse(commit.isEnabled());

        // Resetting the toasts lets the wait below see only the refusal and not the success toast
        // from the first sign-in.
        ShadowToast.reset();
        Accounts.click(me.findViewById(R.id.qiandao));
        Accounts.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_commit));
        StandIn.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        // The credit is still 5.00 after the refusal, so the second attempt added no points.
        assertEquals("5.00", StandIn.call("api/member/profile").getAsJsonObject("data").get("credit").getAsString());
    }
}
