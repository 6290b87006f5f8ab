/*
 * Builds the home screen from several independent GET requests: an ad banner, a scrolling notice
 * line, auto-scrolling latest offers, supplier and supply-demand lists, recommended companies and
 * a futures strip. initView sets up layouts and two adapters. initData fetches the banner, binds
 * the remaining list adapters and calls loadData, and pull-to-refresh reruns only loadData. Each
 * callback parses the JSON with fastjson, acts only on the code "000", refills a list held by an
 * adapter, and shows or hides that list's section. The banner's close button stores a flag and a
 * time in SharedPreferences, which hide the banner for a configured number of days.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.FutureListAdapter;
import com.tellalin.yarn.adapter.ImageAdapter;
import com.tellalin.yarn.adapter.offer.HomeOfferRecyclerAdapter;
import com.tellalin.yarn.adapter.supplier.HomeCompanyAdapter;
import com.tellalin.yarn.adapter.supplier.SupplierRecyclerAdapter;
import com.tellalin.yarn.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.tellalin.yarn.bus.MinaSwitchFragmentBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.FutureListBean;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;
import com.tellalin.yarn.entity.advertisement.AdvertisementListBean;
import com.tellalin.yarn.entity.advertisement.NoticeBean;
import com.tellalin.yarn.entity.advertisement.NoticeListBean;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;
import com.tellalin.yarn.entity.businesscard.PowerfulEnterpriseListBean;
import com.tellalin.yarn.entity.offer.LikeOfferBean;
import com.tellalin.yarn.entity.offer.OfferBean;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierBean;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierDetailsBean;
import com.tellalin.yarn.entity.supplier.HomeExcellentSupplierLiseBean;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.yarn.ui.activity.businesscard.RecommendCompanyListActivity;
import com.tellalin.yarn.ui.activity.home.FuturesActivity;
import com.tellalin.yarn.ui.activity.home.PopularCompanyActivity;
import com.tellalin.yarn.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.yarn.ui.activity.supplier.SupplierDetailsActivity;
import com.tellalin.yarn.ui.activity.supplier.SupplierListActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyListActivity;
import com.tellalin.yarn.utlis.AdClickUitls;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SetOfferDetailsUtils;
import com.tellalin.yarn.utlis.SharedPreferencesHelper;
import com.tellalin.yarn.video.activity.VideoInformationActivity;
import com.tellalin.yarn.view.AutoPollRecyclerView;
import com.tellalin.yarn.view.WrapContentGridLayoutManager;
import com.tellalin.yarn.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife binds the view fields below from their ids. The offer, supply-demand and
 * business-card lists are never reassigned, so the adapters built on them see each refill after a
 * notify or setList call.
 */
