package com.quaralor.yanlin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class RegisterActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Before
    public void fresh() {
        StandIn.freshLibraries();
    }

    private static String digits() {
        return String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    private static RegisterActivity fill(RegisterActivity register, String name, String mobile) {
        ((EditText) register.findViewById(R.id.et_register_username)).setText(name);
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(mobile);
        register.findViewById(R.id.cv_register_countdown).performClick();
        StandIn.idleUntil("the SMS code", () -> !"".equals(register.code));
        ((EditText) register.findViewById(R.id.et_register_password1)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_register_password2)).setText("abc123");
        return register;
    }

    @Test
    public void registeringReturnsToLoginWhichLogsTheNewUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_reg).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        String mobile = "137" + digits();
        fill(register, "reg" + digits(), mobile);
        ((EditText) register.findViewById(R.id.et_register_code)).setText(register.code);
        register.findViewById(R.id.btn_register_commit).performClick();

        StandIn.idleUntil("register to finish", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        StandIn.idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, SharedPreUtils.getStringUserInfo("phone"));
        assertNotEquals("1", SharedPreUtils.getStringUserInfo("userId"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegisterActivity register = fill(Robolectric.buildActivity(RegisterActivity.class).setup().get(),
                "reg" + digits(), "137" + digits());
        ((EditText) register.findViewById(R.id.et_register_code)).setText("000000".equals(register.code) ? "111111" : "000000");
        register.findViewById(R.id.btn_register_commit).performClick();

        StandIn.idleUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
