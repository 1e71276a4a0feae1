/*
 * Checks under Robolectric that the application class starts from the manifest and that its local
 * database managers store, find, update and delete rows. The first test reads the application
 * object and the static context and IWXApi handle that its onCreate sets. The other two tests
 * reach each manager through a singleton getInstance call on that context. The managers and their
 * tables outlive a single test in the shared sandbox, so each data test first empties every table
 * whose rows it counts.
 */
package com.quaralor.yanlin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.database.bean.SearchHistoryBean;
import com.quaralor.yanlin.database.bean.SearchShopHistoryBean;
import com.quaralor.yanlin.database.bean.SearchFriendHistoryBean;
import com.quaralor.yanlin.database.bean.ShopSortBean;
import com.quaralor.yanlin.database.bean.UserBean;
import com.quaralor.yanlin.database.manager.SearchHistoryDBManager;
import com.quaralor.yanlin.database.manager.SearchHistoryFriendDBManager;
import com.quaralor.yanlin.database.manager.SearchHistoryShopDBManager;
import com.quaralor.yanlin.database.manager.ShopSortDBManager;
import com.quaralor.yanlin.database.manager.UserDBManager;
import com.quaralor.yanlin.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateRunsWholeFromTheManifest() {
        // The sandbox builds the Application class named in the manifest, so the instanceof check
        // proves that wiring; assertSame shows onCreate stored this very context in the static
        // field.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app.getApplicationContext(), MyApplication.getmContext());
        // regToWx, the step before the last, ran; preferences were initialised before it.
        assertNotNull(MyApplication.getIWXApi());
        // A write followed by a read only round-trips if onCreate initialised the preference
        // helper; the next assertion still expects the red theme after "2" is stored here.
        SharedPreUtils.putStringUserInfo("theme", "2");
        assertEquals("2", SharedPreUtils.getStringUserInfo("theme"));
        // a fresh install reads theme "1"
        assertEquals(R.style.Theme_red, MyApplication.getTheme_type_old());
    }

    @Test
    public void managersKeepFindUpdateAndDeleteSearchHistory() {
        SearchHistoryDBManager articles = SearchHistoryDBManager.getInstance(MyApplication.getmContext());
        // the managers outlive a test in the shared sandbox, with what other tests searched
        articles.deleteTopicMo();
        // The shop and friend tables are cleared too because the end of this test expects exactly
        // one matching row in each; a row left by an earlier test would make that count 2.
        SearchHistoryShopDBManager.getInstance(MyApplication.getmContext()).deleteTopicMo();
        SearchHistoryFriendDBManager.getInstance(MyApplication.getmContext()).deleteTopicMo();
        SearchHistoryBean first = new SearchHistoryBean();
        first.setName("睡眠");
        // Only the first bean gets a creation time, so the later check shows that field survives
        // the insert and query unchanged.
        first.setCreartTime("2026-12-17 10:00:00");
        articles.insertTopicMo(first);
        SearchHistoryBean second = new SearchHistoryBean();
        second.setName("饮食");
        articles.insertTopicMo(second);
        // Exactly 2 holds only because the table was emptied above; leftover rows would raise the
        // count.
        assertEquals(2, articles.queryAllTopicMo().size());
        // queryByName answers a list, and get(0) takes the only match; the database fills in its
        // id on insert, and query() takes that id as a string.
        SearchHistoryBean found = articles.queryByName("睡眠").get(0);
        assertEquals("2026-12-17 10:00:00", found.getCreartTime());
        assertEquals(1, articles.query(String.valueOf(found.getId())).size());

        found.setName("运动");
        // Updating through the same bean renames the row in place: the old name no longer matches,
        // and the new name gives back the same id, so no second row was inserted.
        articles.updateTopicMo(found);
        assertTrue(articles.queryByName("睡眠").isEmpty());
        assertEquals(found.getId(), articles.queryByName("运动").get(0).getId());

        // Deleting by bean removes only that row, leaving the second insert; names() turns the
        // beans into strings so the list comparison is by name.
        articles.deleteTopicMo(found);
        assertEquals(Arrays.asList("饮食"), names(articles.queryAllTopicMo()));
        // The argument-less deleteTopicMo empties the whole table, which the empty query then
        // confirms.
        articles.deleteTopicMo();
        assertTrue(articles.queryAllTopicMo().isEmpty());

        SearchShopHistoryBean product = new SearchShopHistoryBean();
        product.setName("茶");
        SearchHistoryShopDBManager.getInstance(MyApplication.getmContext()).insertTopicMo(product);
        SearchFriendHistoryBean post = new SearchFriendHistoryBean();
        post.setName("跑步");
        SearchHistoryFriendDBManager.getInstance(MyApplication.getmContext()).insertTopicMo(post);
        // three tables: the other searches keep their own history
        assertTrue(articles.queryByName("茶").isEmpty());
        assertEquals(1, SearchHistoryShopDBManager.getInstance(MyApplication.getmContext()).queryByName("茶").size());
        assertEquals(1, SearchHistoryFriendDBManager.getInstance(MyApplication.getmContext()).queryByName("跑步").size());
    }

    @Test
    public void managersKeepShopCategoriesAndUsers() {
        ShopSortDBManager sorts = ShopSortDBManager.getInstance(MyApplication.getmContext());
        // The table is cleared first so the size and position checks below see only the two beans
        // of this test.
        sorts.deleteTopicMo();
        ShopSortBean tea = new ShopSortBean();
        tea.setSortId("3");
        tea.setTitle("茶饮");
        ShopSortBean herbs = new ShopSortBean();
        herbs.setSortId("4");
        herbs.setTitle("药膳");
        sorts.insertTopicMo(Arrays.asList(tea, herbs));
        List<ShopSortBean> all = sorts.queryAllTopicMo();
        assertEquals(2, all.size());
        // Index 1 holds the second bean of the inserted list, so this assertion expects
        // queryAllTopicMo to return rows in insertion order.
        assertEquals("4", all.get(1).getSortId());
        assertEquals("药膳", all.get(1).getTitle());

        UserDBManager users = UserDBManager.getInstance(MyApplication.getmContext());
        UserBean user = new UserBean();
        // The bean is inserted with no fields set; the non-null id afterwards shows that
        // insertTopicMo writes the generated key back into the bean.
        users.insertTopicMo(user);
        assertNotNull(user.getId());
        assertEquals(1, users.query(String.valueOf(user.getId())).size());
        // Deleting by the same bean removes the row, so a query by its id then returns an empty
        // list.
        users.deleteTopicMo(user);
        assertTrue(users.query(String.valueOf(user.getId())).isEmpty());
    }

    /**
     * Copies each bean's name, in list order, into a fixed-size list for equality checks against
     * Arrays.asList.
     */
    private static List<String> names(List<SearchHistoryBean> beans) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = beans.get(i).getName();
        }
        return Arrays.asList(names);
    }
}
