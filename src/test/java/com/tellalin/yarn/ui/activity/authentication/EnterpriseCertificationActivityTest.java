/*
 * Walks a seeded user without certification through the company certification form. An empty
 * submit is refused with a toast asking for the company profile. Pasting 501 characters is cut
 * back to 500 with a warning toast. A picture is picked through the activity-result path, and
 * saving finishes the screen. The test then checks the backend for the new supplier record and the
 * uploaded picture path. Reopening the screen must reload the saved text and picture.
 */
package com.tellalin.yarn.ui.activity.authentication;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.row;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void firstCertificationIsSavedAndShownAgain() throws Exception {
        login("13800000006");
        EnterpriseCertificationActivity a = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        settle();
        // no certification yet: the grid still offers the add tile
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
        // With nothing filled in, the company profile is the first check that fails.
        tap(a.mBtnDetermine);
        assertEquals("请上传公司简介", ShadowToast.getTextOfLatestToast());

        // typed (pasted) at the cursor, as a keyboard puts text in
        a.mEtCorporateName.getText().insert(a.mEtCorporateName.getSelectionStart(), String.join("", Collections.nCopies(501, "长")));
        // One character over the limit: the field keeps exactly 500 and a toast warns.
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(500, a.mEtCorporateName.length());
        a.mEtCorporateName.setText("代理进口棉纱");

        // Any small file works as the picked picture; it only needs readable bytes to upload.
        File picture = File.createTempFile("product", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The read permission is granted beforehand, so tapping the add tile starts the picker
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(row(a.recyclerView, 0));
        // The picker request is captured and answered with RESULT_OK and the file URI, as a
        // gallery would reply.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // 2 = the picked picture plus the add tile.
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        tap(a.mBtnDetermine);
        // The save is an HTTP call; the activity finishes only when it succeeds.
        waitUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save must create a supplier record for this user's id.
        assertNotNull(backend.store().find("suppliers", "userId", "10006"));

        EnterpriseCertificationActivity again = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        settle();
        assertEquals("代理进口棉纱", again.mEtCorporateName.getText().toString());
        // the uploaded picture plus the add tile
        assertEquals(2, again.recyclerView.getAdapter().getItemCount());
        // The user's stored product picture path must point under the authentication upload
        // folder.
        assertTrue(backend.store().userById("10006").getString("productPic").contains("/files/authentication/"));
    }
}
