/*
 * Connects a DemandReleaseActivity to its layout. The constructor resolves every required view id,
 * casts the result to the type of the activity field it fills and assigns it. It also attaches
 * click listeners to nine of them, all routed to the activity's onViewClicked. unbind reverses
 * both steps by nulling each activity field and removing each listener. Binding needs the layout
 * already attached to the window, and a binding can be unbound only once.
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

public class DemandReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind. unbind's null check on this field is
     * what rejects a repeated call.
     */
    private DemandReleaseActivity target;

    /**
     * One field per clickable view so unbind can reach the view to remove its listener. Adding a
     * new clickable view means adding a field here and a matching pair of lines in unbind.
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

    public DemandReleaseActivity_ViewBinding(DemandReleaseActivity target) {
        // Uses the decor view as the root for every lookup, so it must be called after the content
        // view is set, otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public DemandReleaseActivity_ViewBinding(final DemandReleaseActivity target, View source) {
        this.target = target;

        View view;
        // If R.id.id_tv_classification is not found under source, findRequiredView throws and the
        // description text tells which field and method needed it.
        view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
        // Throws when the found view is not a TextView, so a changed element type in the layout
        // surfaces at binding time.
        target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        classificationView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks and then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onViewClicked, passing the
                // view that was clicked, so that method must branch on which view it received.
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
        target.mLlMaterial = Utils.findRequiredViewAsType(source, R.id.id_ll_material, "field 'mLlMaterial'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The video image is clickable, so unlike the layout and list views above it, it is also
        // stored in videoUrlView for later listener removal.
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
        // This id is R.id.ic_rb_goods_stock, with an ic_ prefix unlike the surrounding id_ names,
        // so any rename in the layout must match it exactly.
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
        // The release button is the last clickable view. Its listener, like the rest, only
        // forwards to onViewClicked.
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
        DemandReleaseActivity target = this.target;
        // Calling unbind twice throws here instead of being ignored, so owners must call it
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that the check above catches any later call even if the clearing below
        // were interrupted.
        this.target = null;

        // Clearing each field lets the activity drop its view references after unbinding. Activity
        // code that touches these fields later will see null.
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

        // Detaching the listener removes the view's hold on the anonymous listener, which captures
        // the activity. Nulling the field releases this binding's hold on the view.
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
