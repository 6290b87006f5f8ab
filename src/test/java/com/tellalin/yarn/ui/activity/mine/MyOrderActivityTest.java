/*
 * Tests MyOrderActivity for a logged-in user. It checks the text of each order row and the state
 * of its confirm button. It then confirms the first order and verifies both the stored order and
 * the redrawn row.
 */
package com.tellalin.yarn.ui.activity.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class MyOrderActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Reads the text of the TextView with the given id inside one row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersOrdersAndConfirmsAnUnconfirmedOne() {
        login("13800000001");
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        // The user has 3 orders; the first one is a yearly membership.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("年度会员", text(first, R.id.tv_vip_type));
        // The row shows total, discount and amount paid, which agree: 898 − 50 = 848.
        assertEquals("总价：¥ 898", text(first, R.id.tvTotalPrice));
        assertEquals("优惠：¥ 50", text(first, R.id.tvDiscount));
        assertEquals("实付：¥ 848", text(first, R.id.tvActual));
        assertEquals("20条", text(row(list, 1), R.id.tvTime));
        // The third order cannot be confirmed, so its button is disabled.
        assertFalse(row(list, 2).findViewById(R.id.btn_ok).isEnabled());

        // Confirming order 1 sets confirm=true in the store. The row is redrawn as 已确认, with its
        // button disabled so it cannot be confirmed twice.
        tap(first.findViewById(R.id.btn_ok));
        settle();
        assertTrue(backend.store().find("orders", "id", "1").getBooleanValue("confirm"));
        assertEquals("已确认", text(row(list, 0), R.id.tv_order_state));
        assertFalse(row(list, 0).findViewById(R.id.btn_ok).isEnabled());
    }
}
