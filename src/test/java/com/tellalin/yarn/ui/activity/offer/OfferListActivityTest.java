/*
 * Tests OfferListActivity. The first test covers the category grid, paging at 30 offers per page,
 * search with its empty-input check, and the login gate before offer details. The second covers
 * paging when a page fails, when the screen returns from pause, and when the server answers with
 * an error code. Both use the shared fake backend, and the second keeps the ActivityController so
 * it can pause and resume the screen.
 */
package com.tellalin.yarn.ui.activity.offer;

import static com.tellalin.yarn.testing.AppTesting.failLoadMore;
import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OfferListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Reads the title text of the row at the given position.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.id_tv_title)).getText().toString();
    }

    @Test
    public void listsByCategorySearchesPagesAndOpensOffer() {
        // No one is logged in here, which the later tap on an offer depends on.
        OfferListActivity a = Robolectric.buildActivity(OfferListActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view_offer);
        GridView grid = a.findViewById(R.id.id_grid_view_classification);
        // The grid holds 3 categories and the advertisement image is visible. The first category
        // is selected on start.
        assertEquals(3, grid.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_iv_advertisement).getVisibility());
        // 棉纱 (32 offers at any of its levels): 30 a page, none from another category
        assertEquals(30, list.getAdapter().getItemCount());
        // The first category has 32 offers, so page one holds 30 and no title in it contains 涤.
        for (int i = 0; i < 30; i++) assertFalse(title(list, i).contains("涤"));
        ((SmartRefreshLayout) a.findViewById(R.id.id_smart_refresh_layout_offer)).autoLoadMore();
        settle();
        // Load-more appends page two: 30 + 2 = 32.
        assertEquals(32, list.getAdapter().getItemCount());

        // Choosing grid position 1 switches category, and its 4 offers replace the list rather
        // than being appended.
        grid.performItemClick(null, 1, 1);
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        // An empty search box only shows a toast, and no search runs.
        tap(a.findViewById(R.id.id_tv_search));
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.id_et_search)).setText("T45S");
        tap(a.findViewById(R.id.id_tv_search));
        settle();
        // Searching T45S narrows the list to one offer.
        assertEquals(1, list.getAdapter().getItemCount());

        // logged out the offer only asks for the login; after it, the details show that offer
        tap(row(list, 0));
        // While logged out, tapping the offer starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        login("13800000001");
        tap(row(list, 0));
        // After login the same tap opens OfferDetailsActivity, which shows that offer's title,
        // price per ton and manufacturer.
        OfferDetailsActivity d = open(a, OfferDetailsActivity.class);
        assertEquals("纯涤纱 T45S", text(d, R.id.id_tv_title));
        assertEquals("11900元/吨", text(d, R.id.id_tv_price));
        assertEquals("厂家：杭州萧山纺织", text(d, R.id.id_tv_company));
    }

    @Test
    public void pagingRetriesAFailedPageKeepsItsPlaceAndGoesOnAfterAReturn() {
        // Keeps the controller so the test can pause and resume the activity later.
        ActivityController<OfferListActivity> c = Robolectric.buildActivity(OfferListActivity.class).setup();
        settle();
        RecyclerView list = c.get().findViewById(R.id.id_recycler_view_offer);
        SmartRefreshLayout refresh = c.get().findViewById(R.id.id_smart_refresh_layout_offer);
        // page 2 fails (no network): the next load-more asks for page 2 again, below the rows read
        failLoadMore(refresh, backend);
        // Reading row 29 moves the list below its top. The later check on the first visible
        // position relies on this to show that the retry keeps the list where it was.
        row(list, 29);
        refresh.autoLoadMore();
        settle();
        // The retried page two brings the list to 32 rows.
        assertEquals(32, list.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // back from another screen: the first page again, then the last one
        c.pause().resume();
        settle();
        assertEquals(30, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(32, list.getAdapter().getItemCount());

        // an answer with another code ends the refresh and the load-more
        backend.server.route("/price/getList", r -> Store.fail("999", "x"));
        refresh.autoRefresh();
        settle();
        // Each autoLoadMore returns true, so the failed refresh and the failed load-more were both
        // ended rather than left running. The 32 rows already shown stay.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertTrue(refresh.autoLoadMore());
        assertEquals(32, list.getAdapter().getItemCount());
    }
}
