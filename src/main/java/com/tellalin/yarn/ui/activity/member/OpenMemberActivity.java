/*
 * Lists membership types from /member/getMemberTypeList in a list that can only be pulled down to
 * refresh. The request sends no paging parameters and reads data as one plain array. So load-more
 * is turned off, and each refresh replaces all rows through setList. Tapping a child view in any
 * row only shows a toast that sends the user to customer service.
 */
package com.tellalin.yarn.ui.activity.member;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.member.MemberTypeAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.member.MemberTypeBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 开通会员：会员类型列表（此处不支持支付）
 */
public class OpenMemberActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the rows itself; setList swaps in the full list on each successful load.
     */
    private MemberTypeAdapter memberTypeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("开通会员")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        // Load-more is off because the whole list comes back in one reply.
        mSmartRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        memberTypeAdapter = new MemberTypeAdapter();
        recyclerView.setAdapter(memberTypeAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        // Pull-down runs the same request as the first load.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        // Fires only for child views the adapter has made clickable; the position is not used, so
        // every type shows the same toast.
        memberTypeAdapter.setOnItemChildClickListener((adapter, view, position) ->
                ToastUtil.showShort(mActivity, "暂不支持在线支付，请联系客服开通"));
    }

    /**
     * 会员类型
     */
    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/member/getMemberTypeList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员类型" + e.toString());
                        // Only the refresh spinner needs ending, since load-more is disabled.
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员类型" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // Stopped before the code check, so a failed code still ends the spinner
                        // but keeps the old rows.
                        mSmartRefreshLayout.finishRefresh(true);
                        if ("000".equals(bean.getString("code"))) {
                            // setList replaces all rows, so a refresh that returns fewer types
                            // shows only those.
                            memberTypeAdapter.setList(bean.getJSONArray("data").toJavaList(MemberTypeBean.class));
                        }
                    }
                });
    }
}
