/*
 * Tests DemandReleaseActivity. The first test releases a demand post and checks each stored field,
 * including the district taken from the user's profile. The second checks that a flagged user's
 * post waits for review: it is shown with a notice and kept out of the public list. The third
 * checks that a failed upload stops the release.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemandReleaseActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void releasesDemandInTheUsersArea() {
        login("13800000001");
        DemandReleaseActivity a = Robolectric.buildActivity(DemandReleaseActivity.class).setup().get();
        settle();
        // Picks the classification, technology and purpose through the shared helper.
        SupplyReleaseActivityTest.pickClassTechnologyPurpose(a, 1);
        // Releasing without a count (支数) stops with its toast.
        tap(a.findViewById(R.id.id_btn_release));
        assertEquals("请填写支数！", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.id_et_branches)).setText("32");
        ((RadioButton) a.findViewById(R.id.id_rb_many)).setChecked(true);
        ((EditText) a.findViewById(R.id.id_et_shares)).setText("2");
        ((RadioButton) a.findViewById(R.id.id_rb_order_goods)).setChecked(true);
        ((EditText) a.findViewById(R.id.id_et_supply_demand_number)).setText("60");
        // Reads the id the store will assign next, before the release, so the new post can be
        // found afterwards.
        String id = backend.store().nextId("posts");
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(a::isFinishing);

        // The stored post has supplyType 4 and belongs to user 10001. Its title is classification
        // + technology + "32s/2", built from the count 32 and the share count 2. The two radio
        // choices stored 常年采购 and 吨/月.
        JSONObject post = backend.post(id);
        assertEquals("4", post.getString("supplyType"));
        assertEquals("10001", post.getString("userId"));
        assertEquals(text(a, R.id.id_tv_classification) + text(a, R.id.id_tv_technology) + "32s/2", post.getString("title"));
        assertEquals("常年采购", post.getString("supplyMode"));
        assertEquals("60", post.getString("count"));
        assertEquals("吨/月", post.getString("unit"));
        // The district was never entered on this screen; it comes from the user's profile.
        assertEquals("江苏省/苏州市/吴江区", post.getString("district"));
    }

    @Test
    public void flaggedUsersPostWaitsForReview() {
        // This user's posts need review. The release shows a notice dialog instead of closing at
        // once.
        login("13800000005");
        DemandReleaseActivity a = Robolectric.buildActivity(DemandReleaseActivity.class).setup().get();
        settle();
        SupplyReleaseActivityTest.pickClassTechnologyPurpose(a, 0);
        ((EditText) a.findViewById(R.id.id_et_branches)).setText("21");
        String id = backend.store().nextId("posts");
        tap(a.findViewById(R.id.id_btn_release));
        settle();
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(notice, "产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！"));
        // Confirming the notice closes the screen. The post is stored with status 0 and is absent
        // from the public status=1 list of type 4.
        tap(withText(notice, "确定"));
        assertTrue(a.isFinishing());
        assertEquals(0, backend.post(id).getIntValue("status"));
        assertFalse(backend.get("/supply/getList?supplyType=4&status=1&size=1000").getJSONObject("data")
                .getJSONArray("content").toJavaList(JSONObject.class).stream().anyMatch(p -> id.equals(p.getString("id"))));
    }

    @Test
    public void failedUploadStopsTheRelease() throws Exception {
        login("13800000001");
        DemandReleaseActivity a = Robolectric.buildActivity(DemandReleaseActivity.class).setup().get();
        settle();
        SupplyReleaseActivityTest.pickClassTechnologyPurpose(a, 1);
        ((EditText) a.findViewById(R.id.id_et_branches)).setText("32");
        // Shared with the supply tests: a failed upload shows 求购发布失败 and nothing is released.
        SupplyReleaseActivityTest.failedUploadsAreShown(backend, a, "求购发布失败");
    }
}
