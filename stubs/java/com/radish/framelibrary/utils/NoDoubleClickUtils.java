// Stand-in for com.radish.framelibrary (an outside library no registry serves): guard against
// a second tap that follows the previous one within 500 ms.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public final class NoDoubleClickUtils {
    private static final long MIN_GAP_MS = 500;
    private static long lastClick;
    private static Object lastApplication;

    private NoDoubleClickUtils() {
    }

    /**
     * True when called again less than 500 ms (SystemClock.elapsedRealtime) after the last accepted
     * call of the same running Application (a host that starts a new Application starts afresh).
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        Object application = currentApplication();
        if (application == lastApplication && now - lastClick < MIN_GAP_MS) {
            return true;
        }
        lastApplication = application;
        lastClick = now;
        return false;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
