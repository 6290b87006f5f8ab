/*
 * Binds the supply-and-demand details screen's views into the activity's fields and routes six
 * clickable views to its single onViewClicked handler, then reverses all of it in unbind. The
 * constructor does every lookup at once against a root view. Each click listener captures the
 * activity until unbind detaches it. unbind must be called at most once, because the cleared
 * target field is what marks the binding as released. The six stored views exist only so their
 * listeners can be removed there.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.yarn.R;

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and a null here is how a second unbind call is
     * detected.
     */
    private SupplyDemandAdministrationDetailsActivity target;

    /**
     * Raw views kept only for unbind. Three of them also back activity fields, while the customer
     * service, close and edit views have a click handler but no field.
     */
    private View phoneView;
    private View shelterContactView;
    private View detailReleaseView;
    private View customerServiceView;
    private View closeView;
    private View editView;

    public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming
        // the quoted field or method when the id is missing from source or the view has another
        // type. A layout change that drops one of these ids therefore fails at bind time rather
        // than later.
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mTvDetailContent'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        // A clickable view with a field is looked up once as a plain View and then cast for the
        // field. The same instance is kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        phoneView = view;
        // Butter Knife's debouncing listener ignores a repeated click that arrives before the
        // previous one has been handled. All six listeners call the same onViewClicked, which has
        // to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
        target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
        shelterContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailRelease' and method 'onViewClicked'");
        target.mTvDetailRelease = Utils.castView(view, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailRelease'", TextView.class);
        detailReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerAttributes = Utils.findRequiredViewAsType(source, R.id.id_recycler_attributes, "field 'mRecyclerAttributes'", RecyclerView.class);
        // The next three views are bound for their click only; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_customer_service, "method 'onViewClicked'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandAdministrationDetailsActivity target = this.target;
        // A second unbind finds target already null and fails here instead of dereferencing the
        // nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity outlive its view hierarchy without holding on to
        // these views.
        target.mTvDetailsTitle = null;
        target.mTvNumber = null;
        target.mTvDetailContent = null;
        target.mTvContacts = null;
        target.mTvContactInformation = null;
        target.mTvPhone = null;
        target.mTvCorporateName = null;
        target.mLlContact = null;
        target.mLlSupplyDemandEditButton = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mBannerViewSupply = null;
        target.mIvShelterContact = null;
        target.mTvPrice = null;
        target.mTvDetailRelease = null;
        target.mRecyclerAttributes = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
        shelterContactView.setOnClickListener(null);
        shelterContactView = null;
        detailReleaseView.setOnClickListener(null);
        detailReleaseView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
