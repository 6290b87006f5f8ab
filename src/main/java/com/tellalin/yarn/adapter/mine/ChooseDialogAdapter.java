/*
 * Lists ChooseStr options with a radio button each and toggles an option's chosen flag when its
 * row is tapped. At most four options can be chosen at the same time. The flags live in the
 * caller's list, so the caller reads the selection from it afterward. Each radio button only
 * mirrors its bean's flag, and the row's click listener is the only way to change that flag.
 */
package com.tellalin.yarn.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.ChooseStr;

import java.util.List;

public class ChooseDialogAdapter extends BaseAdapter {

    private Context context;

    private List<ChooseStr> stringList;

    public ChooseDialogAdapter(Context context, List<ChooseStr> list) {
        this.context = context;
        this.stringList = list;
    }

    @Override
    public int getCount() {
        return this.stringList.size();
    }

    @Override
    public ChooseStr getItem(int position) {
        return this.stringList.get(position);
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
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_dialog_choose, parent, false);
                final ViewHolder holder = new ViewHolder();
                holder.ll = convertView.findViewById(R.id.id_ll);
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                holder.rb = convertView.findViewById(R.id.id_rb_select);
                convertView.setTag(holder);
            }
            final ChooseStr choice = getItem(position);
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv.setText(choice.getText());
            // The button is set from the bean on every bind, so a recycled row never keeps the
            // previous option's state.
            holder.rb.setChecked(choice.isChoose());
            // Disabling the button stops it from toggling by itself and drifting away from the
            // bean's flag.
            holder.rb.setEnabled(false);
            // Each bind replaces the listener, so a recycled row always acts on the option it
            // currently shows.
            holder.ll.setOnClickListener((view) -> {
                // Only selecting is capped, and deselecting always goes through. The count covers
                // the whole list: with four chosen, chosenCount = 4 > 3, so a fifth is refused with
                // a toast.
                if (!choice.isChoose()) {
                    int chosenCount = 0;
                    for (ChooseStr bean : stringList) {
                        if (bean.isChoose()) {
                            chosenCount++;
                        }
                    }
                    if (chosenCount > 3) {
                        ToastUtil.showLong(context, "最多选择4个行业");
                        return;
                    }
                }
                choice.setChoose(!choice.isChoose());
                // Only this row's button is refreshed, because toggling one option changes no
                // other row.
                holder.rb.setChecked(choice.isChoose());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll;
        TextView tv;
        RadioButton rb;
    }
}
