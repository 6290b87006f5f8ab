/*
 * Tests SupplierDetailsActivity fed with a supplier fetched from the fake backend. It checks the
 * labelled text fields, the picture grid and its preview, and the phone dialog that starts a call.
 */
package com.tellalin.yarn.ui.activity.supplier;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierDetailsBean;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.other.ImagePreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupplierDetailsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsFieldsPicturesAndCalls() {
        login("13800000001");
        // The details come from the backend and are passed in as a serializable extra. The
        // activity shows them at setup, which is why no settle follows.
        ExcellentSupplierDetailsBean bean = backend.get("/manufactor/getdetail?certificationUserId=10004")
                .toJavaObject(ExcellentSupplierDetailsBean.class);
        SupplierDetailsActivity a = Robolectric.buildActivity(SupplierDetailsActivity.class,
                new Intent().putExtra("excellentSupplierDetailsBean", bean)).setup().get();
        // Each field is shown with its label prefix.
        assertEquals("公司名：南通华盛纺纱有限公司", text(a, R.id.id_tv_corporate_name));
        assertEquals("地区：江苏省/南通市/通州区", text(a, R.id.id_tv_district));
        assertEquals("拥有紧密纺锭 12 万枚，专业生产精梳棉纱。", text(a, R.id.id_tv_company_detail));

        // "p1,p2," gives two pictures; the second opens the preview there
        RecyclerView grid = a.findViewById(R.id.id_recycler_view_picture);
        // The supplier's picture string "p1,p2," yields two pictures; the trailing comma adds
        // none.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping picture 1 starts ImagePreActivity at position 1 with the full list of 2.
        tap(row(grid, 1));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imagePosition", 0));
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());

        // The phone row opens a dialog. Its 拨打 button starts an intent whose data is a tel: URI
        // with the supplier's number.
        tap(a.findViewById(R.id.id_ll_phone));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打"));
        assertEquals("tel:13800000004", shadowOf(a).getNextStartedActivity().getData().toString());
    }
}
