/*
 * Shows a list of integers as percentage labels, using the component item layout; the value 25
 * shows as "25%". Each row is recycled through a holder stored in the view's tag.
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

public class ProportionAdapter extends BaseAdapter {

    private Context context;

    /**
     * This is the caller's list, read again on every getCount and getItem call.
     */
    private List<Integer> proportionList;

    public ProportionAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.proportionList = list;
    }

    @Override
    public int getCount() {
        return this.proportionList.size();
    }

    @Override
    public Integer getItem(int position) {
        return this.proportionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_componet_class, parent, false);
                final ViewHolder holder = new ViewHolder();
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                convertView.setTag(holder);
            }
            // Unboxing a null element throws NullPointerException, which the catch below prints,
            // and the row keeps whatever text it had before.
            final int proportion = getItem(position);
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv.setText(proportion+"%");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
