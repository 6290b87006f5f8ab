// Stand-in for com.radish.framelibrary (an outside library no registry serves): runtime
// permission checks and the way to the app's system settings page.
package com.radish.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public final class Permissions {
    private Permissions() {
    }

    /** True when every permission given is granted. */
    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system's details page of this app, where permissions are granted. */
    public static void gotoPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
