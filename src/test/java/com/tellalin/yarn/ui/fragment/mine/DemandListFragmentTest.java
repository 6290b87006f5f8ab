/*
 * Opens MainActivity on tab position 2 and checks DemandListFragment. An empty search is refused
 * with a toast. The purchase-type popup lists three modes, and picking one filters the list and
 * closes the popup. Posting SupplyRefreshBus reloads the list, so a post added to the backend
 * store appears at the top. The second test adds demands so the list spans two pages. It makes
 * page 2 fail through failLoadMore and then be refused with "999" by a second server, and checks
 * that a later load-more still brings the page. Store edits are made inside blocks synchronized on
 * the store.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.failLoadMore;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.bus.SupplyRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.testing.AppTesting;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DemandListFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Reads the title text of the row at the given adapter position, found through AppTesting.row.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.id_tv_title)).getText().toString();
    }

    @Test
    public void filtersByPurchaseTypeAndRefreshesOnTheBus() {
        View demand = Tabs.view(Tabs.open(2), DemandListFragment.class);
        RecyclerView list = demand.findViewById(R.id.id_recycler_view_supply_demand);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(demand.findViewById(R.id.id_tv_search));
        // The search field is still empty, so the tap only shows this toast.
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());

        // the purchase-type popup gets its three entries and closes itself
        tap(demand.findViewById(R.id.id_rl_select__supply_mode));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView modes = popup.getContentView().findViewById(R.id.id_lv_one);
        assertEquals(3, modes.getCount());
        // Position 1 picks the second of the three modes, whose label is asserted below.
        modes.performItemClick(null, 1, 1);
        settle();
        assertFalse(popup.isShowing());
        // After the selection, the arrow icon carries an animation.
        assertNotNull(demand.findViewById(R.id.id_iv_select_supply_mode).getAnimation());
        assertEquals("常年采购", ((TextView) demand.findViewById(R.id.id_tv_select_supply_mode)).getText().toString());
        // Only one of the two demands has this purchase type.
        assertEquals(1, list.getAdapter().getItemCount());

        // a released demand reaches the tab through SupplyRefreshBus
        synchronized (backend.store()) {
            // Cloning post "4" keeps all of its fields. The clone gets a new id, a new title and
            // the current updateTime, and it is expected at row 0, shown with the 【采购】 prefix.
            JSONObject p = (JSONObject) backend.post("4").clone();
            p.put("id", "100");
            p.put("title", "新求购 JC40S");
            p.put("updateTime", System.currentTimeMillis());
            backend.store().list("posts").add(p);
        }
        EventBus.getDefault().post(new SupplyRefreshBus());
        settle();
        // The count goes from 1 to 2, not 3, so the reload keeps the chosen purchase type and the
        // clone passes it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("【采购】新求购 JC40S", title(list, 0));
    }

    @Test
    public void aFailedOrRefusedPageIsAskedForAgain() {
        // 12 demands, 10 a page
        synchronized (backend.store()) {
            // Ten clones with ids 101 to 110 join the two existing demands, making 12, so page one
            // shows 10 and page two holds 2.
            for (int i = 101; i <= 110; i++) {
                JSONObject p = (JSONObject) backend.post("4").clone();
                p.put("id", String.valueOf(i));
                backend.store().list("posts").add(p);
            }
        }
        View demand = Tabs.view(Tabs.open(2), DemandListFragment.class);
        RecyclerView list = demand.findViewById(R.id.id_recycler_view_supply_demand);
        SmartRefreshLayout refresh = demand.findViewById(R.id.id_smart_refresh_layout);
        assertEquals(10, list.getAdapter().getItemCount());
        // page 2 fails (no network), then is refused ("999"); the next load-more brings it
        failLoadMore(refresh, backend);
        // This server is the one that answers the next load-more; once it is stopped, the base URL
        // is set back to the rule's server so the last load-more reaches the real data.
        BackendServer refusing = AppTesting.startBackend();
        refusing.route("/supply/getList", r -> Store.fail("999", "系统繁忙"));
        refresh.autoLoadMore();
        settle();
        // The refusal's message is shown as a toast, and no rows are added.
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        refusing.stop();
        InterfaceUrl.setBaseUrl(backend.server.baseUrl());
        refresh.autoLoadMore();
        settle();
        // 10 plus the 2 rows of page two gives 12, so neither the failure nor the refusal skipped
        // the page.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
