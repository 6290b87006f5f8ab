/*
 * Robolectric test that logs in, opens the "my supply" list for supplyType "2" and checks the
 * first page against the Backend rule's store: the row count, that every loaded bean is a supply
 * post owned by user 10001, and the first row's prefixed title.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySupplyDemandListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void mySupplyListsOnlyMySupplyPosts() {
        login("13800000001");
        MySupplyDemandListActivity a = Robolectric.buildActivity(MySupplyDemandListActivity.class,
                new Intent().putExtra("supplyType", "2")).setup().get();
        settle();
        assertEquals("我的供应", text(a, R.id.title_middle_textview));
        // Counts user 10001's supply posts in the store; a page holds at most 10, so with 14 such
        // posts the adapter must show 10, and with 3 it shows 3.
        int mine = backend.store().filter("posts", p -> "10001".equals(p.getString("userId"))
                && "2".equals(p.getString("supplyType"))).size();
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        assertEquals(Math.min(10, mine), list.getAdapter().getItemCount());
        // Other users also own supply posts, so the count above proves the list filters by owner
        // rather than showing every supply post.
        assertTrue(mine < backend.store().filter("posts", p -> "2".equals(p.getString("supplyType"))).size());
        for (SupplyDemandBean bean : a.supplyDemandBeans) {
            assertEquals("2", bean.getSupplyType());
            assertEquals("10001", backend.post(bean.getId()).getString("userId"));
        }
        // A row title is the bean's title with 【供应】 in front, so the row must show that prefix on
        // the first bean's title.
        assertEquals("【供应】" + a.supplyDemandBeans.get(0).getTitle(),
                ((TextView) row(list, 0).findViewById(R.id.id_tv_title)).getText().toString());
    }
}
