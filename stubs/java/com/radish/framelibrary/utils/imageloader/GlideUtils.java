// Stand-in for com.radish.framelibrary (an outside library no registry serves): the second
// Glide helper the app calls; hands on to ImageLoaderManager (Glide).
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

public final class GlideUtils {
    private GlideUtils() {
    }

    public static void loadCircularImg(Context context, String url, ImageView view) {
        ImageLoaderManager.loadCircleImage(context, url, view);
    }

    /** Loads with corners rounded by radius pixels. */
    public static void loadImg(Context context, String url, int radius, ImageView view) {
        ImageLoaderManager.loadRoundImage(context, url, view, radius);
    }
}
