// Stand-in for com.radish.framelibrary (an outside library no registry serves): image loading
// handed on to Glide. A model is a URL or path String, a File, a Uri or a @DrawableRes Integer.
package com.radish.framelibrary.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

public final class ImageLoaderManager {
    private ImageLoaderManager() {
    }

    public static void loadImage(Context context, Object model, ImageView view) {
        RequestBuilder<Drawable> request = request(context, model);
        if (request != null) {
            request.into(view);
        }
    }

    /** Loads with corners rounded by radius pixels. */
    public static void loadRoundImage(Context context, Object model, ImageView view, int radius) {
        RequestBuilder<Drawable> request = request(context, model);
        if (request == null) {
            return;
        }
        if (radius > 0) {
            request = request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        request.into(view);
    }

    /** Loads cropped to a circle. */
    public static void loadCircleImage(Context context, Object model, ImageView view) {
        RequestBuilder<Drawable> request = request(context, model);
        if (request != null) {
            request.apply(RequestOptions.circleCropTransform()).into(view);
        }
    }

    /** Null when the activity is already destroyed (Glide refuses those). */
    private static RequestBuilder<Drawable> request(Context context, Object model) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        if (model instanceof Integer) {
            return Glide.with(context).load((Integer) model);
        }
        return Glide.with(context).load(model);
    }
}
