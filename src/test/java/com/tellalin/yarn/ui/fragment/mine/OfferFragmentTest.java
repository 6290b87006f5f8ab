/*
 * Checks OfferFragment, the tab at position 3. The first test logs in a publisher and opens tab 4
 * before tab 3, so the user's details are loaded first. It then checks a three-entry category
 * grid, paging at 15 rows a page up to 32, a keyword search, a category switch, a visible publish
 * button that starts ReleaseOfferActivity, and a reload on OfferRefreshBus that puts a newly
 * stored price at the top. The second test makes page 2 fail once and still reaches 32, then has
 * every list request refused.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.failLoadMore;
import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.bus.OfferRefreshBus;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.offer.ReleaseOfferActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OfferFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.id_tv_title)).getText().toString();
    }

    @Test
    public void listsByCategorySearchesPagesReleasesAndRefreshesOnTheBus() {
        // The login happens before MainActivity is built.
        login("13800000002");
        // the mine tab loads the user's details (publish right) before the offer tab first opens
        MainActivity main = Tabs.open(4, 3);
        View offer = Tabs.view(main, OfferFragment.class);
        GridView grid = offer.findViewById(R.id.id_crid_view_classification);
        RecyclerView list = offer.findViewById(R.id.id_recycler_view_offer);
        SmartRefreshLayout refresh = offer.findViewById(R.id.id_smart_refresh_layout_offer);
        assertEquals(3, grid.getCount());
        // 棉纱: 32 offers, 15 a page
        assertEquals(15, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        refresh.autoLoadMore();
        settle();
        // 15 + 15 + 2 = 32, so the two load-mores bring pages 2 and 3.
        assertEquals(32, list.getAdapter().getItemCount());
        ((EditText) offer.findViewById(R.id.id_et_search)).setText("JC40S");
        tap(offer.findViewById(R.id.id_tv_search));
        settle();
        // The search narrows the category's 32 offers to 4.
        assertEquals(4, list.getAdapter().getItemCount());
        grid.performItemClick(null, 1, 1);
        settle();
        // With the search text still set, the second category shows no rows.
        assertEquals(0, list.getAdapter().getItemCount());

        // 发布 is shown to a publisher and opens the release screen
        TextView publish = offer.findViewById(R.id.title_right_textview);
        assertEquals(View.VISIBLE, publish.getVisibility());
        tap(publish);
        assertEquals(ReleaseOfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a released offer reaches the tab through OfferRefreshBus
        ((EditText) offer.findViewById(R.id.id_et_search)).setText("");
        synchronized (backend.store()) {
            JSONObject p = (JSONObject) backend.store().list("prices").getJSONObject(33).clone();
            p.put("id", "38");
            p.put("title", "涤纶短纤 新报");
            p.put("updateTime", System.currentTimeMillis());
            backend.store().list("prices").add(p);
        }
        EventBus.getDefault().post(new OfferRefreshBus());
        settle();
        assertEquals("涤纶短纤 新报", title(list, 0));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefusedAnswerEndsTheRefresh() {
        View offer = Tabs.view(Tabs.open(3), OfferFragment.class);
        RecyclerView list = offer.findViewById(R.id.id_recycler_view_offer);
        SmartRefreshLayout refresh = offer.findViewById(R.id.id_smart_refresh_layout_offer);
        // page 2 fails (no network); the next two load-mores bring pages 2 and 3
        failLoadMore(refresh, backend);
        refresh.autoLoadMore();
        settle();
        refresh.autoLoadMore();
        settle();
        // The failed page is not skipped: after recovery the count is 15 + 15 + 2 = 32.
        assertEquals(32, list.getAdapter().getItemCount());

        // From here on, every list request is refused with "999".
        backend.server.route("/price/getList", r -> Store.fail("999", "x"));
        refresh.autoRefresh();
        settle();
        // autoLoadMore returns true only when it can start a load, so the refused refresh has
        // ended rather than leaving the layout busy. The second true shows the same for the
        // refused load-more.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertTrue(refresh.autoLoadMore());
        // Refused answers leave the rows already shown in place.
        assertEquals(32, list.getAdapter().getItemCount());
    }
}
