/*
 * Drives SettingNewActivity for three account tasks. Editing the nickname in the input dialog must
 * reach the screen, the cached user info and the server profile. Logging out through the confirm
 * dialog must clear the cached token and password and open LoginActivity. Changing the avatar goes
 * through PhotoActivity, a picked JPEG and the crop step, and ends with an uploaded image whose
 * path the profile returns and the image server serves.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.hjq.permissions.Permission;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SettingNewActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aNicknameEditedInTheDialogLandsInTheProfile() {
        StandIn.login(StandIn.newUser(""));
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        // Tapping the name opens the input dialog, taken as the latest dialog shown.
        settings.findViewById(R.id.name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText("小明");
        dialog.findViewById(R.id.tv_input_confirm).performClick();

        // The success toast is the sign that the update answered; the dialog closing and all three
        // stores holding the new name are checked only after it.
        StandIn.idleUntil("the update", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("小明", ((TextView) settings.findViewById(R.id.name)).getText().toString());
        assertEquals("小明", SharedPreUtils.getStringUserInfo("nickname"));
        assertEquals("小明", StandIn.call("api/member/profile").getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensLogin() {
        StandIn.login(StandIn.newUser(""));
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.save).performClick();
        // The main looper is idled before the dialog is read, so tasks posted by the tap run
        // first.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The cleared values read as empty strings.
        assertEquals("", SharedPreUtils.getStringUserInfo("token"));
        assertEquals("", SharedPreUtils.getStringUserInfo("password"));
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheAvatar() throws Exception {
        StandIn.login(StandIn.newUser(""));
        // The storage permission is granted up front, so tapping the avatar starts PhotoActivity
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.shop_head).performClick();
        Intent toPhoto = shadowOf(settings).getNextStartedActivity();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, toPhoto).setup().get();
        File picked = jpeg(new File(settings.getCacheDir(), "picked.jpg"));
        // PhotoActivity has started its picker; that request is answered with the file URI of a
        // generated JPEG.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        StandIn.idleUntil("the photo", photo::isFinishing);
        // The photo's result is passed back under the original toPhoto intent, so the settings
        // screen receives it with the request code it used.
        shadowOf(settings).receiveResult(toPhoto, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        StandIn.idleUntil("the crop", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent crop = shadowOf(settings).getNextStartedActivity();
        // A JPEG is written at the crop intent's EXTRA_OUTPUT path, so the returned crop result
        // has a file to read. The result intent is null because the output goes to that path.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);

        // The cached head path is empty until the upload answers, so a non-empty value marks the
        // end of the upload.
        StandIn.idleUntil("the upload", () -> !"".equals(SharedPreUtils.getStringUserInfo("head")));
        String head = SharedPreUtils.getStringUserInfo("head");
        assertEquals(head, StandIn.call("api/member/profile").getAsJsonObject("data").get("head").getAsString());
        HttpURLConnection image = (HttpURLConnection) new URL(WebUrlUtils2.server_img_url + head).openConnection();
        // The uploaded path must resolve on the image server to a 200 response whose body decodes
        // as a bitmap.
        assertEquals(200, image.getResponseCode());
        assertTrue(BitmapFactory.decodeStream(image.getInputStream()) != null);
    }

    /**
     * Writes a blank 64 by 64 ARGB bitmap as a JPEG at quality 90, creating parent folders first,
     * and returns the same file.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
