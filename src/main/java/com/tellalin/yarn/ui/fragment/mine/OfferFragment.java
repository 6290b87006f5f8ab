/*
 * Shows a paged list of price offers, filtered by a top-level category and a title keyword, with a
 * refresh and load-more layout driving the paging. On start it fetches the root categories, lays
 * them out as one row in the grid and selects the first, which triggers the first page load.
 * Tapping another category, pulling down, searching or receiving an OfferRefreshBus event restarts
 * the list from page 0. Every list request goes through loadData, and page, category, keyWord and
 * the refresh and loadMore flags are shared between the request and its callbacks; the flags
 * decide whether a result replaces or extends offerList.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.yarn.adapter.offer.PriceClassifyAdapter;
import com.tellalin.yarn.bus.OfferRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.classification.AllClassificationBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.offer.OfferBean;
import com.tellalin.yarn.entity.offer.OfferListBean;
import com.tellalin.yarn.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.yarn.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SetOfferDetailsUtils;
import com.tellalin.yarn.utlis.TextAnimation;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;
    @BindView(R.id.id_crid_view_classification)
    GridView mGridViewClassification;

    private TitleBuilderView mTitleView;
    /**
     * Set when a load-more request has been sent. onResponse appends the page only while it is
     * true, and onError uses it to undo the page increment. Any response or error clears both
     * flags.
     */
    boolean loadMore = false;
    /**
     * Set for requests that start over at page 0; onResponse then replaces offerList instead of
     * appending. If neither flag is set when a response arrives, its items are discarded, though
     * the layout is still finished.
     */
    boolean refresh = false;

    private OfferRecyclerAdapter offerRecyclerAdapter;
    private PriceClassifyAdapter priceClassifyAdapter;
    /**
     * Item click positions index this list. Only a successful refresh response clears it.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * Its size sets the grid's column count, so every top-level category sits in one row; index 0
     * is selected automatically after each category load.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;

    private String category = "";//分类ID
    private String keyWord = "";//关键字
    /**
     * Zero-based page index. With size 15, page 2 asks for the third block of 15 items. A page that
     * fails to load is asked for again by the next load-more.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }


    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a vertical divider between offer rows.
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(manager);
        // The publish action checks login first and profile completeness second; if either check
        // returns false, the tap does nothing here.
        mTitleView =
                new TitleBuilderView(getContentView())
                        .setRightText("发布")
                        .setMiddleTitleText("报价")
                        .setRightTextListener(view -> {
                            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                                return;
                            }
                            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                                return;
                            }
                            UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                        });

        // Shakes the publish text and colours it red; whether it is shown at all is decided next
        // in setAdministrators.
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));
        // Called only from initView, so the button reflects the login state at view setup; nothing
        // in this class re-evaluates it later.
        setAdministrators();
    }

    /**
     * The publish text shows only when an access token exists, a user type has been loaded and its
     * publish flag is "true". Every other case hides it with GONE, so it takes no space in the
     * title bar.
     */
    private void setAdministrators() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                // Compared as the literal text "true", so any other value, including null, hides
                // the button.
                if ("true".equals(JGApplication.getUserTypeBean().getData().isPublish()))
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                else
                    mTitleView.getRight_textview().setVisibility(View.GONE);
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The adapters are set up before the category request; that request's success callback
        // then starts the first list load.
        setOfferRecyclerAdapter();
        setPriceClassifyAdapter();
        getClassificationModule();
    }

    /**
     * 设置报价adapter
     */
    private void setOfferRecyclerAdapter() {
        // The adapter is built with offerList itself. Later changes to that list are announced
        // with notifyDataSetChanged instead of creating a new adapter.
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);

        // Login is checked first, then repeat taps that NoDoubleClickUtils reports as double
        // clicks are ignored, so the details screen is not opened twice.
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }

            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    /**
     * 设置价格分类adapter
     */
    private void setPriceClassifyAdapter() {
        priceClassifyAdapter = new PriceClassifyAdapter(mActivity, oneLevelClassificationList);
        mGridViewClassification.setAdapter(priceClassifyAdapter);
    }

    /**
     * 点击Item，跳转到Offer详情页，获取详情数据
     */

    private void getOfferDetails(int position) {
        // position comes from the adapter and is used directly as an index into offerList, so the
        // adapter must show that list in the same order.
        OfferBean offerBean = offerList.get(position);
        SetOfferDetailsUtils setDetailsUtils
                = new SetOfferDetailsUtils(mActivity);
        // Fetching the details and opening OfferDetailsActivity are both left to
        // SetOfferDetailsUtils.
        setDetailsUtils.getOfferDetails(offerBean, OfferDetailsActivity.class);
    }

    /*获取模块分类*/
    private void getClassificationModule() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the grid stays empty and no list load starts, because only a
                        // successful response calls setOneClassificationData.
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean classificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        // Only the code "000" counts as success. Any other code is ignored
                        // silently, leaving the grid and list unchanged.
                        if ("000".equals(classificationBean.getCode())) {
                            if (priceClassifyAdapter == null) {
                                setPriceClassifyAdapter();
                            }
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(classificationBean.getData().getContent());
                            // One column per category puts them all in a single row; for example,
                            // five categories give five columns.
                            mGridViewClassification.setNumColumns(oneLevelClassificationList.size());
                            priceClassifyAdapter.notifyDataSetChanged();
                            // Selects the first category and starts the first list load. With an
                            // empty list, setOneClassificationData falls back to no category.
                            setOneClassificationData(0);
                        }
                    }
                });
    }

    /*设置一级分类搜索条件*/
    private void setOneClassificationData(int position) {
        // Guards the empty category list, in which case category becomes "".
        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(position).getId();
        } else {
            category = "";
        }

        // A category change always restarts at page 0 as a refresh and keeps the current keyWord.
        // resetNoMoreData turns load-more back on after an earlier last page switched it off.
        page = 0;
        refresh = true;
        mSmartRefreshLayoutOffer.resetNoMoreData();
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so loadData asks for the next page. Example:
                // after page 2 is shown, page becomes 3; if that request fails it returns to 2, so
                // the next load-more asks for 3 again.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // Set after loadData returns. This ordering relies on the callbacks, which read
                // the flag, running later.
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts at page 0 with the trimmed search text, so its response replaces
                // the whole list.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });
        mGridViewClassification.setOnItemClickListener((parent, view, position, id) -> {
                    // The adapter records the selected position before the reload starts, then
                    // redraws to show the selection.
                    priceClassifyAdapter.setSelectedPosition(position);
                    setOneClassificationData(position);
                    priceClassifyAdapter.notifyDataSetChanged();
                }
        );
    }

    private void loadData() {

        // Each request sends the current category, the keyword as title, status "1", a fixed page
        // size of 15, and page as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("status", "1");
        params.put("size", "15");
        params.put("page", page + "");
        params.put("title", keyWord);

        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // 加载失败的页下次重新加载
                        if (loadMore) {
                            page--;
                        }
                        // Both flags and both layout states are cleared, so neither indicator
                        // keeps running, whichever one started this request.
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(offerListBean.getCode())) {
                            List<OfferBean> offerListBeans = offerListBean.getData().getContent();
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }

                            // A refresh replaces the list; for example, 45 shown items become the
                            // 15 of the new first page.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(offerListBeans);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }

                            // A load-more appends; for example, page 3 adds up to 15 items after
                            // the 45 already shown.
                            if (loadMore) {
                                offerList.addAll(offerListBeans);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }

                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayoutOffer.finishRefresh(true);
                            mSmartRefreshLayoutOffer.finishLoadMore(true);

                            // When the server marks this page as the last, load-more is switched
                            // off; in this class only setOneClassificationData turns it back on.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any other code ends the request as a failed one.
                            onError(null, new Exception(offerListBean.getMessage()), id);
                        }
                    }
                });
    }


    /**
     * Runs the search through autoRefresh, which makes the layout call onRefresh. That handler
     * resets page and re-reads the trimmed search text before the request is built.
     */
    @OnClick({R.id.id_tv_search})
    public void onViewClicked() {
        // Double taps reported by NoDoubleClickUtils are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        keyWord = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        page = 0;
        mSmartRefreshLayoutOffer.autoRefresh();
    }

    /**
     * 发布报价后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus offerRefreshBus) {
        // Delivered on the main thread because it drives the refresh layout. It reloads from page
        // 0 through onRefresh and keeps the selected category.
        mSmartRefreshLayoutOffer.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
