/*
 * Draws category names as selectable cells. getView gives the cell at selectedPosition the blue00
 * background with white text, and every other cell a white background with black text. The
 * selection lives only in this adapter and is moved from outside through setSelectedPosition.
 */
package com.tellalin.yarn.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;

import java.util.List;

/**
 * 报价一级分类（GridView 一行）：选中项蓝底白字，其余白底黑字；默认选中第一项
 */
public class PriceClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<AllClassificationContentBean> list;
    private int selectedPosition = 0;

    public PriceClassifyAdapter(Context context, List<AllClassificationContentBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index, so the highlight moves on the next getView pass, which needs a redraw
     * such as notifyDataSetChanged. An index outside the list highlights nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AllClassificationContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_price_classify, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.id_tv_name);
        tv.setText(getItem(position).getCategoryName());
        // Both branches set both colours because a recycled convertView may still carry the
        // selected styling.
        if (position == selectedPosition) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.blue00));
            tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
