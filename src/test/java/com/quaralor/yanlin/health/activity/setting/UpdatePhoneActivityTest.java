/*
 * Changes a fresh user's phone number end to end. From settings it opens the phone screen,
 * requests an SMS code for a new number and submits it. The number must then appear in the
 * still-open settings view, in local user info and in the backend profile, and must work for
 * login.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aNewNumberConfirmedBySmsReplacesTheAccountsPhone() {
        String user = StandIn.newUser("");
        StandIn.login(user);
        SharedPreUtils.putStringUserInfo("phone",
                StandIn.call("api/member/profile").getAsJsonObject("data").get("phone").getAsString());
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.phone).performClick();
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Builds an 11-digit number from 136 plus the last eight digits of the microsecond clock,
        // zero padded, so repeated runs get new numbers. For example, 1234567 microseconds gives
        // 13601234567.
        String phone = String.format("136%08d", System.nanoTime() / 1000 % 100000000);
        ((EditText) update.findViewById(R.id.et_phone_new)).setText(phone);
        update.findViewById(R.id.cv_phone_countdown).performClick();
        // The received code is read from the mCode field by reflection, since the test has no
        // other handle on it. The wait ends once the field is filled.
        StandIn.idleUntil("the SMS code", () -> !"".equals(ReflectionHelpers.getField(update, "mCode")));
        ((EditText) update.findViewById(R.id.et_phone_code)).setText(ReflectionHelpers.<String>getField(update, "mCode"));
        update.findViewById(R.id.tv_phone_commit).performClick();

        StandIn.idleUntil("the screen to finish", update::isFinishing);
        assertEquals(phone, ((TextView) settings.findViewById(R.id.phone)).getText().toString());
        assertEquals(phone, SharedPreUtils.getStringUserInfo("phone"));
        assertEquals(phone, StandIn.call("api/member/profile").getAsJsonObject("data").get("phone").getAsString());
        // Final check: the new number works as the login name with the account's password 123456.
        StandIn.call("api/auth/login", "username", phone, "password", "123456");
    }
}
