/*
 * Binds and then unbinds a GEM account for a fresh user through the settings screen. open() is
 * called twice because the form depends on the loaded profile. Before binding it shows the
 * password row; after binding it hides that row, prefills the bound name and offers 授权并解绑. Each
 * step is confirmed against the profile fields bs_bind_mobile and bs_bind_id.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateJifenActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Reaches the screen the way a user does: it clicks jifen_r in SettingNewActivity and builds
     * the activity from the intent that click started. It then waits until bsid is no longer
     * empty, so the profile-dependent layout is in place before callers assert on it.
     */
    private static UpdateJifenActivity open() {
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.jifen_r).performClick();
        UpdateJifenActivity gem = Robolectric.buildActivity(UpdateJifenActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        StandIn.idleUntil("the profile", () -> !"".equals(gem.bsid));
        return gem;
    }

    @Test
    public void aGemAccountBindsAndUnbinds() {
        StandIn.login(StandIn.newUser(""));
        UpdateJifenActivity bind = open();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.psw_r).getVisibility());
        ((EditText) bind.findViewById(R.id.name)).setText("gem0001");
        ((EditText) bind.findViewById(R.id.psw)).setText("gempass1");
        bind.findViewById(R.id.save).performClick();
        // isFinishing turns true once the screen closes itself after saving, so it serves as the
        // completion signal.
        StandIn.idleUntil("the binding", bind::isFinishing);
        JsonObject profile = StandIn.call("api/member/profile").getAsJsonObject("data");
        assertEquals("gem0001", profile.get("bs_bind_mobile").getAsString());

        UpdateJifenActivity unbind = open();
        assertEquals(View.GONE, unbind.findViewById(R.id.psw_r).getVisibility());
        assertEquals("gem0001", ((TextView) unbind.findViewById(R.id.name)).getText().toString());
        assertEquals("授权并解绑", ((TextView) unbind.findViewById(R.id.save_t)).getText().toString());
        unbind.findViewById(R.id.save).performClick();
        StandIn.idleUntil("the unbinding", unbind::isFinishing);
        assertEquals("0", StandIn.call("api/member/profile").getAsJsonObject("data").get("bs_bind_id").getAsString());
    }
}
