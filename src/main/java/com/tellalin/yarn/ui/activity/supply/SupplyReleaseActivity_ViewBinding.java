/*
 * Connects a SupplyReleaseActivity to its layout's views. The constructor finds each required view
 * by id, verifies its type and assigns it to a field of the activity. Ten of these views get a
 * debounced click listener that calls the activity's onViewClicked(View), and those ten are also
 * held by the binder so their listeners can be removed. The intended sequence is: bind once after
 * the content view exists, then unbind once. unbind() nulls every activity field the constructor
 * set and detaches the listeners, and calling it again throws IllegalStateException.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class SupplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() nulls this field, and a null here marks the bindings as already
   * cleared.
   */
  private SupplyReleaseActivity target;

  /**
   * Held only so unbind() can clear this view's click listener, and the nine View fields below
   * serve the same purpose. Non-clickable views are not stored here.
   */
  private View classificationView;

  private View purposeView;

  private View videoUrlView;

  private View categoryView;

  private View technologyView;

  private View attributeView;

  private View provinceView;

  private View cityView;

  private View districtView;

  private View releaseView;

  /**
   * Searches from the window's decor view, so setContentView must have run first. Otherwise the
   * first required lookup throws IllegalStateException.
   */
  public SupplyReleaseActivity_ViewBinding(SupplyReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is bound in the order written, and nothing is undone on failure. An
   * IllegalStateException from a missing or mistyped view leaves the earlier assignments and
   * listeners in place.
   */
  public SupplyReleaseActivity_ViewBinding(SupplyReleaseActivity target, View source) {
    this.target = target;

    // Holds the current clickable view long enough to store it both on the activity, after the
    // cast, and in the matching binder field used by unbind().
    View view;
    // The description strings appear in the IllegalStateException message when the id is missing
    // under source or the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationView = view;
    // The debouncing listener ignores clicks until the main looper re-enables it after the
    // previous debounced click, so rapid repeated taps call onViewClicked once. It captures the
    // constructor parameter target, so only removing the listener disconnects it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_purpose, "field 'mTvPurpose' and method 'onViewClicked'");
    target.mTvPurpose = Utils.castView(view, R.id.id_tv_purpose, "field 'mTvPurpose'", TextView.class);
    purposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain bindings combine lookup and cast in one call and install no listener, so the binder
    // does not keep a reference to these views.
    target.mLlMaterial = Utils.findRequiredViewAsType(source, R.id.id_ll_material, "field 'mLlMaterial'", LinearLayout.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.id_et_price, "field 'mEtPrice'", EditText.class);
    target.mCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.id_cb_box_tax, "field 'mCheckBoxTax'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    videoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_material, "field 'mEtMaterial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.id_tv_category, "field 'mTvCategory'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_technology, "field 'mTvTechnology' and method 'onViewClicked'");
    target.mTvTechnology = Utils.castView(view, R.id.id_tv_technology, "field 'mTvTechnology'", TextView.class);
    technologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtBranches = Utils.findRequiredViewAsType(source, R.id.id_et_branches, "field 'mEtBranches'", EditText.class);
    target.mRbSingle = Utils.findRequiredViewAsType(source, R.id.id_rb_single, "field 'mRbSingle'", RadioButton.class);
    target.mRbMany = Utils.findRequiredViewAsType(source, R.id.id_rb_many, "field 'mRbMany'", RadioButton.class);
    target.mRgThigh = Utils.findRequiredViewAsType(source, R.id.id_rg_thigh, "field 'mRgThigh'", RadioGroup.class);
    target.mEtShares = Utils.findRequiredViewAsType(source, R.id.id_et_shares, "field 'mEtShares'", EditText.class);
    target.mRbOrderGoods = Utils.findRequiredViewAsType(source, R.id.id_rb_order_goods, "field 'mRbOrderGoods'", RadioButton.class);
    target.mRbGoodsStock = Utils.findRequiredViewAsType(source, R.id.ic_rb_goods_stock, "field 'mRbGoodsStock'", RadioButton.class);
    target.mRgSupplyCommodity = Utils.findRequiredViewAsType(source, R.id.id_rg_supply_commodity, "field 'mRgSupplyCommodity'", RadioGroup.class);
    target.mEtSupplyDemandNumber = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_number, "field 'mEtSupplyDemandNumber'", EditText.class);
    target.mTvSupplyDemandUnit = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand_unit, "field 'mTvSupplyDemandUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_attribute, "field 'mTvAttribute' and method 'onViewClicked'");
    target.mTvAttribute = Utils.castView(view, R.id.id_tv_attribute, "field 'mTvAttribute'", TextView.class);
    attributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.id_et_remarks, "field 'mEtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_number, "field 'mTvContactNumber'", TextView.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", EditText.class);
    // The release button is bound last. Finishing the constructor means all required views were
    // present and of the expected classes.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "field 'idBtnRelease' and method 'onViewClicked'");
    target.idBtnRelease = Utils.castView(view, R.id.id_btn_release, "field 'idBtnRelease'", Button.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled right after being read, so a repeated unbind stops at this check rather
    // than calling setOnClickListener on view fields already set to null.
    SupplyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field assigned by the constructor, releasing the activity's references
    // to the views.
    target.mTvClassification = null;
    target.mTvPurpose = null;
    target.mLlMaterial = null;
    target.mEtPrice = null;
    target.mCheckBoxTax = null;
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
    target.mTvAttribute = null;
    target.mEtRemarks = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mTvContacts = null;
    target.mTvContactNumber = null;
    target.mEtCorporateName = null;
    target.idBtnRelease = null;

    // Each listener is removed before its view field is cleared. The listeners reference the
    // activity, so leaving them on the views would keep the activity reachable after unbinding.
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
    attributeView.setOnClickListener(null);
    attributeView = null;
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
