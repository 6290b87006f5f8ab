package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplyModificationActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** The extra that the details screen hands to the edit screens: the post as /supply/getDetail answers it. */
    static Intent editIntent(Backend backend, String supplyId) {
        return new Intent().putExtra("supplyDetailsBean", JSON.parseObject(
                backend.get("/supply/getDetail?supplyId=" + supplyId).toJSONString(), SupplyDemandDetailsBean.class).getData());
    }

    @Test
    public void editChangesPriceAndKeepsTaxAndAttributes() {
        login("13800000001");
        SupplyModificationActivity a = Robolectric.buildActivity(SupplyModificationActivity.class, editIntent(backend, "1")).setup().get();
        settle();
        assertEquals("23800", text(a, R.id.id_et_price));
        assertTrue(((CheckBox) a.findViewById(R.id.id_cb_box_tax)).isChecked());
        assertEquals("捻度-85;等级-优等品;", text(a, R.id.id_tv_attribute));

        ((EditText) a.findViewById(R.id.id_et_price)).setText("24500");
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(a::isFinishing);

        JSONObject post = backend.get("/supply/getDetail?supplyId=1").getJSONObject("data");
        assertEquals("24500", post.getString("totalPrice"));
        assertTrue(post.getBooleanValue("tax"));
        assertEquals(2, post.getJSONArray("attributesList").size());
        assertEquals("85", post.getJSONArray("attributesList").getJSONObject(0).getString("attributesValue"));
    }
}
