/*
 * Pages through the image or video addresses passed as "imageList", starting at "imagePosition",
 * with an "n/total" counter. JCVideoPlayer videos are released when the screen pauses. A back
 * press, from the title icon or the system, is offered to the player first.
 */
package com.tellalin.yarn.ui.activity.other;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.other.ImagePreAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 图片与视频预览（imageList, imagePosition）
 */
public class ImagePreActivity extends MyBaseActivity {

    private ArrayList<String> imageList;
    private int imagePosition;

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initBundle() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        // When no start position is given, the preview opens on the first page.
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
    }

    @Override
    protected void initTitle() {
        // The back icon calls onBackPressed instead of finish, so the video player can consume the
        // press first.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("预览")
                .setLeftTextOrImageListener(view -> onBackPressed());
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.id_view_pager);
        TextView positionTv = findViewById(R.id.id_tv_position);
        viewPager.setAdapter(new ImagePreAdapter(this, imageList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based; because the expression is evaluated left to right,
                // position + 1 is added as numbers first, so the third page of five shows "3/5".
                positionTv.setText(position + 1 + "/" + imageList.size());
            }
        });
        // The label is set by hand for the start page, because no page-selected event fires when
        // the start position is already the current page, as with 0.
        positionTv.setText(imagePosition + 1 + "/" + imageList.size());
        // The listener is added before this jump, so a start position other than 0 updates the
        // label a second time with the same text.
        viewPager.setCurrentItem(imagePosition);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video on pause stops playback from going on after the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
