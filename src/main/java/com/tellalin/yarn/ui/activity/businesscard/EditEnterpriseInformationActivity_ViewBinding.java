/*
 * Binds EditEnterpriseInformationActivity's view fields by id and routes clicks from ten views to
 * its single onViewClicked(View) handler, which receives the clicked view and must branch on its
 * id. The text inputs and the three RecyclerViews are only looked up and assigned. Clickable views
 * that also have a field are found once, then cast, so a single lookup serves both the field and
 * the listener. unbind nulls every field, removes each listener and fails if called twice.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

public class EditEnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the bindings cleared.
   */
  private EditEnterpriseInformationActivity target;

  /**
   * One reference per clickable view, ten in all, kept only so unbind can remove their listeners.
   */
  private View ivHeadPortraitView;

  private View llHeadPortraitView;

  private View tvIdentityView;

  private View llIdentityView;

  private View provinceView;

  private View cityView;

  private View districtView;

  private View companyMapView;

  private View topPosterView;

  private View preservationView;

  public EditEnterpriseInformationActivity_ViewBinding(
      EditEnterpriseInformationActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditEnterpriseInformationActivity_ViewBinding(
      final EditEnterpriseInformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a lookup or cast error
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so every listener in this class leads to the same
        // handler and only the view's id tells them apart.
        target.onViewClicked(p0);
      }
    });
    // The head portrait image and its surrounding row both lead to onViewClicked, so a tap on
    // either reaches the same handler, each with its own view.
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    llHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Member name is an input field only; no click is bound to it.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    // The identity text and its row follow the same pattern as the head portrait pair.
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    tvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Corporate name is bound as a field only.
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    // Province, city and district are each clickable on their own, each passing its own view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six ClearWriteEditText inputs are only assigned to fields, with no listeners.
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtRawMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_raw_material, "field 'mEtRawMaterial'", ClearWriteEditText.class);
    target.mEtEnterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_enterprise_introduction, "field 'mEtEnterpriseIntroduction'", ClearWriteEditText.class);
    target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_et_main_business, "field 'mEtMainBusiness'", ClearWriteEditText.class);
    target.mEtProductPicIntroduce = Utils.findRequiredViewAsType(source, R.id.id_et_product_pic_introduce, "field 'mEtProductPicIntroduce'", ClearWriteEditText.class);
    // The company map and top poster images are both fields and click targets.
    view = Utils.findRequiredView(source, R.id.id_iv_company_map, "field 'mIvCompanyMap' and method 'onViewClicked'");
    target.mIvCompanyMap = Utils.castView(view, R.id.id_iv_company_map, "field 'mIvCompanyMap'", ImageView.class);
    companyMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_top_poster, "field 'mIvTopPoster' and method 'onViewClicked'");
    target.mIvTopPoster = Utils.castView(view, R.id.id_iv_top_poster, "field 'mIvTopPoster'", ImageView.class);
    topPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only assigned; any adapters or item clicks are set up elsewhere.
    target.mRecyclerViewMainPublicityMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_publicity_map, "field 'mRecyclerViewMainPublicityMap'", RecyclerView.class);
    target.mRecyclerViewCompanyProductDiagram = Utils.findRequiredViewAsType(source, R.id.recyclerView_company_product_diagram, "field 'mRecyclerViewCompanyProductDiagram'", RecyclerView.class);
    target.mRecyclerViewRawMaterial = Utils.findRequiredViewAsType(source, R.id.recyclerView_raw_material, "field 'mRecyclerViewRawMaterial'", RecyclerView.class);
    // The save button has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    preservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEnterpriseInformationActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled so the activity no longer holds its views.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mEtMemberName = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;
    target.mEtRawMaterial = null;
    target.mEtEnterpriseIntroduction = null;
    target.mEtMainBusiness = null;
    target.mEtProductPicIntroduce = null;
    target.mIvCompanyMap = null;
    target.mIvTopPoster = null;
    target.mRecyclerViewMainPublicityMap = null;
    target.mRecyclerViewCompanyProductDiagram = null;
    target.mRecyclerViewRawMaterial = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // reference the activity.
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    llHeadPortraitView.setOnClickListener(null);
    llHeadPortraitView = null;
    tvIdentityView.setOnClickListener(null);
    tvIdentityView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    companyMapView.setOnClickListener(null);
    companyMapView = null;
    topPosterView.setOnClickListener(null);
    topPosterView = null;
    // Save button's listener is removed last, like the others, so a later tap does nothing.
    preservationView.setOnClickListener(null);
    preservationView = null;
  }
}
