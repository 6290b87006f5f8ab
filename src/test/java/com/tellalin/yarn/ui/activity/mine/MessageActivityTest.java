/*
 * Tests that MessageActivity shows only the logged-in user's messages, ten per page. It covers
 * load-more to the end and a refresh back to the first page, and checks that another user sees a
 * different, shorter list.
 */
package com.tellalin.yarn.ui.activity.mine;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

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
public class MessageActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Logs in before building the activity, so its first request already belongs to that user.
     */
    private MessageActivity open(String phone) {
        login(phone);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        return a;
    }

    @Test
    public void listsTheUsersOwnMessagesTenAPage() {
        MessageActivity a = open("13800000001");
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        SmartRefreshLayout refresh = a.findViewById(R.id.id_smart_refresh_layout);
        // User 13800000001 has 12 messages in total. The first page shows 10, with the newest
        // row's text and time.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("您的供应信息「现货供应 C32S 环锭纺棉纱」已通过审核", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2025-05-10 09:30:00", ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());
        // Load-more adds the remaining 2 (10 + 2 = 12). A further autoLoadMore then returns false
        // because nothing is left. A refresh resets the list to the first page of 10.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());

        // Opening the screen again as another user shows only that user's 3 messages.
        RecyclerView other = open("13800000002").findViewById(R.id.id_recycler_view);
        assertEquals(3, other.getAdapter().getItemCount());
    }
}
