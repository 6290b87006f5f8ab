/*
 * Shows the signed-in user's messages from /mine/message/getList as a paged pull-to-refresh list
 * of 10 rows per page, sending the access token in the request header. The adapter holds the rows:
 * page 0 replaces them through setNewInstance and each later page appends through addData. The
 * first load and each pull-down fetch page 0, and each pull-up fetches page + 1. The page field
 * moves only after a reply with code "000".
 */
package com.tellalin.yarn.ui.activity.mine;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.MessageAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.mine.MessageListBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的消息：当前用户的消息，分页
 */
public class MessageActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the rows itself, so this screen keeps no separate list.
     */
    private MessageAdapter messageAdapter;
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
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("消息")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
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
                // For example, with pages 0 and 1 loaded, page is 1 and this asks for page 2.
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by a final page so that pull-up works again.
                mSmartRefreshLayout.resetNoMoreData();
                loadData(0);
            }
        });
    }

    private void loadData(int loadPage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", loadPage + "");
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/message/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                        // Both spinners are ended because this callback cannot tell which gesture
                        // started the load.
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MessageListBean bean = JSON.parseObject(response, MessageListBean.class);
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // On a non-"000" code, page and the rows stay as they were; only the
                        // spinners have stopped.
                        if (!"000".equals(bean.getCode())) return;
                        page = loadPage;
                        if (page == 0) {
                            // Page 0 replaces the rows; later pages are added after them.
                            messageAdapter.setNewInstance(bean.getData().getContent());
                        } else {
                            messageAdapter.addData(bean.getData().getContent());
                        }
                        // Once the server marks the last page, pull-up shows the no-more-data
                        // footer.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
