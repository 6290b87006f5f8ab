/*
 * Linear layout manager that catches an IndexOutOfBoundsException thrown while laying out children
 * and logs it instead of letting it crash.
 */
package com.tellalin.yarn.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.LogUtils;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException；此处捕获并记录
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.toString());
        }
    }
}
