/*
 * Supplies ViewPager pages for a list of media URLs, showing each one as a zoomable PhotoView or,
 * when FormatUtils classifies it as video, as a JCVideoPlayerStandard player. Each page view is
 * added to the container and also returned as its key, which isViewFromObject compares by identity
 * and destroyItem removes. The player from the video page built last is kept in a field so callers
 * can reach it.
 */
package com.tellalin.yarn.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.JGApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;

    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public ImagePreAdapter(Context mContext, List<String> stringList) {
        this.mContext = mContext;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = stringList.get(position);
        // Any type other than "video", including an unrecognised one, is shown as an image.
        if (!"video".equals(FormatUtils.getFileType(url))) {
            PhotoView imageView = new PhotoView(mContext);
            // A failed load is printed and swallowed, so the empty PhotoView is still added as the
            // page.
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position), imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        } else {
            //获取视频代理地址
            JGApplication.getProxy(mContext).getProxyUrl(url);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            jcVideoPlayerStandard.setUp(
                    url
                    , 0,
                    "");
            //加载预览图
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the player from the most recently instantiated video page, or null if no video page
     * has been built yet. ViewPager also builds neighbouring pages ahead of time, so this is not
     * necessarily the page on screen.
     */
    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }

}
