/*
 * Shows a full-width list of strings pinned to the bottom of the screen and reports the tapped
 * row's index through Callback. Callers set the list with setList and the callback with
 * setCallback before show. onCreate runs on first show: it finds the views, builds a DialogAdapter
 * over the list, then wires the cancel text and the row clicks.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.DialogAdapter;

import java.util.List;

public class ListBottomDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCancel;
    ListView mListView;
    List<String> mStrList;
    private Callback callback;

    public ListBottomDialog(Context context) {
        super(context);
    }

    public ListBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ListBottomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public ListBottomDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Read only in setListView during onCreate, so it must be called before the first show; a
     * later call does not reach the adapter already built.
     */
    public void setList(List<String> strList) {
        mStrList = strList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_list_bottom);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // This comes after setCanceledOnTouchOutside(true) and turns cancelling back off, so the
        // dialog closes only through the cancel text or a row tap.
        this.setCancelable(false);
        init();
        setListView();
        setListener();
    }

    private void init() {
        mTvCancel = findViewById(R.id.id_tv_cancel);
        mListView = findViewById(R.id.id_list_view);
    }

    private void setListView() {
        mListView.setAdapter(new DialogAdapter(getContext(), mStrList));
    }

    private void setListener() {
        mTvCancel.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is optional; the dialog is dismissed after every row tap either
                // way. Position is the row index in the list given to setList.
                if (ListBottomDialog.this.callback != null) {
                    ListBottomDialog.this.callback.setButton(position);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only the cancel text is registered with this listener, so other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_tv_cancel) {
            dismiss();
        }
    }


    public interface Callback {
        void setButton(int position);
    }
}
