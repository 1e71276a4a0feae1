package com.quaralor.yanlin.health.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    /** A new event of storeowner's store (store 1), from 9 to 11 on 1 May next year; answers its id. */
    static String newEvent(String title, int people) {
        // The login must come first because call sends the saved token and the event is created
        // for the logged-in account; callers therefore end up logged in as this owner.
        StandIn.login("storeowner");
        // Next year's date keeps the event in the future, which the detail test relies on when it
        // expects the open-for-sign-up state.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The two desc_img entries become two description pictures, which the tests count as two
        // child views; the answer's data.id is the event's id.
        return StandIn.call("api/store_activity/createActivity", "title", title, "image", "static/activity1.jpg",
                "people_num", String.valueOf(people), "start_time", year + "-05-01 09:00:00", "end_time", year + "-05-01 11:00:00",
                "province", "广东省", "city", "深圳市", "area", "南山区", "position", "科技园南路1号", "desc_text", "一起晨练",
                "desc_img[0]", "static/activity1.jpg", "desc_img[1]", "static/store1.jpg").getAsJsonObject("data").get("id").getAsString();
    }

    @Test
    public void anOpenEventShowsItsDetailsAndLeadsToJoining() {
        String id = newEvent("晨练打卡", 5);
        // A fresh user has no sign-up, so the count reads 0/5 and joining is still possible.
        StandIn.login(StandIn.newUser(""));
        ActivityDetailActivity detail = open(id, null);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals("康宁健康生活馆", Views.text(detail, R.id.name));
        // The stored times lose their seconds, and their dashes become dots; start and end are
        // then joined by " - ".
        assertEquals(year + ".05.01 09:00 - " + year + ".05.01 11:00", Views.text(detail, R.id.date));
        // The address shown is city, area and position run together with no separator, and the
        // province is left out.
        assertEquals("深圳市南山区科技园南路1号", Views.text(detail, R.id.address));
        assertEquals("0/5", Views.text(detail, R.id.num));
        assertEquals("报名中", Views.text(detail, R.id.type));
        assertEquals("一起晨练", Views.text(detail, R.id.content));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.img_mother)).getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.del_btn).getVisibility());

        // The tap starts the apply screen and passes along the same id extra.
        detail.findViewById(R.id.bm_btn).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void aJoinedEventCannotBeJoinedAgain() {
        String id = newEvent("晨练打卡", 5);
        StandIn.login(StandIn.newUser(""));
        // This sign-up for 2 goes straight to the backend before the screen opens, so the detail
        // loads 2/5 and the joined label.
        StandIn.call("api/activity/joinActivity", "id", id, "name", "王小明", "mobile", "13912345678", "people_num", "2");
        ActivityDetailActivity detail = open(id, null);
        assertEquals("2/5", Views.text(detail, R.id.num));
        assertEquals("已报名", Views.text(detail, R.id.bm_btn_text));

        detail.findViewById(R.id.bm_btn).performClick();
        // No started activity means the tap on a joined event is ignored.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theOwnerDeletesTheEvent() {
        String id = newEvent("晨练打卡", 5);
        // The store owner is still logged in from newEvent; type "me" shows the owner's list and
        // hides the sign-up button.
        ActivityDetailActivity detail = open(id, "me");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bm_btn).getVisibility());

        detail.findViewById(R.id.del_btn).performClick();
        // The delete button opens a confirm dialog; the deletion then runs asynchronously, hence
        // the wait for the screen to finish.
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        StandIn.idleUntil("the deletion", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        StandIn.login(StandIn.newUser(""));
        // The screen is built directly rather than through open(), because open waits for a title
        // that a deleted event never shows.
        ActivityDetailActivity gone = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", id)).setup().get();
        StandIn.idleUntil("the answer", gone::isFinishing);
        assertEquals("活动不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** The detail as the lists open it: type "me" from my store's list, none from the others. */
    static ActivityDetailActivity open(String id, String type) {
        // "num" is set to "0", the same value the list screen passes, as asserted in the list
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", id)
                .putExtra("num", "0");
        if (type != null) {
            intent.putExtra("type", type);
        }
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        // The wait matches the literal title, so open works only for events created with that
        // title; anything else times out in idleUntil.
        StandIn.idleUntil("the event", () -> "晨练打卡".equals(Views.text(detail, R.id.title)));
        return detail;
    }
}
