// Stand-in for com.radish.framelibrary (an outside library no registry serves): screen size in
// pixels from the context's DisplayMetrics.
package com.radish.framelibrary.utils;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
