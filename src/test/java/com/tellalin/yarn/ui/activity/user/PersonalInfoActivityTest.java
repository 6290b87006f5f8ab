/*
 * Exercises PersonalInfoActivity, the profile screen reached from the incomplete-profile dialog,
 * against the Backend rule's server. The main test logs in a user whose profile is incomplete and
 * follows the dialog into the screen. It picks an image through a faked activity result, crops it
 * in ClippingViewActivity and hands the crop back, fills the other fields including the province,
 * city and county chain, and saves. It then checks the LoginInBus event, the stored district and
 * avatar URL, the server's stored position, and that the profile now counts as complete. The other
 * two tests route one endpoint to a 500 answer each.
 */
package com.tellalin.yarn.ui.activity.user;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.reply;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.bus.LoginInBus;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.other.ClippingViewActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Response;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Counts LoginInBus events whose getLogin() is 3; any other code adds 0. The test is
     * registered only around the save, so 1 is expected.
     */
    private int userInfoReloads = 0;

    @Subscribe
    public void onLogin(LoginInBus bus) {
        userInfoReloads += bus.getLogin() == 3 ? 1 : 0;
    }

    @Test
    public void completesTheProfileWithACroppedAvatar() throws Exception {
        login("13800000003");
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before editing, the check must report the profile as incomplete, and the dialog used
        // next is taken as the latest dialog shown.
        assertFalse(CheckLoginDialog.isTheDataPerfect(host));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善"));
        PersonalInfoActivity a = open(host, PersonalInfoActivity.class);
        settle();

        // avatar: the picked file is cropped to a square, then uploaded on save
        File picked = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 120 by 80 bitmap is wider than it is tall, so cropping it to a square really
            // changes its shape.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The read permission is granted before the tap. The tap must start an activity for
        // result, and that started intent is then answered with the picked file's URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a.mLlHeadPortrait);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // After the pick, the screen has started the cropper. Tapping the cropper's title-right
        // button confirms the crop, and reply carries its result back into the profile screen.
        ClippingViewActivity clip = open(a, ClippingViewActivity.class);
        tap(clip.findViewById(R.id.title_right_textview));
        reply(a, clip);

        a.mEtMemberName.setText("赵敏");
        a.mEtCorporateName.setText("青岛海纳纺织有限公司");
        a.mTvIdentity.setText("织布厂");
        tap(a.mTvCity);
        // Tapping the city before any province is chosen only shows this toast. The three
        // callbacks are then called directly with name and code pairs, and the district saved
        // below joins the three names with slashes.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        a.OnProvinceClickListener("山东省", "370000");
        a.OnCityClickListener("青岛市", "370200");
        a.OnCountyClickListener("黄岛区", "370211");
        a.mEtPosition.setText("采购经理");
        // Registered only for the save, so that login events from the earlier steps are not
        // counted.
        EventBus.getDefault().register(this);
        tap(a.findViewById(R.id.title_right_textview));
        // The save, including the avatar upload, runs asynchronously; the activity finishing marks
        // its end.
        waitUntil(a::isFinishing);
        EventBus.getDefault().unregister(this);

        assertEquals(1, userInfoReloads);
        assertEquals("山东省/青岛市/黄岛区", SPUtils.get(a, "district", ""));
        assertTrue(SPUtils.get(a, "avatarUrl", "").contains("/files/avater/"));
        // The position is read back from the server's store, which shows it was sent and not only
        // kept locally.
        assertEquals("采购经理", backend.store().userById("10003").getString("position"));
        // The same check on the same host now passes without opening the dialog.
        assertTrue(CheckLoginDialog.isTheDataPerfect(host));
    }

    @Test
    public void saveWithoutTheLoadedProfileSaysSo() {
        // The profile load answers 500, so no profile is loaded when save is tapped.
        backend.server.route("/user/userInfo/get", r -> Response.json(500, Store.fail("500", "x")));
        login("13800000003");
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        settle();
        tap(a.findViewById(R.id.title_right_textview));
        // The save is refused with the load-failure toast, and the screen stays open.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedAvatarUploadClosesTheWaitDialog() throws Exception {
        // The upload answers 500; the file picked below is left empty.
        backend.server.route("/file/upload", r -> Response.json(500, Store.fail("500", "x")));
        login("13800000003");
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a.mLlHeadPortrait);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("avatar", ".png"))));
        tap(a.findViewById(R.id.title_right_textview));
        // The latest dialog is the wait dialog opened by the save, and it must be hidden again
        // even though the upload failed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }
}
