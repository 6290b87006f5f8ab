/*
 * Connects a SupplyModificationActivity to the views of its layout. The constructor looks up each
 * required view by resource id, checks its type and stores it in a field of the activity. For ten
 * of those views it also installs a debounced click listener that forwards to the activity's
 * onViewClicked(View), and the binder keeps those ten views itself so unbind() can detach their
 * listeners later. Construct the binder once the layout is in the window, then call unbind at most
 * once: it clears every activity field the constructor set and removes the listeners, and a second
 * call throws IllegalStateException.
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

public class SupplyModificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SupplyModificationActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener, and the same holds for the nine
   * View fields below. Views bound without a listener are not kept by the binder.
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
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the first lookup finds nothing and throws IllegalStateException.
   */
  public SupplyModificationActivity_ViewBinding(SupplyModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order with no rollback. If a lookup or cast fails partway, the
   * IllegalStateException leaves the earlier fields set and their listeners installed.
   */
  public SupplyModificationActivity_ViewBinding(SupplyModificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which ends up in two places: the activity's field after a
    // type check, and this binder's field for unbind().
    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent under source. castView throws the same exception type if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main looper re-enables
    // clicks after an earlier debounced click, so a quick double tap reaches onViewClicked once.
    // The anonymous class captures the constructor parameter target, not the field, so nulling the
    // field later does not disconnect it.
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
    // Views with no click handling are found and cast in one call and are not remembered by the
    // binder.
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
    // The release button is the last binding, so reaching the end of the constructor means every
    // required view was found with the expected type.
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
    // Copies the field to a local and nulls the field before clearing anything, so a second call
    // fails at the check instead of dereferencing view fields that are already null.
    SupplyModificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, so the activity stops referencing the
    // views after unbinding.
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

    // Removes each listener before dropping the view. The anonymous listeners still hold the
    // activity, so leaving them attached would keep it reachable from the view tree.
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
