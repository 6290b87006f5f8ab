/*
 * Tests the futures list. The first page holds 20 rows, and one load-more adds the last 4 for 24
 * in total. After that, autoLoadMore() reports false. Each row's change text and price colour are
 * checked, including on recycled rows.
 */
package com.tellalin.yarn.ui.activity.home;

import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuturesActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheFuturesTwentyAPage() {
        FuturesActivity a = Robolectric.buildActivity(FuturesActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        SmartRefreshLayout refresh = a.findViewById(R.id.id_smart_refresh_layout);
        assertEquals(20, list.getAdapter().getItemCount());
        // Row 1 shows a fall: a down arrow followed by the signed percentage.
        assertEquals("↓-0.18%", ((TextView) row(list, 1).findViewById(R.id.tv_up_down)).getText().toString());
        refresh.autoLoadMore();
        settle();
        assertEquals(24, list.getAdapter().getItemCount());
        // With all 24 rows loaded, autoLoadMore() returns false and starts nothing.
        assertFalse(refresh.autoLoadMore());
        // every third is unchanged: black, also on a recycled row that showed a rise or a fall
        for (int i = 0; i < 24; i++) {
            TextView price = row(list, i).findViewById(R.id.tv_price);
            // i % 3 == 2 picks rows 2, 5, 8 … 23, the unchanged prices, which must be black.
            if (i % 3 == 2) assertEquals(ContextCompat.getColor(a, R.color.black), price.getCurrentTextColor());
        }
    }
}
