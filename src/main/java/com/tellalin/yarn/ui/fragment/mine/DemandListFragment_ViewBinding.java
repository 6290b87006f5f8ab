/*
 * Connects a DemandListFragment to its inflated layout. The constructor looks up nine required
 * views by id and writes them into the fragment's fields. It then attaches a debounced click
 * listener to five clickable views: search, release, and the area, supply-mode and category rows.
 * Each listener forwards to onViewClicked, where the view's id picks the action. The binder holds
 * its own reference to each of those five views, so unbind can detach their listeners after it
 * nulls the fragment fields. After unbind, target is null and a second call throws.
 */
package com.tellalin.yarn.ui.fragment.mine;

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

public class DemandListFragment_ViewBinding implements Unbinder {
  private DemandListFragment target;

  private View searchView;

  private View releaseView;

  private View selectAreaView;

  private View selectSupplyModeView;

  private View selectClassifyView;

  /**
   * Every lookup is required: an absent id or a mismatched type throws during construction, and
   * the quoted description names the field or method involved.
   */
  public DemandListFragment_ViewBinding(final DemandListFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mSupplyModNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_supply_mode, "field 'mSupplyModNameTv'", TextView.class);
    target.mSupplyModIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_supply_mode, "field 'mSupplyModIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    // These five views are bound only for clicks and are not stored in fragment fields. They share
    // one handler, onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "method 'onViewClicked'");
    searchView = view;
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
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select__supply_mode, "method 'onViewClicked'");
    selectSupplyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    selectClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandListFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mSupplyModNameTv = null;
    target.mSupplyModIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;

    // Each anonymous listener captures the fragment, so it is detached before the binder drops its
    // reference to the view.
    searchView.setOnClickListener(null);
    searchView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    selectSupplyModeView.setOnClickListener(null);
    selectSupplyModeView = null;
    selectClassifyView.setOnClickListener(null);
    selectClassifyView = null;
  }
}
