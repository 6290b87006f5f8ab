/*
 * Robolectric tests for PopularCompanyActivity, which is started with a userId extra and, in both
 * cases tested, closes itself once the fake backend answers. For a known company it passes the
 * fetched card to BusinessCardDetailsActivity. For an unknown one it starts nothing and shows the
 * server's message as a toast.
 */
package com.tellalin.yarn.ui.activity.home;

import static com.tellalin.yarn.testing.AppTesting.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalin.yarn.entity.businesscard.CardDetailBean;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.businesscard.BusinessCardDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopularCompanyActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Builds the activity with the userId extra and runs it through setup. settle lets the pending
     * backend call finish. Asserting isFinishing here means every caller expects the screen to
     * close itself after handling the answer.
     */
    private PopularCompanyActivity open(String userId) {
        PopularCompanyActivity a = Robolectric.buildActivity(PopularCompanyActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        settle();
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void handsTheCardToTheCardDetails() {
        // The only activity started is the card details screen, and the card travels as a
        // serializable CardDetailBean extra rather than an id.
        Intent card = shadowOf(open("10005")).getNextStartedActivity();
        assertEquals(BusinessCardDetailsActivity.class.getName(), card.getComponent().getClassName());
        CardDetailBean bean = (CardDetailBean) card.getSerializableExtra("cardDetailBean");
        assertEquals("陈静", bean.getData().getName());
        assertEquals("供应涤棉府绸坯布", bean.getData().getSupplyInfo());
    }

    @Test
    public void unknownCompanyGetsTheServerMessage() {
        // An id the backend does not know starts nothing, and the server's own message reaches the
        // user as a toast.
        assertNull(shadowOf(open("99999")).getNextStartedActivity());
        assertEquals("该企业不存在", ShadowToast.getTextOfLatestToast());
    }
}
