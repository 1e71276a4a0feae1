/*
 * Builds a two-user team through the backend. A fresh user reads its own agentcode from the
 * profile, a second user registers with that code, and the first user then opens the team screen.
 * Counts of 1, a hidden daili_l section, and the invited user's row with zero referrals and zero
 * spending are expected.
 */
package com.quaralor.yanlin.health.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.StandIn;
import com.quaralor.yanlin.Views;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    @BeforeClass
    public static void backend() {
        StandIn.start();
    }

    @Test
    public void listsTheUsersRegisteredWithMyInviteCode() {
        String me = StandIn.newUser("");
        StandIn.login(me);
        String code = StandIn.call("api/member/profile").getAsJsonObject("data").get("agentcode").getAsString();
        // Passing the code read above is what places the new user under me.
        String invited = StandIn.newUser(code);
        Accounts.signIn(me);

        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        ViewGroup members = team.findViewById(R.id.mother2);
        StandIn.idleUntil("the team", () -> members.getChildCount() > 0);
        assertEquals("1", ((TextView) team.findViewById(R.id.num)).getText().toString());
        assertEquals("1", ((TextView) team.findViewById(R.id.team_num)).getText().toString());
        assertEquals(View.GONE, team.findViewById(R.id.daili_l).getVisibility());
        List<String> row = Views.texts(members.getChildAt(0));
        // Checks membership instead of exact order, so other texts in the row don't matter. The
        // row's text list serves as the failure message.
        assertTrue(row.toString(), row.containsAll(Arrays.asList(invited, "推荐人数：0", "总消费：￥0.00")));
    }
}
