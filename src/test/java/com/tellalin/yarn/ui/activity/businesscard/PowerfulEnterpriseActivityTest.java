/*
 * Tests the powerful-enterprise list. It checks the unfiltered count, the toast on an empty
 * search, and a keyword search that narrows the list. Opening the second result checks the card
 * details screen: its name, three tabs, a supply tab sized from the backend's own data, and the
 * phone call started from the contact number.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.fragment.card.CardSupplyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerfulEnterpriseActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void searchesAndOpensCardWithTabsAndContact() {
        PowerfulEnterpriseActivity a = Robolectric.buildActivity(PowerfulEnterpriseActivity.class).setup().get();
        settle();
        // Four companies unfiltered; searching with an empty box only shows a toast.
        assertEquals(4, a.mRecyclerViewHomeBusinessCard.getAdapter().getItemCount());
        tap(a.mSearchTv);
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        a.mEtSearch.setText("棉纱");
        tap(a.mSearchTv);
        settle();
        // The keyword leaves two companies.
        assertEquals(2, a.mRecyclerViewHomeBusinessCard.getAdapter().getItemCount());

        // 王强 (pinned) first, then 张伟
        tap(row(a.mRecyclerViewHomeBusinessCard, 1));
        settle();
        // Builds the activity the row tap started, with that start's intent.
        BusinessCardDetailsActivity card = open(a, BusinessCardDetailsActivity.class);
        settle();
        assertEquals("张伟", text(card, R.id.id_tv_name));
        assertEquals(3, card.mTabClassification.getTabCount());
        // Expected count taken from the backend: this user's posts with supplyType "2" and status
        // 1, so the check follows whatever data is seeded.
        int supply = backend.store().filter("posts", p -> "10001".equals(p.getString("userId"))
                && "2".equals(p.getString("supplyType")) && p.getIntValue("status") == 1).size();
        RecyclerView supplyList = null;
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            // If several supply fragments exist, the last one found is used.
            if (f instanceof CardSupplyFragment) supplyList = f.getView().findViewById(R.id.id_recycler_view_card);
        }
        assertEquals(supply, supplyList.getAdapter().getItemCount());

        tap(card.findViewById(R.id.id_tv_contact_number));
        // Tapping the contact number starts a dial intent with a tel: URI.
        assertEquals("tel:13800000001", shadowOf(card).getNextStartedActivity().getData().toString());
    }
}
