/*
 * Gives the circle feed its own name for the picture grid; it adds nothing and passes context and
 * addresses straight to PictureDetailsRecyclerAdapter.
 */
package com.tellalin.yarn.adapter.circle;

import android.content.Context;

import com.tellalin.yarn.adapter.other.PictureDetailsRecyclerAdapter;

import java.util.List;

/**
 * 图片宫格（即 PictureDetailsRecyclerAdapter）
 */
public class CirclePictureRecyclerAdapter extends PictureDetailsRecyclerAdapter {

    public CirclePictureRecyclerAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
