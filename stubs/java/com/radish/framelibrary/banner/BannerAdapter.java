// Stand-in for com.radish.framelibrary (an outside library no registry serves): pages of a
// BannerView, one ImageView per URL, loaded with Glide; a tap on a page is reported to the
// BannerView's item click listener.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final ImageView.ScaleType scaleType;
    private final Object[] urls;

    public BannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] urls) {
        this.context = context;
        this.scaleType = scaleType;
        this.urls = urls == null ? new Object[0] : urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoaderManager.loadImage(context, urls[position], imageView);
        imageView.setOnClickListener(v -> {
            if (container instanceof BannerView) {
                ((BannerView) container).performItemClick(v, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
