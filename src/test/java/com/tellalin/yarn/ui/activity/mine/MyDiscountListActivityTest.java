/*
 * Tests MyDiscountListActivity opened in its MINE mode for a logged-in user. It checks the coupon
 * count, the price shown, which rows offer a use action and which carry the used or expired mark,
 * and that tapping a coupon keeps the screen open.
 */
package com.tellalin.yarn.ui.activity.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDiscountListActivityTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Passes the "where" extra, which selects the list mode, then settles so the coupon list has
     * loaded.
     */
    private MyDiscountListActivity coupons(String where) {
        Intent intent = new Intent().putExtra("where", where);
        MyDiscountListActivity a = Robolectric.buildActivity(MyDiscountListActivity.class, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void listsTheUsersCoupons() {
        login("13800000001");
        MyDiscountListActivity mine = coupons("MINE");
        RecyclerView list = mine.findViewById(R.id.id_recycler_view);
        // This user has 4 coupons. Row 0 is usable and shows the tv_use action, while rows 2 and 3
        // (used and expired) show the iv_use mark instead.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("50", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_use).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_use).getVisibility()); // used
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_use).getVisibility()); // expired
        // In MINE mode, tapping a coupon does not finish the activity.
        tap(row(list, 0));
        assertFalse(mine.isFinishing());
    }
}
