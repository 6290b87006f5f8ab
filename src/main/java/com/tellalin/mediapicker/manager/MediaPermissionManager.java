/*
 * Checks and requests read access to images and video, choosing the permission set from the
 * platform level and the target SDK. requestImagePermission calls back at once when everything is
 * granted. Otherwise it keeps the callback and requests only the missing permissions. The host
 * Activity must pass its permission results to handlePermissionResult, which reports once and then
 * drops the callback.
 */
package com.tellalin.mediapicker.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取图片/视频的权限申请。Activity 的 onRequestPermissionsResult 须转给 handlePermissionResult。
 */
public class MediaPermissionManager {
    /**
     * Results carrying any other request code are ignored by handlePermissionResult.
     */
    public static final int REQUEST_CODE_MEDIA_PERMISSION = 0x1ec;

    private final Activity activity;
    private PermissionCallback callback;

    public MediaPermissionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 已授权时立即回调 onPermissionGranted，否则申请权限，结果在 handlePermissionResult 中回调
     */
    public void requestImagePermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : getMediaPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        // Kept only while a request is pending; a second request made before the result replaces
        // the first callback, and the first then never hears back.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_MEDIA_PERMISSION);
    }

    public void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE_MEDIA_PERMISSION || callback == null) {
            return;
        }
        // The field is cleared before the callback runs, so a repeated delivery of the same result
        // is ignored.
        PermissionCallback cb = callback;
        callback = null;
        // An empty result array, as when the request is interrupted, counts as denied, and a
        // single denied permission denies the whole request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            cb.onPermissionGranted();
        } else {
            cb.onPermissionDenied();
        }
    }

    /**
     * Android 13 起（且 targetSdk ≥ 33）按媒体类型授权，之前为 READ_EXTERNAL_STORAGE
     */
    private String[] getMediaPermissions() {
        // Both the device API level and the app's targetSdkVersion must be 33 or higher to use the
        // per-type media permissions.
        if (Build.VERSION.SDK_INT >= 33 && activity.getApplicationInfo().targetSdkVersion >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
