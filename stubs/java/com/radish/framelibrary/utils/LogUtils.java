// Stand-in for com.radish.framelibrary (an outside library no registry serves): log helper
// used by the app, handing on to android.util.Log.
package com.radish.framelibrary.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "yarn";

    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
