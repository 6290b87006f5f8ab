/*
 * Lists the signed-in user's coupons from /mine/coupon/getList. The list can only be pulled down
 * to refresh, and each refresh replaces all rows. The "where" extra picks the mode. When it equals
 * "MINE", taps do nothing. For any other value, including a missing extra, tapping a coupon whose
 * useStatus is "0" posts a DiscountSelEvent carrying that coupon through EventBus and closes the
 * screen.
 */
package com.tellalin.yarn.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.DiscountAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.DiscountSelEvent;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.mine.DiscountBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 我的优惠券；where 不是 "MINE" 时为选券：点可用的券发送 DiscountSelEvent 并关闭
 */
public class MyDiscountListActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private DiscountAdapter discountAdapter;
    /**
     * Read from the intent extra "where"; null when absent, and null counts as selection mode
     * because "MINE".equals(null) is false.
     */
    private String where;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initBundle() {
        where = getIntent().getStringExtra("where");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("优惠券")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        // Load-more is off because the request sends no paging parameters and data is read as one
        // array.
        mSmartRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        discountAdapter = new DiscountAdapter();
        recyclerView.setAdapter(discountAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscountBean bean = discountAdapter.getItem(position);
            // Both checks must hold: not in "MINE" mode, and useStatus exactly "0". For example, a
            // coupon with useStatus "1" is ignored even when selecting.
            if (!"MINE".equals(where) && "0".equals(bean.getUseStatus())) {
                // The screen that opened this one is expected to receive the selected coupon as an
                // EventBus subscriber.
                EventBus.getDefault().post(new DiscountSelEvent(bean));
                // Finishes only after a coupon was posted, so a tap on an unusable coupon keeps
                // the screen open.
                finish();
            }
        });
    }

    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/coupon/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        // Stopped before the code check, so a failed code ends the spinner and
                        // keeps the old rows.
                        mSmartRefreshLayout.finishRefresh(true);
                        if (!"000".equals(bean.getString("code"))) return;
                        // setList replaces all rows with the coupons from this reply.
                        discountAdapter.setList(bean.getJSONArray("data").toJavaList(DiscountBean.class));
                    }
                });
    }
}
