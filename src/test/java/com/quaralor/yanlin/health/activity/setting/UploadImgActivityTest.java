/*
 * Runs an offline payment from the product page through to review. offlineOrder() buys product 2
 * through the app's own screens and returns the intent for the proof screen. The test then submits
 * without a picture, supplies one through the photo picker result and submits again. It follows
 * the app to the order detail, which must read 订单待审核 while the backend reports status 6. Every tap
 * goes through click(), so work posted to the main looper runs before the next check.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.order.OrderDetailActivity;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UploadImgActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void offlinePaymentProofPutsTheOrderUnderReview() throws IOException {
        StandIn.login(StandIn.newUser(""));
        // A default delivery address is stored on the backend, and its district locally, before
        // any order screen is built.
        StandIn.call("api/member/edit_address", "recive_name", "王五", "mobile", "13900000001", "province", "北京市",
                "city", "北京市", "area", "朝阳区", "address", "建国路3号", "is_default", "1");
        SharedPreUtils.putString("address", "qu", "朝阳区");
        UploadImgActivity upload = Robolectric.buildActivity(UploadImgActivity.class, offlineOrder()).setup().get();
        String order = upload.getIntent().getStringExtra("id");
        TextView bank = upload.findViewById(R.id.bank);
        // The payee's bank line appears once the screen's data arrives. Waiting on it keeps the
        // following clicks from racing that load.
        StandIn.idleUntil("the payee's account", () -> "收款开户行：示例银行深圳分行".equals(bank.getText().toString()));

        click(upload.findViewById(R.id.order_btn));
        assertEquals("请上传付款凭证", ShadowToast.getTextOfLatestToast());

        click(upload.findViewById(R.id.uploadimg));
        // Tapping uploadimg must start PhotoActivity. The intent is kept so the result below can
        // be delivered against it.
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), pick.getComponent().getClassName());
        // Writes a four-byte file into the app cache to act as the selected picture; only its path
        // is handed back.
        File proof = new File(MyApplication.getmContext().getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Delivers the picker's answer as RESULT_OK with a paths extra holding that single path.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(proof.getPath()))));
        View picture = upload.findViewById(R.id.img);
        // Glide sets this tag when it binds a load to the view, so a non-null tag shows the picked
        // file reached the image.
        StandIn.idleUntil("the picture shown", () -> picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);

        click(upload.findViewById(R.id.order_btn));
        StandIn.idleUntil("the upload", upload::isFinishing);
        assertEquals("付款凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.order_title);
        StandIn.idleUntil("the order", () -> "有机燕麦片".equals(title.getText().toString()));
        assertEquals("订单待审核", ((TextView) detail.findViewById(R.id.type_t)).getText().toString());
        // Confirms the review state on the backend too, using the order id taken from the proof
        // screen's id extra.
        assertEquals(6, StandIn.call("api/member/order_view", "id", order).getAsJsonObject("data").get("status").getAsInt());
    }

    /** Buys product 2 from its page with the offline payment, as the app does, up to the proof screen. */
    private static Intent offlineOrder() {
        ShopDetailActivity product = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        TextView title = product.findViewById(R.id.title);
        StandIn.idleUntil("the product", () -> "有机燕麦片".equals(title.getText().toString()));
        click(product.findViewById(R.id.yd_btn));
        ShopOrderActivity order = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        TextView shop = order.findViewById(R.id.shop_name);
        StandIn.idleUntil("the prepared order", () -> shop.getText().length() > 0
                && "有机燕麦片".equals(((TextView) order.findViewById(R.id.order_title)).getText().toString()));
        click(order.findViewById(R.id.r2));
        click(order.findViewById(R.id.order_btn));
        // Peeking leaves the intent queued, so getNextStartedActivity below can still take it.
        StandIn.idleUntil("the proof screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(UploadImgActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Clicks, then drains the main looper so anything the click posted has run before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
