package com.quaralor.yanlin.health.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/** Set-up for the wallet tests: sessions as the login screen keeps them, pay passwords and balances. */
public final class Accounts {

    private Accounts() {
    }

    /** Signs in on the login screen, which keeps the profile in the app's preferences; answers the main screen's intent. */
    public static Intent signIn(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        click(login.findViewById(R.id.btn_login_commit));
        StandIn.idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A new user with the pay password 123456 and, from bankuser, the given money and points; signed in. */
    public static String funded(String money, String points) {
        return funded("", money, points);
    }

    /** funded(money, points), for a user registered with the invite code. */
    public static String funded(String inviter, String money, String points) {
        String user = StandIn.newUser(inviter);
        StandIn.login(user);
        String uid = SharedPreUtils.getStringUserInfo("userId");
        String mobile = StandIn.call("api/member/profile").getAsJsonObject("data").get("phone").getAsString();
        String code = StandIn.call("api/auth/smscode", "mobile", mobile, "type", "forget").get("data").getAsString();
        StandIn.call("api/member/sec_password", "newpassword", "123456", "mobile", mobile, "mobileCode", code);
        StandIn.login("bankuser");
        for (String[] give : new String[][]{{"money", money}, {"gpoints", points}}) {
            if (!"0".equals(give[1])) {
                StandIn.call("api/member.account/transfer", "amount", give[1], "member_id", uid, "secpassword", "123456",
                        "field", give[0], "action", "transout");
            }
        }
        signIn(user);
        return user;
    }

    /** Buys the product's sku with the balance (pay password 123456), to the user's new address. */
    public static void buy(String skuId, int count) {
        String address = StandIn.call("api/member/edit_address", "recive_name", "张三", "mobile", "13800000009",
                "address", "科技园1号").getAsJsonObject("data").get("address_id").getAsString();
        StandIn.call("api/order/confirm", "products", "[{\"sku_id\":\"" + skuId + "\",\"count\":" + count + "}]",
                "address_id", address, "pay_type", "balancepay", "secpassword", "123456");
    }

    /**
     * Clicks the view and lets the main looper run. ButterKnife drops a click until the main looper has run after
     * the last one; a test that ended before that would leave every later click dropped, so the click is let through.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root that shows the text. */
    public static void clickText(View root, String text) {
        View found = Views.withText(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + Views.texts(root));
        }
        click(found);
    }

    /** A small JPEG picture in the app's cache, as the photo picker hands back. */
    public static String picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** Answers the photo picker that the screen opened last with the picture. */
    public static void pickPhoto(Activity screen, String picture) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
    }
}
