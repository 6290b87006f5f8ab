/*
 * Shows the product attributes fetched from the server as a list, pre-filled with the selection a
 * caller passed in, and hands the edited list back as the activity result on confirm. initView
 * reads the caller's list. initData starts the request and attaches an adapter over
 * supplyAttributeBeanList, and the response fills that same list in place. While the screen is
 * open, each attribute carries a pending selection (selectAttribute) and a committed value
 * (productAttributesDetails) that the confirm button writes. toParams turns the committed values
 * into the strings the release forms use.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.AttributeAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.supply.SupplyAttributeBean;
import com.tellalin.yarn.entity.supply.SupplyAttributeListBean;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 属性界面
 */


public class SupplyDemandAttributeActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_lv_supply_attribute)
    ListView mLvSupplyAttribute;

    /**
     * The adapter's backing list. Its contents are replaced in place and the reference never
     * changes, so the adapter keeps seeing them.
     */
    ArrayList<SupplyAttributeBean> supplyAttributeBeanList;
    /**
     * Selection the caller passed in; null when no extra was given.
     */
    ArrayList<SupplyAttributeBean> mySupplyAttributeBeanList;
    AttributeAdapter attributeAdapter;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mySupplyAttributeBeanList = (ArrayList<SupplyAttributeBean>) getIntent().getSerializableExtra("supplyAttributeBeanList");
        if(mySupplyAttributeBeanList != null){
            LogUtils.i(mySupplyAttributeBeanList.toString());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_attribute;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setMiddleTitleText("属性").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the adapter is normally attached before the response
        // arrives; onResponse still guards for the reverse order.
        loadData();
        setAttributeAdapter();
    }

    private void setAttributeAdapter() {
        if(supplyAttributeBeanList == null){
            supplyAttributeBeanList = new ArrayList<SupplyAttributeBean>();
        }
        attributeAdapter = new AttributeAdapter(mActivity,supplyAttributeBeanList);
        mLvSupplyAttribute.setAdapter(attributeAdapter);
    }

    /**
     * 获取产品属性
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getProductAttributes")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the screen closes without calling setResult, so the caller receives
                // RESULT_CANCELED and no list.
                ToastUtil.showShort(mActivity, "加载失败");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("产品属性" + response);
                SupplyAttributeListBean supplyAttributeListBean = JSON.parseObject(response, SupplyAttributeListBean.class);

                ArrayList<SupplyAttributeBean> netSupplyAttributeBeanList = supplyAttributeListBean.getData();

                // Each earlier selection is matched into the fresh list with indexOf, which uses
                // SupplyAttributeBean.equals. Its details become that attribute's pending
                // selection; one the fresh list no longer has is dropped.
                if(mySupplyAttributeBeanList != null && mySupplyAttributeBeanList.size() >0){
                    for (SupplyAttributeBean mySupplyAttribute : mySupplyAttributeBeanList) {
                        int index = netSupplyAttributeBeanList.indexOf(mySupplyAttribute);
                        if(index < 0){
                            continue;
                        }
                        SupplyAttributeBean supplyAttributeBean = netSupplyAttributeBeanList.get(index);
                        supplyAttributeBean.setSelectAttribute(mySupplyAttribute.getProductAttributesDetails());
                    }
                }

                // Covers a response handled before setAttributeAdapter ran; without it the adapter
                // and the backing list would still be null below.
                if(attributeAdapter == null){
                    setAttributeAdapter();
                }
                // clear plus addAll keeps the adapter's list instance. Assigning
                // netSupplyAttributeBeanList instead would leave the adapter showing the old list.
                supplyAttributeBeanList.clear();
                supplyAttributeBeanList.addAll(netSupplyAttributeBeanList);
                attributeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back arrow in the title bar, wired in initTitle, closes the screen without a result.
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    @OnClick(R.id.id_btn_determine)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_determine:
                LogUtils.i(supplyAttributeBeanList.toString());
                // Every attribute's pending selection becomes its committed value. An empty
                // selection is stored as "", so an attribute the user cleared is dropped by
                // toParams rather than keeping its earlier value.
                for (SupplyAttributeBean supplyAttributeBean : supplyAttributeBeanList) {
                    if(StringUtils.isNotEmpty(supplyAttributeBean.getSelectAttribute())){
                        supplyAttributeBean.setProductAttributesDetails(supplyAttributeBean.getSelectAttribute());
                    }else{
                        supplyAttributeBean.setProductAttributesDetails("");
                    }
                }
                Intent intent = new Intent();
                // The whole list is returned, including attributes with no value.
                intent.putExtra("supplyAttributeBeanList",supplyAttributeBeanList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * The chosen attributes as the release forms send and show them: ids, names and values each
     * joined with a trailing ",", and the summary "name-value;". Attributes without a value are
     * left out.
     */
    public static String[] toParams(List<SupplyAttributeBean> list) {
        // Example: attributes (id 3, Color, Red) and (id 5, Size, empty) give "3,", "Color,",
        // "Red,", "Color-Red;". An empty list, or one with no values, gives four empty strings.
        StringBuilder ids = new StringBuilder(), names = new StringBuilder(), values = new StringBuilder(), summary = new StringBuilder();
        for (SupplyAttributeBean bean : list) {
            if (StringUtils.isNotEmpty(bean.getProductAttributesDetails())) {
                ids.append(bean.getId()).append(",");
                names.append(bean.getName()).append(",");
                values.append(bean.getProductAttributesDetails()).append(",");
                summary.append(bean.getName()).append("-").append(bean.getProductAttributesDetails()).append(";");
            }
        }
        return new String[]{ids.toString(), names.toString(), values.toString(), summary.toString()};
    }
}
