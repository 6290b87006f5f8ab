/*
 * Backs the identity choice list for personal info. Each row shows a DataBean's identity name, and
 * a tap on its layout redraws the list and then reports the tapped position to the registered
 * listener. notifyAdapter swaps in a new list and refreshes it; the caller maps the position back
 * to a bean through its own list or getItem.
 */
package com.tellalin.yarn.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置个人信息，身份列表选项
 */
public class PopIdentityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, but the constructor assigns the caller's list, which may be null;
     * getCount treats null as empty.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();
    OnMyItemClickListener onMyItemClickListener;

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated once and its views are kept in the tag, so recycled rows reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();

            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.nameTv = convertView.findViewById(R.id.pop_list_item_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTv.setText(mDatas.get(position).getIdentityName());
        // The listener is set again on each getView so the captured position matches the row's
        // current item.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is redrawn first and the listener gets the position after; with no
                // listener set, only the redraw happens.
                notifyDataSetChanged();
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        RelativeLayout layout;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed list show at
     * the next refresh. A null list shows no rows.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> mdatas) {
        mDatas = mdatas;
        notifyDataSetChanged();
    }

}
