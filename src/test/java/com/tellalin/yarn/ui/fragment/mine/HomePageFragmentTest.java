/*
 * Checks HomePageFragment's feed against one backend that is started in @BeforeClass and shared by
 * every test in the class. Each test opens MainActivity on its starting tab through home(), which
 * also keeps it in main. The tests cover section row counts and the more-futures link, and an ad
 * that stays hidden after it is closed. They also cover the futures section hiding without rows
 * and coming back with them, and a feed whose supply list is refused and whose company list has no
 * data.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.testing.AppTesting;
import com.tellalin.yarn.ui.activity.home.FuturesActivity;
import com.tellalin.yarn.utlis.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    /** Started before the Application, which loads the system config from it as it starts. */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTesting.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private MainActivity main;

    /**
     * Builds a new MainActivity on each call, so a second call shows what a freshly opened screen
     * reads from stored state.
     */
    private View home() {
        main = Tabs.open();
        settle();
        return Tabs.view(main, HomePageFragment.class);
    }

    /**
     * Returns the adapter's item count for the RecyclerView with the given id inside the tab.
     */
    private static int rows(View home, int id) {
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void feedShowsEachSectionAndMoreFuturesOpensTheList() {
        View home = home();
        // Each headline is followed by a space, which is why the expected text ends with one.
        assertEquals("纱线圈新版上线，发布供求更便捷 本周棉纱现货价格小幅上涨 ",
                ((TextView) home.findViewById(R.id.id_tv_express_news)).getText().toString());
        // The offer list's adapter reports Integer.MAX_VALUE rather than the number of offers.
        assertEquals(Integer.MAX_VALUE, rows(home, R.id.id_recycler_view_home_offer));
        assertEquals(4, rows(home, R.id.id_recycler_view_home_supplier));
        assertEquals(2, rows(home, R.id.id_recycler_view_supply_demand));
        assertEquals(5, rows(home, R.id.futuresRecyclerView));
        assertTrue(rows(home, R.id.rlv_company) > 0);
        tap(home.findViewById(R.id.tv_more_futures));
        assertEquals(FuturesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedAdStaysHiddenForTheConfiguredDays() {
        // the stand-in's config, loaded by the Application: ad closing on, 3 days
        settle();
        View home = home();
        tap(home.findViewById(R.id.id_tv_close));
        // Confirming the close dialog hides the ad block at once.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(View.GONE, home.findViewById(R.id.mConstraintLayout).getVisibility());
        // A newly built MainActivity also hides it, so the close is kept in storage and not only
        // in the view.
        assertEquals(View.GONE, home().findViewById(R.id.mConstraintLayout).getVisibility());
        // Backdates the stored close time under "7Time" by 4 days: 4 × 24 × 3600 × 1000 =
        // 345,600,000 ms. That is past the 3 configured days, so the next screen shows the ad
        // again.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        assertEquals(View.VISIBLE, home().findViewById(R.id.mConstraintLayout).getVisibility());
    }

    /** The futures section comes back when a refresh brings rows again. */
    @Test
    public void futuresSectionComesBackWithRows() {
        View home = home();
        SmartRefreshLayout refresh = home.findViewById(R.id.id_smart_refresh_layout_home_page);
        JSONArray futures = backend.store().list("futures");
        // A clone of the rows is kept so they can be put back after the empty refresh.
        JSONArray kept = (JSONArray) futures.clone();
        // The backend is shared by the whole class, so restoring the rows below also keeps later
        // tests' data intact.
        synchronized (backend.store()) {
            futures.clear();
        }
        refresh.autoRefresh();
        settle();
        // With no rows, the refresh hides the whole futures section.
        assertEquals(View.GONE, home.findViewById(R.id.id_ll_home_futures).getVisibility());
        synchronized (backend.store()) {
            futures.addAll(kept);
        }
        refresh.autoRefresh();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_ll_home_futures).getVisibility());
        assertEquals(5, rows(home, R.id.futuresRecyclerView));
    }

    /** A refused supply list and a company list without data leave the rest of the feed. */
    @Test
    public void answersWithoutDataLeaveTheFeed() {
        // A separate server answers two endpoints differently. The finally block points the app
        // back at the shared backend and stops this one, because tests that run later rely on the
        // shared backend.
        BackendServer own = AppTesting.startBackend();
        own.route("/supply/getNewSupplyList", r -> Store.fail("999", "x"));
        // Store.ok(null) is a success answer that carries no data.
        own.route("/card/getRecommendList", r -> Store.ok(null));
        try {
            View home = home();
            assertEquals(4, rows(home, R.id.id_recycler_view_home_supplier));
            // The refused supply list leaves its section empty, while the supplier section still
            // shows 4 rows.
            assertEquals(0, rows(home, R.id.id_recycler_view_supply_demand));
            // the two pinned companies alone
            assertEquals(2, rows(home, R.id.rlv_company));
        } finally {
            InterfaceUrl.setBaseUrl(backend.baseUrl());
            own.stop();
        }
    }
}
