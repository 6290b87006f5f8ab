/*
 * Shows the circle posts of one user in a plain vertical list. initView builds the RecyclerView
 * and an adapter around circleList, and initData sends a single GET for every post of that user,
 * then refills the same list in place. onResponse calls notifyDataSetChanged on the adapter that
 * initView created, so the adapter must exist before the response arrives.
 */
package com.tellalin.yarn.ui.fragment.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.circle.CircleListAdapter;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.circle.CircleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片详情-圈子：名片主人发布的圈子动态
 */
public class CardCircleFragment extends BaseFragment {

    private String userId;
    /**
     * The adapter is built around this exact list, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<CircleBean> circleList = new ArrayList<>();
    private CircleListAdapter adapter;

    public CardCircleFragment(String userId) {
        this.userId = userId;
    }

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
        adapter = new CircleListAdapter(mActivity, circleList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Page 0 with a size of Integer.MAX_VALUE (sent as "2147483647") asks for all posts in one
        // page, so this list has no paging or load-more.
        map.put("page", "0");
        map.put("size", "" + Integer.MAX_VALUE);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a log line is written, and the list keeps
                        // whatever it showed before.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("名片圈子" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // Only code "000" updates the list; any other code leaves it unchanged.
                        if ("000".equals(bean.getString("code"))) {
                            circleList.clear();
                            // The posts are read from data.content and converted to CircleBean
                            // before the adapter is told to redraw.
                            circleList.addAll(bean.getJSONObject("data").getJSONArray("content").toJavaList(CircleBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }
}
