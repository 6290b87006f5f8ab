/*
 * Connects SupplierListActivity's annotated fields to views found under a root view, and routes
 * taps on three views to its onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup requires its view to exist, and the three
 * clickable views are kept so unbind can detach their listeners. unbind nulls the activity's view
 * fields and may run only once, because a second call throws.
 */
package com.tellalin.yarn.ui.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;

public class SupplierListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeat unbind is detected.
   */
  private SupplierListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewAddSupplier;

  private View viewSelectIdentity;

  private View viewSelectArea;

  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierListActivity_ViewBinding(final SupplierListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that failure.
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewSupplier = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supplier, "field 'mRecyclerViewSupplier'", RecyclerView.class);
    target.mSmartRefreshLayoutSupplier = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supplier, "field 'mSmartRefreshLayoutSupplier'", SmartRefreshLayout.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to LinearLayout, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.id_tv_add_supplier, "field 'mTvAddSupplier' and method 'onViewClicked'");
    target.mTvAddSupplier = Utils.castView(view, R.id.id_tv_add_supplier, "field 'mTvAddSupplier'", LinearLayout.class);
    viewAddSupplier = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one before
    // doClick runs, in addition to the NoDoubleClickUtils check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two selector rows have no field, only a click listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    viewSelectIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind reaches the throw above.
    this.target = null;

    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewSupplier = null;
    target.mSmartRefreshLayoutSupplier = null;
    target.mTvAdvertisement = null;
    target.mTvAddSupplier = null;

    // Listeners are removed so the views no longer point back at the activity.
    viewAddSupplier.setOnClickListener(null);
    viewAddSupplier = null;
    viewSelectIdentity.setOnClickListener(null);
    viewSelectIdentity = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
  }
}
