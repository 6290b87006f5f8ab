/*
 * Shows a three-column grid of recommended business cards, fetched in a single request filtered by
 * the search keyword. The keyword lives in keyWord. The search button and clearing the search
 * field both call autoRefresh, which runs the refresh listener; that listener re-reads the field
 * and calls getBusinessCardList. A successful response refills businessCardBeanList in place and
 * notifies the adapter. Tapping a card fetches its detail by userId and opens
 * BusinessCardDetailsActivity only when the server answers with code "000". The title's right text
 * dials the customer phone number.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.businesscard.HomeBusinessCardRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;
import com.tellalin.yarn.entity.businesscard.BusinessCardListBean;
import com.tellalin.yarn.entity.businesscard.CardDetailBean;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @ClassName PowerfulEnterpriseActivity
 * @Description 实力企业的页面
 */
public class PowerfulEnterpriseActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_home_supplier)
    RecyclerView mRecyclerViewHomeBusinessCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;

    /**
     * Created in setHomeBusinessCardRecyclerAdapter; getBusinessCardList builds it there too if a
     * response arrives while it is still null.
     */
    private HomeBusinessCardRecyclerAdapter homeBusinessCardRecyclerAdapter;
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    /**
     * Current search filter, sent as supplyInfo; an empty string asks for the unfiltered list.
     */
    private String keyWord = "";

    @Override
    protected void initView() {
        // Three columns; the two DividerItemDecorations below draw both horizontal and vertical
        // lines, so every cell is outlined.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mActivity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewHomeBusinessCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL));
        mRecyclerViewHomeBusinessCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewHomeBusinessCard.setLayoutManager(layoutManager);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("优质单位").setRightText("加入优质单位")
                .setRightTextListener(this).setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Seeds keyWord from whatever text the field already holds before the first fetch.
        keyWord = mEtSearch.getText().toString().trim();
        // 加载首页商家列表
        setHomeBusinessCardRecyclerAdapter();
        getBusinessCardList();
    }

    /**
     * @description 设置首页商家的列表
     */
    private void setHomeBusinessCardRecyclerAdapter() {
        if (businessCardBeanList != null) {
            businessCardBeanList = new ArrayList<>();
        }
        homeBusinessCardRecyclerAdapter = new HomeBusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewHomeBusinessCard.setAdapter(homeBusinessCardRecyclerAdapter);
        homeBusinessCardRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("circleId", "" + businessCardBeanList.get(position).getId());
            getBusinessCardDetails(position);
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_powerful_enterprise;
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the field becomes empty after a keyword had been searched.
                // Resetting keyWord first stops later edits of the empty field from refreshing
                // again. Example: after searching "cotton" the user clears the field, keyWord
                // becomes "", and autoRefresh reloads the unfiltered list.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reads the field again, so a plain pull-to-refresh also applies the text
                // currently typed.
                keyWord = mEtSearch.getText().toString().trim();
                getBusinessCardList();

            }
        });
    }

    /**
     * @description 获取名片列表
     */
    private void getBusinessCardList() {
        HashMap<String, String> param = new HashMap<String, String>();
        // Page 0 with a size of Integer.MAX_VALUE asks for every matching card in one response, so
        // this screen has no load-more paging.
        param.put("size", "" + Integer.MAX_VALUE);
        param.put("page", "" + 0);
        param.put("supplyInfo", keyWord);
        LogUtils.i(param.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"))
                .params(param)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Passing false ends the refresh animation in its failed state.
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("实力企业" + response);
                        BusinessCardListBean businessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        String code = businessCardListBean.getCode();
                        // "000" is the only code treated as success; any other code just ends the
                        // refresh as failed and keeps the old list.
                        if ("000".equals(code)) {
                            List<BusinessCardBean> content = businessCardListBean.getData().getContent();
                            if (homeBusinessCardRecyclerAdapter == null) {
                                setHomeBusinessCardRecyclerAdapter();
                            }
                            // Clears and refills the list rather than replacing it, so the same
                            // list object handed to the adapter constructor is the one that gets
                            // filled.
                            businessCardBeanList.clear();
                            businessCardBeanList.addAll(content);
                            homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                        } else {
                            mSmartRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * @description 获取名片详情
     */
    private void getBusinessCardDetails(int position) {
        // Looks up the card by adapter position, so the list must still hold the contents shown
        // when the item was tapped.
        String userId = businessCardBeanList.get(position).getUserId();

        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getAdDetail"))
                .params(param)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only log; the user stays on the list with no message.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        String code = cardDetailBean.getCode();
                        if ("000".equals(code)) {
                            Bundle bundle = new Bundle();
                            // The whole parsed detail is passed as a Serializable under
                            // "cardDetailBean" for BusinessCardDetailsActivity to read.
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    @OnClick({R.id.id_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                keyWord = mEtSearch.getText().toString().trim();
                // An empty search shows a toast and does nothing else; returning to the unfiltered
                // list goes through the text watcher instead.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // Triggers the refresh listener, which reads the field again and performs the
                // actual fetch.
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Dials the number stored in the custom_phone string resource, passing the prompt
                // text along to CallPhoneUtils.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone), "请拔打客服电话!");
                break;
        }
    }

}
