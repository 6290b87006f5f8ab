/*
 * Fills a grid with circular images, one per URL string in the supplied list. getView inflates the
 * item layout only when no recycled view is offered, caches its ImageView in a ViewHolder stored
 * as the view's tag, and on every call loads the URL at that position through ImageLoaderManager.
 */
package com.tellalin.yarn.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;

import java.util.List;

public class AdverteGridVieAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public AdverteGridVieAdapter(Context context, List<String> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row; otherwise the holder saved in the tag is
        // reused and the view tree is not searched again.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
            holder = new ViewHolder();
            holder.mShowIv = view.findViewById(R.id.item_imageview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoaderManager.loadCircleImage(mContext, mDatas.get(position), holder.mShowIv);
        return view;
    }

    public class ViewHolder {
        private ImageView mShowIv;
    }
}
