/*
 * Shows a centered list of attribute entries and reports the name the user taps. The
 * three-argument constructor stores the list and the name already chosen. onCreate runs on first
 * show: it finds the views, wraps the list in a ComponentAdapter and wires the clicks. A row tap
 * goes through setComponentData, which rejects the already-chosen name, passes any other name to
 * the listener registered with setComponentDialogClickListener, and closes the dialog.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ComponentAdapter;
import com.tellalin.yarn.entity.supply.AttributeListBean;

import java.util.List;

/**
 * 组分
 */
public class ComponentListDialog extends Dialog {
    private TextView mTvReturn;
    private TextView mTvTitle;
    ListView mLvComponent;

    List<AttributeListBean.DataBean> dataBeanList;
    /**
     * Name already picked. Tapping an entry with exactly this name is rejected; null or empty
     * excludes nothing.
     */
    String component;
    ComponentAdapter componentAdapter;
    OnComponentClassDialogClickListener onMyItemClickListener;

    public ComponentListDialog(Context context, String name, List<AttributeListBean.DataBean> dataBeanList) {
        super(context);
        this.dataBeanList = dataBeanList;
        component = name;
    }

    public ComponentListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComponentListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_class_component_list_dialog);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs after setCanceledOnTouchOutside(true) and turns cancelling off again, so back
        // presses and outside touches do not close the dialog; only the dismiss() calls in the
        // listeners do.
        this.setCancelable(false);
        init();
        // Must follow init(), because it uses mLvComponent, which init() finds.
        setAdapter();
        setListener();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mLvComponent = findViewById(R.id.id_lv_component);
    }

    private void setAdapter() {
        componentAdapter = new ComponentAdapter(getContext(), dataBeanList);
        mLvComponent.setAdapter(componentAdapter);
    }

    private void setListener() {
        mTvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLvComponent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setComponentData(position);
            }
        });

    }

    /**
     * Position indexes dataBeanList directly, matching the adapter built from the same list.
     * Example: with component "X", tapping an entry named "X" shows a toast and leaves the dialog
     * open, while tapping "Y" passes "Y" to the listener and dismisses. An entry with an empty
     * name reaches no listener but still closes the dialog.
     */
    private void setComponentData(int position) {
        AttributeListBean.DataBean dataBean = dataBeanList.get(position);
        if (StringUtils.isNotEmpty(component) && component.equals(dataBean.getName())) {
            ToastUtil.showShort("请重新选择，" + component + "已选择");
            return;
        }

        if (onMyItemClickListener != null && StringUtils.isNotEmpty(dataBean.getName())) {
            onMyItemClickListener.OnComponentClassPopClickListener(dataBean.getName());
        }

        dismiss();
    }

    /**
     * Can be set before or after show, because the field is read only when a row is tapped.
     */
    public void setComponentDialogClickListener(OnComponentClassDialogClickListener listener) {
        this.onMyItemClickListener = listener;
    }

    public interface OnComponentClassDialogClickListener {
        void OnComponentClassPopClickListener(String name);
    }


}
