/*
 * Follows the invitation flow from the home screen. It signs in, opens MainActivity and waits for
 * the cached config. It then taps the home tile that starts InviteImgActivity and replays that
 * intent into a real instance. Once the poster is ready, it checks the shown invite code. It then
 * uses the share dialog twice: once to copy the invitation link to the clipboard, and once to save
 * the poster as an image file.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.fragment.HomeFragment;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteImgActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void showsMyCodeAndSharesMyInvitationLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.signIn("testuser")).setup().get();
        View home = null;
        // The loop keeps the last HomeFragment it finds. If there is none, home stays null and the
        // click below throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        // The test waits until the config's share_domain is cached, so the invite screen opens
        // with the domain that the copied link is checked against.
        StandIn.idleUntil("the config", () -> !SharedPreUtils.getString("config", "share_domain", "").isEmpty());
        Accounts.click(home.findViewById(R.id.type6));
        // Robolectric records started activities but does not launch them, so the started intent
        // is taken here and built into InviteImgActivity by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        InviteImgActivity invite = Robolectric.buildActivity(InviteImgActivity.class, intent).setup().get();
        // The next button is treated as the sign that the poster has loaded; clicking it earlier
        // would act on an unfinished screen.
        StandIn.idleUntil("the poster", () -> invite.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        assertEquals("YL0001", ((TextView) invite.findViewById(R.id.yqm)).getText().toString());

        Accounts.click(invite.findViewById(R.id.next));
        Accounts.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享链接");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/?agent=YL0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts matters because the wait below ends on any toast, and the earlier
        // copy toast would otherwise end it at once.
        ShadowToast.reset();
        Accounts.click(invite.findViewById(R.id.next));
        Accounts.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享海报");
        StandIn.idleUntil("the saved poster", () -> ShadowToast.getLatestToast() != null);
        assertEquals("海报保存成功,请到相册查找", ShadowToast.getTextOfLatestToast());
        // The count is exact, so any other image already in that folder within the same run would
        // make it 2 and fail.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles().length);
    }
}
