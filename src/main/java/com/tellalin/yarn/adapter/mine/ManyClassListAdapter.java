/*
 * Lists ManyClass names in pop-up rows and marks rows whose isShow flag is set with the
 * gray_dddde5 background. Other rows get a white background, and text is black in both cases. Rows
 * are recycled through a holder stored in the view's tag.
 */
package com.tellalin.yarn.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.classification.ManyClass;

import java.util.List;

public class ManyClassListAdapter extends BaseAdapter {
    private Context context;
    private List<ManyClass> mSelectDatas;

    public ManyClassListAdapter(Context context, List<ManyClass> selectDatas) {
        this.context = context;
        this.mSelectDatas = selectDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for an item.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are unique but change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ManyClass info = getItem(position);
        if (convertView == null) {
            // With a null parent, the root element's layout_ attributes from the layout file are
            // not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv.setText(info.getName());
        // Both branches set both colors, so a recycled row always matches its current item's flag.
        if (info.isShow()) {
            viewHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            viewHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
