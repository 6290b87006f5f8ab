/*
 * Shows the circle feed under a horizontal ad strip. The feed pages through /circle/getList ten
 * items at a time, filtered by a title keyword, and the ad strip is loaded by a separate request.
 * The fields page, loadMore and keyWord are shared state: refresh, and the search button through
 * autoRefresh, reset page to 0 and replace the list, while load-more increments page and appends
 * to it. loadData reads these fields both when it builds the request and again when its callback
 * runs. The release button opens MainActivity's publish panel only after the login and profile
 * checks pass.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.circle.CircleAdvertisementAdapter;
import com.tellalin.yarn.adapter.circle.CircleListAdapter;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.advertisement.AdvertisementListBean;
import com.tellalin.yarn.entity.circle.CircleBean;
import com.tellalin.yarn.utlis.AdClickUitls;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 圈子：广告、动态列表（标题搜索、下拉刷新、上拉加载）、发布
 */
public class CircleFragment extends BaseFragment {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;

    /**
     * The adapter is built around this list, so every response changes it in place.
     */
    private List<CircleBean> circleList = new ArrayList<>();
    private CircleListAdapter circleListAdapter;
    private CircleAdvertisementAdapter advertisementAdapter;
    /**
     * Updated only in onRefresh, so load-more pages keep using the keyword of the last refresh
     * even if the search box has been edited since.
     */
    private String keyWord = "";    //搜索关键词
    /**
     * Moved forward before a load-more request and moved back if that request fails, so it always
     * names the last page that loaded.
     */
    private int page = 0;           //页数，从0开始
    private boolean loadMore = false;   //true：追加，false：替换

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_circle;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        new TitleBuilderView(getContentView()).setMiddleTitleText("圈子");
        mRecyclerViewCircleList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewCircleList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        circleListAdapter = new CircleListAdapter(mActivity, circleList);
        mRecyclerViewCircleList.setAdapter(circleListAdapter);

        // Ads scroll horizontally, and a tap passes the ad at that position to AdClickUitls.
        mRecyclerViewCircleAdvertisementList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        advertisementAdapter = new CircleAdvertisementAdapter();
        mRecyclerViewCircleAdvertisementList.setAdapter(advertisementAdapter);
        advertisementAdapter.setOnItemClickListener((adapter, view, position) ->
                AdClickUitls.AdvertisementBean(mActivity, advertisementAdapter.getItem(position)));
    }

    @Override
    protected void initData() {
        // The first load starts at page 0 in replace mode and keeps keyWord as it is, which starts
        // out as "".
        page = 0;
        loadMore = false;
        loadData();
        loadAdvertisement();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, page becomes 3 and is requested; if that fails, the
                // callback sets it back to 2, so the next pull asks for page 3 again.
                page++;
                loadMore = true;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadMore = false;
                // The keyword is read from the box only here, trimmed, and then used by every
                // later page request.
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                loadAdvertisement();
            }
        });
    }

    /**
     * 圈子列表，按标题搜索，每页10条
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The title parameter is sent even when it is empty.
        params.put("title", keyWord);
        params.put("page", page + "");
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("圈子列表" + e.toString());
                        // 加载失败的页下次重新加载
                        if (loadMore) {
                            page--;
                        }
                        // The callback does not know which gesture started the request, so it ends
                        // both the refresh and the load-more indicators.
                        mSmartRefreshLayoutCircleList.finishRefresh(false);
                        mSmartRefreshLayoutCircleList.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // The indicators are stopped before the code check, so they stop even when
                        // the server reports an error code.
                        mSmartRefreshLayoutCircleList.finishRefresh(true);
                        mSmartRefreshLayoutCircleList.finishLoadMore(true);
                        if (!"000".equals(bean.getString("code"))) {
                            // An error code also rolls back a load-more page, the same as a
                            // network failure.
                            if (loadMore) {
                                page--;
                            }
                            return;
                        }
                        JSONObject data = bean.getJSONObject("data");
                        // Replace mode empties the list first; load-more appends the new page to
                        // the rows already shown.
                        if (!loadMore) {
                            circleList.clear();
                        }
                        circleList.addAll(data.getJSONArray("content").toJavaList(CircleBean.class));
                        circleListAdapter.notifyDataSetChanged();
                        // The server's "last" flag marks the final page, and load-more is then
                        // switched to its no-more-data state.
                        if (data.getBooleanValue("last")) {
                            mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * 圈子广告（位置6），没有广告时不显示
     */
    private void loadAdvertisement() {
        Map<String, String> params = new HashMap<>();
        // Fixed query for the first page of at most ten ads.
        params.put("position", "6");
        params.put("type", "2");
        params.put("page", "0");
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("圈子广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子广告" + response);
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        // The strip is shown only when the code is "000" and the content list is
                        // not empty; otherwise it is hidden.
                        if ("000".equals(bean.getCode()) && !bean.getData().getContent().isEmpty()) {
                            advertisementAdapter.setList(bean.getData().getContent());
                            mRecyclerViewCircleAdvertisementList.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerViewCircleAdvertisementList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnClick({R.id.id_tv_search, R.id.id_tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_search:     //搜索，空内容显示全部
                // Repeated taps are ignored; a tap that passes starts autoRefresh, which ends up
                // in onRefresh and reloads the list and the ads.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
            case R.id.id_tv_release:    //发布：登录、资料完善后打开发布面板
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Each check returns false to stop here. Once both pass, the hosting activity is
                // cast to MainActivity, so this fragment must be hosted there or the cast throws.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                ((MainActivity) getLifecycleActivity()).inAnimator();
                break;
        }
    }
}
