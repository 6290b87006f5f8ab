/*
 * Lists search history entries as text rows and reports taps to an optional callback with the
 * entry's type and name. getView reuses recycled rows through a ViewHolder tag and attaches a
 * fresh click listener to the text view on every bind. The callback is read at click time, so it
 * may be set after the list is shown.
 */
package com.tellalin.yarn.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this initial list with its argument, which may be null; getCount
     * treats null as empty.
     */
    private List<HistoryBean> mSelectDatas = new ArrayList<>();

    public SearchHistoryAdapter(Context mContext, List<HistoryBean> datas) {
        this.mContext = mContext;
        this.mSelectDatas = datas;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            holder = new ViewHolder();
            holder.mSelectTv = view.findViewById(R.id.id_tv_name);
            // Gravity and text size are applied once, when the row is inflated, and carry over
            // when the row is recycled.
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // The listener is replaced on every bind, so a recycled row reports the entry at its
        // current position and not the one it was first built for. Taps before a callback is set
        // are ignored.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(), mSelectDatas.get(position).getName());
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView mSelectTv;
    }

    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }

}
