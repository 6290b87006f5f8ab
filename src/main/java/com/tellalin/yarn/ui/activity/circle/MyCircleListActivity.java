/*
 * Shows the circle posts of the user whose id is saved in shared preferences, as a paged
 * pull-to-refresh list. The adapter is built once over circleList, and loadData later changes that
 * same list in place and calls notifyDataSetChanged. The first load and each pull-down fetch page
 * 0, and each pull-up fetches page + 1. The page counter moves only when a reply carries code
 * "000", so a failed load-more asks for the same next page again.
 */
package com.tellalin.yarn.ui.activity.circle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.circle.CircleListAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.circle.CircleBean;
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
 * 我的圈子：当前用户发布的圈子动态，分页
 */
public class MyCircleListActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is given this list as its backing data, so it must be changed with clear and
     * addAll, not replaced with a new list, or the adapter keeps showing the old one.
     */
    private List<CircleBean> circleList = new ArrayList<>();
    /**
     * Zero-based index of the last page that loaded with code "000"; it stays 0 until such a reply
     * arrives.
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
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的圈子")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.id_recycler_view);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The adapter gets circleList itself, which is why loadData only has to change the list
        // and call notifyDataSetChanged.
        mRecyclerView.setAdapter(new CircleListAdapter(mActivity, circleList));
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 0 and 1 have loaded, page is 1, so this asks for page
                // 2.
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(0);
            }
        });
    }

    /**
     * 当前用户的圈子，每页10条
     */
    private void loadData(int loadPage) {
        Map<String, String> params = new HashMap<>();
        // If no userId has been saved, an empty string is sent and the request still goes out.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("page", loadPage + "");
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的圈子" + e.toString());
                        // This callback cannot tell whether a refresh or a load-more started it,
                        // so both are ended as failed.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的圈子" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // The spinners stop before the code check, so a reply without "000" still
                        // ends the animation but leaves the list and page as they were.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        if (!"000".equals(bean.getString("code"))) return;
                        // page is set only here, after a successful reply, so it tracks what is
                        // really on screen.
                        page = loadPage;
                        JSONObject data = bean.getJSONObject("data");
                        // Page 0 replaces the rows, and any later page is added after the existing
                        // ones.
                        if (page == 0) {
                            circleList.clear();
                        }
                        circleList.addAll(data.getJSONArray("content").toJavaList(CircleBean.class));
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // When the server marks this page as the last, pull-up is shut off with a
                        // no-more-data footer.
                        if (data.getBooleanValue("last")) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
