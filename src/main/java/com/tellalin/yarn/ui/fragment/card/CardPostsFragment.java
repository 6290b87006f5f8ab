/*
 * Shared base for the card's supply and demand tabs. A subclass fixes the supplyType and bean
 * class and supplies the adapter through createAdapter, while this class builds the list, opens
 * the detail screen when a row is tapped, and loads all of the owner's active posts in one
 * request. The adapter, the row-click handler and the response callback all work on the same
 * supplyList, which is refilled in place; onResponse notifies the adapter created in initView.
 */
package com.tellalin.yarn.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片详情的供应、求购标签：名片主人发布的供求信息（supplyType "2" 供应，"4" 求购）
 */
abstract class CardPostsFragment<T extends SupplyDemandBean> extends BaseFragment {

    private String userId;
    private String supplyType;
    /**
     * Needed because T is erased at run time, and fastjson's toJavaList has to be given the
     * concrete class to build the beans.
     */
    private Class<T> beanClass;
    private List<T> supplyList = new ArrayList<>();
    private BaseRecyclerViewAdapter<?, T> adapter;

    CardPostsFragment(String userId, String supplyType, Class<T> beanClass) {
        this.userId = userId;
        this.supplyType = supplyType;
        this.beanClass = beanClass;
    }

    /**
     * Called once from initView with this fragment's own supplyList, which later responses update
     * in place before calling notifyDataSetChanged.
     */
    protected abstract BaseRecyclerViewAdapter<?, T> createAdapter(List<T> list);

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mView.findViewById(R.id.id_recycler_view_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter(supplyList);
        recyclerView.setAdapter(adapter);
        // The tapped position indexes straight into supplyList, so the adapter's rows must follow
        // the list's order one to one.
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("supplyType", supplyType);
        // Besides the owner and type, the request filters on status "1" and, as on the circle tab,
        // asks for everything in page 0.
        map.put("status", "1");
        map.put("page", "0");
        map.put("size", "" + Integer.MAX_VALUE);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        // The Authorization header is "bearer" followed by the stored token and is added only when
        // a token exists, so a viewer with no token sends the request without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("名片供求" + response);
                JSONObject bean = JSON.parseObject(response);
                // Only code "000" replaces the list; other codes and network errors just log and
                // leave the previous rows.
                if ("000".equals(bean.getString("code"))) {
                    supplyList.clear();
                    supplyList.addAll(bean.getJSONObject("data").getJSONArray("content").toJavaList(beanClass));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
