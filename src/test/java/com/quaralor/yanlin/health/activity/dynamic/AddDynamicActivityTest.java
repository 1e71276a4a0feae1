/*
 * Checks publishing a post from AddDynamicActivity. A text post reaches the feed and the post
 * count, and an empty one is refused. A post with one picture uploads it. A failed upload keeps
 * the screen open until the picture is picked again. Each test logs in a new user, so myPosts,
 * which lists the logged-in user's posts by stored userId, starts empty. The picture tests call
 * picture() first, which grants storage, maps the jpg type and writes a file, then pick() feeds
 * that file back through the screen's content picker.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.adapter.DynamicAdapter;
import com.quaralor.yanlin.health.fragment.DynamicFragmentTest;
import com.quaralor.yanlin.health.fragment.Friend2Fragment;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AddDynamicActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /**
     * Asks for page 1 with up to 14 entries, an empty search word and the stored userId; each test
     * publishes at most one post, so index 0 is the one just made.
     */
    private static JsonArray myPosts() {
        return StandIn.call("api/member.trends/list", "word", "", "page", "1", "pagesize", "14",
                "uid", SharedPreUtils.getStringUserInfo("userId")).getAsJsonObject("data").getAsJsonArray("lists");
    }

    @Test
    public void aTextPostFromTheCommunityTabIsPublishedToTheFeed() {
        StandIn.login(StandIn.newUser(""));
        // The screen is started from the intent that the community tab's add button fires, so it
        // runs with whatever extras the tab passes.
        Friend2Fragment tab = DynamicFragmentTest.openCommunityTab();
        tab.findViewById(R.id.add).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.title)).setText("my first words");
        add.findViewById(R.id.save).performClick();

        // The screen finishes itself once the post is accepted, so isFinishing marks completion,
        // and its result code must then be RESULT_OK.
        StandIn.idleUntil("the post published", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject post = myPosts().get(0).getAsJsonObject();
        assertEquals("my first words", post.get("content").getAsString());
        // A post with no pictures is expected to be stored with type 1; the picture test expects
        // 2.
        assertEquals(1, post.get("type").getAsInt());
        // trend_num from getData counts the user's posts, 1 after this single publish.
        assertEquals(1, StandIn.call("api/member.trends/getData").getAsJsonObject("data").get("trend_num").getAsInt());
        // Reopening the tab loads the feed again, and its first item must be the new post.
        RecyclerView feed = DynamicFragmentTest.feedOf(DynamicFragmentTest.openCommunityTab());
        assertEquals("my first words", ((DynamicAdapter) feed.getAdapter()).getData().get(0).getContent());
    }
    @Test
    public void anEmptyPostIsRefused() {
        StandIn.login(StandIn.newUser(""));
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        add.findViewById(R.id.save).performClick();

        // Nothing is typed, so the refusal is shown as a toast, and myPosts stays empty because no
        // post is created.
        StandIn.idleUntil("the refusal", () -> "动态内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, myPosts().size());
    }

    /** Picks the picture on the screen's picker, as a user does, and waits for its thumbnail. */
    private static LinearLayout pick(AddDynamicActivity add, File picture) {
        // The add-picture button must start a GET_CONTENT picker for a result; receiveResult then
        // hands back the file's Uri as if the user had chosen it.
        add.findViewById(R.id.addimg).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        LinearLayout thumbnails = add.findViewById(R.id.mother);
        // The thumbnail is added after the result is handled, so the wait is for exactly one child
        // in the mother layout.
        StandIn.idleUntil("the picture's thumbnail", () -> thumbnails.getChildCount() == 1);
        return thumbnails;
    }

    private static File picture() throws IOException {
        // Storage permission is granted on the application's shadow so the screen's permission
        // check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Robolectric's MimeTypeMap starts without mappings, so jpg is registered for the picked
        // file's type to resolve.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // The same name in the cache directory is used on every call, and FileOutputStream
        // overwrites, so a second call writes the file afresh.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return picture;
    }

    @Test
    public void aPicturePostUploadsThePictureAndPublishesIt() throws IOException {
        StandIn.login(StandIn.newUser(""));
        File picture = picture();
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.title)).setText("a walk in the hills");
        pick(add, picture);
        add.findViewById(R.id.save).performClick();

        StandIn.idleUntil("the post published", add::isFinishing);
        JsonObject post = myPosts().get(0).getAsJsonObject();
        assertEquals("a walk in the hills", post.get("content").getAsString());
        // A picture post is expected to be stored with type 2 and one attachment whose path ends
        // with the picked file's extension.
        assertEquals(2, post.get("type").getAsInt());
        assertEquals(1, post.getAsJsonArray("attachment").size());
        assertTrue(post.getAsJsonArray("attachment").get(0).getAsString().endsWith(".jpg"));
    }

    @Test
    public void aPictureWhoseUploadFailsHoldsThePostBackUntilItIsPickedAgain() throws IOException {
        StandIn.login(StandIn.newUser(""));
        File picture = picture();
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.title)).setText("a walk in the rain");
        LinearLayout thumbnails = pick(add, picture);
        // The file behind the thumbnail is gone, so sending it fails before the backend answers.
        assertTrue(new File("" + thumbnails.getChildAt(0).getTag()).delete());
        add.findViewById(R.id.save).performClick();

        // The failure shows as a toast; the screen must stay open and no post may exist yet.
        StandIn.idleUntil("the failed upload", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(0, myPosts().size());
        // picture() writes the file again before it is picked; pick waits for exactly one
        // thumbnail, and the final post must carry one attachment.
        pick(add, picture());
        add.findViewById(R.id.save).performClick();
        StandIn.idleUntil("the post published", add::isFinishing);
        assertEquals(1, myPosts().get(0).getAsJsonObject().getAsJsonArray("attachment").size());
    }
}
