package com.quaralor.yanlin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordForgetActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aNewPasswordSetWithTheSmsCodeLogsIn() {
        // A user of its own, since this test changes the password and the backend keeps state for
        // the whole JVM.
        String user = StandIn.newUser("");
        // Logged in only so the profile call carries this user's token.
        StandIn.login(user);
        String mobile = StandIn.call("api/member/profile").getAsJsonObject("data").get("phone").getAsString();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.et_password_forget_phone)).setText(mobile);
        forget.findViewById(R.id.cv_password_forget_countdown).performClick();
        // The SMS answer arrives on the main looper, so the looper is run until the screen holds
        // the code, which is then typed back.
        StandIn.idleUntil("the SMS code", () -> !"".equals(forget.code));
        ((EditText) forget.findViewById(R.id.et_password_forget_code)).setText(forget.code);
        ((EditText) forget.findViewById(R.id.et_register_password1)).setText("newpass1");
        ((EditText) forget.findViewById(R.id.et_register_password2)).setText("newpass1");
        forget.findViewById(R.id.btn_password_forget_commit).performClick();
        StandIn.idleUntil("the reset to finish", forget::isFinishing);

        ((EditText) login.findViewById(R.id.et_login_phone)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("newpass1");
        login.findViewById(R.id.btn_login_commit).performClick();
        // peek leaves the intent in place so the assertion below can take it.
        StandIn.idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
