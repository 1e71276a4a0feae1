/*
 * Checks that the contract viewer shows the image at the address passed in its "ht" extra. A
 * signed-in user uploads a picture through the multipart image endpoint, and the returned path is
 * joined to the image server's base URL to start the screen. The test then polls until the image
 * view holds a bitmap of the expected width, and checks its height.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class CheckHtActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the class's tests, so StandIn is started before any user is made or any
        // request is sent.
        StandIn.start();
    }

    @Test
    public void theContractImageIsShown() throws IOException {
        // Signing in comes first because upload reads the "token" header value from the stored
        // user info.
        Accounts.signIn(StandIn.newUser(""));
        String path = upload(new File(Accounts.picture()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckHtActivity.class)
                .putExtra("ht", WebUrlUtils2.server_img_url + path);
        CheckHtActivity check = Robolectric.buildActivity(CheckHtActivity.class, intent).setup().get();
        ImageView img = check.findViewById(R.id.img);
        // The image arrives asynchronously, so the check polls: it waits for a BitmapDrawable 40
        // pixels wide and only then asserts that its height is 30.
        StandIn.idleUntil("the contract", () -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 40);
        Drawable shown = img.getDrawable();
        assertEquals(30, ((BitmapDrawable) shown).getBitmap().getHeight());
    }

    /** The signature upload of the contract screen; answers the image's path. */
    private static String upload(File file) throws IOException {
        // The form has a "field" part set to "store_sign" and a "file" part that carries the
        // picture as image/jpeg under its own file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("field", "store_sign")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
        Request request = new Request.Builder().url(WebUrlUtils2.uploadImage)
                .header("token", SharedPreUtils.getStringUserInfo("token")).post(body).build();
        // try-with-resources closes the response. The path is read from data.url of the JSON body,
        // so an answer without "data" makes the chain throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("url").getAsString();
        }
    }
}
