/*
 * Feeds a list of plain strings to a list widget. getView inflates item_layout_dialog_text only
 * when no recycled row is offered, then writes the string at that position into the row's text
 * view.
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
 * 底部弹窗的文字列表
 */
public class DialogAdapter extends BaseAdapter {

    private Context context;
    private List<String> stringList;

    public DialogAdapter(Context context, List<String> list) {
        this.context = context;
        this.stringList = list;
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
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_dialog_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.id_tv_name)).setText(getItem(position));
        return convertView;
    }
}
