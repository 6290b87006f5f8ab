/*
 * Lists AttributeListBean.DataBean items by name, one text view per row. Each row is recycled
 * through a holder stored in the view's tag, so findViewById runs only once per inflated row. Only
 * the name of each item is read.
 */
package com.tellalin.yarn.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.AttributeListBean;

import java.util.List;

public class ComponentAdapter extends BaseAdapter {

    private Context context;

    /**
     * This is the caller's list; getCount reads its size on every call, so the caller must notify
     * the adapter after changing the list.
     */
    private List<AttributeListBean.DataBean> componentList;

    public ComponentAdapter(Context context, List<AttributeListBean.DataBean> list) {
        this.context = context;
        this.componentList = list;
    }

    @Override
    public int getCount() {
        return this.componentList.size();
    }

    @Override
    public AttributeListBean.DataBean getItem(int position) {
        return this.componentList.get(position);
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
            final AttributeListBean.DataBean component = getItem(position);
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            // Only the name is shown; the item's other fields are not read here.
            holder.tv.setText(component.getName());
        } catch (Exception e) {
            // A failure while binding is printed, and the row is returned as far as it was bound.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
