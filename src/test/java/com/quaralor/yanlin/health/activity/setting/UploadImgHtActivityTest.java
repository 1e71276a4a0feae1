/*
 * Pays the salesman application fee offline with a proof picture. A fresh user applies through
 * applyToSaleMan, then the proof screen opens with an empty id extra and shows the payee account.
 * Submitting without a picture is refused. Once a picked photo has set imgurl, submitting closes
 * the screen. The contract must then have status 1 and pay_type unioncard, while the profile still
 * has is_salesman 0.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UploadImgHtActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void anOfflineProofOfTheFeeWaitsForReview() {
        Accounts.signIn(StandIn.newUser(""));
        StandIn.call("api/salesman/applyToSaleMan", "name", "王小二", "mobile", "13912345678",
                "id_number", "11010519491231002X", "id_card_front", "uploads/a.jpg", "id_card_side", "uploads/b.jpg",
                "signature", "uploads/c.png", "shop_id", "1", "address", "深圳市南山区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImgHtActivity.class).putExtra("id", "");
        UploadImgHtActivity proof = Robolectric.buildActivity(UploadImgHtActivity.class, intent).setup().get();
        TextView account = proof.findViewById(R.id.num);
        // Waits until the account line is longer than its fixed label, meaning the number has been
        // appended.
        StandIn.idleUntil("the payee", () -> account.getText().length() > "收款方账号：".length());
        assertEquals("收款方账号：6222000000000000000", account.getText().toString());

        Accounts.click(proof.findViewById(R.id.order_btn));
        assertEquals("请上传付款凭证", ShadowToast.getTextOfLatestToast());

        Accounts.click(proof.findViewById(R.id.uploadimg));
        Accounts.pickPhoto(proof, Accounts.picture());
        // imgurl is read by reflection. It must turn non-empty after the picked photo is handled,
        // before the second submit.
        StandIn.idleUntil("the picture", () -> !"".equals(ReflectionHelpers.getField(proof, "imgurl")));
        Accounts.click(proof.findViewById(R.id.order_btn));
        StandIn.idleUntil("the screen to close", proof::isFinishing);
        assertEquals("付款凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject application = StandIn.call("api/salesman/getContractDetail").getAsJsonObject("data");
        assertEquals("1", application.get("status").getAsString());
        assertEquals("unioncard", application.get("pay_type").getAsString());
        // Submitting proof does not by itself make the user a salesman; the flag stays 0 while the
        // contract awaits review.
        assertEquals("0", StandIn.call("api/member/profile").getAsJsonObject("data").get("is_salesman").getAsString());
    }
}
