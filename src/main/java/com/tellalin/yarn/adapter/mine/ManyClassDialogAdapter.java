/*
 * Shows ManyClass names in single-text cells and highlights the ones whose isShow flag is set. A
 * flagged cell gets the blue00 background with white text, and any other cell gets a white
 * background with black text. Both branches set both colors, so a recycled cell never keeps the
 * highlight of the item it showed before. The flags are read from the caller's list, so the caller
 * sets them and then notifies the adapter.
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

public class ManyClassDialogAdapter extends BaseAdapter {

    private Context context;

    private List<ManyClass> classList;

    public ManyClassDialogAdapter(Context context, List<ManyClass> list) {
        this.context = context;
        this.classList = list;
    }

    @Override
    public int getCount() {
        return this.classList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return this.classList.get(position);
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
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                final ViewHolder holder = new ViewHolder();
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                convertView.setTag(holder);
            }
            final ManyClass manyClass = getItem(position);
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            // This looks up the same item that manyClass already holds.
            holder.tv.setText(getItem(position).getName());

            // The background and text color are set on every bind, whichever branch runs.
            if (manyClass.isShow()) {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.blue00));
                holder.tv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the cell is returned as far as it was bound.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
