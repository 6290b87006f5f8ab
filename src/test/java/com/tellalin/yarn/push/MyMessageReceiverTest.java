/*
 * Tests routing when a push notification is opened, driven by sendType in the extraMap JSON. Type
 * 1 opens the circle post named by sendValue. Type 2 starts nothing and switches a running
 * MainActivity to the offer tab. Type 3 opens the member screen. Type 0, type 4, a missing type
 * and a null extraMap start nothing. Each case goes through the receiver declared in the manifest
 * and inspects the next activity the application started.
 */
package com.tellalin.yarn.push;

import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.yarn.ui.activity.member.OpenMemberActivity;
import com.tellalin.yarn.ui.fragment.mine.HomePageFragment;
import com.tellalin.yarn.ui.fragment.mine.OfferFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {
    @Rule
    public final Backend backend = new Backend();

    /** Opens a notification (through the manifest's receiver) and returns the activity it starts. */
    private static Intent open(String extraMap) {
        Application app = RuntimeEnvironment.getApplication();
        // The package is set so the broadcast reaches this app's own receiver.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("extraMap", extraMap));
        // Runs the receiver on the main looper before the started activity is read; without this
        // the read would find nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the notification started no activity, which is what the negative cases assert.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheCirclePostTheOfferTabAndTheMemberScreen() {
        Intent circle = open("{\"sendType\":\"1\",\"sendValue\":\"1\"}");
        // The intent the receiver built is replayed into a real activity to check that it loads
        // the post named by sendValue, including its two pictures.
        CircleDetailsActivity details = Robolectric.buildActivity(CircleDetailsActivity.class, circle).setup().get();
        settle();
        assertEquals("张伟", text(details, R.id.id_tv_name));
        assertEquals("今天到了一批 C32S 现货，欢迎来厂看货。", text(details, R.id.id_tv_content));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());

        // type 2 starts nothing: the running MainActivity switches to the offer tab
        RuntimeEnvironment.getApplication().getSharedPreferences("authority", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        // Built after the flag above is committed, so this start already sees agree set to true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(open("{\"sendType\":\"2\"}"));
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the home and offer fragments are checked: offer must be visible and home
            // hidden.
            if (f instanceof HomePageFragment || f instanceof OfferFragment) assertEquals(f instanceof OfferFragment, f.isVisible());
        }

        Intent member = open("{\"sendType\":\"3\"}");
        OpenMemberActivity types = Robolectric.buildActivity(OpenMemberActivity.class, member).setup().get();
        settle();
        // The member screen lists the three membership types the backend returns.
        assertEquals(3, ((RecyclerView) types.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
        assertNull(open("{\"sendType\":\"0\"}"));
    }

    @Test
    public void opensNothingForATypeWithoutAScreenOrWithoutAType() {
        // Neither an unknown type, a missing sendType nor a null extraMap may start an activity.
        assertNull(open("{\"sendType\":\"4\"}"));
        assertNull(open("{\"sendValue\":\"1\"}"));
        assertNull(open(null));
    }
}
