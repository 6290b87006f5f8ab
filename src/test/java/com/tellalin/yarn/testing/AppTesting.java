package com.tellalin.yarn.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.ui.activity.user.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * Test helpers: one backend stand-in per test class, and waiting for the app's HTTP callbacks.
 */
public final class AppTesting {

    private AppTesting() {
    }

    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        InterfaceUrl.setBaseUrl(server.baseUrl());
        return server;
    }

    /** A backend stand-in for each test: {@code @Rule public final Backend backend = new Backend();} */
    public static final class Backend extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public Store store() {
            return server.store();
        }

        /** The stand-in's post with this id, or null. */
        public JSONObject post(String id) {
            synchronized (store()) {
                return store().find("posts", "id", id);
            }
        }

        /** GET path?query as the app sends it (with the logged-in user's token, if any). */
        public JSONObject get(String pathAndQuery) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
                if (!JGApplication.getAccess_token().isEmpty()) {
                    c.setRequestProperty("Authorization", "bearer" + JGApplication.getAccess_token());
                }
                try (InputStream in = c.getInputStream()) {
                    return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a seeded user in (password 123456) through LoginActivity and POST /user/login. */
    public static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.id_et_password)).setText("123456");
        tap(login.findViewById(R.id.id_btn_login));
        waitUntil(login::isFinishing);
    }

    /**
     * Taps a view as a person would: later than the app's double-tap guard allows. ButterKnife's
     * guard is re-armed by a main-looper post, which is dropped when a test ends before it runs, so
     * it is re-armed here too (else every bound click of the later tests is ignored).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's requests (OkHttpUtils) have all answered, and runs their callbacks. */
    public static void settle() {
        Dispatcher d = OkHttpUtils.client().dispatcher();
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A load-more with no network (a dead port), so that page fails; then the backend is back. */
    public static void failLoadMore(SmartRefreshLayout refresh, Backend backend) {
        InterfaceUrl.setBaseUrl("http://127.0.0.1:1");
        refresh.autoLoadMore();
        settle();
        InterfaceUrl.setBaseUrl(backend.server.baseUrl());
    }

    /** The text a TextView of the activity shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at this adapter position, scrolled into view and laid out as the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view below root (a dialog's or popup's) that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Opens the activity's identity popup (IdentityPopupWindow) and taps the row that shows this name. */
    public static void pickIdentity(Activity activity, String name) {
        tap(activity.findViewById(R.id.id_rl_select_identity));
        settle();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_list_popup);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, name) != null) {
                row.findViewById(R.id.pop_list_item_layout).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Sets up the activity that from started last, with the intent it was started with. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that child set back to from, for the request child was started with. */
    public static void reply(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
