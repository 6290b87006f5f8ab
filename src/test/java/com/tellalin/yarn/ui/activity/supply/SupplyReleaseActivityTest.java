/*
 * Robolectric tests of releasing a supply post: form checks in their order, attribute and picture
 * picking, a first release with an expired token and a retry, the component dialog's 100% rule,
 * the picture viewer's delete, and failed uploads. Two static helpers, pickClassTechnologyPurpose
 * and failedUploadsAreShown, are also used by the modification test to fill the same form. Picked
 * files come back through Robolectric's receiveResult on the intent the screen started for a
 * result, and /file/upload is rerouted on the Backend rule's server to make uploads fail.
 */
package com.tellalin.yarn.ui.activity.supply;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.open;
import static com.tellalin.yarn.testing.AppTesting.reply;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.text;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static com.tellalin.yarn.testing.AppTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.testing.AppTesting.Backend;
import com.tellalin.yarn.ui.activity.other.PlusImageActivity;

import backend.Response;
import backend.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SupplyReleaseActivityTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the picture files made by picture, which JUnit deletes after each test.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /** The classification as SupplyDemandClassificationActivity returns it, and technology and purpose from their dialogs. */
    static void pickClassTechnologyPurpose(Activity a, int classification) {
        tap(a.findViewById(R.id.id_tv_classification));
        SupplyDemandClassificationActivity c = open(a, SupplyDemandClassificationActivity.class);
        settle();
        ((ListView) c.findViewById(R.id.id_lv_supply_demand_classification)).performItemClick(null, classification, 0);
        // reply passes the classification screen's result back to the form, which then fills
        // id_tv_classification.
        reply(a, c);
        for (int id : new int[]{R.id.id_tv_technology, R.id.id_tv_purpose}) {
            tap(a.findViewById(id));
            // Technology and purpose each take the first item of their alert dialog.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }

    /**
     * Picks a video whose first frame can be read, then taps release while /file/upload fails the
     * video, and again while it stores the video and fails the frame: each time the wait dialog
     * closes with the failure toasted and the form stays open.
     */
    static void failedUploadsAreShown(Backend backend, Activity a, String failure) throws Exception {
        // Granted first so that tapping the video tile starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(a.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[0]);
        // The video file is empty; registering a frame for its path lets its first frame be read
        // all the same.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        tap(a.findViewById(R.id.id_iv_video_url));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        // Round 0 fails the first upload, the video; round 1 lets the first upload, the video,
        // succeed and fails the second, the frame.
        for (int stored = 0; stored < 2; stored++) {
            AtomicInteger uploads = new AtomicInteger();
            // Copied to an effectively final local so the route lambda can use it.
            int ok = stored;
            // An upload fails once this round's count passes ok. With ok 1 the first call (1 > 1
            // false) gets the success body with a file url, and the second (2 > 1) gets a 500.
            backend.server.route("/file/upload", r -> uploads.incrementAndGet() > ok ? Response.json(500, Store.fail("500", "x"))
                    : JSON.parseObject("{\"code\":1,\"url\":{\"https\":[\"" + backend.server.baseUrl() + "/files/v.mp4\"]}}"));
            tap(a.findViewById(R.id.id_btn_release));
            // The wait dialog closes once the failure is handled; polling for that lets the toast
            // be read.
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(failure, ShadowToast.getTextOfLatestToast());
            // A round makes exactly one more upload than the uploads it lets through, so nothing
            // is sent after the first failure.
            assertEquals(stored + 1, uploads.get());
            assertFalse(a.isFinishing());
        }
    }

    /** A picture file with this name (the stand-in's s1.png). */
    File picture(String name) throws Exception {
        // Creates the named file in the temporary folder and copies the test resource's picture
        // bytes into it.
        File picture = tmp.newFile(name);
        try (InputStream in = getClass().getResourceAsStream("/backend/files/supply/s1.png")) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        return picture;
    }

    @Test
    public void releasesSupplyWithAttributeAndPicture() throws Exception {
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a second free-text attribute, the last row
        backend.store().list("productAttributes").add(JSON.parseObject("{\"id\":\"9\",\"name\":\"强力\",\"clickType\":1}"));
        SupplyReleaseActivity a = Robolectric.buildActivity(SupplyReleaseActivity.class).setup().get();
        settle();

        // Checks run in order: classification, then branches, then picture, each with its own
        // toast.
        tap(a.findViewById(R.id.id_btn_release));
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        pickClassTechnologyPurpose(a, 0);
        assertEquals("棉纱", text(a, R.id.id_tv_classification));
        tap(a.findViewById(R.id.id_btn_release));
        assertEquals("请填写支数！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.id_et_branches)).setText("40");
        ((RadioButton) a.findViewById(R.id.id_rb_single)).setChecked(true);
        ((EditText) a.findViewById(R.id.id_et_price)).setText("23000");
        ((CheckBox) a.findViewById(R.id.id_cb_box_tax)).setChecked(true);
        // The area picker's callbacks are called directly; the names are joined as 浙江省/绍兴市/柯桥区 in
        // the saved district.
        a.OnProvinceClickListener("浙江省", "330000");
        a.OnCityClickListener("绍兴市", "330600");
        a.OnCountyClickListener("柯桥区", "330603");

        // attributes (request 103): typing in a reused free-text row fills only the attribute it shows now
        tap(a.findViewById(R.id.id_tv_attribute));
        SupplyDemandAttributeActivity attributes = open(a, SupplyDemandAttributeActivity.class);
        settle();
        ListView rows = attributes.findViewById(R.id.id_lv_supply_attribute);
        View reused = rows.getAdapter().getView(0, null, rows); // 捻度
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, reused, rows); // 强力
        ((EditText) reused.findViewById(R.id.id_et_numerical)).setText("12");
        // Only 强力 got a value, so the summary holds only 强力-12; and 捻度 stays empty.
        tap(attributes.findViewById(R.id.id_btn_determine));
        reply(a, attributes);
        assertEquals("强力-12;", text(a, R.id.id_tv_attribute));

        tap(a.findViewById(R.id.id_btn_release));
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        tap(row(a.findViewById(R.id.recyclerView), 0)); // the add tile opens the picker
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("yarn.png"))));

        // a first try with an expired stored token fails; the retry sends the picture once
        String id = backend.store().nextId("posts");
        // The stored token is replaced so that the first release fails and saves no post.
        SPUtils.put(a, "access_token", "expired");
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.post(id));
        // The real token is put back so the retry succeeds.
        SPUtils.put(a, "access_token", JGApplication.getAccess_token());
        tap(a.findViewById(R.id.id_btn_release));
        waitUntil(a::isFinishing);

        JSONObject post = backend.post(id);
        // The title joins the classification, the chosen technology and the branches with an s
        // after them.
        assertEquals("棉纱" + text(a, R.id.id_tv_technology) + "40s", post.getString("title"));
        // Splitting on /files/ gives 2 parts only when the string holds it once, so the picture
        // was stored a single time despite the failed first try.
        assertEquals(2, post.getString("pic").split("/files/", -1).length);
        assertEquals("23000", post.getString("totalPrice"));
        assertTrue(post.getBooleanValue("tax"));
        assertEquals("浙江省/绍兴市/柯桥区", post.getString("district"));
        JSONArray sent = post.getJSONArray("attributesList");
        assertEquals(1, sent.size());
        assertEquals("强力", sent.getJSONObject(0).getString("productAttributesName"));
        assertEquals("12", sent.getJSONObject(0).getString("attributesValue"));
        // The new post is also in the public supply list, asked for with size 1000 so that paging
        // can't hide it.
        assertTrue(backend.get("/supply/getList?supplyType=2&status=1&size=1000")
                .getJSONObject("data").getJSONArray("content").toJavaList(JSONObject.class)
                .stream().anyMatch(p -> id.equals(p.getString("id"))));
    }

    /** A slot of the component dialog: the component's row, then its percentage in tens (none for slot four). */
    private static void slot(Dialog components, int slot, int component, int tens) {
        // The slot opens a list dialog; its component row is picked first, then, for slots one to
        // three, the row at tens - 1, so tens 5 picks row 4, 50%.
        tap(components.findViewById(slot));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_lv_component)).performItemClick(null, component, 0);
        if (tens > 0) ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_lv_component)).performItemClick(null, tens - 1, 0);
    }

    @Test
    public void componentsStayAtAHundredPercent() {
        login("13800000001");
        SupplyReleaseActivity a = Robolectric.buildActivity(SupplyReleaseActivity.class).setup().get();
        settle();
        tap(a.findViewById(R.id.id_tv_classification));
        SupplyDemandClassificationActivity c = open(a, SupplyDemandClassificationActivity.class);
        settle();
        ((ListView) c.findViewById(R.id.id_lv_supply_demand_classification)).performItemClick(null, 2, 0); // 混纺纱
        Dialog components = ShadowDialog.getLatestDialog();
        settle();
        slot(components, R.id.id_tv_component_one, 0, 5); // 棉 50%
        slot(components, R.id.id_tv_component_two, 1, 2); // 涤纶 20%
        slot(components, R.id.id_tv_component_three, 2, 1); // 粘胶 10%
        // Slot four is filled with what the others leave: 100 - 50 - 20 - 10 = 20.
        slot(components, R.id.id_tv_component_four, 3, 0); // 腈纶 takes the rest, 20%
        // slot four follows a change of slot three; slot one may not take the total past 100
        slot(components, R.id.id_tv_component_three, 2, 2);
        assertEquals("腈纶10%", ((TextView) components.findViewById(R.id.id_tv_component_four)).getText().toString());
        // Slot one at 70 would give 70 + 20 + 20 = 110, so a toast refuses it.
        slot(components, R.id.id_tv_component_one, 0, 7);
        assertEquals("选择成份已经超过百分之百，请重新选择", ShadowToast.getTextOfLatestToast());
        // Slot one at 40 gives 40 + 20 + 20, leaving 20 for slot four, as the classification text
        // below shows.
        slot(components, R.id.id_tv_component_one, 0, 4);
        tap(components.findViewById(R.id.id_tv_determine));
        reply(a, c);
        assertEquals("混纺纱 棉40%,涤纶20%,粘胶20%,腈纶20%", text(a, R.id.id_tv_classification));
    }

    @Test
    public void viewerDeletesTheLastPicture() throws Exception {
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SupplyReleaseActivity a = Robolectric.buildActivity(SupplyReleaseActivity.class).setup().get();
        settle();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        tap(row(grid, 0));
        // Three pictures picked at once come back as ClipData items, not as the intent's data.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        picked.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        picked.addItem(new ClipData.Item(Uri.fromFile(picture("c.png"))));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);

        // the viewer on the third picture: deleting it moves to the second
        tap(row(grid, 2));
        PlusImageActivity viewer = open(a, PlusImageActivity.class);
        assertEquals("3/3", text(viewer, R.id.position_tv));
        tap(viewer.findViewById(R.id.delete_iv));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Deleting the last picture moves to the one before it and the total drops to 2.
        assertEquals("2/2", text(viewer, R.id.position_tv));
        tap(viewer.findViewById(R.id.rl_go_back));
        // Going back returns the remaining picture list to the form through img_list.
        assertEquals(2, shadowOf(viewer).getResultIntent().getStringArrayListExtra("img_list").size());
    }

    @Test
    public void failedUploadStopsTheRelease() throws Exception {
        login("13800000001");
        SupplyReleaseActivity a = Robolectric.buildActivity(SupplyReleaseActivity.class).setup().get();
        settle();
        pickClassTechnologyPurpose(a, 0);
        ((EditText) a.findViewById(R.id.id_et_branches)).setText("40");
        ((EditText) a.findViewById(R.id.id_et_price)).setText("23000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(row(a.findViewById(R.id.recyclerView), 0));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("yarn.png"))));
        failedUploadsAreShown(backend, a, "供应发布失败");
    }
}
