/*
 * Tests the login screen against the backend. With testuser and 123456, MainActivity starts and
 * the user id, login name and phone are saved to the user info. With a wrong password, a toast
 * appears, nothing starts and no token is saved. StandIn.freshLibraries runs before each test.
 */
package com.quaralor.yanlin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Before
    public void fresh() {
        StandIn.freshLibraries();
    }

    @Test
    public void loginKeepsTheSessionAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("testuser");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login_commit).performClick();

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        StandIn.idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // These values come from the login reply and are saved by the login screen.
        assertEquals("1", SharedPreUtils.getStringUserInfo("userId"));
        assertEquals("testuser", SharedPreUtils.getStringUserInfo("loginName"));
        assertEquals("13800000001", SharedPreUtils.getStringUserInfo("phone"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheBackendsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("testuser");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("654321");
        login.findViewById(R.id.btn_login_commit).performClick();

        // A toast means the failed reply has been handled, and only after that are the checks that
        // nothing started meaningful.
        StandIn.idleUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        // The token is still the empty string, so no session was saved.
        assertEquals("", SharedPreUtils.getStringUserInfo("token"));
    }
}
