// Stand-in for com.radish.framelibrary (an outside library no registry serves): toasts through
// android.widget.Toast. The context-free form uses the running Application.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private static Context appContext;

    private ToastUtil() {
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /** Shows the number as text (its caller passes a reply code). */
    public static void showLong(Context context, int number) {
        show(context, String.valueOf(number), Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence msg, int duration) {
        Context c = context != null ? context.getApplicationContext() : application();
        if (c == null) {
            LogUtils.e("ToastUtil: no context for toast " + msg);
            return;
        }
        appContext = c;
        Toast.makeText(c, msg, duration).show();
    }

    private static Context application() {
        if (appContext != null) {
            return appContext;
        }
        try {
            // The current Application of this process, as android.app.ActivityThread knows it.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
