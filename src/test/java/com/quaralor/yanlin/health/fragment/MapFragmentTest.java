/*
 * Tests MainActivity's map tab. Before each test a new user logs in, location permissions are
 * granted, the map tab is opened and its MapFragment is found. The first test posts a location fix
 * on the event bus and waits until the fragment's cluster overlay exists. It then takes the
 * overlay's three markers, taps the one titled 2 through the overlay, and checks the store card
 * and the store page it opens. The second test checks that a search keyword opens the store list.
 * overlay and markers read private fields by reflection, because no view exposes them.
 */
package com.quaralor.yanlin.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.Marker;
import com.amap.apis.cluster.ClusterOverlay;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.health.activity.map.MapListActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Both fields are set afresh before each test, since JUnit builds a new instance for every
     * test method.
     */
    private MainActivity main;
    private MapFragment map;

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Before
    public void openTheMapTab() {
        StandIn.login(StandIn.newUser(""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_map).performClick();
        // If no MapFragment is found, map stays null and the test fails at its first use.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) {
                map = (MapFragment) f;
            }
        }
    }

    @Test
    public void aLocationFixPutsTheStoresOnTheMapAndAMarkersCardOpensItsStore() throws Exception {
        // the location SDK's fix, as MainActivity passes it on
        EventBus.getDefault().post(new MsgEvent(0, "22.5431,113.9535", "gps", "深圳市", "南山区"));
        // mClusterOverlay is still null until the stores for the fix are put on the map, so a
        // non-null value is the signal to go on.
        StandIn.idleUntil("the store markers", () -> overlay() != null);
        List<Marker> markers = markers();
        // Three markers are expected for this fix, and each marker's title is matched against a
        // store id below.
        assertEquals(3, markers.size());

        Marker second = null;
        for (Marker m : markers) {
            if ("2".equals(m.getTitle())) {
                second = m;
            }
        }
        // The overlay's click handler is called directly, in place of a tap on the map. If no
        // marker is titled 2, second stays null when it is passed in.
        overlay().onMarkerClick(second);
        View card = map.getView().findViewById(R.id.shop_d);
        StandIn.idleUntil("the store card", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("福田养生馆", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("深圳市福田区福华路2号", ((TextView) card.findViewById(R.id.addr)).getText().toString());

        // Tapping the card opens the store, with its id and type 0 as the extras checked below.
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        // The -1 default keeps a missing extra from passing as 0.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void searchingOpensTheStoreListWithTheKeyword() {
        EditText search = map.getView().findViewById(R.id.search_editText);
        // Focus is set both on the field and on the activity's record of the current focus before
        // the search action is sent.
        search.requestFocus();
        shadowOf(main).setCurrentFocus(search);
        search.setText("养生");
        // IME_ACTION_SEARCH reaches the field's editor action listener, as the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MapListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("养生", next.getStringExtra("search"));
    }

    private ClusterOverlay overlay() {
        try {
            Field f = MapFragment.class.getDeclaredField("mClusterOverlay");
            f.setAccessible(true);
            return (ClusterOverlay) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The markers the overlay put on the map (the Amap SDK hands taps on them to the overlay). */
    @SuppressWarnings("unchecked")
    private List<Marker> markers() throws ReflectiveOperationException {
        // markers is a private list in ClusterOverlay, read from the overlay this test found.
        Field f = ClusterOverlay.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(overlay());
    }
}
