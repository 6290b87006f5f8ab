/*
 * Shows a two-column, paged grid of suppliers that the user can filter by industry and by
 * district, and opens a supplier's detail screen when a row is tapped. The base class's init hooks
 * build the grid, the title bar and the two filter popups, and initData then requests page 0.
 * Every list fetch goes through loadData, which sends the shared page, district and identityID
 * fields. The refresh and loadMore flags, set by each caller, tell the response handler whether to
 * replace or extend excellentSupplierBeanArrayList. Filter picks and the title's reset action
 * change those fields and call autoRefresh, so the list is rebuilt through the same refresh path.
 */
package com.tellalin.yarn.ui.activity.supplier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supplier.SupplierRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierBean;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierDetailsBean;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierLiseBean;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.popup.IdentityPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 优质供应商列表
 */
public class SupplierListActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
                                                                     IdentityPopupWindow.OnIdentityPopClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_supplier_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.id_tv_select_identity)
    TextView                mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView               mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView                mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView               mAreaIv;
    @BindView(R.id.id_recycler_view_supplier)
    RecyclerView            mRecyclerViewSupplier;
    @BindView(R.id.id_smart_refresh_layout_supplier)
    SmartRefreshLayout      mSmartRefreshLayoutSupplier;
    @BindView(R.id.id_tv_advertisement)
    TextView                mTvAdvertisement;//广告
    @BindView(R.id.id_tv_add_supplier)
    LinearLayout            mTvAddSupplier;
    /**
     * Created in initTitle and released in onDestroy; initListener dereferences both popups, so
     * initTitle must have run before it.
     */
    private AreaLinkageMenuPoup   mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;
    private SupplierRecyclerAdapter supplierRecyclerAdapter;
    private List<AdvertisementBean>           content;
    /**
     * These flags decide how a list response is merged. refresh replaces the list and loadMore
     * appends to it. If a response arrives with both false, its rows are not added, although the
     * refresh and load-more states are still finished.
     */
    boolean loadMore = false;
    boolean refresh  = false;

    /**
     * An empty string means no district filter, and it is still sent as the district query
     * parameter.
     */
    private String                         district                 = ""; //区
    /**
     * An empty string means no industry filter; it is sent as the industry query parameter.
     */
    private String                         identityID               = ""; //行业
    /**
     * Rows shown by the grid, passed to the adapter in setSupplierRecyclerAdapter; loadData's
     * response changes this list in place before notifyDataSetChanged, and getSupplierDetails
     * reads rows by adapter position.
     */
    private List<ExcellentSupplierBean>    excellentSupplierBeanArrayList              = new ArrayList<>();
    private String                         userType                  = "";

    @Override
    protected void initTitle() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupplier.setLayoutManager(gridLayoutManager);

        TitleBuilderView builderView = new TitleBuilderView(mActivity);
        builderView.setMiddleTitleText("优质供应商")
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightText("重置")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
        //"recommend" 未设置时显示添加入口
        if (!Boolean.valueOf((Boolean)SPUtils.get(mActivity,"recommend",false))) {
            mTvAddSupplier.setVisibility(View.VISIBLE);
        }else {
            mTvAddSupplier.setVisibility(View.GONE);
        }

        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Each popup is given the arrow view of its selector, and both are built here, before
        // initListener attaches this activity as their listener.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);
    }

    @Override
    protected void initData() {
        setSupplierRecyclerAdapter();
        // Page numbers start at 0, the same value onRefresh resets to.
        page = 0;
        loadData();
        // This marks the first response as a replace. The flag is set after loadData has queued
        // the request, but it is read only in the response callback.
        refresh = true;
    }

    /**
     * Builds the adapter over excellentSupplierBeanArrayList and wires item taps; it is called
     * from initData and again from loadData's response if the adapter is still null.
     */
    private void setSupplierRecyclerAdapter() {
        supplierRecyclerAdapter = new SupplierRecyclerAdapter(mActivity, excellentSupplierBeanArrayList);
        mRecyclerViewSupplier.setAdapter(supplierRecyclerAdapter);
        supplierRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Taps that NoDoubleClickUtils flags as repeats are ignored before any login check
                // or request is made.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)){
                    // 展示优质供应商详情

                    getSupplierDetails(position);
                }

            }
        });
    }

    /**
     * 获取详情
     */
    private void getSupplierDetails(int position) {

        // position indexes excellentSupplierBeanArrayList directly, so it must match a row the
        // adapter is currently showing.
        String userId= excellentSupplierBeanArrayList.get(position).getUserId();

        String url = InterfaceUrl.getInterfaceUrl("/manufactor/getdetail");
        HashMap<String, String> map = new HashMap<>();
        // The request carries only the supplier's user id, under certificationUserId.
        map.put("certificationUserId", userId);

        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged; no screen opens.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                ExcellentSupplierDetailsBean excellentSupplierDetailsBean = JSON.parseObject(response,ExcellentSupplierDetailsBean.class);


                // Only code 000 opens the detail screen; any other code is dropped with nothing
                // shown.
                if ("000".equals(excellentSupplierDetailsBean.getCode())) {

                    Bundle args = new Bundle();
                    // The detail screen receives both the user id and the parsed bean, and
                    // putSerializable needs the bean to be Serializable.
                    args.putString("userId",userId);
                    args.putSerializable("excellentSupplierDetailsBean",excellentSupplierDetailsBean);
                    UiManager.startActivity(mActivity,SupplierDetailsActivity.class,args);


                }
            }
        });

    }

    @Override
    protected void initListener() {
        // The popups report picks back through OnLinkageMenuClickListener and
        // OnIdentityPopClickListener further down.
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayoutSupplier.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadData reads it. For example, it goes from 2 to 3 so
                // page 3 is requested, and onError brings it back to 2 if that request fails.
                page++;
                loadData();
                // loadMore makes the response append its rows to the list.
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that a last page set, so loading more works again
                // after this refresh.
                mSmartRefreshLayoutSupplier.resetNoMoreData();
                page = 0;//初始化为0
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * Zero-based page index sent with each list request; initData, onRefresh, onLoadMore and the
     * error path all change it.
     */
    private int page = 0;


    /**
     * 加载显示列表
     */
    private void loadData() {
        String url = InterfaceUrl.getInterfaceUrl("/manufactor/getList");

        HashMap<String, String> map = new HashMap<>();
        map.put("size", "30");//一页多少条数据
        map.put("page", page+"");//页码
        // The empty values left by 全国, 全部 and reset are still sent as empty parameters.
        map.put("district", district);
        map.put("industry", identityID);
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/manufactor/getList"));

        OkHttpUtils.get()
                .url(url)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // 加载失败的页下次重新加载
                        if (loadMore) {
                            page--;
                        }
                        // Both flags are cleared and both finish calls are made because this
                        // handler does not know which gesture started the request.
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayoutSupplier.finishRefresh(false);//刷新失败
                        mSmartRefreshLayoutSupplier.finishLoadMore(false);//加载失败

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        ExcellentSupplierLiseBean excellentList = JSON.parseObject(response, ExcellentSupplierLiseBean.class);
                        // Any code but "000" comes without data and ends the request as a failed
                        // one.
                        if (!"000".equals(excellentList.getCode())) {
                            // onError reads only e and not call, so passing null for call is never
                            // dereferenced there.
                            onError(null, new Exception(excellentList.getMessage()), id);
                            return;
                        }
                        List<ExcellentSupplierBean> content = excellentList.getData().getContent();

                            // Rebuilds the adapter if it is missing before rows are added, so
                            // notifyDataSetChanged below has an adapter to notify.
                            if (supplierRecyclerAdapter == null){
                                setSupplierRecyclerAdapter();
                            }
                            // For example, a refresh after two loaded 30-row pages starts from 60
                            // rows; clear then addAll leaves only this response's rows.
                            if (refresh ){
                                excellentSupplierBeanArrayList.clear();
                                excellentSupplierBeanArrayList.addAll(content);
                                supplierRecyclerAdapter.notifyDataSetChanged();
                            }
                            // A load-more response adds its rows after the existing ones: 30 rows
                            // plus a 30-row page gives 60.
                            if (loadMore){
                                excellentSupplierBeanArrayList.addAll(content);
                                supplierRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayoutSupplier.finishRefresh(true);//刷新成功
                            mSmartRefreshLayoutSupplier.finishLoadMore(true);//加载成功
                            // isLast turns off further load-more until onRefresh calls
                            // resetNoMoreData.
                            if (excellentList.getData().isLast()){
                                mSmartRefreshLayoutSupplier.finishLoadMoreWithNoMoreData();
                            }


                    }
                });


    }

    @OnClick({R.id.id_rl_select_identity, R.id.id_rl_select_area
            , R.id.id_tv_add_supplier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_identity://选择行业
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Tapping the selector while its popup is showing closes the popup instead of
                // reopening it.
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;

            case R.id.id_tv_add_supplier://添加编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the editor with no extras.
                UiManager.startActivity(mActivity,EditEnterpriseInformationActivity.class);
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String city) {
        // The label shows the chosen city; province is not used.
        mAreaNameTv.setText(city);
        district = city;
        // 全国 clears the district filter while the label still reads 全国.
        if ("全国".equals(city)) {
            district = "";
        }
        // autoRefresh goes through onRefresh, so page returns to 0 and the list is replaced with
        // the filtered result.
        mSmartRefreshLayoutSupplier.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String identity) {
        // An empty identity is ignored: the filter does not change, there is no refresh, and the
        // popup stays open.
        if (!TextUtils.isEmpty(identity)) {
            mIdentityNameTv.setText(identity);
            // 全部 is sent as an empty industry, meaning all industries.
            if ("全部".equals(identity)) {
                identityID = "";
            } else {
                identityID = identity;
            }
            mSmartRefreshLayoutSupplier.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let this run even if the popups were never created or were already
        // released.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow.dismiss();
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow.dismiss();
            mIdentityPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                //返回
                finish();
                break;
            case R.id.title_right_textview:
                //重置
                district = "";
                mIdentityNameTv.setText("选择行业");
                mAreaNameTv.setText("选择地区");
                identityID = "";
                mSmartRefreshLayoutSupplier.autoRefresh();
                break;
        }
    }

}
