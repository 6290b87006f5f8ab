// Stand-in for com.radish.framelibrary (an outside library no registry serves): starts
// activities, putting a Bundle's entries into the Intent's extras.
package com.radish.framelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

public final class UiManager {
    private UiManager() {
    }

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
