/*
 * Covers the store application screen; its map-tap and reverse-geocoding callbacks are invoked
 * directly instead of through the Amap SDK. The first test walks from MainActivity's me tab,
 * through an approved contract on ExamineActivity, to ApplyShopActivity. It picks a place, fills
 * the form and submits, then reopens ExamineActivity to find the application's title and address.
 * The second test opens the screen directly and submits a phone number starting with 2. It expects
 * the 请输入正确的手机号 toast, the screen still open and the typed fields kept.
 */
package com.quaralor.yanlin.health.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.activity.setting.Accounts;
import com.quaralor.yanlin.health.activity.setting.ExamineActivity;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyShopActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void anApprovedContractLeadsFromTheMeTabToAStoreApplicationWithAPlaceTappedOnTheMap() {
        // Both tests open the map screen with the two location permissions already granted to the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Seeds the address preferences with a latitude and longitude before any screen starts.
        SharedPreUtils.putString("address", "lat", "22.5431");
        SharedPreUtils.putString("address", "lon", "113.9535");
        // signIn returns the intent that MainActivity is built with, here for the account
        // newowner.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.signIn("newowner")).setup().get();
        Accounts.click(main.findViewById(R.id.main_my));
        Accounts.click(main.findViewById(R.id.ex_r));
        // The contract page opens asynchronously after ex_r, so the test waits for a started
        // activity before taking its intent.
        StandIn.idleUntil("the store's page", () -> shadowOf(main).peekNextStartedActivity() != null);
        ExamineActivity contract = Robolectric.buildActivity(ExamineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView save = contract.findViewById(R.id.save_t);
        // save_t reading 申请开店 shows the contract is approved; only then does save lead to the
        // application screen.
        StandIn.idleUntil("the approved contract", () -> "申请开店".equals(save.getText().toString()));
        Accounts.click(contract.findViewById(R.id.save));
        ApplyShopActivity apply = Robolectric.buildActivity(ApplyShopActivity.class, shadowOf(contract).getNextStartedActivity()).setup().get();
        // The screen prompts for a place as soon as it starts, before any map tap.
        assertEquals("请点击选择开店地点", ShadowToast.getTextOfLatestToast());

        // the Amap SDK reports the tap, then its reverse geocoding
        apply.onMapClick(new LatLng(22.55, 113.94));
        // A tap alone makes shenqing_r visible; the address field is filled only when the
        // geocoding result arrives.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.shenqing_r).getVisibility());
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("广东省深圳市南山区科技园北路8号");
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setDistrict("南山区");
        // The result carries the tapped point, a 500 radius, the AMAP coordinate type and the
        // success code. Its formatted address is what addr must show.
        apply.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(22.55, 113.94), 500,
                GeocodeSearch.AMAP), address), AMapException.CODE_AMAP_SUCCESS);
        assertEquals("广东省深圳市南山区科技园北路8号", ((TextView) apply.findViewById(R.id.addr)).getText().toString());

        ((EditText) apply.findViewById(R.id.name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.shop_name)).setText("小明养生馆");
        ((EditText) apply.findViewById(R.id.phone)).setText("13912345678");
        // The submit button must be enabled once place, name, shop name and phone are all set.
        assertTrue(apply.findViewById(R.id.btn).isEnabled());
        apply.findViewById(R.id.btn).performClick();
        StandIn.idleUntil("the application", apply::isFinishing);
        assertEquals("开店申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // Built without an intent, ExamineActivity must now show the new application's title and
        // address.
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        TextView title = examine.findViewById(R.id.title);
        StandIn.idleUntil("the application", () -> "王小明的开店申请".equals(title.getText().toString()));
        assertEquals("广东省深圳市南山区科技园北路8号", ((TextView) examine.findViewById(R.id.addr)).getText().toString());
    }

    @Test
    public void anApplicationTheBackendRefusesStaysOpenForCorrection() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        StandIn.login(StandIn.newUser(""));
        ApplyShopActivity apply = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        apply.onMapClick(new LatLng(22.55, 113.94));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("广东省深圳市南山区科技园北路8号");
        apply.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(22.55, 113.94), 500,
                GeocodeSearch.AMAP), address), AMapException.CODE_AMAP_SUCCESS);
        ((EditText) apply.findViewById(R.id.name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.shop_name)).setText("小明养生馆");
        ((EditText) apply.findViewById(R.id.phone)).setText("23912345678");
        // The phone starts with 2, so it is not a valid mobile number and the submission must be
        // refused.
        apply.findViewById(R.id.btn).performClick();

        StandIn.idleUntil("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        // The fields keep their input after the refusal, so the user can correct the number.
        assertEquals("小明养生馆", ((EditText) apply.findViewById(R.id.shop_name)).getText().toString());
    }
}
