/*
 * Lets the user pick a category from a tree of up to three levels loaded from the server, and
 * hands the chosen id and name back on confirm. Each level is a ListView whose adapter is bound
 * once in setAdapter to a ManyClass list. Later code clears and refills that list in place, then
 * calls notifyDataSetChanged. The top level arrives asynchronously through
 * getClassificationModule. A tap on any level marks that row, stores its id and name in category
 * and categoryName, and fills and shows the next level when the item has children. The confirm
 * text passes the last stored pair to the listener and closes.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.classification.AllClassificationBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.classification.AllSonListBean;
import com.tellalin.yarn.entity.classification.ManyClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 报价分类选择弹窗
 */
public class OfferClassDialog extends Dialog {
    private TextView mTvReturn;
    private TextView mTvTitle;
    private TextView mTvDetermine;
    /**
     * Each adapter is bound once to one of the three ManyClass lists below. Those lists must be
     * changed in place, not replaced, or the adapters stop seeing the changes.
     */
    private ManyClassDialogAdapter oneDialogAdapter, towDialogAdapter, threeDialogAdapter;
    private String strTitle;
    /**
     * Name of the most recently tapped item at any level. Confirm forwards nothing while this is
     * empty.
     */
    private String categoryName;//传参用
    /**
     * Id of the same item as categoryName; every assignment sets the two together.
     */
    private String category;//传参用
    private ListView mLvOne, mLvTow, mLvThree;
    private View mViewTwo, mViewThree;
    /**
     * Rows shown at level one, built by index from oneLevelClassificationList, so position p in
     * either list is the same item; each level's row list and bean list pair up the same way.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    /**
     * Replaced wholesale by each server response, unlike the lower-level lists, which are cleared
     * and refilled.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();
    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    OnOfferClassDialogClickListener onMyItemClickListener;

    public OfferClassDialog(Context context) {
        super(context);
    }

    public OfferClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OfferClassDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_class_dialog);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // This comes after setCanceledOnTouchOutside(true) and turns cancelling back off, so the
        // dialog closes only through return or confirm.
        this.setCancelable(false);
        init();
        setAdapter();
        setListener();
        // This runs once per dialog, on the first show. If the request fails the top level stays
        // empty, and onError shows a toast.
        getClassificationModule();
    }


    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);
        mLvOne = findViewById(R.id.id_lv_one);
        mLvTow = findViewById(R.id.id_lv_tow);
        mLvThree = findViewById(R.id.id_lv_three);
        mViewTwo = findViewById(R.id.id_view_tow);
        mViewThree = findViewById(R.id.id_view_three);
    }

    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(getContext(), mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);
        towDialogAdapter = new ManyClassDialogAdapter(getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);
        threeDialogAdapter = new ManyClassDialogAdapter(getContext(), mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }

    /**
     * 获取产品的顶部的分类
     */
    private void getClassificationModule() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtils.i("报价分类" + e.toString());
                                 ToastUtil.showShort("加载失败");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtils.i("报价分类" + response);
                                 // The level-one items are the data.content of the parsed
                                 // response.
                                 AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                                 oneLevelClassificationList = allClassificationBean.getData().getContent();
                                 setOneClassification();
                             }
                         }
                );
    }

    //设置产品的顶部的分类
    private void setOneClassification() {
        // Clearing first keeps a repeated load from adding duplicate rows.
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }
        oneDialogAdapter.notifyDataSetChanged();

        // Tapping a level-one row first hides levels two and three and their dividers, so children
        // from an earlier pick do not stay on screen; setOneClassificationData then shows level
        // two again if the item has children.
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setOneClassificationData(position);
        });
    }

    /**
     * Only one row per level is marked at a time. A top-level item is itself a valid pick: its id
     * and name are stored whether or not it has children, so confirming right away returns it.
     * Example: tapping "X" with two children stores X, refills level two with those two rows and
     * makes level two visible.
     */
    private void setOneClassificationData(int position) {
        for (ManyClass manyClass : mOneTitleDetails) {
            manyClass.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();

        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        if (sonList == null || sonList.size() == 0) {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
        } else {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();

            // Copied into the list the level-two code reads, so later taps index the same items
            // that are shown.
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(sonList);
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
        }
    }

    //设置二级分类
    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }
        towDialogAdapter.notifyDataSetChanged();

        // Replaces the listener from any earlier fill. It hides level three first, so picking a
        // level-two item without children leaves no old third column.
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setTowClassificationData(position);
        });
    }

    /**
     * Unlike level one, a level-two item's children arrive as a JSON string, and they are parsed
     * into AllSonListBean items only when that string is non-empty. Either way the tapped item
     * becomes the current pick and overrides the level-one choice.
     */
    private void setTowClassificationData(int position) {
        for (ManyClass manyClass : mTowTitleDetails) {
            manyClass.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();

        String sonList = towLevelClassificationList.get(position).getSonList();
        LogUtils.i(sonList);
        if (StringUtils.isNotEmpty(sonList)) {
            List<AllSonListBean> allSonListBeans = JSON.parseArray(sonList, AllSonListBean.class);

            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(allSonListBeans);
            setThreeClassification();

            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();

            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        } else {
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
        }
    }

    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i = 0; i < threeLevelClassificationList.size(); i++) {
            mThreeTitleDetails.add(new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName()));
        }
        threeDialogAdapter.notifyDataSetChanged();

        mLvThree.setOnItemClickListener((parent, view, position, id) -> {
            setTreeClassificationData(position);
        });
    }

    /**
     * A level-three tap only records the pick and marks the row, since there is no deeper level.
     */
    private void setTreeClassificationData(int position) {
        category = threeLevelClassificationList.get(position).getId();
        categoryName = threeLevelClassificationList.get(position).getCategoryName();
        for (ManyClass manyClass : mThreeTitleDetails) {
            manyClass.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();
    }


    private void setListener() {
        mTvReturn.setOnClickListener(v -> {
            dismiss();
        });
        // Sends the item tapped most recently. If nothing was tapped, categoryName is null and the
        // listener is skipped, but the dialog still closes.
        mTvDetermine.setOnClickListener(v -> {
            if (onMyItemClickListener != null && StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
            dismiss();
        });
    }


    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener listener) {
        this.onMyItemClickListener = listener;
    }

    public interface OnOfferClassDialogClickListener {
        void OnSelectionStatePopClickListener(String category, String categoryName);
    }

}
