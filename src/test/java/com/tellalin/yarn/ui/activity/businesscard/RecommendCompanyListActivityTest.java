/*
 * Tests the recommended-company list. A search with no match swaps the list for an empty view, and
 * clearing the box reloads all companies. Filtering by identity through the popup leaves one
 * company, whose row opens PopularCompanyActivity with its userId. The title's apply button first
 * asks for login, then opens the enterprise form.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.pickIdentity;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.home.PopularCompanyActivity;
import com.tellalin.yarn.ui.activity.supplier.EditEnterpriseInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecommendCompanyListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void searchesFiltersShowsEmptyViewAndOpensCompany() {
        RecommendCompanyListActivity a = Robolectric.buildActivity(RecommendCompanyListActivity.class).setup().get();
        settle();
        assertEquals(4, a.rlv.getAdapter().getItemCount());

        // nothing matches: the empty view takes the list's place
        a.id_et_search.setText("羊毛");
        tap(a.findViewById(R.id.id_tv_search));
        settle();
        // The empty view replaces the layout holding the refresh view, so that view can no longer
        // be found.
        assertNull(a.findViewById(R.id.sm_refresh));
        assertNotNull(withText(a.getWindow().getDecorView(), "暂无数据"));
        // clearing the box lists all again
        a.id_et_search.setText("");
        // Emptying the box reloads the list without tapping search; settle waits for that request.
        settle();
        assertNotNull(a.findViewById(R.id.sm_refresh));
        assertEquals(4, a.rlv.getAdapter().getItemCount());

        // Opens IdentityPopupWindow and taps the row showing this identity.
        pickIdentity(a, "织布厂");
        settle();
        // Only one company has this identity.
        assertEquals(1, a.rlv.getAdapter().getItemCount());
        tap(row(a.rlv, 0));
        Intent company = shadowOf(a).getNextStartedActivity();
        assertEquals(PopularCompanyActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("10005", company.getStringExtra("userId"));

        // 申请加入: the login check first, then the enterprise form
        tap(a.findViewById(R.id.title_right_textview));
        // Not logged in: the apply button shows the dialog with "去登录" instead of the form.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录"));
        login("13800000006");
        // After login, the same tap opens the enterprise information form.
        tap(a.findViewById(R.id.title_right_textview));
        assertEquals(EditEnterpriseInformationActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
