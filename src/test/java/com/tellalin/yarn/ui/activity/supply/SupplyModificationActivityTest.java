/*
 * Robolectric tests of editing post 1: edit opens its details screen and follows the 编辑 tap to the
 * edit screen. The tests check the prefilled price, tax and attributes, that a price change saves
 * while tax and attributes stay, that the attribute screen drops an attribute no longer offered,
 * and that a failed upload stops the update, using the release test's shared helper.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.reply;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.yarn.R;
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

    /** The edit screen that the post's details screen opens with its 编辑. */
    static <T extends Activity> T edit(String supplyId, Class<T> type) {
        SupplyDemandDetailsActivity details = Robolectric.buildActivity(SupplyDemandDetailsActivity.class,
                new Intent().putExtra("supplyId", supplyId)).setup().get();
        settle();
        // 编辑 starts the edit screen, which open then returns, and settle lets it load the post.
        tap(details.findViewById(R.id.id_ll_supply_demand_edit));
        T edit = open(details, type);
        settle();
        return edit;
    }

    @Test
    public void editChangesPriceAndKeepsTaxAndAttributes() {
        login("13800000001");
        SupplyModificationActivity a = edit("1", SupplyModificationActivity.class);
        // The form is filled from post 1: its price, its tax flag and its attributes written as
        // name-value pairs, each ended by a semicolon.
        assertEquals("23800", text(a, R.id.id_et_price));
        assertTrue(((CheckBox) a.findViewById(R.id.id_cb_box_tax)).isChecked());
        assertEquals("捻度-85;等级-优等品;", text(a, R.id.id_tv_attribute));

        ((EditText) a.findViewById(R.id.id_et_price)).setText("24500");
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(a::isFinishing);

        // The saved post is read back through the detail endpoint rather than from the form.
        JSONObject post = backend.get("/supply/getDetail?supplyId=1").getJSONObject("data");
        assertEquals("24500", post.getString("totalPrice"));
        assertTrue(post.getBooleanValue("tax"));
        // Only the price was changed, so both of post 1's attributes must still be saved, in their
        // order, with 捻度's value 85 first.
        assertEquals(2, post.getJSONArray("attributesList").size());
        assertEquals("85", post.getJSONArray("attributesList").getJSONObject(0).getString("attributesValue"));
    }

    @Test
    public void attributesDropOneNoLongerOffered() {
        backend.store().list("productAttributes").remove(0); // 捻度, post 1's first attribute
        login("13800000001");
        SupplyModificationActivity a = edit("1", SupplyModificationActivity.class);
        // The attribute screen lists only offered attributes, so confirming it unchanged leaves
        // just 等级 in the text that reply hands back to the edit screen.
        tap(a.findViewById(R.id.id_tv_attribute));
        SupplyDemandAttributeActivity attributes = open(a, SupplyDemandAttributeActivity.class);
        settle();
        tap(attributes.findViewById(R.id.id_btn_determine));
        reply(a, attributes);
        assertEquals("等级-优等品;", text(a, R.id.id_tv_attribute));
    }

    @Test
    public void failedUploadStopsTheUpdate() throws Exception {
        login("13800000001");
        SupplyModificationActivity a = edit("1", SupplyModificationActivity.class);
        // The update's failure toast is 供应修改失败; the helper checks that both failing uploads end
        // with it and the form stays open.
        SupplyReleaseActivityTest.failedUploadsAreShown(backend, a, "供应修改失败");
    }
}
