package com.tellalin.yarn.ui.activity.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.DiscountAdapter;
import com.tellalin.yarn.bus.DiscountSelEvent;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.view.dialog.GetDiscountDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDiscountListActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private DiscountSelEvent chosen;

    @Subscribe
    public void onDiscountSel(DiscountSelEvent event) {
        chosen = event;
    }

    private MyDiscountListActivity coupons(String where) {
        Intent intent = new Intent().putExtra("where", where);
        MyDiscountListActivity a = Robolectric.buildActivity(MyDiscountListActivity.class, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void listsTheUsersCouponsAndPicksAUsableOne() {
        login("13800000001");
        MyDiscountListActivity mine = coupons("MINE");
        RecyclerView list = mine.findViewById(R.id.id_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("50", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_use).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_use).getVisibility()); // used
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_use).getVisibility()); // expired
        tap(row(list, 0));
        assertFalse(mine.isFinishing());

        // a tap on the coupon dialog opens this list with where=MINE
        GetDiscountDialog dialog = new GetDiscountDialog(mine, ((DiscountAdapter) list.getAdapter()).getData());
        dialog.show();
        assertEquals("¥50", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        tap((View) dialog.findViewById(R.id.tv_price).getParent());
        assertEquals("MINE", open(mine, MyDiscountListActivity.class).getIntent().getStringExtra("where"));

        EventBus.getDefault().register(this);
        try {
            MyDiscountListActivity pick = coupons("OPEN_MEMBER");
            RecyclerView picks = pick.findViewById(R.id.id_recycler_view);
            tap(row(picks, 2));
            assertNull(chosen);
            assertFalse(pick.isFinishing());
            tap(row(picks, 1));
            assertEquals("20", chosen.getBean().getAmountOfMoney());
            assertTrue(pick.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
