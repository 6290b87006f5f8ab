/*
 * Drives LoginActivity in Robolectric against a backend started fresh for each test and stopped
 * after it. Each test fills the phone and password fields, taps the login button, and then checks
 * the latest toast, the values stored through SPUtils, the token held by JGApplication, and
 * whether the activity is finishing. A good login must store the token and every profile field and
 * close the screen. A wrong password must leave both tokens empty and the screen open. An empty
 * password must be refused before any request is made.
 */
package com.tellalin.yarn.ui.activity.user;

import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.testing.AppTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // The backend is started before the activity is built, so it is already listening when the
        // activity is created.
        backend = AppTesting.startBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets both fields directly rather than typing into them, then taps login; any check or
     * request that follows is the activity's own.
     */
    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.id_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.id_et_password)).setText(password);
        tap(activity.findViewById(R.id.id_btn_login));
    }

    @Test
    public void loginSavesTokenAndUser() {
        login("13800000001", "123456");
        // The login answer arrives asynchronously, so the test polls for the success toast before
        // reading stored values that could otherwise still hold their defaults.
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        String token = SPUtils.get(activity, "access_token", "");
        // An empty default is passed, so a token that was never written fails here.
        assertFalse(token.isEmpty());
        assertEquals(token, JGApplication.getAccess_token());
        assertEquals("10001", SPUtils.get(activity, "userId", ""));
        assertEquals("13800000001", SPUtils.get(activity, "username", ""));
        assertEquals("张伟", SPUtils.get(activity, "name", ""));
        assertEquals("苏州恒丰纺织有限公司", SPUtils.get(activity, "companyName", ""));
        assertEquals("江苏省/苏州市/吴江区", SPUtils.get(activity, "district", ""));
        assertEquals("1", SPUtils.get(activity, "role", ""));
        // isPublish is stored as the string "false", while recommend below is a real boolean.
        assertEquals("false", SPUtils.get(activity, "isPublish", ""));
        // The default passed is true, so reading false proves the key was actually written and is
        // not just the fallback.
        assertEquals(false, SPUtils.get(activity, "recommend", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordStaysLoggedOut() {
        login("13800000001", "654321");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The in-memory token and the stored token must both stay empty after a refused login.
        assertEquals("", JGApplication.getAccess_token());
        assertEquals("", SPUtils.get(activity, "access_token", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        login("13800000001", "");

        // No wait is needed, because the toast is already the latest one when the tap returns.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The wait dialog opens only when the request is sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
