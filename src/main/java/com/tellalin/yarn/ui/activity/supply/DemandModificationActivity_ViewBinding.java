/*
 * Connects a DemandModificationActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it to the widget type of the matching activity field and stores it
 * there. Nine of those views also get a click listener that forwards to the activity's
 * onViewClicked. unbind undoes this by nulling the activity fields and detaching those listeners.
 * The constructor must run once the layout is in the window, and unbind may run only once per
 * binding, since a second call throws.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class DemandModificationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind nulls it, and that null is how unbind
     * detects that it is being called a second time.
     */
    private DemandModificationActivity target;

    /**
     * References to the nine views that get click listeners, kept here so unbind can still detach
     * the listeners after the activity's own fields have been cleared.
     */
    private View classificationView;
    private View purposeView;
    private View videoUrlView;
    private View categoryView;
    private View technologyView;
    private View provinceView;
    private View cityView;
    private View districtView;
    private View releaseView;

    public DemandModificationActivity_ViewBinding(DemandModificationActivity target) {
        // Searches from the window's decor view, so the activity's content view has to be set
        // before this runs, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public DemandModificationActivity_ViewBinding(final DemandModificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method in this
        // text when the id is absent from source, so a missing layout view fails here at binding
        // time rather than later as a null.
        view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, for example if the layout element
        // type is changed without also changing the field.
        target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        classificationView = view;
        // Clicks go through DebouncingOnClickListener, which suppresses rapid repeat clicks before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same onViewClicked with the clicked view, so the
                // activity has to tell the sources apart itself, such as by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_purpose, "field 'mTvPurpose' and method 'onViewClicked'");
        target.mTvPurpose = Utils.castView(view, R.id.id_tv_purpose, "field 'mTvPurpose'", TextView.class);
        purposeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step and are not kept in this
        // class, because only their activity fields need clearing on unbind.
        target.mLlMaterial = Utils.findRequiredViewAsType(source, R.id.id_ll_material, "field 'mLlMaterial'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        videoUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_material, "field 'mEtMaterial'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_category, "field 'mTvCategory' and method 'onViewClicked'");
        target.mTvCategory = Utils.castView(view, R.id.id_tv_category, "field 'mTvCategory'", TextView.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_technology, "field 'mTvTechnology' and method 'onViewClicked'");
        target.mTvTechnology = Utils.castView(view, R.id.id_tv_technology, "field 'mTvTechnology'", TextView.class);
        technologyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtBranches = Utils.findRequiredViewAsType(source, R.id.id_et_branches, "field 'mEtBranches'", EditText.class);
        target.mRbSingle = Utils.findRequiredViewAsType(source, R.id.id_rb_single, "field 'mRbSingle'", RadioButton.class);
        target.mRbMany = Utils.findRequiredViewAsType(source, R.id.id_rb_many, "field 'mRbMany'", RadioButton.class);
        target.mRgThigh = Utils.findRequiredViewAsType(source, R.id.id_rg_thigh, "field 'mRgThigh'", RadioGroup.class);
        target.mEtShares = Utils.findRequiredViewAsType(source, R.id.id_et_shares, "field 'mEtShares'", EditText.class);
        target.mRbOrderGoods = Utils.findRequiredViewAsType(source, R.id.id_rb_order_goods, "field 'mRbOrderGoods'", RadioButton.class);
        // This lookup uses R.id.ic_rb_goods_stock rather than an id_ name like its neighbours, so
        // the layout id has to keep that exact name.
        target.mRbGoodsStock = Utils.findRequiredViewAsType(source, R.id.ic_rb_goods_stock, "field 'mRbGoodsStock'", RadioButton.class);
        target.mRgSupplyCommodity = Utils.findRequiredViewAsType(source, R.id.id_rg_supply_commodity, "field 'mRgSupplyCommodity'", RadioGroup.class);
        target.mEtSupplyDemandNumber = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_number, "field 'mEtSupplyDemandNumber'", EditText.class);
        target.mTvSupplyDemandUnit = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand_unit, "field 'mTvSupplyDemandUnit'", TextView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.id_et_remarks, "field 'mEtRemarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
        target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_number, "field 'mTvContactNumber'", TextView.class);
        target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", EditText.class);
        // The release button is bound last. Like the other clickable views, its clicks reach the
        // activity only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_btn_release, "field 'idBtnRelease' and method 'onViewClicked'");
        target.idBtnRelease = Utils.castView(view, R.id.id_btn_release, "field 'idBtnRelease'", Button.class);
        releaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DemandModificationActivity target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing, so
        // callers must track whether they have already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that the state check above trips on any later call.
        this.target = null;

        // Nulling each activity field drops its reference to the view, so the activity no longer
        // holds the layout after unbinding, and code reading these fields afterwards gets null.
        target.mTvClassification = null;
        target.mTvPurpose = null;
        target.mLlMaterial = null;
        target.recyclerView = null;
        target.mIvVideoUrl = null;
        target.mEtMaterial = null;
        target.mTvCategory = null;
        target.mTvTechnology = null;
        target.mEtBranches = null;
        target.mRbSingle = null;
        target.mRbMany = null;
        target.mRgThigh = null;
        target.mEtShares = null;
        target.mRbOrderGoods = null;
        target.mRbGoodsStock = null;
        target.mRgSupplyCommodity = null;
        target.mEtSupplyDemandNumber = null;
        target.mTvSupplyDemandUnit = null;
        target.mEtRemarks = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mTvContacts = null;
        target.mTvContactNumber = null;
        target.mEtCorporateName = null;
        target.idBtnRelease = null;

        // Removing each listener breaks the link from the view to the anonymous listener that
        // captures the activity. Clearing the field then drops this binding's own reference to the
        // view.
        classificationView.setOnClickListener(null);
        classificationView = null;
        purposeView.setOnClickListener(null);
        purposeView = null;
        videoUrlView.setOnClickListener(null);
        videoUrlView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        technologyView.setOnClickListener(null);
        technologyView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        districtView.setOnClickListener(null);
        districtView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}
