/*
 * Fetches the root categories from the server, lists their names, and returns the tapped one to
 * the caller as the activity result. The display rows in mOneTitleDetails and the beans in
 * oneLevelClassificationList are kept parallel by index, so a tapped position picks the matching
 * bean. A category flagged as component first opens a ComponentDialog, and up to four of its
 * choices are appended to the bean's name before it is returned. Any other category is returned at
 * once.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.classification.AllClassificationBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.classification.ManyClass;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.ComponentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 选择分类
 */
public class SupplyDemandClassificationActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_lv_supply_demand_classification)
    ListView mLvSupplyDemandClassification;
    /**
     * One row per root category, in the same order as oneLevelClassificationList; rebuilt on every
     * response.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter oneDialogAdapter;
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();

    private String category;
    private String categoryName;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_classification;
    }

    @Override
    protected void initLayoutAfter() {
    }

    @Override
    protected void initView() {
        new TitleBuilderView(mActivity).setMiddleTitleText("分类").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request, so the response only has to refill its list
        // and notify.
        setAdapter();
        getClassificationModule();
    }

    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(mActivity,mOneTitleDetails);
        mLvSupplyDemandClassification.setAdapter(oneDialogAdapter);
    }

    /**
     * 获取分类模块
     */
    private void getClassificationModule() {
        HashMap<String, String> params = new HashMap<>();
        // The page size is sent as Integer.MAX_VALUE in text, "2147483647", with page 0, so all
        // root categories arrive in one page.
        params.put("module", "6");
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE+"");
        LogUtils.i(params.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is only logged. The list stays empty, and because the item click
                // listener is set only after a response, taps do nothing.
                LogUtils.i("供求分类" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求分类" + response);
                AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                // The field is replaced by the parsed list; the rows built next index into this
                // same list.
                oneLevelClassificationList = allClassificationBean.getData().getContent();
                setOneClassification();
            }
        });
    }

    /**
     * 设置一级分类选择框内容
     */
    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }

        oneDialogAdapter.notifyDataSetChanged();
        mLvSupplyDemandClassification.setOnItemClickListener((parent, itemView, position, id) -> setOneClassificationData(position));
    }

    /**
     * 设置一级分类选择框点击事件
     */
    private void setOneClassificationData(int position) {
        // Single choice: every row is unmarked before the tapped one is marked.
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        AllClassificationContentBean bean = oneLevelClassificationList.get(position);

        if (bean.isComponent()) {
            //是组件分类，弹窗
            ComponentDialog componentDialog = new ComponentDialog(mActivity);
            // The bean is changed in place before being returned, so the appended choices also
            // stay in its name inside oneLevelClassificationList.
            componentDialog.setComponentDialogClickListener((first, second, third, fourth) -> {

                // For the category with exactly this name, its child list is replaced with the
                // first root category's child list.
                if ("混纺纱".equals(bean.getCategoryName())) {
                    bean.setSonList(oneLevelClassificationList.get(0).getSonList());
                }
                // Choices are joined only up to the first empty one after first. Name X with a, b,
                // empty, d becomes "X a,b", and with all four it becomes "X a,b,c,d". When first
                // is empty, no branch matches and the name stays as it was.
                if (StringUtils.isNotEmpty(first) && StringUtils.isNotEmpty(second) && StringUtils.isNotEmpty(third) && StringUtils.isNotEmpty(fourth)) {
                    bean.setCategoryName(bean.getCategoryName() + " " + first + "," + second + "," + third + "," + fourth);
                } else if (StringUtils.isNotEmpty(first) && !StringUtils.isNotEmpty(second)) {
                    bean.setCategoryName(bean.getCategoryName() + " " + first);
                } else if (StringUtils.isNotEmpty(first) && StringUtils.isNotEmpty(second) && !StringUtils.isNotEmpty(third)) {
                    bean.setCategoryName(bean.getCategoryName() + " " + first + "," + second);
                } else if (StringUtils.isNotEmpty(first) && StringUtils.isNotEmpty(second) && StringUtils.isNotEmpty(third) && !StringUtils.isNotEmpty(fourth)) {
                    bean.setCategoryName(bean.getCategoryName() + " " + first + "," + second + "," + third);
                }
                LogUtils.i(bean.toString());
                Intent intent = new Intent();
                intent.putExtra("allClassificationContentBean",bean);
                setResult(RESULT_OK,intent);
                finish();
            });
            componentDialog.show();

        }else{
            // Non-component categories are returned unchanged.
            Intent intent = new Intent();
            intent.putExtra("allClassificationContentBean",bean);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
