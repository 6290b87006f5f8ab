/*
 * Shows the user's collected supply and demand posts from /supply/collect/getList as a paged
 * pull-to-refresh list of 10 rows per page. Nothing loads in initData. Instead, onResume calls
 * autoRefresh, which fires onRefresh and so fetches page 0 on first start and each time the screen
 * comes back to the front. The adapter shares supplyDemandBeans, which loadData changes in place
 * before calling notifyDataSetChanged. A tap opens the details screen with the tapped row's id.
 */
package com.tellalin.yarn.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.entity.supply.SupplyDemandListBean;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收藏：收藏的供求，分页；回到本页时刷新（详情页可取消收藏）
 */
public class MyCollectionActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is given this list as its backing data and reads it by position in the click
     * handler, so it must be changed in place, not replaced.
     */
    private List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    /**
     * Zero-based index of the last page that loaded with code "000".
     */
    private int page;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的收藏")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.id_recycler_view);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        SupplyDemandRecyclerAdapter adapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The id is turned into a String and passed under supplyId; the position indexes
            // supplyDemandBeans, the same list the adapter draws.
            bundle.putString("supplyId", "" + supplyDemandBeans.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pages 0 to 2 loaded, page is 2 and this asks for page 3.
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state so a list that shrank or grew can be paged again.
                mSmartRefreshLayout.resetNoMoreData();
                loadData(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, so returning from the details screen reloads page 0 and
        // shows the current set of collected posts.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 我的收藏，每页10条
     */
    private void loadData(int loadPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page", loadPage + "");
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的收藏" + e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                        // Both spinners are ended because this callback serves both refresh and
                        // load-more.
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的收藏" + response);
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        mSmartRefreshLayout.finishRefresh(true);
                        // Stopped before the code check, so a non-"000" reply ends the spinners
                        // without touching the list or page.
                        mSmartRefreshLayout.finishLoadMore(true);
                        if (!"000".equals(bean.getCode())) return;
                        page = loadPage;
                        if (page == 0) {
                            // Page 0 empties the list first, so the rows come only from the fresh
                            // reply.
                            supplyDemandBeans.clear();
                        }
                        supplyDemandBeans.addAll(bean.getData().getContent());
                        // Needed because the adapter is not told about the changes to its backing
                        // list in any other way.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // The server's last flag switches pull-up to the no-more-data footer.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
