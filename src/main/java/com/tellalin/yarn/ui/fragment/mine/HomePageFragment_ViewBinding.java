/*
 * Binds HomePageFragment to its layout. Eleven clickable views get debounced listeners that all
 * forward to the fragment's onClick, and seventeen views are stored in fields on the fragment.
 * ll_video is the only view that is both clickable and stored in a field. The other ten clickable
 * views are held only by this binder, which keeps a private reference to each clickable view so
 * unbind can remove the listeners after clearing the fragment's fields. unbind can run only once.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.AutoPollRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds HomePageFragment's views and sends its clicks to onClick.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private HomePageFragment target;
    /**
     * For ten of these eleven views, this binder holds the only reference shown, so unbind relies
     * on these fields to reach the views and remove their listeners.
     */
    private View idLlOfferView;
    private View idLlSupplierView;
    private View idLlHomeSupplierView;
    private View idLlDemandView;
    private View idLlHomeDemandView;
    private View idLlReleaseView;
    private View idLlCustomerServiceView;
    private View idLlSupplyView;
    private View tvMoreCompanyHomeView;
    private View tvMoreFuturesView;
    private View llVideoView;

    /**
     * The root view must be passed in, and every id below must exist in it, or findRequiredView
     * throws while the binder is being built.
     */
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // The description says "method 'onClick'" only, because this view gets a listener but no
        // field on the fragment.
        view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onClick'");
        idLlOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The supplier and home_supplier views, like demand and home_demand below, all reach the
        // same onClick, which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.id_ll_supplier, "method 'onClick'");
        idLlSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_home_supplier, "method 'onClick'");
        idLlHomeSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
        idLlDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_home_demand, "method 'onClick'");
        idLlHomeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_release, "method 'onClick'");
        idLlReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
        idLlCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
        idLlSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_company_home, "method 'onClick'");
        tvMoreCompanyHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_futures, "method 'onClick'");
        tvMoreFuturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_video is both stored and clickable; castView checks that it is a LinearLayout and
        // throws if the layout uses another type.
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are stored in fields only and get no listener from this binder.
        target.mRecyclerViewHomeOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_offer, "field 'mRecyclerViewHomeOffer'", AutoPollRecyclerView.class);
        target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mLlHomeAnalysis = Utils.findRequiredViewAsType(source, R.id.id_ll_home_offer, "field 'mLlHomeAnalysis'", LinearLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        // Bound as a TextView field only; this binder sets no click listener on it.
        target.id_tv_close = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
        target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupply'", RecyclerView.class);
        target.mRecyclerViewHomeSupplier = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_supplier, "field 'mRecyclerViewHomeSupplier'", RecyclerView.class);
        target.mLlHomeBusinessCar = Utils.findRequiredViewAsType(source, R.id.id_ll_home_business_car, "field 'mLlHomeBusinessCar'", LinearLayout.class);
        target.mTvExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_express_news, "field 'mTvExpressNews'", TextView.class);
        target.mLlHomeDemandShow = Utils.findRequiredViewAsType(source, R.id.id_ll_home_demand_show, "field 'mLlHomeDemandShow'", LinearLayout.class);
        target.mLlHomeSupplierShow = Utils.findRequiredViewAsType(source, R.id.id_ll_home_supplier_show, "field 'mLlHomeSupplierShow'", LinearLayout.class);
        target.mLlExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_express_news, "field 'mLlExpressNews'", LinearLayout.class);
        target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
        target.id_ll_home_futures = Utils.findRequiredViewAsType(source, R.id.id_ll_home_futures, "field 'id_ll_home_futures'", LinearLayout.class);
        target.futuresRecyclerView = Utils.findRequiredViewAsType(source, R.id.futuresRecyclerView, "field 'futuresRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seventeen fragment fields are cleared first, llVideo included.
        target.mRecyclerViewHomeOffer = null;
        target.mSmartRefreshLayoutHomePage = null;
        target.mBanner = null;
        target.mLlHomeAnalysis = null;
        target.mConstraintLayout = null;
        target.id_tv_close = null;
        target.mRecyclerViewSupply = null;
        target.mRecyclerViewHomeSupplier = null;
        target.mLlHomeBusinessCar = null;
        target.mTvExpressNews = null;
        target.mLlHomeDemandShow = null;
        target.mLlHomeSupplierShow = null;
        target.mLlExpressNews = null;
        target.rlvCompany = null;
        target.id_ll_home_futures = null;
        target.futuresRecyclerView = null;
        target.llVideo = null;

        // Listeners are removed through the private references, which is also the only way to
        // reach the ten views that have no fragment field.
        idLlOfferView.setOnClickListener(null);
        idLlOfferView = null;
        idLlSupplierView.setOnClickListener(null);
        idLlSupplierView = null;
        idLlHomeSupplierView.setOnClickListener(null);
        idLlHomeSupplierView = null;
        idLlDemandView.setOnClickListener(null);
        idLlDemandView = null;
        idLlHomeDemandView.setOnClickListener(null);
        idLlHomeDemandView = null;
        idLlReleaseView.setOnClickListener(null);
        idLlReleaseView = null;
        idLlCustomerServiceView.setOnClickListener(null);
        idLlCustomerServiceView = null;
        idLlSupplyView.setOnClickListener(null);
        idLlSupplyView = null;
        tvMoreCompanyHomeView.setOnClickListener(null);
        tvMoreCompanyHomeView = null;
        tvMoreFuturesView.setOnClickListener(null);
        tvMoreFuturesView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
    }
}
