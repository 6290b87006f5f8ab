/*
 * Connects the views of the supply list layout to the fields of SupplyListActivity and routes taps
 * on five views to its onViewClicked. The constructor looks each id up under a root view and
 * assigns the typed result to the activity's field. It also keeps the clickable views in its own
 * fields, so unbind can later detach their listeners and clear every reference. Code that reads
 * the activity's view fields needs this binding to have run first, and unbind may be called only
 * once.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

public class SupplyListActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared, and unbind checks this.
   */
  private SupplyListActivity target;

  private View searchView;
  private View areaLayoutView;
  private View supplyModLayoutView;
  private View classifyLayoutView;
  private View releaseView;

  public SupplyListActivity_ViewBinding(SupplyListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across all of the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyListActivity_ViewBinding(final SupplyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with the quoted description in its message, when the id is
    // missing or the view has another type. A layout change therefore shows up as soon as binding
    // runs.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // The search text is both a field and a click target, so the view is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Four of the five branches in
    // onViewClicked also check NoDoubleClickUtils, but the release branch does not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mSupplyModNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_supply_mode, "field 'mSupplyModNameTv'", TextView.class);
    target.mSupplyModIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_supply_mode, "field 'mSupplyModIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    // The area row has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select__supply_mode, "method 'onViewClicked'");
    supplyModLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    classifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_release, "method 'onViewClicked'");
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
    SupplyListActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mSupplyModNameTv = null;
    target.mSupplyModIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;

    // The listeners hold the activity through target, so each one is detached before its view
    // reference is dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    supplyModLayoutView.setOnClickListener(null);
    supplyModLayoutView = null;
    classifyLayoutView.setOnClickListener(null);
    classifyLayoutView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
