/*
 * Centered dialog listing proportions from 10 to 100 in steps of 10 and reporting the tapped
 * value. onCreate builds the list, binds it to a ProportionAdapter and closes the dialog on a pick
 * or on the return button; on a pick the listener from setProportionDialogClickListener, if set,
 * receives the value first.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ProportionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成份比例：10% 到 100%
 */
public class ProportionListDialog extends Dialog {

    private OnProportionDialogClickListener onProportionDialogClickListener;

    public ProportionListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_class_component_list_dialog);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<Integer> proportions = new ArrayList<>();
        // Ten values, 10 through 100; position 0 maps to 10 and position 9 to 100.
        for (int i = 10; i <= 100; i += 10) {
            proportions.add(i);
        }
        ((TextView) findViewById(R.id.id_tv_title)).setText("选择比例");
        findViewById(R.id.id_tv_return).setOnClickListener(v -> dismiss());
        ListView listView = findViewById(R.id.id_lv_component);
        listView.setAdapter(new ProportionAdapter(getContext(), proportions));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onProportionDialogClickListener != null) {
                // The value is passed, not the position, so the fourth row gives 40.
                onProportionDialogClickListener.OnProportionDialogClickListener(proportions.get(position));
            }
            dismiss();
        });
    }

    /**
     * May be set before or after show, since the click handler reads the field at tap time.
     */
    public void setProportionDialogClickListener(OnProportionDialogClickListener listener) {
        this.onProportionDialogClickListener = listener;
    }

    public interface OnProportionDialogClickListener {
        void OnProportionDialogClickListener(int proportion);
    }
}
