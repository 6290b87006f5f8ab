/*
 * Helpers shared by the tab tests. open stores consent in the "authority" preferences, builds
 * MainActivity, and then switches through each given position in order by posting
 * MinaSwitchFragmentBus, settling after each. Called with no positions, it leaves the activity on
 * its starting tab. view returns the root view of the first fragment of the given type, so ids can
 * be looked up within one tab.
 */
package com.tellalin.yarn.ui.fragment.mine;

import static com.tellalin.yarn.testing.AppTesting.settle;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.bus.MinaSwitchFragmentBus;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** MainActivity (consent given) on one of its tabs, and a tab's own views. */
final class Tabs {
    private Tabs() {
    }

    static MainActivity open(int... positions) {
        // commit writes at once, so the flag is already stored when the activity is built on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("authority", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling after each post makes every switch complete before the next one, so an order
        // such as 4 then 3 loads the first tab fully before the second.
        for (int position : positions) {
            EventBus.getDefault().post(new MinaSwitchFragmentBus(position));
            settle();
        }
        return main;
    }

    /** The tab's root view (the hidden tabs reuse the same ids). */
    static View view(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails with the type's name when no fragment of that type is present, instead of
        // returning null.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
