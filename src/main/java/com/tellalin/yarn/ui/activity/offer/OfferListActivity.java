/*
 * Shows a paged list of price quotes for one top-level category, filtered by an optional title
 * keyword, under a category grid and a banner, with a publish button shown only when a stored flag
 * allows it. initData fills the category grid from the server, and that reply selects the first
 * category, which starts the first page load. Resume, pull-to-refresh, load-more, search, category
 * taps and event-bus messages all lead to loadOfferData. It reads the shared page, category and
 * keyWord fields, and the refresh/loadMore flags decide whether a reply replaces the list or
 * appends to it. The refresh layout holds the paging state: it is reset for every new first page
 * and closed with no-more-data when the server marks the last page.
 */
package com.tellalin.yarn.ui.activity.offer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.yarn.adapter.offer.PriceClassifyAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.AdministratorsBus;
import com.tellalin.yarn.bus.OfferRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.classification.AllClassificationBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.offer.OfferBean;
import com.tellalin.yarn.entity.offer.OfferListBean;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SetAdvertisementViewUtil;
import com.tellalin.yarn.utlis.SetOfferDetailsUtils;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价列表
 */
public class OfferListActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;//搜索
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;//搜索按钮
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;//报价
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_grid_view_classification)
    GridView mGridViewClassification;//报价导航栏
    /**
     * Built in initTitle; setAdministrators reads its right text view, so the title must exist
     * before any permission update arrives.
     */
    private TitleBuilderView mTitleView;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    private PriceClassifyAdapter priceClassifyAdapter;
    /**
     * The list response reads these flags: refresh replaces the list and loadMore appends to it.
     * Each caller sets its flag right after starting the request. If neither flag is set, the
     * fetched page is not shown. Both flags are cleared once the response or an error comes back.
     */
    boolean loadMore = false, refresh = false;
    /**
     * Holds every row loaded so far across pages; item clicks index into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * The grid adapter is built over this list, and it is cleared and refilled in place;
     * setOneClassificationData reads it by index.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();//一级分类
    /**
     * Stays empty until the category list loads; onResume loads nothing until then.
     */
    private String category = "";
    /**
     * The page index starts at 0. It is reset to 0 on resume, on refresh and on a category switch,
     * and raised by one on load-more (lowered again when that page fails).
     */
    private int page = 0;
    /**
     * Sent as the title parameter on every list request; emptied when the search box is cleared.
     */
    private String keyWord = "";//搜索关键词

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list;
    }

    @Override
    protected void initView() {
        // Vertical list with a divider between rows.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(mActivity).setMiddleTitleText("行情报价")
                .setRightText("发布")
                .setRightTextListener(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this);
        //设置是否拥有发布权限
        setAdministrators();
    }

    /**
     * 设置是否拥有发布权限
     */
    private void setAdministrators() {
        // Only the exact stored string "true" shows the publish button; a missing key falls back
        // to "" and hides it.
        if ("true".equals(SPUtils.get(mActivity, "isPublish", ""))) {
            mTitleView.getRight_textview().setVisibility(View.VISIBLE);
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

        //初始化报价分类adapter
        setPriceClassifyAdapter();

        //获取分类
        getClassificationModule();

        //广告条
        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
        // Integer.MAX_VALUE goes over as a decimal string; the same banner load is repeated on
        // pull-to-refresh.
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("1", Integer.MAX_VALUE + "");
    }

    /**
     * 初始化报价分类adapter
     */
    private void setPriceClassifyAdapter() {
        // Created over the still-empty category list; the category reply fills that list and
        // notifies this adapter.
        priceClassifyAdapter = new PriceClassifyAdapter(mActivity, oneLevelClassificationList);
        mGridViewClassification.setAdapter(priceClassifyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the first page and replaces the list, so load-more
        // is turned back on. Before the categories arrive there is nothing to reload: their reply
        // loads the first category.
        if (StringUtils.isEmpty(category)) return;
        page = 0;
        mSmartRefreshLayout.resetNoMoreData();
        loadOfferData();//加载数据
        refresh = true;
    }

    /**
     * 获取分类
     * 返回所有的分类数据
     */
    private void getClassificationModule() {
        //根据模块查找分类树
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");//模块编号
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, so category stays empty, onResume skips
                        // loading and the quote list stays blank.
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean classificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        // Only code "000" is handled; any other code leaves the grid and the list
                        // untouched.
                        if ("000".equals(classificationBean.getCode())) {
                            //初始化adapter
                            if (priceClassifyAdapter == null) {
                                setPriceClassifyAdapter();
                            }

                            //添加数据至一级分类的集合中
                            oneLevelClassificationList.clear();
                            // If the server returns no categories, the grid gets zero columns, and
                            // setOneClassificationData(0) keeps the old category but still loads
                            // with it.
                            oneLevelClassificationList.addAll(classificationBean.getData().getContent());

                            //按分类数量设置列数
                            mGridViewClassification.setNumColumns(oneLevelClassificationList.size());
                            //刷新适配器数据
                            priceClassifyAdapter.notifyDataSetChanged();
                            //设置一级分类数据
                            setOneClassificationData(0);
                        }
                    }
                });
    }

    /**
     * 设置一级分类数据
     *
     * @param position 分类位置
     */
    private void setOneClassificationData(int position) {
        //恢复原始状态
        page = 0;
        // Re-enables load-more after an earlier category reached its last page.
        mSmartRefreshLayout.resetNoMoreData();
        // Set before the request starts, so the reply replaces the rows of the previous category.
        refresh = true;

        if (oneLevelClassificationList.size() > 0) {
            // With an empty list the previous category is kept, which avoids an index error on
            // get(position).
            category = oneLevelClassificationList.get(position).getId();
        }
        //加载数据
        loadOfferData();
    }

    /**
     * 初始化报价rv的适配器
     */
    private void setOfferRecyclerAdapter() {
        // The adapter is set on the first successful response, over offerList.
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // A login check runs first, then the double-click guard; position is the adapter position
        // into offerList.
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

            //防止多次点击
            if (NoDoubleClickUtils.isDoubleClick()) return;

            //跳转到详情
            getOfferDetails(offerList.get(position));
        });
    }

    /**
     * 报价详情
     */
    private void getOfferDetails(OfferBean offerBean) {
        // A new helper per click opens OfferDetailsActivity for the tapped quote.
        SetOfferDetailsUtils setOfferDetailsUtils = new SetOfferDetailsUtils(mActivity);
        setOfferDetailsUtils.getOfferDetails(offerBean, OfferDetailsActivity.class);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so it asks for the next page. For example, after page
                // 0, load-more asks for page 1; if that fails, onError puts page back to 0 and the
                // next load-more asks for 1 again.
                page++;
                loadOfferData();
                loadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starts again from the first page with the current category and keyword, and
                // re-enables load-more.
                page = 0;
                mSmartRefreshLayout.resetNoMoreData();
                loadOfferData();
                refresh = true;

                //广告条
                BannerView bannerView = findViewById(R.id.id_iv_advertisement);
                SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
                setAdvertisementViewUtil.loadSupplyDemandAdvertisement("1", Integer.MAX_VALUE + "");

            }
        });
        //清空搜索框时恢复列表
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when the box becomes empty while a keyword is active. The keyword is
                // cleared first, so the refresh that follows loads the unfiltered list; clearing
                // text that was never searched does nothing.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //价格分类gridview设置点击监听
        mGridViewClassification.setOnItemClickListener((parent, view, position, id) -> {
            //设置点击事件效果
            priceClassifyAdapter.setSelectedPosition(position);
            // The highlight is set first, then the list reloads for that category; the notify
            // redraws the grid with the new selection.
            setOneClassificationData(position);
            priceClassifyAdapter.notifyDataSetChanged();
        });
    }


    /**
     * 加载数据
     */
    private void loadOfferData() {
        HashMap<String, String> map = new HashMap<>();
        // The query is built from the shared fields at call time: 30 rows per page, zero-based
        // page index, and status fixed to "1".
        map.put("category", category);
        map.put("status", "1");//状态
        map.put("size", "30");//当前页条数
        map.put("title", keyWord);//关键字
        map.put("page", page + "");//请求页（从0开始）
        LogUtils.i(map.toString());
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // 加载失败的页下次重新加载
                        if (loadMore) {
                            // Only a failed load-more undoes its page increment; a failed refresh
                            // leaves page at 0.
                            page--;
                        }
                        refresh = false;
                        loadMore = false;
                        // Both are finished because either gesture may have started this request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);

                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        // Any other code falls to the else branch, which passes a null Call to
                        // onError; onError only logs the exception and never reads the Call.
                        if ("000".equals(offerListBean.getCode())) {
                            //获取Bean集合
                            List<OfferBean> list = offerListBean.getData().getContent();

                            //初始化rv适配器
                            if (offerRecyclerAdapter == null) {
                                // Created lazily on the first successful reply, over offerList.
                                setOfferRecyclerAdapter();
                            }

                            //刷新
                            if (refresh) {
                                // Cleared and refilled in place rather than replaced, so the list
                                // the adapter holds stays current.
                                offerList.clear();
                                offerList.addAll(list);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }

                            //加载
                            if (loadMore) {
                                offerList.addAll(list);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }

                            // Flags are cleared after every handled reply, so a later reply is not
                            // applied unless a caller sets a flag again.
                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // Called after finishLoadMore, so the no-more-data state holds until a
                            // first-page load calls resetNoMoreData.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any other code ends the request as a failed one.
                            onError(null, new Exception(offerListBean.getMessage()), id);
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Handles the two title-bar views this activity registered as listener.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Publishing needs a login and a completed profile; either check that fails stops
                // here.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                //是否完善了数据
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;

                UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * 接收管理员相关的消息
     * 方法必须为public，不然接收不到
     *
     * @param administratorsBus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {
        // Re-reads the stored flag so the publish button appears or hides without leaving the
        // screen.
        setAdministrators();
    }

    /**
     * 发布报价后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus offerRefreshBus) {
        // autoRefresh triggers onRefresh, so the list reloads from page 0 with the current
        // category and keyword.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 搜索按钮的点击事件
     */
    @OnClick(R.id.id_tv_search)
    public void onViewClicked() {
        //防止快速点击
        if (NoDoubleClickUtils.isDoubleClick()) return;

        // keyWord is assigned before the empty check, so an empty or whitespace-only entry also
        // clears the stored keyword but shows a toast instead of reloading.
        keyWord = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
            return;
        } else {
            if (TextUtils.isEmpty(keyWord)) keyWord = "";
            // Goes through onRefresh, so the search resets to page 0 and replaces the list.
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
