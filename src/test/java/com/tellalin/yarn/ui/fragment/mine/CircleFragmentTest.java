/*
 * Opens MainActivity on tab position 1 and checks CircleFragment against the Backend rule's data.
 * It expects two ads and paged posts, ten and then twelve after a load-more. A keyword search
 * narrows the list to three, and a refresh with an emptied search goes back to the first page. It
 * then checks the release button: logged out it shows a dialog offering login, and logged in it
 * makes MainActivity's release panel visible.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsSearchesPagesShowsAdsAndReleasesAfterTheChecks() {
        MainActivity main = Tabs.open(1);
        View circle = Tabs.view(main, CircleFragment.class);
        RecyclerView list = circle.findViewById(R.id.id_recycler_view_circle_list);
        SmartRefreshLayout refresh = circle.findViewById(R.id.id_smart_refresh_layout_circle_list);
        RecyclerView ads = circle.findViewById(R.id.id_recycler_view_circle_advertisement_list);
        assertEquals(2, ads.getAdapter().getItemCount());
        // 12 posts, 10 a page, newest first
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 is the newest post.
        assertEquals("棉价小幅上涨，下游询单增多。", ((TextView) row(list, 0).findViewById(R.id.id_tv_content)).getText().toString());
        refresh.autoLoadMore();
        settle();
        // 10 from page one plus the remaining 2 gives 12.
        assertEquals(12, list.getAdapter().getItemCount());
        ((EditText) circle.findViewById(R.id.id_et_search)).setText("棉纱");
        tap(circle.findViewById(R.id.id_tv_search));
        settle();
        // The search replaces the list with the matching posts only.
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) circle.findViewById(R.id.id_et_search)).setText("");
        // With the field cleared, a refresh reloads page one and replaces the list, so the count
        // drops back to 10 instead of growing.
        refresh.autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());

        // release: logged out it asks for the login; then it opens the publish panel
        tap(circle.findViewById(R.id.id_tv_release));
        // withText finds the login button in the latest dialog's decor view; its presence is the
        // check.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录"));
        // Logging in while the tab stays open means the second tap sees the logged-in state
        // without rebuilding the screen.
        login("13800000001");
        tap(circle.findViewById(R.id.id_tv_release));
        // The release panel belongs to MainActivity, not to the fragment, so it is looked up on
        // main.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_release_panel).getVisibility());
    }
}
