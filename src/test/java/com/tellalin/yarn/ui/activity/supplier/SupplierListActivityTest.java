/*
 * Tests SupplierListActivity. The first test covers filtering by industry and region, resetting
 * both filters, and the login prompt a row shows before its details open. The second grows the
 * stored list past one page. It then checks that a failed page is asked for again and that an
 * error answer leaves the rows as they were.
 */
package com.tellalin.yarn.ui.activity.supplier;

import static com.tellalin.yarn.testing.AppTesting.failLoadMore;
import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.pickIdentity;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SupplierListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void filtersResetAndOpensDetailsAfterLogin() {
        // No one is logged in, so tapping a row later must ask for a login.
        SupplierListActivity a = Robolectric.buildActivity(SupplierListActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view_supplier);
        // The 4 suppliers fit in one page of 30, so autoLoadMore cannot start.
        assertEquals(4, list.getAdapter().getItemCount());
        // one page of 30 holds them all: no load-more
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.id_smart_refresh_layout_supplier)).autoLoadMore());

        // The industry filter leaves 2 rows. Adding the province and city narrows them to 1, so
        // the filters combine.
        pickIdentity(a, "纺纱厂");
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        a.OnLinkageMenuClickListener("江苏省", "南通市");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The title-bar text resets both filters: all 4 rows return and the industry label shows
        // 选择行业 again.
        tap(a.findViewById(R.id.title_right_textview));
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("选择行业", text(a, R.id.id_tv_select_identity));

        // signed out, a row asks to log in first
        tap(row(list, 2));
        // While signed out, a row opens a dialog asking whether to log in instead of opening
        // details.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未登录，是否去登录？"));
        login("13800000001");
        // After login the same row opens SupplierDetailsActivity for that supplier.
        tap(row(list, 2));
        settle();
        SupplierDetailsActivity d = open(a, SupplierDetailsActivity.class);
        assertEquals("姓名：王强", text(d, R.id.id_tv_name));
        assertEquals("行业：纺纱厂", text(d, R.id.id_tv_identity));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefusedListEndsTheRefresh() {
        // Appends 30 copies of the first supplier under the store's lock, giving 34 suppliers so a
        // second page exists.
        synchronized (backend.store()) {
            JSONArray suppliers = backend.store().list("suppliers");
            for (int i = 0; i < 30; i++) suppliers.add(suppliers.get(0));
        }
        SupplierListActivity a = Robolectric.buildActivity(SupplierListActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view_supplier);
        SmartRefreshLayout refresh = a.findViewById(R.id.id_smart_refresh_layout_supplier);
        // The first page holds 30 of the 34.
        assertEquals(30, list.getAdapter().getItemCount());
        // page 2 fails (no network); the next load-more brings it
        failLoadMore(refresh, backend);
        refresh.autoLoadMore();
        settle();
        assertEquals(34, list.getAdapter().getItemCount());

        // an answer with another code carries no list: the rows stay
        backend.server.route("/manufactor/getList", r -> Store.fail("999", "x"));
        refresh.autoRefresh();
        settle();
        // The error answer carries no list, so all 34 rows remain. autoRefresh can start again,
        // which shows the failed refresh was ended.
        assertEquals(34, list.getAdapter().getItemCount());
        assertTrue(refresh.autoRefresh());
    }
}
