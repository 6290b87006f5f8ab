/*
 * Checks MineFragment, the tab at position 4, across login, logout and a change of user. The first
 * test stores consent, builds MainActivity itself and shows the tab through MinaSwitchFragmentBus.
 * It checks that, while logged out, the button opens LoginActivity. It then logs in an
 * administrator with a post-count package and checks the profile views, the administrators row,
 * the remaining count, and the intents that two rows start. After logout through the confirm
 * dialog, the profile texts and JGApplication's user type must be cleared, and a second user must
 * see their own membership and expiry. The second test makes the member list fail for the next
 * user.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.bus.MinaSwitchFragmentBus;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.mine.ShareActivity;
import com.tellalin.yarn.ui.activity.user.LoginActivity;
import com.tellalin.yarn.utlis.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Response;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Reads the text of the TextView with the given id inside the tab.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndMembershipOpensRowsAndLogsOut() {
        // Consent is stored with commit, which writes at once, before MainActivity is built,
        // because this test builds the activity itself rather than using Tabs.open.
        RuntimeEnvironment.getApplication().getSharedPreferences("authority", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Position 4 is the mine tab; settling lets the switch complete.
        EventBus.getDefault().post(new MinaSwitchFragmentBus(4));
        settle();
        View mine = Tabs.view(main, MineFragment.class);
        assertEquals("登录", text(mine, R.id.id_tv_my_custom_set_loginout));
        tap(mine.findViewById(R.id.id_tv_my_custom_set_loginout));
        // While logged out, the same button starts LoginActivity instead of opening the logout
        // dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 李娜: administrator, 发布套餐 with 8 posts left; 行业 and 公司 each in its own view
        login("13800000002");
        // Logging in while the tab is shown, then settling, lets the tab reload the user's
        // details.
        settle();
        assertEquals("行业：纺纱厂", text(mine, R.id.id_tv_industry));
        assertEquals("公司：无锡纱线交易平台", text(mine, R.id.id_tv_corporate_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.id_ll_business_service_administrators).getVisibility());
        assertEquals("剩余8条", text(mine, R.id.fragment_me_remaining_time_tv));
        tap(mine.findViewById(R.id.id_ll_my_service_demand));
        Intent demand = shadowOf(main).getNextStartedActivity();
        // The demand row passes supplyType "4" to the screen it starts.
        assertEquals("4", demand.getStringExtra("supplyType"));
        // 分享 passes no extras: the share screen shows the app's name
        tap(mine.findViewById(R.id.id_ll_business_service_share));
        // open returns the ShareActivity that the tap started.
        ShareActivity share = open(main, ShareActivity.class);
        assertEquals("纱线圈", ((TextView) share.findViewById(R.id.id_tv_share_title)).getText().toString());

        // logout: back to 登录, the membership and the cached details gone
        tap(mine.findViewById(R.id.id_tv_my_custom_set_loginout));
        // Confirms the logout in the dialog that the tap opened.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("登录", text(mine, R.id.id_tv_my_custom_set_loginout));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.id_rl_member).getVisibility());
        assertEquals("登录", text(mine, R.id.id_tv_mine_name));
        // Concatenating the three texts checks in one assertion that all of them are empty.
        assertEquals("", text(mine, R.id.id_tv_phone) + text(mine, R.id.id_tv_industry) + text(mine, R.id.id_tv_corporate_name));
        assertNull(JGApplication.getUserTypeBean());

        // 张伟: his own membership, its expiry shown again; no administrators row
        login("13800000001");
        settle();
        assertEquals("年度会员", text(mine, R.id.fragment_me_gradename_tv));
        // The expected text is built with the same DateUtils call and pattern plus the suffix, so
        // it matches whatever zone that conversion uses.
        assertEquals(DateUtils.convertToString(1893456000000L, "yyyy-MM-dd HH:mm:ss") + "到期",
                text(mine, R.id.fragment_me_remaining_time_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fragment_me_remaining_time_tv).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.id_ll_business_service_administrators).getVisibility());
    }

    @Test
    public void theNextUserNeverSeesThePreviousMembership() {
        View mine = Tabs.view(Tabs.open(4), MineFragment.class);
        login("13800000002");
        settle();
        // Before logout, the first user's package name is on screen.
        assertEquals("发布套餐", text(mine, R.id.fragment_me_gradename_tv));
        tap(mine.findViewById(R.id.id_tv_my_custom_set_loginout));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // 王强's member list fails (no network): his fused membership, not 李娜's 发布套餐
        backend.server.route("/mine/getMemberList", r -> Response.json(500, Store.fail("500", "x")));
        // The expected grade belongs to the new user, so any value left over from the previous
        // user fails the assertion.
        login("13800000004");
        settle();
        assertEquals("纱线圈融合会员", text(mine, R.id.fragment_me_gradename_tv));
    }
}
