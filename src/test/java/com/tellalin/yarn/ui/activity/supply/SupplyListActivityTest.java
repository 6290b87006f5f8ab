/*
 * Robolectric test of the public supply list against the Backend rule's store. Row counts are
 * checked against publicSupply, which counts the same posts the list should show: a first page of
 * 10, a second page after a failed then retried load-more, and a page filtered by supply mode. The
 * test also covers an empty search, opening a row's details, and a refused refresh that keeps the
 * rows already shown.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.failLoadMore;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SupplyListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Counts posts with status 1 and supplyType "2", also matching supplyMode when one is given;
     * null counts every mode.
     */
    private int publicSupply(String supplyMode) {
        return backend.store().filter("posts", p -> p.getIntValue("status") == 1 && "2".equals(p.getString("supplyType"))
                && (supplyMode == null || supplyMode.equals(p.getString("supplyMode")))).size();
    }

    @Test
    public void pagesSearchFiltersAndOpensPost() {
        SupplyListActivity a = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view_demand_supply);
        int all = publicSupply(null);
        // The first page holds at most 10 rows.
        assertEquals(Math.min(10, all), list.getAdapter().getItemCount());

        // load-more appends the next page, also when a first try failed (no network)
        failLoadMore(a.findViewById(R.id.id_smart_refresh_layout), backend);
        ((SmartRefreshLayout) a.findViewById(R.id.id_smart_refresh_layout)).autoLoadMore();
        settle();
        // After one load-more there are at most 20 rows: the first page plus the next, or every
        // post if fewer.
        assertEquals(Math.min(20, all), list.getAdapter().getItemCount());

        tap(a.findViewById(R.id.id_tv_search));
        // Searching with an empty search box only shows this toast.
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());

        // supply type 常年生产: the popup closes itself
        tap(a.findViewById(R.id.id_rl_select__supply_mode));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.id_lv_one)).performItemClick(null, 1, 0);
        settle();
        assertFalse(popup.isShowing());
        assertEquals("常年生产", text(a, R.id.id_tv_select_supply_mode));
        assertEquals(Math.min(10, publicSupply("常年生产")), list.getAdapter().getItemCount());
        // The filter has to narrow the list, or the checks on the filtered page would pass with no
        // filtering at all.
        assertTrue(publicSupply("常年生产") < all);
        for (SupplyDemandBean bean : a.supplyDemandBeans) assertEquals("常年生产", bean.getSupplyMode());

        tap(row(list, 1));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(SupplyDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the tapped bean's id as its supplyId extra.
        assertEquals(a.supplyDemandBeans.get(1).getId(), details.getStringExtra("supplyId"));

        // a refused answer (no data) ends the refresh and keeps the rows
        backend.server.route("/supply/getList", r -> Store.fail("999", "请先登录"));
        int rows = list.getAdapter().getItemCount();
        // autoRefresh returns true when a refresh actually started, so the check below sees the
        // refused answer and not a skipped refresh.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.id_smart_refresh_layout)).autoRefresh());
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
