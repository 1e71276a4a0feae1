/*
 * Changes the login password from settings for a fresh user. fromSettings() fills the current
 * password and the new one twice, then commits without waiting, leaving each test to wait for its
 * own outcome. The correct 123456 finishes the screen, stores changed1 locally and lets the
 * backend log in with it. A wrong current password brings the 原密码错误 toast, keeps the screen open
 * and leaves 123456 stored.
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
public class UpdatePswActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Both new-password fields get the same value, so only the current password decides the
     * outcome.
     */
    private static UpdatePswActivity fromSettings(String old, String password) {
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.password).performClick();
        UpdatePswActivity update = Robolectric.buildActivity(UpdatePswActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.et_psw_old)).setText(old);
        ((EditText) update.findViewById(R.id.et_psw_password1)).setText(password);
        ((EditText) update.findViewById(R.id.et_psw_password2)).setText(password);
        update.findViewById(R.id.tv_psw_commit).performClick();
        return update;
    }

    @Test
    public void theNewPasswordLogsIn() {
        String user = StandIn.newUser("");
        StandIn.login(user);
        UpdatePswActivity update = fromSettings("123456", "changed1");

        StandIn.idleUntil("the change to finish", update::isFinishing);
        assertEquals("changed1", SharedPreUtils.getStringUserInfo("password"));
        StandIn.call("api/auth/login", "username", user, "password", "changed1");
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        StandIn.login(StandIn.newUser(""));
        UpdatePswActivity update = fromSettings("654321", "changed1");

        StandIn.idleUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        // The stored password is still the one kept at login, showing that a refused change writes
        // nothing locally.
        assertEquals("123456", SharedPreUtils.getStringUserInfo("password"));
    }
}
