/*
 * Drives the main screen's home and shop tabs against the backend started by StandIn. The home
 * test logs in directly, then checks the article list, the banner, the notice ticker, the start-up
 * dialog and the stored share URL, and that an article opens its detail. The shop test logs in
 * through LoginActivity and starts MainActivity from the intent that login fires. It checks the
 * category titles, the all-products page and one category page, and that the first page reloads
 * its products after being paged away from. The two fragment helpers find a tab's fragment by
 * class alone, or by class and pager position.
 */
package com.quaralor.yanlin.health.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;
import com.quaralor.yanlin.health.fragment.HomeFragment;
import com.quaralor.yanlin.health.fragment.ShopFragment;
import com.quaralor.yanlin.health.fragment.ShopHomeFragment;
import com.quaralor.yanlin.health.fragment.ShopSortFragment;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.util.ScrollTextView;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.view.MsgDialog;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Before
    public void fresh() {
        // Runs before each test, whereas start runs once for the class.
        StandIn.freshLibraries();
    }

    @Test
    public void homeTabShowsBannersNoticesAndArticles() {
        StandIn.login(StandIn.newUser(""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is the tab shown first, so it is found in the activity's fragment manager
        // without clicking a tab.
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        RecyclerView articles = home.findViewById(R.id.recyclerview);

        // Articles arrive asynchronously; the wait is on one title, and the others must then be
        // present too.
        StandIn.idleUntil("the articles", () -> Views.texts(articles).contains("太极拳入门"));
        assertTrue(Views.texts(articles).containsAll(Arrays.asList("春季养生小常识", "每天走路多少步最健康")));
        // getRealCount counts the banner's own entries, 2 here, not the extra pages a looping
        // banner adds.
        assertEquals(2, ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());
        ImageView banner = Views.first(home.findViewById(R.id.banner), ImageView.class);
        // The picture loads after the list, so the wait is until the banner's image is a bitmap
        // not built from the app's resources.
        StandIn.idleUntil("the banner's picture", () -> served(banner));
        ScrollTextView ticker = home.findViewById(R.id.scrollText);
        // The ticker's current view shows the first notice.
        assertEquals("五一活动通知", ((TextView) ticker.getCurrentView()).getText().toString());

        // The dialog shown at start-up must be a MsgDialog, and share_url must be stored under
        // "config"; the empty default makes a missing value fail the comparison.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MsgDialog);
        assertEquals("https://share.example/h5", SharedPreUtils.getString("config", "share_url", ""));

        // Tapping the first article starts NewsDetailActivity with that article's id, "1".
        articles.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void shopTabShowsTheCategoriesLoginStoredAndTheirProducts() {
        // Logs in through the form with a new user and the password 123456, then waits until the
        // login screen has started its next activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(StandIn.newUser(""));
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login_commit).performClick();
        StandIn.idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        // MainActivity is built from the intent the login screen started, so it gets whatever
        // extras login passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.main_shop).performClick();
        ShopFragment shop = fragment(main.getSupportFragmentManager(), ShopFragment.class);
        ViewPager tabs = shop.getView().findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            titles.add(tabs.getAdapter().getPageTitle(i).toString());
        }
        // The first title is the all-products page, followed by the three categories in this
        // order.
        assertEquals(Arrays.asList("全部", "营养保健", "健康食品", "家居器械"), titles);

        RecyclerView all = fragment(shop.getChildFragmentManager(), ShopHomeFragment.class).getView().findViewById(R.id.follow_rv);
        StandIn.idleUntil("all products", () -> Views.texts(all).contains("维生素C咀嚼片"));
        // One item more than the products, the extra one carrying the booth layout checked next.
        assertEquals(1 + 4, all.getAdapter().getItemCount());
        ViewGroup booth = all.findViewById(R.id.mother);
        // The booth fills asynchronously; its two children hold a product name and its points
        // text.
        StandIn.idleUntil("the booth", () -> booth.getChildCount() == 2);
        assertTrue(Views.texts(booth).containsAll(Arrays.asList("有机燕麦片", "+积分10")));

        // Category titles are found among the indicator's touchable views, and the one with that
        // text is clicked as a user would tap it.
        for (View title : shop.getView().findViewById(R.id.magic_indicator).getTouchables()) {
            if (title instanceof TextView && "家居器械".contentEquals(((TextView) title).getText())) {
                title.performClick();
            }
        }
        // Page 3's fragment is told apart by its pager tag rather than by class, and the wait
        // lasts until the pager has created it.
        StandIn.idleUntil("the third category", () -> fragment(shop.getChildFragmentManager(), ShopSortFragment.class, 3) != null);
        RecyclerView devices = fragment(shop.getChildFragmentManager(), ShopSortFragment.class, 3).getView().findViewById(R.id.follow_rv);
        StandIn.idleUntil("its products", () -> Views.texts(devices).contains("家用按摩仪（预售）"));
        assertTrue(Views.texts(devices).contains("积分兑换保温杯"));
        // The category holds exactly these two products.
        assertEquals(2, devices.getAdapter().getItemCount());

        // scrolled to its end (asking for the next page), then two pages away, the first page's
        // view goes, and it comes back with its products
        tabs.setCurrentItem(0, false);
        // Scrolling to the last item is what asks for the next page; the wait is for that item's
        // holder to be bound.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        StandIn.idleUntil("the last product", () -> all.findViewHolderForAdapterPosition(all.getAdapter().getItemCount() - 1) != null);
        // Drains queued main-thread work before the last holder is read.
        ShadowLooper.idleMainLooper();
        ImageView picture = all.findViewHolderForAdapterPosition(all.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.imageview);
        // Waits for the last product's picture so its load completes before the page is torn down.
        StandIn.idleUntil("the last product's picture", () -> served(picture));
        // Jumping to page 2 without animation puts page 0 outside the pager's default offscreen
        // limit of one, so its view is destroyed; returning to 0 recreates it.
        tabs.setCurrentItem(2, false);
        tabs.setCurrentItem(0, false);
        // The fragment is looked up again because the earlier RecyclerView belonged to the
        // destroyed view.
        RecyclerView again = fragment(shop.getChildFragmentManager(), ShopHomeFragment.class).getView().findViewById(R.id.follow_rv);
        // The recreated list must again hold the same 1 + 4 items as on the first load.
        StandIn.idleUntil("all products again", () -> again.getAdapter().getItemCount() == 1 + 4);
    }

    /** Whether the view shows a picture from the backend, not the placeholder or error picture from the app's resources. */
    private static boolean served(ImageView view) {
        // Robolectric reports -1 from getCreatedFromResId for a drawable not built from a resource
        // id, so a BitmapDrawable with -1 did not come from the app's resources.
        return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        // Returns the first fragment of the type that the manager holds, and throws instead of
        // returning null, so a missing tab stops the test at once.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type, int page) {
        for (Fragment f : fm.getFragments()) {
            // FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + item
            // id, so matching the tag picks one page; returning null lets idleUntil keep polling
            // until the pager creates that page.
            if (type.isInstance(f) && ("android:switcher:" + R.id.viewpager + ":" + page).equals(f.getTag())) {
                return type.cast(f);
            }
        }
        return null;
    }
}
