/*
 * Checks the address list against the StandIn backend. Each test signs in a fresh user with
 * addresses made through the API, then adds, edits, ticks, deletes or picks rows and compares the
 * rows with what the API reports. Opened with the type home, the list manages addresses; opened
 * from ShopOrderActivity, it hands the picked address back. Results of the add screen and of the
 * pick are delivered by hand with receiveResult, because each screen is built on its own.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** A new user with the given addresses (name, detail pairs), the first of them the default. */
    private static void userWith(String... addresses) {
        StandIn.login(StandIn.newUser(""));
        // Arguments come in name and detail pairs; an empty id creates a new address, all in the
        // same region and with the code 510000.
        for (int i = 0; i < addresses.length; i += 2) {
            StandIn.call("api/member/edit_address", "id", "", "recive_name", addresses[i], "mobile", "13512345678",
                    "province", "广东省", "city", "广州市", "area", "天河区", "address", addresses[i + 1], "code", "510000");
        }
    }

    /** The address list as the "me" page opens it, once it shows the given number of rows. */
    private static AddressListActivity list(int rows) {
        // The type home extra opens the list for managing addresses, not for picking one.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("type", "home")).setup().get();
        // For zero rows the wait also needs the empty view shown, since an empty container is also
        // what the list holds before it has loaded.
        StandIn.idleUntil(rows + " rows", () -> list.mother.getChildCount() == rows
                && (rows > 0 || list.nothing.getVisibility() == View.VISIBLE));
        return list;
    }

    /**
     * The id of the address the API marks as default, or an empty string if none is.
     */
    private static String defaultId() {
        for (JsonElement a : StandIn.call("api/member/addresses").getAsJsonArray("data")) {
            if ("1".equals(a.getAsJsonObject().get("is_default").getAsString())) {
                return a.getAsJsonObject().get("address_id").getAsString();
            }
        }
        return "";
    }

    /** Saves the add screen that the list opened and hands its result back to the list. */
    private static void save(AddressListActivity list, Intent opened, AddressAddActivity add) {
        // The add screen finishes once the backend has saved; its result is then passed to the
        // list, which reloads.
        add.findViewById(R.id.tv_address_save).performClick();
        StandIn.idleUntil("the address to be saved", add::isFinishing);
        shadowOf(list).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void anAddedAddressShowsInTheList() {
        // No addresses, so the list starts empty.
        userWith();
        AddressListActivity list = list(0);
        list.findViewById(R.id.add).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.et_address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13612345678");
        // Confirming the region picker as it opens keeps its first region; the text it writes is
        // kept for comparison with the row.
        add.findViewById(R.id.tv_address_region).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String region = ((TextView) add.findViewById(R.id.tv_address_region)).getText().toString();
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("中山路1号");
        save(list, opened, add);

        StandIn.idleUntil("the new row", () -> list.mother.getChildCount() == 1);
        View row = list.mother.getChildAt(0);
        assertEquals("李四", Views.text(row, R.id.addr_name));
        assertEquals("13612345678", Views.text(row, R.id.addr_phone));
        assertEquals("中山路1号", Views.text(row, R.id.addr_title));
        // The row carries the region in tags on its name, phone and detail views; joined with
        // spaces and trimmed, they must equal the region text.
        assertEquals(region, (row.findViewById(R.id.addr_name).getTag() + " " + row.findViewById(R.id.addr_phone).getTag()
                + " " + row.findViewById(R.id.addr_title).getTag()).trim());
        // With a row present, the empty view is gone.
        assertEquals(View.GONE, list.nothing.getVisibility());
    }

    @Test
    public void anEditedAddressKeepsItsPlaceWithTheNewDetail() {
        userWith("王五", "人民路2号");
        AddressListActivity list = list(1);
        list.mother.getChildAt(0).findViewById(R.id.edit_addr).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, opened).setup().get();
        // The edit screen is filled with the saved name and region.
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_address_name)).getText().toString());
        assertEquals("广东省 广州市 天河区", ((TextView) edit.findViewById(R.id.tv_address_region)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("人民路8号");
        save(list, opened, edit);

        // The row is updated in place, still one row, and its delete view's tag holds the postal
        // code.
        StandIn.idleUntil("the edited row", () -> "人民路8号".equals(Views.text(list.mother.getChildAt(0), R.id.addr_title)));
        assertEquals(1, list.mother.getChildCount());
        assertEquals("510000", list.mother.getChildAt(0).findViewById(R.id.del).getTag());
    }

    @Test
    public void tickingAnotherAddressMakesItTheDefault() {
        userWith("甲", "一路1号", "乙", "二路2号");
        // The first address added is the default.
        String first = defaultId();
        AddressListActivity list = list(2);
        View other = list.mother.getChildAt(1);
        // Ticking the second row's choose image makes it the default; the row's tag holds its
        // address id.
        other.findViewById(R.id.choose_img).performClick();

        StandIn.idleUntil("the new default", () -> other.getTag().equals(defaultId()));
        assertFalse(first.equals(defaultId()));
        // The images' tags mark the new default with 1 and the other row with 0.
        assertEquals("0", list.mother.getChildAt(0).findViewById(R.id.choose_img).getTag());
        assertEquals("1", other.findViewById(R.id.choose_img).getTag());
    }

    @Test
    public void aDeletedAddressLeavesTheList() {
        userWith("甲", "一路1号", "乙", "二路2号");
        AddressListActivity list = list(2);
        // Deleting the first row, the default, leaves the second as the only row, and the API then
        // marks it as the default.
        list.mother.getChildAt(0).findViewById(R.id.del_r).performClick();

        StandIn.idleUntil("one row left", () -> list.mother.getChildCount() == 1);
        assertEquals("乙", Views.text(list.mother.getChildAt(0), R.id.addr_name));
        JsonArray left = StandIn.call("api/member/addresses").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("1", left.get(0).getAsJsonObject().get("is_default").getAsString());
    }

    @Test
    public void anAddressPickedForAnOrderGoesToTheOrder() {
        userWith("甲", "一路1号", "乙", "二路2号");
        // The order screen for product 101 loads the default address first.
        ShopOrderActivity order = Robolectric.buildActivity(ShopOrderActivity.class,
                new Intent().putExtra("id", "101").putExtra("from", 0).putExtra("type", "shop")).setup().get();
        TextView name = order.findViewById(R.id.addr_name);
        StandIn.idleUntil("the default address", () -> "甲".equals(name.getText().toString()));
        order.findViewById(R.id.address_r).performClick();
        Intent opened = shadowOf(order).getNextStartedActivity();
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, opened).setup().get();
        StandIn.idleUntil("2 rows", () -> pick.mother.getChildCount() == 2);
        View second = pick.mother.getChildAt(1);
        // In pick mode, clicking a row sets RESULT_OK at once, before any wait.
        second.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(order).receiveResult(opened, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The order shows the picked name and detail, with the region joined without spaces, and
        // its addrId field holds the row's tag.
        assertEquals("乙", name.getText().toString());
        assertEquals("二路2号", ((TextView) order.findViewById(R.id.addr_content)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) order.findViewById(R.id.addr_title)).getText().toString());
        assertEquals(second.getTag(), ReflectionHelpers.getField(order, "addrId"));
    }
}
