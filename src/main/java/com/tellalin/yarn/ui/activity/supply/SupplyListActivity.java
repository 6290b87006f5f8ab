/*
 * Shows a paged, filterable list of supply entries with an advertisement banner above it. The
 * three filter popups, the search box and two EventBus events all end in autoRefresh on the
 * SmartRefreshLayout. Its onRefresh resets page to 0 and calls loadData, and onLoadMore advances
 * page and calls loadData. loadData sends a GET built from the fields mClassifyID, district,
 * supplyMode, keyWord and page, which form the shared query state; an empty string in the first
 * four means no filter. The response callback reads the refresh and loadMore flags to either
 * replace or extend supplyDemandBeans, the list the adapter was built with.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.SupplyDemandRefreshBus;
import com.tellalin.yarn.bus.SupplyRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;
import com.tellalin.yarn.entity.classification.ManyClass;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.entity.supply.SupplyDemandListBean;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SetAdvertisementViewUtil;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;
import com.tellalin.yarn.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.yarn.view.popup.SupplyModClassifyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for the title bar's back image and for all three filter popups, so
 * every filter choice comes back through the callbacks at the bottom of the class.
 */
public class SupplyListActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        SupplyModClassifyPopupWindow.OnSupplyModClassifyPopClickListener,
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * This is the list object handed to the adapter, and item clicks index into it by adapter
     * position. onResponse changes it in place with clear and addAll rather than assigning a new
     * list.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private TitleBuilderView mTitleView;
    private SupplyModClassifyPopupWindow supplyModClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;

    private String mClassifyID = "";
    private String district = "";
    private String supplyMode = "";
    private String keyWord = "";
    /**
     * Zero-based page number sent with size "10". onRefresh and every filter change set it to 0,
     * onLoadMore adds 1, and a failed load-more takes that 1 back.
     */
    private int page = 0;
    /**
     * These two flags tell onResponse how to merge a page: refresh replaces the list, loadMore
     * appends to it. Both are cleared after every response or error.
     */
    private boolean loadMore = false;
    private boolean refresh = false;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_supply_mode)
    TextView mSupplyModNameTv;
    @BindView(R.id.id_iv_select_supply_mode)
    ImageView mSupplyModIv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    private ArrayList<String> imageList;
    private List<AdvertisementBean> content;


    @Override
    protected int initLayout() {
        return R.layout.activity_supply_list;
    }

    @Override
    protected void initTitle() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupplyDemand.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplyDemand.setLayoutManager(wrapContentLinearLayoutManager);
        // The left image's listener is this activity, whose onClick closes the screen.
        mTitleView = new TitleBuilderView(mActivity)
                .setMiddleTitleText("现货供应")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
        // The three supply-mode choices. OnSupplyModClassifyPopClickListener sends the first one,
        // "全部", as an empty supplyMode, and it sends the other two as their own text.
        ArrayList<ManyClass> supplyModClassifyList = new ArrayList<>();
        supplyModClassifyList.add(new ManyClass(false, "全部"));
        supplyModClassifyList.add(new ManyClass(false, "常年生产"));
        supplyModClassifyList.add(new ManyClass(false, "现货"));
        mSupplyModIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyModClassifyPopupWindow = new SupplyModClassifyPopupWindow(mActivity, mSupplyModIv, supplyModClassifyList);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Puts every filter and its label back to the default before the first load. Setting
        // refresh first makes the first response replace the list rather than being dropped.
        mClassifyID = "";
        district = "";
        supplyMode = "";
        mClassifyNameTv.setText("成份");
        mSupplyModNameTv.setText("供应类型");
        mAreaNameTv.setText("地区");
        setSupplyRecyclerAdapter();
        page = 0;
        // Any text already in the box is applied to the first request.
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        loadData();
        //供求广告轮播图
        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2)
                .loadSupplyDemandAdvertisement("2", "2147483647");
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation and passed to the details screen
                // under the key "supplyId".
                bundle.putString("supplyId", "" + supplyDemandBeans.get(position).getId());
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        supplyModClassifyPopupWindow.setSupplyModClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 0 has loaded, a pull-up sends page=1. If that request fails,
                // onError takes page back to 0, so the next pull-up asks for page 1 again.
                page = page + 1;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                loadMore = true;
            }

            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that onResponse sets on a last page, so pull-up
                // loading works again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // The banner is reloaded on every pull-down, together with the list.
                BannerView bannerView = findViewById(R.id.id_iv_advertisement);
                new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2)
                        .loadSupplyDemandAdvertisement("2", "2147483647");
                refresh = true;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the box has just been emptied while a keyword was in use. The
                // keyword is dropped and the list reloads unfiltered, while emptying a box that
                // was not filtering does nothing.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadData() {
        // Builds the query from the shared filter fields, sending empty strings as they are. page
        // and size go out as text, and supplyType and status are fixed values.
        HashMap params = new HashMap();
        params.put("category", mClassifyID);//种类：搜索id
        params.put("supplyMode", supplyMode);//供应类型
        params.put("title", keyWord);//标题：键入搜索
        params.put("size", "10");
        params.put("district", district);//地区
        params.put("page", page + "");
        params.put("supplyType", "2");
        params.put("status", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The header is added only when a token is present, so the request is still sent without
        // one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // 加载失败的页下次重新加载
                if (loadMore) {
                    page = page - 1;
                }
                refresh = false;
                loadMore = false;
                // Both indicators are closed because a failure here may come from either a refresh
                // or a load-more request.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Any code but "000" comes without data and ends the request as a failed one.
                if (!"000".equals(supplyDemandListBean.getCode())) {
                    // Reuses the error path with a null Call, so the page rollback, flag reset and
                    // closing of the indicators happen the same way as for a network failure.
                    onError(null, new Exception(supplyDemandListBean.getMessage()), id);
                    return;
                }
                // This local list shadows the field of the same name, which is why the field is
                // reached through SupplyListActivity.this below.
                List<SupplyDemandBean> supplyDemandBeans = supplyDemandListBean.getData().getContent();
                // The adapter is normally created in initData; this guard recreates it if it is
                // missing when a response arrives.
                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }
                // If neither flag is set when a response arrives, its entries are not added, and
                // the list stays as it was.
                if (refresh) {
                    SupplyListActivity.this.supplyDemandBeans.clear();
                    SupplyListActivity.this.supplyDemandBeans.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();

                }
                if (loadMore) {
                    SupplyListActivity.this.supplyDemandBeans.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                //成功刷新加载
                refresh = false;
                loadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // A last page turns off further load-more until onRefresh calls resetNoMoreData.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.id_tv_search, R.id.id_rl_select_area, R.id.id_rl_select__supply_mode, R.id.id_rl_select_classify, R.id.id_tv_release})
    public void onViewClicked(View view) {
        // Each filter row toggles its popup, so a tap while the popup is open closes it.
        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                keyWord = mEtSearch.getText().toString().trim();
                // An empty search shows a toast and does not reload. Clearing the box is handled
                // by the text watcher instead.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // autoRefresh leads to onRefresh, which reads the box into keyWord again and
                // requests page 0.
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.id_rl_select_classify:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.dismiss();
                } else {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                }
                break;
            case R.id.id_rl_select__supply_mode:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (supplyModClassifyPopupWindow.isShowing()) {
                    supplyModClassifyPopupWindow.dismiss();
                } else {
                    supplyModClassifyPopupWindow.show(view, 0, 1);
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.dismiss();
                } else {
                    mAreaPopupWindow.show(view, 0, 1);
                }
                break;
            //发布供求
            case R.id.id_tv_release:
                //判断是否登陆
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                //判断个人资料是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, SupplyReleaseActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's back image is routed here, and it closes the activity.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true opts the activity into the base class's EventBus handling, which the two
        // onEvent methods below rely on.
        return true;
    }

    /**
     * POSTING runs the handler on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Edits and deletes post SupplyDemandRefreshBus; the list reloads for those too.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String provincesName, String cityName) {
        // The label shows the chosen city, but "全国" is sent as an empty district, which means no
        // area filter.
        mAreaNameTv.setText(cityName);
        district = cityName;
        if ("全国".equals(cityName)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplyModClassifyPopClickListener(String supplyModClassifyName) {
        // "全部" is sent as an empty supplyMode, while the label still shows the chosen text.
        mSupplyModNameTv.setText(supplyModClassifyName);
        if ("全部".equals(supplyModClassifyName)) {
            supplyMode = "";
        } else {
            supplyMode = supplyModClassifyName;
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId, String classifyName) {
        // Choosing "全部" clears the classify id and puts the label back to its default "成份".
        mClassifyNameTv.setText(classifyName);
        mClassifyID = classifyId;
        if ("全部".equals(classifyName)) {
            mClassifyID = "";
            mClassifyNameTv.setText("成份");
        }
        page = 0;
        // Closes any refresh still running before autoRefresh starts a new one with the new
        // classify id.
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }
}
