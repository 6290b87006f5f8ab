/*
 * Tests the offer release flow end to end. A logged-in user opens ReleaseOfferActivity from the
 * list's publish button. The test checks each validation toast in order, picks a three-level
 * category in the dialog, and releases. It then checks that the list reloads with the new offer on
 * top and that the store holds it.
 */
package com.tellalin.yarn.ui.activity.offer;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class ReleaseOfferActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Sets the text of an EditText inside the release screen.
     */
    private static void type(ReleaseOfferActivity r, int id, String text) {
        ((EditText) r.findViewById(id)).setText(text);
    }

    @Test
    public void releasedOfferAppearsInTheList() {
        // This user sees the publish button on the offer list.
        login("13800000002");
        OfferListActivity a = Robolectric.buildActivity(OfferListActivity.class).setup().get();
        settle();
        TextView publish = a.findViewById(R.id.title_right_textview);
        assertEquals(View.VISIBLE, publish.getVisibility());
        tap(publish);
        ReleaseOfferActivity r = open(a, ReleaseOfferActivity.class);

        // Releasing with nothing chosen fails first on the category check.
        tap(r.findViewById(R.id.id_btn_release));
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        // 棉纱 / 精梳棉纱 / JC40S
        tap(r.findViewById(R.id.id_tv_category));
        // settle lets the dialog's category data load before its lists are clicked.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the first item of each of the three levels in order. Each choice fills the next
        // level, and the third-level name becomes the category text.
        for (int id : new int[]{R.id.id_lv_one, R.id.id_lv_tow, R.id.id_lv_three}) {
            ((ListView) dialog.findViewById(id)).performItemClick(null, 0, 0);
        }
        tap(dialog.findViewById(R.id.id_tv_determine));
        assertEquals("JC40S", text(r, R.id.id_tv_category));

        type(r, R.id.id_et_title, "精梳棉纱 JC40S");
        type(r, R.id.id_et_district, "江苏无锡");
        // With category, title and district filled, the price is the next field that blocks the
        // release.
        tap(r.findViewById(R.id.id_btn_release));
        assertEquals("请填写价格！", ShadowToast.getTextOfLatestToast());
        type(r, R.id.id_et_price, "24500");
        tap(r.findViewById(R.id.id_btn_release));
        // settle waits for the release request. Success shows a toast and closes the screen.
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());

        // OfferRefreshBus: the list reloads with the new offer first, under 棉纱
        settle();
        // The second settle lets the list's reload, triggered by the bus, finish. The new offer's
        // price then appears in row 0.
        RecyclerView list = a.findViewById(R.id.id_recycler_view_offer);
        assertEquals("24500元/吨", ((TextView) row(list, 0).findViewById(R.id.id_tv_price)).getText().toString());
        // The new offer is stored at index 37 of the prices list, under the category id of the
        // chosen item.
        assertEquals("1111", backend.store().list("prices").getJSONObject(37).getString("categoryId"));
    }
}
