/*
 * Backs a pop-up list of plain identity names. getView inflates or reuses a row, shows the string
 * at that position and passes a tap on the row layout to the registered listener with that string.
 * The list is held by reference, so changes to it show after the owner calls notifyDataSetChanged,
 * and a null list counts as empty.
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

import java.util.List;

public class IdentityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mSelectDatas;
    OnMyItemClickListener onMyItemClickListener;

    public IdentityListAdapter(Context mContext, List<String> mSelectDatas) {
        this.mContext = mContext;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the ListView has none to recycle. The holder is stored
        // as the tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();

            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mSelectTv.setText(mSelectDatas.get(position));
        // A fresh listener is set on each bind, because a recycled row must report its new
        // position, not the one it was first made for. The listener reads the list at tap time, so
        // if the list changed after binding, the tap reports the current entry at that position.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
        RelativeLayout layout;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String identityName);
    }

    /**
     * This may be called after the adapter is attached, because the field is read on each tap.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
