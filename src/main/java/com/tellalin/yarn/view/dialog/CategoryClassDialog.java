/*
 * Shows a bottom-anchored dialog for picking one second-level category under a given parent
 * classification. The bean constructor copies the parent's son list. onCreate then wraps each
 * child's name in an unselected ManyClass row for the list adapter and wires the item clicks.
 * Tapping a row marks only that row, records its id and name, reports them when the name is not
 * empty, and dismisses. The determine button reports the last recorded pick again. The two other
 * constructors leave the list empty, so they show no rows.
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

import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.classification.AllSonListBean;
import com.tellalin.yarn.entity.classification.ManyClass;

import java.util.ArrayList;
import java.util.List;

public class CategoryClassDialog extends Dialog {
    private TextView mTvReturn, mTvTitle, mTvDetermine;
    private ListView mLvTow;
    /**
     * Set by setCategoryDialogClickListener. While it is null, picks are recorded and the dialog
     * dismisses, but nothing is reported.
     */
    OnCategoryClassDialogClickListener onMyItemClickListener;
    private String strTitle;
    /**
     * Display rows kept index-for-index with towLevelClassificationList, so a list-view position
     * addresses both lists.
     */
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter towDialogAdapter;
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();
    AllClassificationContentBean allClassificationContentBean;
    /**
     * Together with category, holds the id and name of the last tapped row; both stay null until a
     * row is tapped.
     */
    private String category;
    private String categoryName;


    public CategoryClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CategoryClassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CategoryClassDialog(Context context, AllClassificationContentBean ac) {
        super(context);
        this.allClassificationContentBean = ac;
        // If the bean or its son list is null, the exception is printed and the list stays empty,
        // which gives a dialog with no rows.
        try {
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(allClassificationContentBean.getSonList());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_category_dialog);
        setCanceledOnTouchOutside(true);//外部点击取消
        // A colour value of 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置窗口位置
        getWindow().setGravity(Gravity.BOTTOM);
        // Together with the bottom gravity, this gives a full-width sheet sized to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs after the touch-outside setting and disables cancel by both the back key and an
        // outside touch. Only return, determine or a row tap closes the dialog.
        setCancelable(false);
        // Must run before setAdapter, which uses mLvTow.
        init();

        setAdapter();
        setListener();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);
        mLvTow = findViewById(R.id.id_lv_tow);
    }


    private void setAdapter() {
        // The adapter holds the same mTowTitleDetails list, so refilling it and calling
        // notifyDataSetChanged refreshes the rows.
        towDialogAdapter = new ManyClassDialogAdapter(getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);
        setTowClassification();
    }

    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }
        towDialogAdapter.notifyDataSetChanged();
        mLvTow.setOnItemClickListener((adapterView, view, position, l) -> {
            setTowClassificationData(position);
            LogUtils.i("position" + position);
        });
    }

    private void setTowClassificationData(int position) {
        // Keeps a single selection by clearing every flag before setting the tapped one; for
        // example, tapping row 2 after row 0 leaves only row 2 shown as selected.
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        towLevelClassificationList.get(position).getSonList();
        category = towLevelClassificationList.get(position).getId();
        categoryName = towLevelClassificationList.get(position).getCategoryName();
        if (onMyItemClickListener != null) {
            // A row with an empty name is not reported, but the dialog still dismisses below.
            if (StringUtils.isNotEmpty(categoryName))
                onMyItemClickListener.OnCategoryClassPopClickListener(category, categoryName);
        }
        dismiss();
    }

    private void setListener() {
        mTvReturn.setOnClickListener(view -> {
            dismiss();
        });

        // Sends the last recorded pick again; if no row was tapped, only StringUtils decides
        // whether the null name is reported before the dialog dismisses.
        mTvDetermine.setOnClickListener(view -> {
            if (onMyItemClickListener != null) {
                if (StringUtils.isNotEmpty(categoryName))
                    onMyItemClickListener.OnCategoryClassPopClickListener(category, categoryName);
            }
            dismiss();
        });

    }

    public void setCategoryDialogClickListener(OnCategoryClassDialogClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }


    public interface OnCategoryClassDialogClickListener {
        void OnCategoryClassPopClickListener(String category, String categoryName);
    }
}
