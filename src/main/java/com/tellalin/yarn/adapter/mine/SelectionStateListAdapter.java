/*
 * Single-choice list of strings. getView paints the row at selectedPosition grey and every other
 * row white. Each row's click handler moves the selection, redraws the whole list through
 * notifyDataSetChanged and reports the choice to the optional listener.
 */
package com.tellalin.yarn.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.yarn.R;

import java.util.List;

/**
 * 单选列表：选中项灰底；点击回调（位置，名称）
 */
public class SelectionStateListAdapter extends BaseAdapter {

    private Context context;
    private List<String> stringList;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int selectedPosition = 0;
    private OnMyItemClickListener onMyItemClickListener;

    public interface OnMyItemClickListener {
        /**
         * Receives the clicked position as a string and the row's text, e.g. a tap on row 2 of [A,
         * B, C] delivers ("2", "C").
         */
        void OnMyItemClickListener(String category, String categoryName);
    }

    public SelectionStateListAdapter(Context context, List<String> list) {
        this.context = context;
        this.stringList = list;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.onMyItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public String getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.pop_list_item_tv);
        tv.setText(getItem(position));
        // Both colours are set on every call because convertView may come from a row that was
        // selected before.
        tv.setBackgroundColor(context.getResources().getColor(position == selectedPosition ? R.color.gray_dddde5 : R.color.white));
        tv.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (onMyItemClickListener != null) {
                onMyItemClickListener.OnMyItemClickListener(String.valueOf(position), getItem(position));
            }
        });
        return convertView;
    }
}
