/*
 * Shows recommended companies in a three-column grid loaded ten at a time, filtered by district,
 * user type and search key. Each filter change, whether from the search button, the area popup,
 * the identity popup or a cleared search field, calls autoRefresh. The refresh listener resets
 * page to 0 and re-reads the key, while load-more increments page. Both then call initData, which
 * fetches that page. Page 0 replaces the adapter data and later pages append, and a
 * StatusLayoutManager wrapped around the refresh layout shows an empty state whose tap reloads
 * page 0. Tapping a company opens PopularCompanyActivity, and the title's right text opens
 * EditEnterpriseInformationActivity once the login check passes.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supplier.HomeCompanyAdapter1;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;
import com.tellalin.yarn.entity.businesscard.RecommendAlllistBean;
import com.tellalin.yarn.ui.activity.home.PopularCompanyActivity;
import com.tellalin.yarn.ui.activity.supplier.EditEnterpriseInformationActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.popup.IdentityPopupWindow;

import java.util.HashMap;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class RecommendCompanyListActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener {



    TitleBuilderView titleBuilder;

    @BindView(R.id.id_et_search)
    ClearWriteEditText id_et_search;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;           //区域
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;              //区域箭头

    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;         //身份箭头
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;      //身份
    private AreaLinkageMenuPoup mAreaPopupWindow;                     //区域选择弹出框
    private IdentityPopupWindow mIdentityPopupWindow;                   //分类选择弹出框


    private HomeCompanyAdapter1 adapter;
    String key = "";
    /**
     * Zero-based page index; 0 means the next response replaces the list instead of appending to
     * it.
     */
    int page = 0;

    /**
     * Selected city sent as district; empty means no area filter.
     */
    private String district = "";
    /**
     * Despite its name, this holds the chosen category name itself, sent as userType; empty means
     * every type.
     */
    private String identityID = "";
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void initView() {
        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);
        adapter = new HomeCompanyAdapter1();
        rlv.setLayoutManager(new GridLayoutManager(this, 3));
        rlv.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence this.adapter below; the tapped
        // company's userId is the only value passed on.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            BusinessCardBean item = this.adapter.getData().get(position);
            bundle.putString("userId", item.getUserId());
            UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
        });
    }

    @Override
    protected void initTitle() {
        titleBuilder = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("厂家推荐").setRightText("申请加入");
        titleBuilder.getRight_textview().setOnClickListener(view -> {
            // Returns early when againJudgeLogin reports the user is not logged in, so only
            // logged-in users reach the application screen.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class);
        });
    }

    @Override
    protected void initData() {
        getBusinessCardList();
    }


    /**
     * 获取实力企业
     */
    private void getBusinessCardList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", page + "");
        // Ten items per page; the paging fields in the response decide when loading stops.
        param.put("size", "10");
        param.put("district", district);
        param.put("userType", identityID);
        param.put("keyWord", key);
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
                        // Both spinners are finished because either a refresh or a load-more may
                        // have started this request.
                        smRefresh.finishRefresh();
                        smRefresh.finishLoadMore();
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("实力企业" + response);
                        // Success layout is shown first and may be switched back to the empty
                        // layout just below for an empty first page.
                        statusLayoutManager.showSuccessLayout();
                        smRefresh.finishRefresh();
                        smRefresh.finishLoadMore();

                        RecommendAlllistBean recommendAlllistBean = JSON.parseObject(response, RecommendAlllistBean.class);
                        String code = recommendAlllistBean.getCode();
                        if ("000".equals(code)) {
                            // Example: a refresh sets page to 0, so setNewInstance replaces the
                            // data; a load-more sets page to 1, so addData appends. When that page
                            // is flagged last, finishLoadMoreWithNoMoreData stops further
                            // load-more. isLast is only checked on pages after the first.
                            if (page == 0) {
                                if (recommendAlllistBean.getData().getContent() == null || recommendAlllistBean.getData().getContent().size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                adapter.setNewInstance(recommendAlllistBean.getData().getContent());
                            } else {
                                if (recommendAlllistBean.getData().isLast()) {
                                    smRefresh.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(recommendAlllistBean.getData().getContent());
                            }
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        id_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field after a search resets key and reloads the unfiltered list;
                // resetting key first prevents repeated refreshes while the field stays empty.
                if (s.length() == 0 && StringUtils.isNotEmpty(key)) {
                    key = "";
                    smRefresh.autoRefresh();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The status layout wraps the refresh layout. Tapping its empty view restarts from page 0
        // directly, without the refresh animation.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        getBusinessCardList();
                    }
                }).build();
        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances page before fetching, so the response branch appends.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                // Key is re-read here, which is how the search button, routed through autoRefresh,
                // applies the typed text.
                key = id_et_search.getText().toString();
                initData();
            }
        });
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_company_list;
    }

    @OnClick({R.id.id_tv_search, R.id.id_rl_select_identity, R.id.id_rl_select_area})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.id_tv_search:
                smRefresh.autoRefresh();
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // 区域选择弹出框点击
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(v, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // 分类选择弹出框点击
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(v, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String city) {
        // The city is both displayed and used as the filter; the "全国" option clears district so no
        // area filter is sent.
        mAreaNameTv.setText(city);
        district = city;
        if ("全国".equals(district))
            district = "";
        smRefresh.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String categoryName) {
        // An empty category is ignored entirely, leaving the popup open; "全部" clears the type
        // filter, and any other name is sent as is.
        if (!TextUtils.isEmpty(categoryName)) {
            mIdentityNameTv.setText(categoryName);
            if ("全部".equals(categoryName)) {
                identityID = "";
            } else {
                identityID = categoryName;
            }
            smRefresh.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }
}
