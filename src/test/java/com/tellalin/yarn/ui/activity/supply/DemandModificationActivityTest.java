/*
 * Tests DemandModificationActivity on the user's own demand post 3, using helpers from the supply
 * tests. The first test changes the quantity, saves, and reads the post back. The second checks
 * that a failed upload stops the update.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemandModificationActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void editChangesQuantity() {
        login("13800000001");
        // The helper opens the modification screen for post 3, filled with its stored quantity of
        // 30.
        DemandModificationActivity a = SupplyModificationActivityTest.edit("3", DemandModificationActivity.class);
        assertEquals("30", text(a, R.id.id_et_supply_demand_number));

        ((EditText) a.findViewById(R.id.id_et_supply_demand_number)).setText("45");
        // Saving finishes the activity once the update succeeds, hence the wait.
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(a::isFinishing);

        // Reading the post back shows the new count, while its mode and title are unchanged.
        JSONObject post = backend.get("/supply/getDetail?supplyId=3").getJSONObject("data");
        assertEquals("45", post.getString("count"));
        assertEquals("现货采购", post.getString("supplyMode"));
        assertEquals("棉纱普梳紧密纺21s", post.getString("title"));
    }

    @Test
    public void failedUploadStopsTheUpdate() throws Exception {
        login("13800000001");
        DemandModificationActivity a = SupplyModificationActivityTest.edit("3", DemandModificationActivity.class);
        // Shared with the supply tests: a failed upload shows the given message and the update
        // goes no further.
        SupplyReleaseActivityTest.failedUploadsAreShown(backend, a, "求购修改失败");
    }
}
