/*
 * Checks the store editing screen end to end. A new user applies for a store through the API, and
 * the screen loads it. The test then changes the name, price and description, adds a cover and one
 * slide picture through the photo picker, and picks a new place on the map picker. After saving,
 * it reads the store back from the API and checks each field. A second test checks that the map
 * picker stays open when it is opened with only location permissions granted.
 */
package com.quaralor.yanlin.health.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.map.ChooseAddressActivity;
import com.quaralor.yanlin.health.activity.setting.Accounts;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopEditActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void theStoresDetailsCoverPicturesAndPlaceAreSaved() {
        StandIn.login(StandIn.newUser(""));
        // This call gives the new user a store, and the screen must show that store's name before
        // any edit starts.
        StandIn.call("api/store/apply", "name", "王小明", "shop_name", "小明养生馆", "mobile", "13912345678",
                "shop_address", "深圳市南山区科技园北路8号", "lat", "22.55", "lng", "113.94",
                "province", "广东省", "city", "深圳市", "area", "南山区");
        // All four permissions are granted before the screen is built, so the photo and map steps
        // run without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A last known position is written to the address preferences before the screen is built.
        SharedPreUtils.putString("address", "lat", "22.5431");
        SharedPreUtils.putString("address", "lon", "113.9535");
        ShopEditActivity edit = Robolectric.buildActivity(ShopEditActivity.class).setup().get();
        EditText shopName = edit.findViewById(R.id.name);
        // Editing starts only once the loaded name is shown, since text typed earlier could be
        // overwritten when the store arrives.
        StandIn.idleUntil("the store", () -> "小明养生馆".equals(shopName.getText().toString()));

        shopName.setText("小明健康馆");
        ((EditText) edit.findViewById(R.id.price)).setText("99");
        ((EditText) edit.findViewById(R.id.et_content)).setText("推拿与艾灸");
        Accounts.click(edit.findViewById(R.id.shop_head));
        Accounts.pickPhoto(edit, Accounts.picture());
        // No view shows the cover's address, so the private headUrl field is read and the wait
        // lasts until it is no longer the empty string.
        StandIn.idleUntil("the cover", () -> !"".equals(ReflectionHelpers.getField(edit, "headUrl")));
        Accounts.click(edit.findViewById(R.id.addimg));
        Accounts.pickPhoto(edit, Accounts.picture());
        // Each added picture becomes a child of the mother layout, and one child here matches the
        // one slide_img entry checked at the end.
        StandIn.idleUntil("the picture", () -> ((ViewGroup) edit.findViewById(R.id.mother)).getChildCount() == 1);

        Accounts.click(edit.findViewById(R.id.dw_r));
        // The same intent is later given to receiveResult, so the picker's result is matched to
        // this request.
        Intent choose = shadowOf(edit).getNextStartedActivity();
        ChooseAddressActivity map = Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
        // the Amap SDK reports the tap, then its reverse geocoding
        map.onMapClick(new LatLng(22.5401, 114.0502));
        // The address is built by hand with the four fields the picker reads from a reverse
        // geocoding result.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("广东省深圳市福田区福华路9号");
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setDistrict("福田区");
        // With a success code the picker takes this address for the tapped point.
        map.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(22.5401, 114.0502), 500f,
                GeocodeSearch.AMAP), address), AMapException.CODE_AMAP_SUCCESS);
        // The picker's result code and intent are handed back to the edit screen, as the system
        // would do when the picker finishes.
        shadowOf(edit).receiveResult(choose, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广东省深圳市福田区福华路9号", ((EditText) edit.findViewById(R.id.addr)).getText().toString());

        Accounts.click(edit.findViewById(R.id.save));
        StandIn.idleUntil("the saved store", edit::isFinishing);
        assertEquals("修改商家信息成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK tells the screen that opened this one that the store changed.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The store is read back through the API, so the checks see what was stored and not what
        // the screen shows.
        JsonObject store = StandIn.call("api/store/info").getAsJsonObject("data");
        assertEquals("小明健康馆", store.get("shop_name").getAsString());
        assertEquals("99", store.get("capita").getAsString());
        // The district 福田区 set on the geocoding result replaces 南山区 from the apply call.
        assertEquals("福田区", store.get("area").getAsString());
        // Latitude and longitude must equal the tapped point 22.5401, 114.0502, not 22.55 from the
        // apply call or 22.5431 from the preferences. The 1e-9 tolerance absorbs double rounding.
        assertEquals(22.5401, store.get("lat").getAsDouble(), 1e-9);
        assertEquals(114.0502, store.get("lng").getAsDouble(), 1e-9);
        // slide_img holds a JSON array inside a string, so it is parsed a second time, and its
        // size must be 1 for the one picture added.
        assertEquals(1, JsonParser.parseString(store.get("slide_img").getAsString()).getAsJsonArray().size());
        assertFalse(store.get("cover").getAsString().isEmpty());
    }

    @Test
    public void thePlacePickerOpensBeforeAnyLocationIsKnown() {
        // This test logs in no user and writes no position to the preferences.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseAddressActivity map = Robolectric.buildActivity(ChooseAddressActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        // The type 0 extra is the only input, and the picker must not finish on creation.
        assertFalse(map.isFinishing());
    }
}
