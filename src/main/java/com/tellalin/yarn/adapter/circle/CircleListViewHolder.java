/*
 * Binds one CircleBean post to its row. The constructor finds the views and gives the picture
 * RecyclerView a three-column grid once, so rebinding only swaps data. setEntityView fills the
 * avatar, name, formatted time and content. It then turns the comma-separated pic string into a
 * list of addresses and hands that list to a fresh CirclePictureRecyclerAdapter.
 */
package com.tellalin.yarn.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.circle.CircleBean;
import com.tellalin.yarn.utlis.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleListViewHolder extends BaseRecyclerViewHolder<CircleBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private RecyclerView mRecyclerViewPicture;

    public CircleListViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        // Set here rather than in setEntityView because the layout manager survives recycling;
        // only the adapter changes per post.
        mRecyclerViewPicture.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
    }

    @Override
    public void setEntityView(CircleBean item) {
        GlideUtils.loadCircularImg(itemView.getContext(), item.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText(item.getName());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        mTvContent.setText(item.getContent());
        // 图片地址以逗号分隔，空项不显示
        List<String> pictures = new ArrayList<>();
        if (StringUtils.isNotEmpty(item.getPic())) {
            // Example: "a.jpg,,b.jpg" splits into three parts, the empty middle one is skipped,
            // and the grid gets two pictures; a null or empty pic leaves the list empty.
            for (String pic : item.getPic().split(",")) {
                if (StringUtils.isNotEmpty(pic)) {
                    pictures.add(pic);
                }
            }
        }
        // Hidden when no picture remains, so a text-only post leaves no blank gap where the grid
        // would be.
        mRecyclerViewPicture.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        mRecyclerViewPicture.setAdapter(new CirclePictureRecyclerAdapter(itemView.getContext(), pictures));
    }
}