public class HomePageFragment extends BaseFragment {
    /**
     * getNewsList starts the auto-scroll once offers arrive. onResume restarts it and onPause
     * stops it.
     */
    @BindView(R.id.id_recycler_view_home_offer)
    AutoPollRecyclerView mRecyclerViewHomeOffer;
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_ll_home_offer)
    LinearLayout mLlHomeAnalysis;
    /**
     * Holds the banner. It is hidden while the user's close is still in effect and when the ad
     * request returns no entries.
     */
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    /**
     * Shown only when the configuration's ad-block switch is on. Its click opens the confirm
     * dialog set up in initView.
     */
    @BindView(R.id.id_tv_close)
    TextView id_tv_close;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_recycler_view_home_supplier)
    RecyclerView mRecyclerViewHomeSupplier;
    @BindView(R.id.id_ll_home_business_car)
    LinearLayout mLlHomeBusinessCar;
    @BindView(R.id.id_tv_express_news)
    TextView mTvExpressNews;
    @BindView(R.id.id_ll_home_demand_show)
    LinearLayout mLlHomeDemandShow;
    @BindView(R.id.id_ll_home_supplier_show)
    LinearLayout mLlHomeSupplierShow;
    @BindView(R.id.id_ll_express_news)
    LinearLayout mLlExpressNews;
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;
    @BindView(R.id.id_ll_home_futures)
    LinearLayout id_ll_home_futures;

    @BindView(R.id.futuresRecyclerView)
    RecyclerView futuresRecyclerView;

    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Created in initView. getCompanyList fills it through setList with the shared
     * businessCardBeans list.
     */
    HomeCompanyAdapter companyAdapter;
    private HomeOfferRecyclerAdapter mHomeOfferRecyclerAdapter;
    private SupplierRecyclerAdapter homeSupplierRecyclerAdapter;
    private HomeSupplyDemandRecyclerAdapter homeSupplyDemandRecyclerAdapter;
    /**
     * Ads from the last successful banner response. Banner click positions index into this list,
     * which works because imageList is built from it in the same order.
     */
    private List<AdvertisementBean> content;
    ArrayList<String> imageList;
    private List<OfferBean> offerBeanList = new ArrayList<>();
    private List<ExcellentSupplierBean> excellentSupplierBeanArrayList = new ArrayList<>();
    private List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    private List<BusinessCardBean> businessCardBeans = new ArrayList<>();
    /**
     * keyPosition and keyTime are the SharedPreferences keys for the closed flag and the close
     * time. They are assigned only inside homePageAdvertisement when the ad-block switch is on.
     */
    String keyPosition;
    String keyTime;

    /**
     * Created in initView. getFuturesList replaces its data with setNewInstance.
     */
    FutureListAdapter futureListAdapter;

    /**
     * This fragment reads no arguments.
     */
    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The video entry follows the configuration's video-module flag.
        if (JGApplication.getConfigSystem().getData().isVideoModule())
        {
            llVideo.setVisibility(View.VISIBLE);
        }else {
            llVideo.setVisibility(View.GONE);
        }
        // Suppliers are laid out as a vertical grid with two columns.
        WrapContentGridLayoutManager meGridLayoutManager = new WrapContentGridLayoutManager(mActivity, 2);
        meGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewHomeSupplier.setLayoutManager(meGridLayoutManager);

        WrapContentLinearLayoutManager meLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        meLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The offer and supply lists each get a vertical divider and a vertical linear layout
        // manager.
        mRecyclerViewHomeOffer.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        mRecyclerViewHomeOffer.setLayoutManager(meLinearLayoutManager);

        WrapContentLinearLayoutManager supplyLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        supplyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        mRecyclerViewSupply.setLayoutManager(supplyLayoutManager);
        //关闭广告
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            id_tv_close.setVisibility(View.VISIBLE);
        } else {
            id_tv_close.setVisibility(View.GONE);
        }
        // Confirming stores the closed flag as true and the current time under
        // keyPosition/keyTime, then hides the banner container. Cancelling only dismisses the
        // dialog. homePageAdvertisement reads both values the next time it runs, to decide whether
        // the close has expired.
        id_tv_close.setOnClickListener(view -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
            generalDialog.show();
        });
        // 推荐企业
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Recommended companies scroll horizontally in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvCompany.setLayoutManager(linearLayoutManager);
        companyAdapter = new HomeCompanyAdapter();
        rlvCompany.setAdapter(companyAdapter);

        // Rapid repeat taps are dropped. Otherwise the tapped company's userId is passed to
        // PopularCompanyActivity; the position indexes the adapter's own data, which is the list
        // given through setList.
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("userId",companyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyActivity.class,bundle);
        });


        LinearLayoutManager futuresLayoutManager = new LinearLayoutManager(mActivity);
        // Futures also scroll horizontally. The adapter starts empty until getFuturesList fills
        // it.
        futuresLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        futuresRecyclerView.setLayoutManager(futuresLayoutManager);
        futureListAdapter = new FutureListAdapter();
        futuresRecyclerView.setAdapter(futureListAdapter);

    }

    @Override
    protected void initData() {
        // The banner request goes out first. The three list adapters are then bound to their field
        // lists, and loadData fires the content requests. Each content callback also rebuilds its
        // adapter if it is still null before notifying it.
        homePageAdvertisement();
        setOfferRecyclerAdapter();
        setHomeSupplierRecyclerAdapter();
        setSupplyRecyclerAdapter();
        loadData();
    }

    private void homePageAdvertisement() {
        // The closed-banner check runs only when the ad-block switch is on. With the switch off,
        // the banner is requested every time.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            // A stored flag of true means the user closed the banner. A close counts only for a
            // limited number of days.
            if (SharedPreferencesHelper.getBannerView(keyPosition)) {//广告已被关闭
                //超过屏蔽天数后，重新显示该广告
                long start = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long time = System.currentTimeMillis();// 获取当前系统时间
                long between = time - start; // 得到两者的毫秒数
                // Elapsed milliseconds become fractional days. For example, a close 388,800,000 ms
                // ago gives 388800 s, 6480 min, 108 h, which is 4.5 days.
                float allDays = ((float) between / 1000) / 60 / 60 / 24;
                int days;
                // A configured value of 0 falls back to 3 days.
                if (JGApplication.getConfigSystem().getData().getAdBlockDays() == 0){
                    days = 3; // 默认3天显示广告
                }else {
                    days = JGApplication.getConfigSystem().getData().getAdBlockDays();
                }
                // The test is strictly greater than. With a 3-day limit, 4.5 days clears the flag
                // and the request goes ahead below, while exactly 3.0 days still keeps the banner
                // hidden.
                if (allDays > days) {
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    // Returning here skips the ad request entirely, so content and imageList stay
                    // unset and the banner gets no adapter.
                    return;
                }
            } else {
                // If the flag is not set, the container is shown before the request.
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
        // The request asks for page 0, up to 10 ads, with position "7" and type "2". The same
        // position value "7" is sent by setNoticeList as annPosition.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("position", "7");
        hashMap.put("size", "10");
        hashMap.put("page", "0");
        hashMap.put("type", "2");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("首页广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("首页广告" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Only the code "000" is handled. Errors and other codes are only logged
                        // or ignored, and the container keeps its current visibility.
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                            // An empty or missing list hides the container. Otherwise the images
                            // are pushed to the banner.
                            if (content != null && content.size() > 0) {
                                setHomePageAdvertisement();
                            } else {
                                mConstraintLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    private void setHomePageAdvertisement() {
        // Each ad contributes its picture URL in list order, so banner index i shows
        // content.get(i).
        imageList = new ArrayList<>();
        for (AdvertisementBean advertisementBean : content) {
            imageList.add(advertisementBean.getPic());
        }
        setBannerAdapter(imageList);
    }

    /**
     * 设置最新报价适配器
     */
    private void setOfferRecyclerAdapter() {
        // The adapter keeps the offerBeanList reference. getNewsList refills that same list in
        // place and calls notifyDataSetChanged.
        mHomeOfferRecyclerAdapter = new HomeOfferRecyclerAdapter(mActivity, offerBeanList);
        mRecyclerViewHomeOffer.setAdapter(mHomeOfferRecyclerAdapter);
        mHomeOfferRecyclerAdapter.setOnItemClickListener((view, position) -> {
                    // The login check comes before the double-click check here. The supplier list
                    // below checks them in the opposite order.
                    if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                        return;
                    }
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The modulo keeps the tapped position inside the offer list. For example,
                    // position 7 with 5 offers opens index 2.
                    getOfferDetails(this.offerBeanList.get(position % offerBeanList.size()));
                }
        );
    }

    /**
     * 查询报价详情
     */
    private void getOfferDetails(OfferBean offerBean) {
        // SetOfferDetailsUtils does the detail lookup for this offer and is given
        // OfferDetailsActivity as the screen to open.
        SetOfferDetailsUtils setOfferDetailsUtils = new SetOfferDetailsUtils(mActivity);
        setOfferDetailsUtils.getOfferDetails(offerBean, OfferDetailsActivity.class);
    }

    /**
     * 设置优秀供应商适配器
     */
    private void setHomeSupplierRecyclerAdapter() {
        // The field is replaced with a new empty list before the adapter is built on it.
        // getBusinessCardList then clears and fills that same instance.
        if (excellentSupplierBeanArrayList != null) {
            excellentSupplierBeanArrayList = new ArrayList<>();
        }
        homeSupplierRecyclerAdapter = new SupplierRecyclerAdapter(mActivity, excellentSupplierBeanArrayList);
        mRecyclerViewHomeSupplier.setAdapter(homeSupplierRecyclerAdapter);
        // Taps are debounced first, then a login check runs. Only after both pass is the supplier
        // detail fetched.
        homeSupplierRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }

            getSupplierDetails(position);
        });
    }

    private void getSupplierDetails(int position) {
        // The userId is read when the tap happens, from the list's current contents at that
        // position. The callback reuses that value even if the list is refilled meanwhile.
        String userId = excellentSupplierBeanArrayList.get(position).getUserId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("certificationUserId", userId);
        // The Authorization header is the literal "bearer" joined directly to the access token,
        // and certificationUserId carries the tapped supplier.
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/manufactor/getdetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        ExcellentSupplierDetailsBean excellentSupplierDetailsBean = JSON.parseObject(response, ExcellentSupplierDetailsBean.class);
                        // Only on "000" does the detail screen open. It receives the userId and
                        // the whole parsed bean as a Serializable extra. Any other code or a
                        // network error shows nothing beyond the log line.
                        if ("000".equals(excellentSupplierDetailsBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("excellentSupplierDetailsBean", excellentSupplierDetailsBean);
                            UiManager.startActivity(mActivity, SupplierDetailsActivity.class, bundle);

                        }
                    }
                });

    }

    /**
     * 设置用户需求适配器
     */
    private void setSupplyRecyclerAdapter() {
        // The adapter keeps the supplyDemandBeanList reference, which getSupplyList clears and
        // refills in place.
        homeSupplyDemandRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(homeSupplyDemandRecyclerAdapter);
        homeSupplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Appending "" turns the item's id into a String for the "supplyId" extra.
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void setBannerAdapter(ArrayList<String> list) {
        // The banner is tied to the host activity's lifecycle and given an ImageAdapter over the
        // URL list. It has rounded corners of 10 and a right-aligned circle indicator with a
        // margin of 30, white when selected and grey otherwise.
        mBanner.addBannerLifecycleObserver(getLifecycleActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(list))
                .setBannerRound(10f)//轮播图圆角大小
                .setIndicator(new CircleIndicator(getLifecycleActivity()))//绑定指示器
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)//指示器位置
                .setIndicatorMargins(new IndicatorConfig.Margins(30))//指示器距离边界的距离
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));
        // The banner reports the page position. setOnItemClickListener uses it directly as an
        // index into content.
        mBanner.setOnBannerListener((data, position) -> setOnItemClickListener(position));
    }

    private void setOnItemClickListener(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Rapid repeat taps are dropped, then the ad at that index is passed to AdClickUitls,
        // which acts on the tap.
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }

    @Override
    protected void initListener() {
        // onRefresh reloads every content section through loadData. The banner is not
        // re-requested, because homePageAdvertisement runs only from initData.
        mSmartRefreshLayoutHomePage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends at once and is marked as having no more data, since this page has
                // no further pages to fetch.
                mSmartRefreshLayoutHomePage.finishLoadMore(true);
                mSmartRefreshLayoutHomePage.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // The no-more-data state is cleared on each refresh, so the footer does not stay
                // stuck in it.
                mSmartRefreshLayoutHomePage.resetNoMoreData();

            }
        });
        // Load-more is switched off, so only pull-to-refresh is active on this page.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }


    /**
     * 加载内容
     */
    private void loadData() {
        // All six requests start without waiting for one another, and their callbacks can arrive
        // in any order. Several of them call finishRefresh, so whichever finishes first ends the
        // refresh indicator. The notice and futures requests never call it.
        setNoticeList();
        getNewsList();
        getBusinessCardList();
        getSupplyList();
        getTopCompanyList();
        getFuturesList();
    }

    private void getFuturesList(){
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the first 5 futures entries (page 0) are requested for the home strip.
        hashMap.put("size", "5");
        hashMap.put("page", "0");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/futures/getList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("期货列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("期货列表" + response);
                        FutureListBean futureListBean = JSON.parseObject(response, FutureListBean.class);
                        if ("000".equals(futureListBean.getCode())) {
                            // Null data or empty content hides the futures section. Otherwise the
                            // adapter gets the new content and the section is shown again.
                            if (futureListBean.getData() == null || futureListBean.getData().getContent().size() == 0) {
                                id_ll_home_futures.setVisibility(View.GONE);
                            } else {
                                futureListAdapter.setNewInstance(futureListBean.getData().getContent());
                                id_ll_home_futures.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void getTopCompanyList() {
        // The shared list is emptied before the request, so a refresh does not duplicate the
        // previous entries. Both callbacks below add to it.
        businessCardBeans.clear();
        HashMap<String, String> params = new HashMap<>();

        // The token header is added only when a token exists, so the request also goes out without
        // one.
        GetBuilder getBuilder = OkHttpUtils
                .get();

        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        // On a network error the refresh is marked failed, but the recommended
                        // list is still requested. The section can therefore show entries from
                        // getCompanyList alone.
                        getCompanyList();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean enterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(enterpriseListBean.getCode())) {

                            // A null or empty result adds nothing here. It still falls through to
                            // the getCompanyList call.
                            if (enterpriseListBean.getData()
                                    == null || enterpriseListBean.getData().size() == 0) {

                            } else {
                                businessCardBeans.addAll(enterpriseListBean.getData());
                            }
                            // Chaining the second request here keeps the top entries ahead of the
                            // recommended ones in the list. For example, 2 top plus 3 recommended
                            // entries show as five, with the top two first.
                            getCompanyList();
                        } else {
                            // A code other than "000" hides the section and does not request the
                            // recommended list.
                            mLlHomeBusinessCar.setVisibility(View.GONE);
                        }
                    }
                });
    }
    private void getCompanyList() {

        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils
                .get();


        // Same optional token header as getTopCompanyList.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        }

        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        // A failed recommended request hides the section, even if top entries were
                        // already collected in businessCardBeans.
                        mLlHomeBusinessCar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean enterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(enterpriseListBean.getCode())) {
                            if (enterpriseListBean.getData() != null) {
                                // Recommended entries are appended after any top entries. Null
                                // data adds nothing.
                                businessCardBeans.addAll(enterpriseListBean.getData());
                            }
                            // The adapter gets the shared businessCardBeans list, which holds the
                            // combined entries from both requests.
                            companyAdapter.setList(businessCardBeans);

                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            // The section is hidden only when both requests together produced zero
                            // entries.
                            if (businessCardBeans.size() == 0) {
                                mLlHomeBusinessCar.setVisibility(View.GONE);
                            } else {
                                mLlHomeBusinessCar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void setNoticeList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Notices are requested for annPosition "7". There is no paging parameter.
        hashMap.put("annPosition", "7");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(noticeListBean.getCode())) {
                            // This local variable shadows the ads field of the same name. Notices
                            // never overwrite the banner's data.
                            List<NoticeBean> content = noticeListBean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                // All titles are joined into one string, each followed by a space,
                                // for a single line of text.
                                StringBuilder stringBuilder = new StringBuilder();
                                mLlExpressNews.setVisibility(View.VISIBLE);
                                for (NoticeBean noticeBean : content) {
                                    stringBuilder.append(noticeBean.getTitle());
                                    stringBuilder.append(" ");
                                }
                                mTvExpressNews.setText(stringBuilder.toString());
                                // Selecting the TextView is what lets it scroll when its layout
                                // uses marquee ellipsizing.
                                mTvExpressNews.setSelected(true);
                            } else {
                                // With no notices, a fixed welcome text is shown and the row stays
                                // visible.
                                mTvExpressNews.setText("欢迎使用纱线圈");
                                mLlExpressNews.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void getNewsList() {
        // The latest-price request takes no parameters and no auth header.
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("市场分析" + response);
                        LikeOfferBean likeOfferBean = JSON.parseObject(response, LikeOfferBean.class);
                        if ("000".equals(likeOfferBean.getCode())) {
                            List<OfferBean> data = likeOfferBean.getData();
                            // This guards against the adapter not having been built yet. It is
                            // created over the same offerBeanList.
                            if (mHomeOfferRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            // The list is cleared and refilled in place, so the adapter built on
                            // this reference picks up the change on notify.
                            offerBeanList.clear();
                            offerBeanList.addAll(data);
                            mHomeOfferRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            if (offerBeanList.size() == 0) {
                                mLlHomeAnalysis.setVisibility(View.GONE);
                            } else {
                                mLlHomeAnalysis.setVisibility(View.VISIBLE);
                                // Auto-scroll starts only when there is at least one offer. An
                                // empty result hides the whole section.
                                mRecyclerViewHomeOffer.start();
                            }
                        }
                    }
                });
    }

    private void getBusinessCardList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The full request URL is logged before the call.
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/manufactor/getRandCertificationList"));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/manufactor/getRandCertificationList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应商" + response);
                        HomeExcellentSupplierLiseBean excellentSupplierListBean = JSON.parseObject(response, HomeExcellentSupplierLiseBean.class);
                        if ("000".equals(excellentSupplierListBean.getCode())) {
                            List<ExcellentSupplierBean> data = excellentSupplierListBean.getData();
                            if (homeSupplierRecyclerAdapter == null) {
                                setHomeSupplierRecyclerAdapter();
                            }
                            // The list is refilled in place, so homeSupplierRecyclerAdapter, which
                            // holds this instance, reflects the new data.
                            excellentSupplierBeanArrayList.clear();
                            excellentSupplierBeanArrayList.addAll(data);
                            homeSupplierRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            if (excellentSupplierBeanArrayList.size() == 0) {
                                mLlHomeSupplierShow.setVisibility(View.GONE);
                            } else {
                                mLlHomeSupplierShow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void getSupplyList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only supplyType "4" entries are requested.
        hashMap.put("supplyType", "4");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("最新供求" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("最新供求" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // Any code but "000" comes without data and leaves the section as it is.
                        if (!"000".equals(supplyDemandRecommendBean.getCode())) return;
                        // A null or missing adapter is rebuilt over supplyDemandBeanList before
                        // the list is refilled.
                        List<SupplyDemandBean> supplyDemandBeans = supplyDemandRecommendBean.getData();
                        if (homeSupplyDemandRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        supplyDemandBeanList.clear();
                        // The list is replaced in place and then notified. An empty result hides
                        // the demand section, and any entries show it.
                        supplyDemandBeanList.addAll(supplyDemandBeans);
                        homeSupplyDemandRecyclerAdapter.notifyDataSetChanged();
                        mSmartRefreshLayoutHomePage.finishRefresh(true);
                        if (supplyDemandBeanList.size() == 0) {
                            mLlHomeDemandShow.setVisibility(View.GONE);
                        } else {
                            mLlHomeDemandShow.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * One handler covers every listed id. Only the two "more" entries are debounced against repeat
     * taps.
     */
    @OnClick({R.id.id_ll_offer, R.id.id_ll_supplier, R.id.id_ll_home_supplier, R.id.id_ll_demand, R.id.id_ll_home_demand,
            R.id.id_ll_release, R.id.id_ll_customer_service, R.id.id_ll_supply, R.id.tv_more_company_home, R.id.tv_more_futures,R.id.ll_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_futures: //期货更多
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, FuturesActivity.class));
                break;
            case R.id.tv_more_company_home://更多推荐企业
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, RecommendCompanyListActivity.class));
                break;
            case R.id.id_ll_offer:
                // Instead of opening a screen, this posts a MinaSwitchFragmentBus event carrying 3
                // on the default EventBus. The two demand entries post the same event with 2.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case R.id.id_ll_supplier:
            case R.id.id_ll_home_supplier:
                UiManager.startActivity(mActivity, SupplierListActivity.class);
                break;
            case R.id.id_ll_supply:
                // SupplyListActivity is started with an empty Bundle.
                Bundle bundle = new Bundle();
                UiManager.startActivity(mActivity, SupplyListActivity.class,bundle);
                break;
            case R.id.id_ll_demand:
            case R.id.id_ll_home_demand:
                EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                break;
            case R.id.id_ll_release:
                ((MainActivity) getLifecycleActivity()).inAnimator();
                break;
            case R.id.id_ll_customer_service://客服热线
                // The customer-service number comes from the custom_phone string resource and is
                // also shown in the confirm prompt before dialing.
                String phone = getString(R.string.custom_phone);
                CallPhoneUtils.DIALPhone(mActivity, getString(R.string.custom_phone), "联系客服", "是否拨打客服电话" + phone);
                break;
            case R.id.ll_video: //行业资讯
                // The video entry opens VideoInformationActivity without extras.
                UiManager.startActivity(mActivity, VideoInformationActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        // BaseFragment inflates this layout, whose ids the ButterKnife bindings above must match.
        return R.layout.fragment_layout_home_page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes with the fragment. Any exception from start is printed and
        // swallowed, so it cannot break onResume.
        try {
            mRecyclerViewHomeOffer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Auto-scroll stops while the fragment is paused. Exceptions are printed and
            // swallowed, as in onResume.
            mRecyclerViewHomeOffer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
