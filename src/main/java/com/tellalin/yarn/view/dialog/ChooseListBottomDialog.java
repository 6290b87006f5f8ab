/*
 * Shows a bottom-anchored multi-select list of strings. setList must run before the dialog is
 * first shown, because onCreate hands mChooseList to the adapter. setList marks each item whose
 * text appears in a comma-separated preselection. Determine joins the chosen texts with commas,
 * passes the result to the callback and dismisses. Return dismisses without calling back.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ChooseDialogAdapter;
import com.tellalin.yarn.entity.mine.ChooseStr;

import java.util.ArrayList;
import java.util.List;

public class ChooseListBottomDialog extends Dialog {

    private TextView mTvReturn, mTvDetermine;
    ListView mListView;
    private Callback callback;
    List<ChooseStr> mChooseList;
    List<String> mStrList;

    public ChooseListBottomDialog(Context context) {
        super(context);
    }

    public ChooseListBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseListBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns this so the call can be chained.
     */
    public ChooseListBottomDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Example: with strList [A, B, C] and str "A,C", the split gives [A, C], so A and C start
     * chosen and B does not. A null str throws before anything changes. An empty str splits to a
     * single empty string, which can only match an empty item.
     */
    public void setList(List<String> strList, String str) {
        String[] strs = str.split(",");
        mStrList = strList;
        // The same list object is reused, so a second setList call replaces the entries rather
        // than appending to them.
        if (mChooseList == null) {
            mChooseList = new ArrayList<>();
        } else {
            mChooseList.clear();
        }

        for (String item : strList) {
            ChooseStr chooseStr = new ChooseStr(item);
            chooseStr.setChoose(false);
            // Matching is exact and case-sensitive; a value that repeats in str just sets the flag
            // to true again.
            for (String value : strs) {
                if (value.equals(item)) {
                    chooseStr.setChoose(true);
                }
            }
            mChooseList.add(chooseStr);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_choose_list_bottom);
        setCanceledOnTouchOutside(true);//外部点击取消
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overrides the touch-outside setting above, so only the two buttons close the dialog.
        setCancelable(false);
        init();
        setListView();
        setListener();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvDetermine = findViewById(R.id.id_tv_determine);
        mListView = findViewById(R.id.id_list_view);
    }

    private void setListView() {
        // The adapter gets mChooseList itself, and determine later reads the isChoose flags from
        // those same objects.
        ChooseDialogAdapter chooseDialogAdapter = new ChooseDialogAdapter(getContext(), mChooseList);
        mListView.setAdapter(chooseDialogAdapter);
    }

    private void setListener() {
        mTvReturn.setOnClickListener(view -> {
            dismiss();
        });

        mTvDetermine.setOnClickListener(view -> {
            // With no callback set, determine neither reports nor dismisses.
            if (callback != null) {
                StringBuffer str = new StringBuffer();
                for (ChooseStr chooseStr : mChooseList) {
                    if (chooseStr.isChoose()) {
                        // A comma goes only between entries. Example: A and C chosen gives "A,C",
                        // while nothing chosen gives "".
                        if (str.length() > 0) {
                            str.append(",");
                        }
                        str.append(chooseStr.getText());
                    }
                }
                callback.setButton(str.toString());
                dismiss();
            }

        });

    }

    @Override
    public void show() {
        super.show();
    }

    public interface Callback {
        void setButton(String str);
    }
}
