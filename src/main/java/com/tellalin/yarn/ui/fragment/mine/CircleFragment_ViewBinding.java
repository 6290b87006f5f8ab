/*
 * Connects a CircleFragment to its inflated layout. The constructor finds five required views by
 * id, casts them and stores them in the fragment's fields. It attaches debounced click listeners
 * to the search text and the release view, and each listener forwards to the fragment's
 * onViewClicked. The binder keeps its own references to those two clicked views, so unbind can
 * detach their listeners after it nulls the fragment fields. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  private View searchView;

  private View releaseView;

  /**
   * If an id is missing or a view has the wrong type, these lookups throw, and the quoted
   * description names the field or method that failed.
   */
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
    target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
    target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);
    // The release view is wired only for clicks; no fragment field holds it.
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
    CircleFragment target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind throw instead
    // of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRecyclerViewCircleList = null;
    target.mSmartRefreshLayoutCircleList = null;
    target.mRecyclerViewCircleAdvertisementList = null;

    // The anonymous listeners capture the fragment, so they are removed from the views here along
    // with the binder's own references.
    searchView.setOnClickListener(null);
    searchView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
