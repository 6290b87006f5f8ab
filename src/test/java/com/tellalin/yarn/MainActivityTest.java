/*
 * Robolectric tests of the main screen. The first covers the consent dialog: declining finishes
 * the activity, while agreeing keeps it open and stops the dialog on later starts. It also covers
 * bottom-tab switching and switching by EventBus. The second covers the publish panel: the login
 * prompt, the supply and demand entries, and the offer entry shown only to a user with that right.
 * Each test runs against its own backend, started and stopped by the Backend rule.
 */
package com.tellalin.yarn;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellalin.yarn.bus.MinaSwitchFragmentBus;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.yarn.ui.activity.supply.DemandReleaseActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyReleaseActivity;
import com.tellalin.yarn.ui.activity.user.LoginActivity;
import com.tellalin.yarn.ui.fragment.mine.CircleFragment;
import com.tellalin.yarn.ui.fragment.mine.DemandListFragment;
import com.tellalin.yarn.ui.fragment.mine.HomePageFragment;
import com.tellalin.yarn.ui.fragment.mine.MineFragment;
import com.tellalin.yarn.ui.fragment.mine.OfferFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Before each test it starts a server and points InterfaceUrl at its base URL; after the test
     * it stops it.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Returns the class of the first visible fragment, or null if none is visible; assumes one tab
     * fragment is visible at a time.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void consentTabsAndBus() {
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining consent must finish the activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_no_agree));
        settle();
        assertTrue(declined.isFinishing());

        // A fresh start shows the dialog again, because the decline above was not an agreement.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        tap(consent.findViewById(R.id.id_tv_agree));
        settle();
        assertFalse(consent.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(HomePageFragment.class, shown(main));
        // Parallel arrays: tapping tabs[i] must show fragments[i].
        int[] tabs = {R.id.id_tv_tab_circle, R.id.id_tv_tab_demand, R.id.id_tv_tab_offer, R.id.id_tv_tab_mine};
        Class<?>[] fragments = {CircleFragment.class, DemandListFragment.class, OfferFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            settle();
            assertEquals(fragments[i], shown(main));
        }
        // Switch index 2 is expected to land on the demand list, the third page after home and
        // circle.
        EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
        settle();
        assertEquals(DemandListFragment.class, shown(main));

        // Clearing the latest dialog makes the null check below meaningful: after agreeing, a
        // third start opens no consent dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishPanelChecksLoginProfileAndPublishRight() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_agree));
        View panel = main.findViewById(R.id.id_ll_release_panel);
        // Opens the release panel directly instead of through its button.
        main.inAnimator();
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(main.findViewById(R.id.id_tv_release_supply));
        // Not logged in: the supply entry shows a dialog whose "去登录" button starts LoginActivity.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, supply and demand each open their own screen and hide the panel again.
        login("13800000001");
        int[] entries = {R.id.id_tv_release_supply, R.id.id_tv_release_demand};
        Class<?>[] screens = {SupplyReleaseActivity.class, DemandReleaseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.inAnimator();
            tap(main.findViewById(entries[i]));
            // getNextStartedActivity consumes the intent, so each loop pass reads only the
            // activity its own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(View.GONE, panel.getVisibility());
        }
        // 发布报价 only for a user who may publish prices
        main.inAnimator();
        // The first user lacks the publish-price right, so the offer entry stays hidden; after the
        // second user logs in, reopening the panel makes it tappable.
        assertEquals(View.GONE, main.findViewById(R.id.id_tv_release_offer).getVisibility());
        login("13800000002");
        main.inAnimator();
        tap(main.findViewById(R.id.id_tv_release_offer));
        assertEquals(ReleaseOfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
