/*
 * Connects PowerfulEnterpriseActivity's annotated fields to views found by id under a root view.
 * It routes clicks on the search button to onViewClicked through a debouncing listener. unbind
 * undoes both steps and works only once.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

public class PowerfulEnterpriseActivity_ViewBinding implements Unbinder {
  private PowerfulEnterpriseActivity target;

  private View searchView;

  public PowerfulEnterpriseActivity_ViewBinding(PowerfulEnterpriseActivity target) {
    // With no root given, lookups run against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PowerfulEnterpriseActivity_ViewBinding(final PowerfulEnterpriseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewHomeBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_supplier, "field 'mRecyclerViewHomeBusinessCard'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerfulEnterpriseActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewHomeBusinessCard = null;
    target.mSmartRefreshLayout = null;
    target.mEtSearch = null;
    target.mSearchTv = null;

    // Removing the listener drops the view's reference back to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
