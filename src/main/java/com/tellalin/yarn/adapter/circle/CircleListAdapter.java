/*
 * Creates rows for the circle post feed. The base adapter keeps the list and the context, and each
 * row inflates item_layout_circle_list into a CircleListViewHolder that draws the avatar, the
 * text, the time and an inner picture grid.
 */
package com.tellalin.yarn.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.circle.CircleBean;

import java.util.List;

/**
 * 圈子动态列表：头像、姓名、时间、内容、图片
 */
public class CircleListAdapter extends BaseRecyclerViewAdapter<CircleListViewHolder, CircleBean> {

    public CircleListAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CircleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new CircleListViewHolder(view);
    }
}
