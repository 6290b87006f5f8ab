/*
 * Shows a paged list of the signed-in user's own supply posts (supplyType "2") or demand posts
 * (otherwise), fetched from /supply/getList ten items at a time. Each onResume calls autoRefresh,
 * which runs onRefresh and reloads page 0. Pulling up calls loadData with the last loaded page
 * plus one. The page index and the shared list supplyDemandBeans change only when a response comes
 * back with code "000", so a failed request leaves both as they were. Subclasses can replace the
 * title, adapter, details screen and query parameters through the protected hooks, and pagination
 * still works.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.entity.supply.SupplyDemandListBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的供应 / 我的需求（supplyType "2" / "4"）：当前用户发布的供求，分页
 */
public class MySupplyDemandListActivity extends MyBaseActivity {

    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * Owned by this activity and handed to the adapter in createAdapter, then changed in place by
     * loadData, so the adapter sees new rows only after notifyDataSetChanged; the item click
     * handler also indexes into this same list.
     */
    protected List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    private String supplyType;
    /**
     * Zero-based index of the last page that loaded successfully; it starts at 0 and is written
     * only in onResponse.
     */
    private int page;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initBundle() {
        supplyType = getIntent().getStringExtra("supplyType");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(getListTitle())
                .setLeftTextOrImageListener(view -> finish());
    }

    protected String getListTitle() {
        // Any other value, including a missing extra (null), gives the demand title.
        return "2".equals(supplyType) ? "我的供应" : "我的需求";
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.id_recycler_view);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // An adapter from an override must be built over supplyDemandBeans, because the click
        // handler below looks up the clicked position in that list.
        BaseRecyclerViewAdapter<?, SupplyDemandBean> adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // Concatenating with "" turns the numeric id into the String extra that the details
            // screen reads as "supplyId".
            bundle.putString("supplyId", "" + supplyDemandBeans.get(position).getId());
            UiManager.startActivity(mActivity, getDetailsActivity(), bundle);
        });
    }

    protected BaseRecyclerViewAdapter<?, SupplyDemandBean> createAdapter() {
        return new MySupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
    }

    protected Class<?> getDetailsActivity() {
        return SupplyDemandDetailsActivity.class;
    }

    /** 当前用户的供求（管理员列表改为全部待审核的供求） */
    protected HashMap<String, String> getListParams() {
        // A new map on each call, so loadData can add page and size without those keys carrying
        // over into later requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", supplyType);
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        return params;
    }

    /**
     * Nothing loads here; the first load comes from autoRefresh in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Because page advances only on success, a failed load-more asks for the same page
                // again on the next pull, e.g. page 1 loaded, page 2 fails, next pull requests 2
                // again.
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A previous last page puts the footer into the no-more-data state; without this
                // reset, load-more would stay disabled after the refresh.
                mSmartRefreshLayout.resetNoMoreData();
                loadData(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen as well as on first display, so the list is reloaded
        // from page 0 each time.
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadData(int loadPage) {
        HashMap<String, String> params = getListParams();
        params.put("page", loadPage + "");
        // Page size is fixed at 10 for both refresh and load-more.
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Both finish calls are made because the callback cannot tell whether a
                        // refresh or a load-more started the request; finishing the one that is
                        // not running has no visible effect.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // On a non-"000" code the indicators are already stopped, but the list and
                        // page stay unchanged.
                        if (!"000".equals(bean.getCode())) return;
                        page = loadPage;
                        // Page 0 replaces the list and any later page appends to it.
                        if (page == 0) {
                            supplyDemandBeans.clear();
                        }
                        supplyDemandBeans.addAll(bean.getData().getContent());
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // When the server marks this page as last, load-more stays off until the
                        // next refresh calls resetNoMoreData.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
