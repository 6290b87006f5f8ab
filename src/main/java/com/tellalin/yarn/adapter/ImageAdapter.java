/*
 * Binds each banner image URL to the holder's built-in image view through ImageLoaderManager,
 * using the item view's context.
 */
package com.tellalin.yarn.adapter;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 首页轮播图的图片
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    public ImageAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        ImageLoaderManager.loadImage(holder.itemView.getContext(), url, holder.imageView);
    }
}
