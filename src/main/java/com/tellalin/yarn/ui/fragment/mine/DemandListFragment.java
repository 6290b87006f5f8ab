/*
 * Shows a paged list of purchase requests fetched from /supply/getList, filtered by category,
 * supply mode, district and search keyword. The filters are fields of the fragment. Each popup
 * callback or search click updates one of them and calls autoRefresh, and the onRefresh handler
 * then sends the request from page 0. loadData builds the query from the current fields. In
 * onResponse, the refresh and loadMore flags decide whether the returned page replaces or extends
 * demandBeans. Event-bus messages and clearing the search box also trigger a refresh, and the
 * title-bar action and the release button open the release screen after login checks.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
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
import com.tellalin.yarn.bus.SupplyDemandRefreshBus;
import com.tellalin.yarn.bus.SupplyRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.classification.ManyClass;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.entity.supply.SupplyDemandListBean;
import com.tellalin.yarn.ui.activity.supply.DemandReleaseActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandDetailsActivity;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需求合集
 */
public class DemandListFragment extends BaseFragment implements View.OnClickListener, SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener,
        SupplyModClassifyPopupWindow.OnSupplyModClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_classify)    //分类名称
            TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)    //分类箭头
            ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_supply_mode)  //采购状态名称
            TextView mSupplyModNameTv;
    @BindView(R.id.id_iv_select_supply_mode)   //采购状态箭头
            ImageView mSupplyModIv;
    @BindView(R.id.id_iv_select_area)      //地区箭头
            ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)     //选择地区
            TextView mAreaNameTv;
    private SupplyModClassifyPopupWindow supplyModClassifyPopupWindow;//采购类型分类
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;//求购分类
    private AreaLinkageMenuPoup mAreaPopupWindow;//地区筛选
    /**
     * Passed to the adapter and changed in place by onResponse, which then notifies the adapter;
     * item clicks index into it with the adapter position.
     */
    List<SupplyDemandBean> demandBeans = new ArrayList<>();
    SupplyDemandRecyclerAdapter demandRecyclerAdapter;
    /**
     * Each filter below is sent as-is by loadData; the selection callbacks store an empty string
     * when 全部 or 全国 is chosen.
     */
    private String mClassifyID = "";       //求购品种ID
    private String district = "";          //地区
    private String supplyMode = "";       //供应模式
    private String keyWord = "";          //搜索关键词
    /**
     * Zero-based page index sent with a size of 10. A refresh or filter change resets it to 0,
     * each load-more adds 1, and a failed load-more takes the 1 back. Example: two successful
     * load-mores after a refresh leave page at 2.
     */
    private int page = 0;           // 页数
    /**
     * These flags decide what onResponse does with a result. With refresh set it replaces the
     * list, with loadMore set it appends, and with neither set the list is left alone. Every
     * finished request clears both.
     */
    private boolean loadMore = false;     //上拉加载
    private boolean refresh = false;     //下拉刷新

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_demand_list;
    }
    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupplyDemand.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplyDemand.setLayoutManager(linearLayoutManager);
        // The title's right text is a second way to open the release screen; its clicks go to
        // onClick below.
        new TitleBuilderView(getContentView()).setMiddleTitleText("采购专区").setRightTextListener(this);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Each popup is built with the arrow ImageView beside its label. initListener later
        // registers this fragment with every popup, so these objects must exist before it runs.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity,mClassifyIv);
        // The supply-mode choices are fixed here. OnSupplyModClassifyPopClickListener turns 全部
        // into an empty supplyMode and sends the other two labels verbatim.
        ArrayList<ManyClass> supplyModes = new ArrayList<>();
        supplyModes.add(new ManyClass(false, "全部"));
        supplyModes.add(new ManyClass(false, "常年采购"));
        supplyModes.add(new ManyClass(false, "现货采购"));
        mSupplyModIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyModClassifyPopupWindow = new SupplyModClassifyPopupWindow(mActivity, mSupplyModIv, supplyModes);


    }

    @Override
    protected void initData() {
        // Resets every filter and its label to the defaults and loads the first page as a refresh,
        // so the list is replaced rather than appended.
        setSupplyRecyclerAdapter();
        mClassifyID = "";
        district = "";
        supplyMode = "";
        mClassifyNameTv.setText("成份");
        mSupplyModNameTv.setText("采购类型");
        mAreaNameTv.setText("地区");
        page = 0;
        // Reads the search box instead of clearing it, so text already typed still filters the
        // first load.
        keyWord = mEtSearch.getText().toString().trim();
        // refresh must be true before loadData so that onResponse replaces demandBeans with the
        // first page.
        refresh = true;
        loadData();
        //加载需求页广告
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        // The banner loads separately from the list, and its result cannot change the private
        // refresh or loadMore flags.
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity,bannerView,5,2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("4",Integer.MAX_VALUE+"");
    }


    private void setSupplyRecyclerAdapter() {
        demandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, demandBeans);
        mRecyclerViewSupplyDemand.setAdapter(demandRecyclerAdapter);
        // A row tap opens the details screen with that row's id, converted to a string, under the
        // key supplyId; the position indexes demandBeans directly.
        demandRecyclerAdapter.setOnItemClickListener((view, position) -> {  //求购列表点击
            Bundle bundle=new Bundle();
            bundle.putString("supplyId",demandBeans.get(position).getId()+"");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class,bundle);
        });
    }


    @Override
    protected void initListener() {
        // This fragment answers all three popups, so their selection callbacks below run on this
        // instance.
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);  //求购分类
        supplyModClassifyPopupWindow.setSupplyModClassifyPopClickListener(this);     //供应模式分类
        mAreaPopupWindow.setOnAreaPopClickListener(this);    //地区选中
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On load-more, the spinner closes at once and the next page is requested with the
                // current search text. loadMore is set after loadData has started the request, and
                // onResponse and onError read it when the reply arrives.
                mSmartRefreshLayout.finishLoadMore(true);
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                loadMore = true;

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                mSmartRefreshLayout.finishRefresh(true);
                // On refresh, the current filters are kept (unlike initData), page goes back to 0
                // and the banner reloads. refresh is set after the request starts and tells
                // onResponse to replace the list.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                //加载需求页广告
                BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
                SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity,bannerView,5,2);
                setAdvertisementViewUtil.loadSupplyDemandAdvertisement("4",Integer.MAX_VALUE+"");
                refresh = true;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box after a search drops the keyword and refreshes, which brings
                // back the unfiltered list. Other edits leave the list alone until the next search
                // click, refresh or load-more reads the box.
                if ((charSequence.length() == 0)) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * 加载数据  求购分类
     */
    private void loadData() {
        // Every filter is sent even when it is empty. size is fixed at 10, supplyType at 4 and
        // status at 1 for this list.
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("supplyMode", supplyMode);
        params.put("district", district);
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", "4");
        params.put("status", "1");
        GetBuilder getRequest = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The Authorization header is added only when a token is stored; otherwise the request
        // goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getRequest.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getRequest.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // On failure both flags are cleared and both indicators close as failed. The list
                // keeps its previous contents, and a failed page is asked for again next time.
                if (loadMore) {
                    page--;
                }
                refresh = false;
                loadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                // The reply is parsed twice: first as BaseBean to check the code, then as
                // SupplyDemandListBean for the page content.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Code "999" shows the server message and ends the request as a failed one. The
                // list is unchanged.
                if ("999".equals(baseBean.getCode())) {
                    ToastUtil.showShort(baseBean.getMessage());
                    onError(null, new Exception(baseBean.getMessage()), id);
                    return;
                }
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                List<SupplyDemandBean> beanList = bean.getData().getContent();
                // Rebuilds the adapter if it is missing, so the notify calls below have one to act
                // on.
                if (demandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }
                // Example: a refresh that returns 10 rows while 30 are shown leaves exactly those
                // 10.
                if (refresh) {
                    demandBeans.clear();
                    demandBeans.addAll(beanList);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }
                // Example: 10 rows shown plus a load-more page of 10 leaves 20.
                if (loadMore) {
                    demandBeans.addAll(beanList);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                loadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // On a last page, the flags and indicators above are already reset; the layout is
                // then marked as having no more data to load.
                if (bean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }

    @OnClick({R.id.id_tv_search, R.id.id_tv_release, R.id.id_rl_select_area, R.id.id_rl_select__supply_mode, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        // Each clickable id maps to one action. The three filter rows only toggle their popup, and
        // the selection callbacks do the reload.
        switch (view.getId()) {
            case R.id.id_tv_search:    //搜索
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Search needs non-empty trimmed text. With text, it calls autoRefresh, whose
                // onRefresh reads the box again and resets page to 0.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity,"请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.id_tv_release:   //发布求购
                // Both checks must pass, login first and then complete information; if either
                // returns false, the release screen is not opened.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                break;
            case R.id.id_rl_select_classify://选择分类
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Clicking a filter row while its popup is open closes the popup instead of
                // reopening it.
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:  //地区选择
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }

                break;
            case R.id.id_rl_select__supply_mode:    //供应模式
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyModClassifyPopupWindow.isShowing()) {
                    supplyModClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyModClassifyPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Applies the same login and information checks as the release button in onViewClicked
            // and opens the same screen.
            case R.id.title_right_textview:    //发布求购
                //判断是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //判断信息是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                break;
        }
    }


    /**
     * ThreadMode.POSTING runs this on the thread that posted the event. The handler only asks the
     * layout to refresh, which reloads page 0 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        //刷新列表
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
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String city) {//地区选择
        // The label shows the chosen city even for 全国, but district becomes empty for 全国 and the
        // city name otherwise; the province is not used.
        mAreaNameTv.setText(city);
        district = city;
        if ("全国".equals(city)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();

    }

    @Override
    public void OnSupplyModClassifyPopClickListener(String chooseSupplyMod) {//求购类型选择
        // The label shows the choice as picked. 全部 maps to an empty supplyMode, and 常年采购 or 现货采购
        // are sent verbatim.
        mSupplyModNameTv.setText(chooseSupplyMod);
        if ("全部".equals(chooseSupplyMod)) {
            supplyMode = "";
        } else {
            supplyMode = chooseSupplyMod;
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String supplyId, String classifyName) {//求购分类选择
        // The label first takes classifyName. For 全部, the id goes back to empty and the label goes
        // back to 成份, their initial values.
        mClassifyNameTv.setText(classifyName);
        mClassifyID = supplyId;
        if ("全部".equals(classifyName)) {
            mClassifyID = "";
            mClassifyNameTv.setText("成份");
        }
        page = 0;
        // Any refresh still showing is closed before autoRefresh starts a new one with the new
        // category.
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }
}
