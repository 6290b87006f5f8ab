/*
 * Binds SupplierDetailsActivity's nine display views into its fields, starting from the decor view
 * or a given root. Each lookup checks that the view exists and has the right type. The phone row
 * gets a debounced listener that calls the no-argument onViewClicked(). unbind clears the fields
 * and that listener, and throws if it is called a second time.
 */
package com.tellalin.yarn.ui.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class SupplierDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SupplierDetailsActivity target;

    /**
     * The phone row, kept only so unbind can remove its click listener.
     */
    private View phoneView;

    public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SupplierDetailsActivity_ViewBinding(final SupplierDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has a different type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_tv_position, "field 'mTvPosition'", TextView.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvCompanyDetail = Utils.findRequiredViewAsType(source, R.id.id_tv_company_detail, "field 'mTvCompanyDetail'", TextView.class);
        target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
        // The phone row has no field in the target, so it is found without a cast.
        view = Utils.findRequiredView(source, R.id.id_ll_phone, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is discarded because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SupplierDetailsActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views after unbinding.
        target.mTvName = null;
        target.mTvPosition = null;
        target.mTvCorporateName = null;
        target.mTvPhone = null;
        target.mTvIdentity = null;
        target.mTvDistrict = null;
        target.mIvHeadPortrait = null;
        target.mTvCompanyDetail = null;
        target.mRecyclerViewPicture = null;

        // The listener is removed first so a late tap cannot reach the unbound activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
