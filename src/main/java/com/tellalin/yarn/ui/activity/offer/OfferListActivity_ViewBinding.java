/*
 * Finds the activity's annotated views in a root view, assigns them to its fields and routes
 * search-button clicks to onViewClicked. unbind reverses all of this.
 */
package com.tellalin.yarn.ui.activity.offer;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

public class OfferListActivity_ViewBinding implements Unbinder {
  private OfferListActivity target;

  private View searchView;

  @UiThread
  public OfferListActivity_ViewBinding(OfferListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferListActivity_ViewBinding(final OfferListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // One lookup serves both the field and the click handler; the view is kept in searchView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    searchView = view;
    // Filters rapid repeat clicks before calling onViewClicked, which applies its own double-click
    // check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGridViewClassification = Utils.findRequiredViewAsType(source, R.id.id_grid_view_classification, "field 'mGridViewClassification'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views after unbinding.
    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayout = null;
    target.mGridViewClassification = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
