/*
 * Sets a payment password through the SMS-confirmed form opened from settings. withCode() prepares
 * everything except the code field, and each test decides what to type there. The real code must
 * finish the screen and set has_pay_pass to 1 both locally and on the backend. A code sure to
 * differ must leave the screen open with has_pay_pass still 0.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePayPswActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** A new user, logged in, with the phone the login screen keeps; answers the screen with the SMS code sent. */
    private static UpdatePayPswActivity withCode() {
        StandIn.login(StandIn.newUser(""));
        // The phone is saved before the settings screen is built, so the locally kept phone
        // matches the backend account when the code is requested.
        SharedPreUtils.putStringUserInfo("phone",
                StandIn.call("api/member/profile").getAsJsonObject("data").get("phone").getAsString());
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.paypassword).performClick();
        UpdatePayPswActivity update = Robolectric.buildActivity(UpdatePayPswActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.code_btn).performClick();
        // code_str holds the SMS code the screen received. Waiting for it to be non-empty makes
        // sure the request has answered before the form is filled.
        StandIn.idleUntil("the SMS code", () -> !"".equals(update.code_str));
        ((EditText) update.findViewById(R.id.password)).setText("246810");
        ((EditText) update.findViewById(R.id.password2)).setText("246810");
        return update;
    }

    @Test
    public void aPayPasswordSetWithTheSmsCodeIsKept() {
        UpdatePayPswActivity update = withCode();
        ((EditText) update.findViewById(R.id.code)).setText(update.code_str);
        update.findViewById(R.id.save).performClick();

        StandIn.idleUntil("the screen to finish", update::isFinishing);
        assertEquals("1", SharedPreUtils.getStringUserInfo("has_pay_pass"));
        assertEquals("1", StandIn.call("api/member/profile").getAsJsonObject("data").get("has_pay_pass").getAsString());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        UpdatePayPswActivity update = withCode();
        ((EditText) update.findViewById(R.id.code)).setText("000000".equals(update.code_str) ? "111111" : "000000");
        update.findViewById(R.id.save).performClick();

        StandIn.idleUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        assertEquals("0", StandIn.call("api/member/profile").getAsJsonObject("data").get("has_pay_pass").getAsString());
    }
}
