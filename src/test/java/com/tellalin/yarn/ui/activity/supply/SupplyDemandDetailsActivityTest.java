/*
 * Robolectric tests of the supply details screen against the Backend rule's store. One test
 * checks, as the owner, the shown fields, collecting and uncollecting through the more popup, and
 * deleting with a confirm dialog while a supply list is open. Others reach the report and share
 * screens from that popup on post 16. A last one opens post 5 as another user, for whom the
 * details don't load, and checks that the actions start nothing. Popups and dialogs are found
 * through Robolectric's latest popup window and latest dialog, so each is read right after the tap
 * that opens it.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.mine.ShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplyDemandDetailsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * True when the store holds a supplyCollects entry linking user 10001 to post 1, so the tests
     * check the backend and not just the menu label.
     */
    private boolean collected() {
        return !backend.store().filter("supplyCollects", c -> "10001".equals(c.getString("userId"))
                && "1".equals(c.getString("supplyId"))).isEmpty();
    }

    /**
     * Scans the beans a list screen has loaded, so only posts already on its loaded pages count.
     */
    private static boolean lists(SupplyListActivity list, String id) {
        for (SupplyDemandBean bean : list.supplyDemandBeans) if (id.equals(bean.getId())) return true;
        return false;
    }

    @Test
    public void ownerSeesFieldsCollectsAndDeletes() {
        login("13800000001");
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        assertTrue(lists(list, "1")); // post 1 is a top post: on the first page

        SupplyDemandDetailsActivity a = Robolectric.buildActivity(SupplyDemandDetailsActivity.class,
                new Intent().putExtra("supplyId", "1")).setup().get();
        settle();
        assertEquals("【供应】棉纱精梳环锭纺40s", text(a, R.id.id_tv_details_title));
        assertEquals("供应量：(现货)50吨", text(a, R.id.id_tv_number));
        assertEquals("价格：23800元/吨(含税)", text(a, R.id.id_tv_price));
        assertEquals("地区：江苏省/苏州市/吴江区", text(a, R.id.id_tv_address));
        assertEquals("备注:长期稳定供货，量大从优", text(a, R.id.id_tv_detail_content));
        // 原料, 类别, 工艺, 用途 and the post's two attributes
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.id_recycler_attributes)).getAdapter().getItemCount());

        // The title bar's right icon opens the more menu as a popup window, whose content view is
        // read from the application shadow.
        tap(a.findViewById(R.id.title_right_imageview1));
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView collect = more.findViewById(R.id.id_tv_more_collection);
        assertEquals("收藏", collect.getText().toString());
        tap(collect);
        settle();
        assertEquals("已收藏", collect.getText().toString());
        assertTrue(collected());
        // A second tap on a collected post asks for confirmation; 取消收藏 in that dialog confirms it,
        // and settle lets the request finish before the label and store are checked.
        tap(collect);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
        settle();
        assertEquals("收藏", collect.getText().toString());
        assertTrue(!collected());

        // The edit and close bar is expected to be visible here, where the logged-in user owns
        // post 1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_ll_supply_demand_edit_button).getVisibility());
        tap(a.findViewById(R.id.id_ll_supply_demand_close));
        // Closing asks for confirmation; 马上删除 sends the delete, after which the screen finishes
        // and post 1 is gone from the store.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上删除"));
        settle();
        assertTrue(a.isFinishing());
        assertNull(backend.post("1"));
        // the delete's SupplyDemandRefreshBus reloads the open supply list
        waitUntil(() -> !lists(list, "1"));
    }

    /** Post 16's details, with an entry of its more menu tapped. */
    private static SupplyDemandDetailsActivity more(int entry) {
        // Opens post 16's details with whichever user the caller logged in; the caller gets the
        // screen the tapped entry starts through open.
        SupplyDemandDetailsActivity a = Robolectric.buildActivity(SupplyDemandDetailsActivity.class,
                new Intent().putExtra("supplyId", "16")).setup().get();
        settle();
        tap(a.findViewById(R.id.title_right_imageview1));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
        return a;
    }

    @Test
    public void reportsThePost() {
        login("13800000001");
        // The report screen is the activity that the more menu's report entry started.
        SupplyDemandReportActivity r = open(more(R.id.id_tv_more_report), SupplyDemandReportActivity.class);
        tap(r.findViewById(R.id.id_btn_submit));
        // Submitting with an empty report is refused with a toast and sends nothing, which the
        // single stored report below confirms.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.id_et_report_content)).setText("电话打不通");
        tap(r.findViewById(R.id.id_btn_submit));
        // The report goes out on a request, so the test polls until the screen finishes before
        // reading the toast and the store.
        waitUntil(r::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JSONArray reports = backend.store().list("supplyReports");
        assertEquals(1, reports.size());
        assertEquals("16", reports.getJSONObject(0).getString("supplyId"));
        assertEquals("电话打不通", reports.getJSONObject(0).getString("content"));
    }

    @Test
    public void sharesThroughTheSystemChooser() {
        login("13800000001");
        ShareActivity share = open(more(R.id.id_tv_more_share), ShareActivity.class);
        tap(share.findViewById(R.id.id_btn_share));
        // Sharing starts the system chooser, which wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("【供应】棉纱精梳环锭纺80s/2", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the link is checked, since its start is the server's base address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/supply/getDetail?supplyId=16"));
    }

    @Test
    public void actionsWaitForTheDetails() {
        // post 5 is shielded: its details don't load for 王强, and collect, share and release do nothing
        login("13800000004");
        SupplyDemandDetailsActivity a = Robolectric.buildActivity(SupplyDemandDetailsActivity.class,
                new Intent().putExtra("supplyId", "5")).setup().get();
        settle();
        tap(a.findViewById(R.id.title_right_imageview1));
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(more.findViewById(R.id.id_tv_more_collection));
        tap(more.findViewById(R.id.id_tv_more_share));
        tap(a.findViewById(R.id.id_tv_detail_release_supply_demand));
        // Only started activities are checked: a share or release tap that launched a screen
        // before the details loaded would appear here.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
