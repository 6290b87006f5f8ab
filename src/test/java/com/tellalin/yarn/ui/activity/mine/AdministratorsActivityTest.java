/*
 * Tests the administrator's view of supply and demand posts. The first test logs in as the
 * administrator phone and loads every page of AdministratorsActivity, shielded posts included. It
 * then opens one post's admin details, shields it and enables it again through the confirmation
 * dialog. After each step it checks both the stored status and the public list. The second test
 * opens the admin details for a post that does not exist.
 */
package com.tellalin.yarn.ui.activity.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdministratorsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Asks the public supply list endpoint for status=1 posts with size 1000, so that one page
     * holds them all. Returns true when the given id is among them, which is how the test sees
     * whether shielding hides a post from the public.
     */
    private boolean inPublicList(String id) {
        return backend.get("/supply/getList?supplyType=2&status=1&size=1000").getJSONObject("data")
                .getJSONArray("content").toJavaList(JSONObject.class).stream().anyMatch(p -> id.equals(p.getString("id")));
    }

    /**
     * Taps the button with the given text in the latest dialog, then settles so the request it
     * triggers has finished before the caller asserts.
     */
    private void confirm(String yes) {
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), yes));
        settle();
    }

    @Test
    public void adminListsAllPostsThenShieldsAndEnablesOne() {
        login("13800000002");
        AdministratorsActivity a = Robolectric.buildActivity(AdministratorsActivity.class).setup().get();
        // settle waits for the first page. The loop below keeps calling autoLoadMore, which
        // returns false once no further load starts, so the adapter ends up holding every page.
        settle();
        while (((SmartRefreshLayout) a.findViewById(R.id.id_smart_refresh_layout)).autoLoadMore()) settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        // every post, the shielded ones too
        assertEquals(backend.store().list("posts").size(), list.getAdapter().getItemCount());

        // Scans rows until the title matches. The loop has no upper bound and relies on that post
        // being in the list.
        View post1 = null;
        for (int i = 0; post1 == null; i++) {
            View row = row(list, i);
            if ("【供应】棉纱精梳环锭纺40s".equals(((TextView) row.findViewById(R.id.id_tv_title)).getText().toString())) post1 = row;
        }
        tap(post1);
        SupplyDemandAdministrationDetailsActivity d = open(a, SupplyDemandAdministrationDetailsActivity.class);
        settle();
        assertEquals("供应数量：(现货)50吨", text(d, R.id.id_tv_number));

        // The same toolbar button is used for both actions. First it asks to shield (屏蔽), setting
        // status 0; pressed again it asks to enable (启动), setting status 1.
        tap(d.findViewById(R.id.title_right_imageview2));
        confirm("屏蔽");
        assertEquals(0, backend.post("1").getIntValue("status"));
        assertFalse(inPublicList("1"));
        tap(d.findViewById(R.id.title_right_imageview2));
        confirm("启动");
        assertEquals(1, backend.post("1").getIntValue("status"));
        assertTrue(inPublicList("1"));
    }

    @Test
    public void releaseWaitsForTheDetails() {
        // a post deleted meanwhile: its details don't load, and 发布 does nothing
        login("13800000002");
        // Supply id 99 is not in the store, so the details request brings nothing back.
        SupplyDemandAdministrationDetailsActivity d = Robolectric.buildActivity(SupplyDemandAdministrationDetailsActivity.class,
                new Intent().putExtra("supplyId", "99")).setup().get();
        settle();
        tap(d.findViewById(R.id.id_tv_detail_release_supply_demand));
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
