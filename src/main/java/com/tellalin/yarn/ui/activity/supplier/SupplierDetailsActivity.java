/*
 * Shows one supplier's profile, read from a serialized bean in the "excellentSupplierDetailsBean"
 * extra. The profile has labelled text lines, a circular avatar and, when present, a three-column
 * grid of product pictures parsed from a comma-separated string. Tapping a picture opens
 * ImagePreActivity at that index with the full list. Tapping the phone row starts a call prompt
 * using the bean's phone number. The @BindView fields must already be bound when initView runs,
 * because it fills them immediately.
 */
package com.tellalin.yarn.ui.activity.supplier;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.circle.CirclePictureRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierDetailsBean;
import com.tellalin.yarn.ui.activity.other.ImagePreActivity;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * 供应商详情
 */

public class SupplierDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_position)
    TextView mTvPosition;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_company_detail)
    TextView mTvCompanyDetail;
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    /**
     * Read once in initView and reused by onViewClicked for the phone number.
     */
    ExcellentSupplierDetailsBean excellentSupplierDetailsBean;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supplier_details;
    }

    @Override
    protected void initLayoutAfter() {

    }

    @Override
    protected void initTitle() {
        // The title bar's left image is the only view registered with this activity's onClick.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("详情").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        // The caller must pass this extra, because setSupplierDetailsView calls getData() on it
        // without a null check.
        excellentSupplierDetailsBean = (ExcellentSupplierDetailsBean) getIntent().getSerializableExtra("excellentSupplierDetailsBean");
        // Three pictures per row, scrolling downward.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewPicture.setLayoutManager(manager);
        setSupplierDetailsView(excellentSupplierDetailsBean);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Any click that reaches here comes from the title's back image, so it simply closes the
        // screen.
        finish();
    }

    private void setSupplierDetailsView(ExcellentSupplierDetailsBean excellentSupplierDetailsBean) {
        ExcellentSupplierDetailsBean.DataBean dataBean = excellentSupplierDetailsBean.getData();
        mTvName.setText("姓名：" + dataBean.getName());
        mTvCorporateName.setText("公司名：" + dataBean.getCompanyName());
        mTvPhone.setText("手机号：" + dataBean.getPhone());
        mTvIdentity.setText("行业：" + dataBean.getIndustry());
        mTvDistrict.setText("地区：" + dataBean.getDistrict());
        mTvPosition.setText("职位：" + dataBean.getPosition());
        mTvCompanyDetail.setText(dataBean.getEnterpriseIntroduction());
        GlideUtils.loadCircularImg(mActivity, dataBean.getAvatarUrl(), mIvHeadPortrait);
        // If there is no product picture string, no adapter is set and the grid stays empty.
        if (StringUtils.isNotEmpty(dataBean.getProductPic())) {
            setPictureRecyclerAdapter(dataBean.getProductPic());
        }
    }

    private void setPictureRecyclerAdapter(String productPic) {
        // Example: "a.jpg,,b.jpg" splits into ["a.jpg", "", "b.jpg"]. The loop below drops the
        // empty entry, leaving 2 pictures. A wrapping ArrayList is needed because the list from
        // Arrays.asList cannot remove items.
        ArrayList<String> picList = new ArrayList<>(Arrays.asList(productPic.split(",")));
        for (Iterator<String> iter = picList.iterator(); iter.hasNext(); ) {
            String pic = iter.next();
            if (StringUtils.isEmpty(pic)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iter.remove();
            }
        }
        CirclePictureRecyclerAdapter companyProductDiagramRecyclerAdapter = new CirclePictureRecyclerAdapter(mActivity, picList);
        mRecyclerViewPicture.setAdapter(companyProductDiagramRecyclerAdapter);
        // The adapter shows the filtered list, so the clicked position matches the index into
        // picList passed along here.
        companyProductDiagramRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", picList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });

    }

    @OnClick(R.id.id_ll_phone)
    public void onViewClicked() {
        // Uses the phone number from the bean read in initView.
        CallPhoneUtils.DIALPhone(mActivity, excellentSupplierDetailsBean.getData().getPhone(), "联系TA", "是否拨打电话？");
    }
}
