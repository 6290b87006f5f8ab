/*
 * Grid layout manager that catches an IndexOutOfBoundsException thrown while laying out children
 * and logs it instead of letting it crash.
 */
package com.tellalin.yarn.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.LogUtils;

/**
 * 网格版 WrapContentLinearLayoutManager：捕获布局过程中数据变化引起的越界
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
