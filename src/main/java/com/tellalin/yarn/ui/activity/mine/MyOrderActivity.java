/*
 * Shows the signed-in user's orders in a pull-to-refresh list and lets each row's confirm button
 * send a confirmation. initView builds the list and registers the confirm button as a child click
 * target, and initData starts the first GET. Pull-to-refresh and a successful confirm both lead
 * back to loadData, because autoRefresh fires the same refresh listener. The refresh layout and
 * adapter fields are set in initView and are then read by the listeners and by both network
 * callbacks.
 */
package com.tellalin.yarn.ui.activity.mine;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.OrderAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.mine.OrderBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的订单：当前用户的会员订单；未确认的订单可点“确认订单”
 */
public class MyOrderActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private OrderAdapter orderAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的订单")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        // Load-more is turned off because loadData fetches the whole list in one request and sends
        // no paging parameters.
        mSmartRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        orderAdapter = new OrderAdapter();
        // Only btn_ok is registered, so the child-click listener set in initListener fires only
        // for the confirm button and not for taps on the rest of the row.
        orderAdapter.addChildClickViewIds(R.id.btn_ok);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        // The clicked position is turned into that row's OrderBean, and confirmOrder sends only
        // its id.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> confirmOrder(orderAdapter.getItem(position)));
    }

    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/order/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Passing false ends the spinner and marks the refresh as failed, so the
                        // list keeps whatever it showed before.
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        // The refresh is finished before the code check, so a reply whose code is
                        // not "000" still stops the spinner but leaves the current list untouched.
                        mSmartRefreshLayout.finishRefresh(true);
                        if (!"000".equals(bean.getString("code"))) return;
                        // setList replaces the adapter's whole list with the parsed "data" array
                        // rather than appending to it.
                        orderAdapter.setList(bean.getJSONArray("data").toJavaList(OrderBean.class));
                    }
                });
    }

    /** 确认订单，成功后重新加载列表 */
    private void confirmOrder(OrderBean order) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", order.getId());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/mine/order/confirm"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        // The server message is shown for every parsed reply, so the user sees the
                        // failure text as well as the success text.
                        ToastUtil.showShort(mActivity, bean.getString("message"));
                        if ("000".equals(bean.getString("code"))) {
                            // autoRefresh shows the spinner and triggers the refresh listener,
                            // which calls loadData, so the confirmed order's new state comes from
                            // the server.
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
    }
}
