// Stand-in for com.radish.framelibrary (an outside library no registry serves): the app's
// version name from PackageManager.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** The installed versionName, or "" when the package info can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
