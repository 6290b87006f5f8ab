/*
 * Shows a list of image addresses as swipeable full-size pages, one zoomable PhotoView per page.
 * The ViewPager asks instantiateItem for each page near the current one; that method builds a
 * PhotoView, starts the image load and adds the view to the container, and destroyItem removes it
 * again. Because getItemPosition always answers POSITION_NONE, every notifyDataSetChanged discards
 * all pages and rebuilds them from the current list.
 */
package com.tellalin.yarn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 大图浏览：每页一张可缩放的图片；删除后 notifyDataSetChanged 重建全部页面
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference, so removing an entry from the caller's list and then notifying the
     * adapter changes the page count.
     */
    private List<String> imageList;

    public ViewPagerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        ImageLoaderManager.loadImage(context, imageList.get(position), photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
