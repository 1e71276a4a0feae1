/*
 * Tests the event edit screen, both for publishing a new event with a cover, a picture, a region
 * and times and for editing an existing one. The photo picker and cropper never run: the tests
 * answer the intents the screen starts with receiveResult and write small JPEG files where the
 * screen reads them. Dialogs are reached through ShadowDialog's latest dialog, so each pick must
 * act on the dialog that just opened before another one opens.
 */
package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.ui.activity.PhotoActivity;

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
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void aNewEventWithCoverAndPictureIsPublishedToMyStore() throws IOException {
        // The store owner publishes, so the owner's shop list checked at the end shows the new
        // event.
        StandIn.login("storeowner");
        // Both storage permissions are granted before any picture tap, because the picture steps
        // read and write files in external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityEditActivity edit = Robolectric.buildActivity(ActivityEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.name)).setText("太极晨练");
        ((EditText) edit.findViewById(R.id.addr_x)).setText("体育西路3号");
        ((EditText) edit.findViewById(R.id.number)).setText("6");
        ((EditText) edit.findViewById(R.id.et_content)).setText("跟着老师练太极");
        edit.findViewById(R.id.addr_r).performClick();
        // Confirming the region picker without changing it keeps its first entries, which the
        // screen joins with double spaces.
        confirm();
        assertEquals("北京市  北京市  东城区", Views.text(edit, R.id.addr));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Only the year column is set: the start goes to next year and the end to the year after,
        // so the end falls after the start.
        edit.findViewById(R.id.start_r).performClick();
        pickYear(year + 1);
        edit.findViewById(R.id.end_r).performClick();
        pickYear(year + 2);

        // Cover flow: the picker answer makes the screen start a crop intent; the test writes the
        // cropped file itself, and RESULT_OK starts the upload, whose progress dialog closes when
        // the upload ends.
        edit.findViewById(R.id.upload_img).performClick();
        pick(edit, "cover.jpg");
        StandIn.idleUntil("the crop", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes its picture where the app asked
        picture(new File(Environment.getExternalStorageDirectory(), "head.jpg"));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        StandIn.idleUntil("the cover upload", () -> !ShadowDialog.getLatestDialog().isShowing());

        edit.findViewById(R.id.addimg).performClick();
        pick(edit, "picture.jpg");
        ViewGroup pictures = edit.findViewById(R.id.mother);
        // A picture view is added under mother only once the screen has handled the picked file,
        // hence the wait for one child.
        StandIn.idleUntil("the picture", () -> pictures.getChildCount() == 1);

        edit.findViewById(R.id.save).performClick();
        StandIn.idleUntil("the event", edit::isFinishing);
        assertEquals("发布活动成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The owner's shop list puts the new event first, with nobody signed up out of 6.
        ActivityShopActivity mine = Robolectric.buildActivity(ActivityShopActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.follow_rv);
        StandIn.idleUntil("my store's events", () -> rows.getChildCount() > 0);
        assertEquals("太极晨练", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("0/6", ((TextView) rows.getChildAt(0).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void editingAnEventKeepsWhatWasNotChangedAndReloadsItsOpenDetail() {
        String id = ActivityDetailActivityTest.newEvent("晨练打卡", 5);
        // newEvent leaves the store owner logged in, so the detail opens in owner mode with its
        // edit button.
        ActivityDetailActivity detail = ActivityDetailActivityTest.open(id, "me");
        ViewGroup pictures = detail.findViewById(R.id.img_mother);
        assertEquals(2, pictures.getChildCount());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Two rounds check that the second edit loads the first edit's title and that the open
        // detail reloads after each save.
        for (String changed : new String[]{"晨练打卡（改期）", "晨练打卡（再改）"}) {
            detail.findViewById(R.id.edit_btn).performClick();
            Intent intent = shadowOf(detail).getNextStartedActivity();
            // The edit screen is built from the intent the detail started, so it gets exactly the
            // extras the detail passes.
            ActivityEditActivity edit = Robolectric.buildActivity(ActivityEditActivity.class, intent).setup().get();
            EditText title = edit.findViewById(R.id.name);
            // The edit form has loaded once its title equals the detail's current title, which
            // changes on each round.
            StandIn.idleUntil("the event", () -> Views.text(detail, R.id.title).equals(title.getText().toString()));
            // The form shows the stored start time without seconds, with its dashes kept.
            assertEquals(year + "-05-01 09:00", Views.text(edit, R.id.start));
            assertEquals("5", Views.text(edit, R.id.number));
            assertEquals("广东省 深圳市 南山区", Views.text(edit, R.id.addr));
            title.setText(changed);
            edit.findViewById(R.id.save).performClick();
            StandIn.idleUntil("the update", edit::isFinishing);

            // An unchanged address, date and picture count after the save show that the edit sent
            // back the fields it did not touch.
            StandIn.idleUntil("the changed event", () -> changed.equals(Views.text(detail, R.id.title)));
            assertEquals("深圳市南山区科技园南路1号", Views.text(detail, R.id.address));
            assertEquals(year + ".05.01 09:00 - " + year + ".05.01 11:00", Views.text(detail, R.id.date));
            assertEquals(2, pictures.getChildCount());
        }
    }

    /** The photo picker's answer: a picture file of that name. */
    private static void pick(ActivityEditActivity edit, String name) throws IOException {
        // The answer goes to the PhotoActivity intent as a "paths" list holding one absolute file
        // path, the form in which the screen receives picked pictures.
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(edit.getCacheDir(), name);
        picture(file);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
    }

    /**
     * Writes a real 60×30 JPEG, creating missing parent folders, so that whatever decodes the file
     * gets a valid image.
     */
    private static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void pickYear(int year) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Takes the first NumberPicker in the dialog as the year column and sets it directly
        // before confirming.
        Views.first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(year);
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the click lets the dialog's callback update the screen
        // before the next step reads it.
        ShadowLooper.idleMainLooper();
    }
}
