/*
 * Links BusinessCardDetailsActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the contact number view to onViewClicked. unbind undoes both, nulling every
 * field and removing the listener. Each lookup is a "required" one, so a missing view or one of
 * the wrong type stops binding with an error that names the field.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.yarn.R;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private BusinessCardDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View contactNumberView;

  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailsActivity_ViewBinding(final BusinessCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvSupply = Utils.findRequiredViewAsType(source, R.id.id_tv_supply, "field 'mTvSupply'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.id_tab_classification, "field 'mTabClassification'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
    // The contact view has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.id_tv_contact_number, "method 'onViewClicked'");
    contactNumberView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks does not dial
    // more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardDetailsActivity target = this.target;
    // A second unbind call fails here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity's layout.
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvDistrict = null;
    target.mTvPhone = null;
    target.mTvDemand = null;
    target.mTvSupply = null;
    target.mRecyclerView = null;
    target.mTabClassification = null;
    target.mViewPager = null;

    // The anonymous listener references the activity, so it is detached before the view reference
    // is dropped.
    contactNumberView.setOnClickListener(null);
    contactNumberView = null;
  }
}
