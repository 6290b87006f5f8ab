/*
 * Collects a yarn supply listing and posts it to /supply/add. The listing covers classification,
 * category, attributes, technology, purpose, yarn details, price, contact, region, up to six
 * pictures and an optional video. initView pre-fills the contact and region fields from SPUtils
 * and starts two requests that fill the technology and purpose choice lists. The picker and
 * sub-screen results arrive through onActivityResult and are stored in shared fields such as
 * mPicList, items, videoFile and the classification fields. On release, getInputContent copies the
 * widgets into string fields and mJudgeData checks them. Then uploadVideo, uploadVideoImage,
 * uploadPictures and mLoadData run as a chain of callbacks, with radishDialog open until the post
 * answers or a step fails.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.ImagePickerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.SupplyRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.mine.SavePhotoBean;
import com.tellalin.yarn.entity.supply.AttributeListBean;
import com.tellalin.yarn.entity.supply.SupplyAttributeBean;
import com.tellalin.yarn.ui.activity.other.PlusImageActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SavePhotoUtils;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.BaseShowDialog;
import com.tellalin.yarn.view.dialog.CategoryClassDialog;
import com.tellalin.yarn.view.dialog.ListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener only for the title's left control. It also receives the image
 * grid's item clicks and AreaUntil's province, city and county choices, which keep the three
 * region fields consistent.
 */
public class SupplyReleaseActivity extends MyBaseActivity implements View.OnClickListener,ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    @BindView(R.id.id_rb_single)
    RadioButton mRbSingle;
    @BindView(R.id.id_rb_many)
    RadioButton mRbMany;
    @BindView(R.id.id_et_shares)
    EditText mEtShares;
    @BindView(R.id.id_et_supply_demand_number)
    EditText mEtSupplyDemandNumber;
    @BindView(R.id.id_tv_supply_demand_unit)
    TextView mTvSupplyDemandUnit;
    @BindView(R.id.id_tv_technology)
    TextView mTvTechnology;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_et_branches)
    EditText mEtBranches;
    @BindView(R.id.id_rb_order_goods)
    RadioButton mRbOrderGoods;
    @BindView(R.id.ic_rb_goods_stock)
    RadioButton mRbGoodsStock;
    @BindView(R.id.id_et_price)
    EditText mEtPrice;

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.id_cb_box_tax)
    CheckBox mCheckBoxTax;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_number)
    TextView mTvContactNumber;
    @BindView(R.id.id_et_corporate_name)
    EditText mEtCorporateName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_btn_release)
    Button idBtnRelease;
    @BindView(R.id.id_et_material)
    EditText mEtMaterial;
    @BindView(R.id.id_ll_material)
    LinearLayout mLlMaterial;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_tv_category)
    TextView mTvCategory;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_rg_thigh)
    RadioGroup mRgThigh;
    @BindView(R.id.id_rg_supply_commodity)
    RadioGroup mRgSupplyCommodity;
    @BindView(R.id.id_tv_attribute)
    TextView mTvAttribute;

    /**
     * Created in initView; initListener registers this activity on it, so that call depends on
     * initView having already assigned it.
     */
    private AreaUntil areaUntil;

    /**
     * Opened only after validation passes on release. Each failed upload step and both callbacks
     * of the final post dismiss it.
     */
    private RadishDialog radishDialog;
    /**
     * These request codes tell the picture-picker result apart from the video-picker result in
     * onActivityResult; the preview screen uses the literal 10.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * The region names. mProviceName gates the city picker and mCityName gates the district
     * picker; all three must be non-empty for mJudgeData and are joined with "/" into the district
     * parameter.
     */
    private String mProviceName, mCityName, mCountyName;
    /**
     * Given fixed values in setTabLayoutView and sent unchanged with every release.
     */
    String supplyType, memberType;
    // 供应与需求分类选择
    public static final int SUPPLY_DEMAND_CLASSIFICATION = 102;
    // 供应与需求属性选择
    public static final int SUPPLY_DEMAND_ATTRIBUTE = 103;
    /**
     * Returned by the attribute screen and handed back to it as the starting state when it is
     * opened again, so earlier choices carry over.
     */
    ArrayList<SupplyAttributeBean> supplyAttributeBeanList;

    // 用途选择数组
    private String[] purposeArray;
    // 工艺选择数组
    private String[] technologyArray;
    /**
     * 待上传的本地图片文件
     */
    private List<File> fileList;
    // 已选择的媒体
    List<MediaItem> items = new ArrayList<>();
    // 材料
    String material = "";
    // 工艺字段
    String technology = "";
    // 用途字段
    String purpose = "";
    // 支数字段
    String branchNum = "";
    // 股纱字段：单纱、股纱
    String thigh = "";
    // 股纱字段值
    String thighNum = "";
    // 供应方式字段：常年生产、现货
    String supplyMode = "";
    // 数量单位：吨/月、吨
    String unit = "";
    // 数量 供应或需求数量
    String count = "";
    // 是否含税
    String tax = "";
    // 价格
    String totalPrice = "";
    // 备注
    String remark = "";
    // 联系人
    String userName = "";
    // 联系方式字段
    String userPhone = "";
    // 公司名称
    String userCompany = "";
    // 属性名id
    String productAttributesId = "";
    // 属性名
    String productAttributesName = "";
    // 属性值
    String attributesValue = "";

    /**
     * Built in initData over mPicList itself, so edits to that list and a later setImages call
     * keep the grid in step.
     */
    private ImagePickerAdapter adapter;
    private int maxImgCount = 3;
    /**
     * onItemClick treats this position as the add tile and opens the picture picker for it instead
     * of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Built in mLoadData from the classification, category, technology, count and ply values, and
     * sent as both title and shareTitle.
     */
    private String title = "";
    /**
     * The second-level category chosen in CategoryClassDialog; it is cleared whenever a new
     * classification result arrives, because its choices come from that classification.
     */
    private String mCategoryStr = "";
    private String mCategoryId = "";
    /**
     * Comma-joined picture URLs for the pic parameter; uploadPictures empties it first so repeated
     * release attempts do not stack old URLs.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();

    /**
     * Grid contents: local file paths from the picker or remote URLs containing "http"; the
     * preview screen receives and returns this list.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Remote addresses filled by the upload chain; both are sent even when empty, and deleting the
     * video resets them.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * The local video and its extracted first frame; a null value makes the matching upload step
     * skip straight to the next one.
     */
    File videoFile;
    File videoImageFile;
    /**
     * The chosen classification, null until the classification screen returns one; the category
     * picker refuses to open while it is null.
     */
    AllClassificationContentBean allClassificationContentBean;

    MediaPermissionManager permissionManager;

    /**
     * Forwards the grant results to MediaPermissionManager so the callbacks passed to
     * requestImagePermission can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 使用MediaPermissionManager处理权限请求结果
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Creates permissionManager before any click can need it, and starts the two list requests
     * early so the dialogs have data once the responses arrive.
     */
    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();
        setTabLayoutView();
        getPurpose();
        getTechnology();
        // Contact name, phone and company come from values saved under these keys, with "" when
        // absent; the user can still edit the company name.
        mTvContacts.setText((String) SPUtils.get(JGApplication.context, "name", ""));
        mTvContactNumber.setText((String) SPUtils.get(JGApplication.context, "phone", ""));
        mEtCorporateName.setText((String) SPUtils.get(JGApplication.context, "companyName", ""));
        setDistrict();
        areaUntil = new AreaUntil(mActivity);
    }

    /**
     * Splits the saved district on "/" into province, city and county. For example "A/B/C" fills
     * all three. "A/B" fills province and city; then index 2 throws and is caught, so mCountyName
     * keeps its earlier value and the district text stays unchanged.
     */
    private void setDistrict() {
        String district = (String) SPUtils.get(JGApplication.context, "district", "");
        // An empty saved value gives a single empty element, so the province is set to "" and the
        // city index throws.
        String dis[] = district.split("/");
        try {
            mTvProvince.setText(dis[0]);
            mProviceName = dis[0];
            mTvCity.setText(dis[1]);
            mCityName = dis[1];
            mTvDistrict.setText(dis[2]);
            mCountyName = dis[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests attribute type "2" and keeps only each entry's name, in server order, as the
     * purpose choices. A failed request assigns nothing.
     */
    private void getPurpose() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                AttributeListBean attributeListBean = JSON.parseObject(response, AttributeListBean.class);
                // Only code "000" fills the array; any other code leaves purposeArray as it was.
                if ("000".equals(attributeListBean.getCode())) {
                    List<AttributeListBean.DataBean> data = attributeListBean.getData();
                    List<String> stringList = new ArrayList<>();
                    for (AttributeListBean.DataBean dataBean : data) {
                        stringList.add(dataBean.getName());
                    }
                    purposeArray = stringList.toArray(new String[stringList.size()]);
                }

            }
        });
    }

    /**
     * Same as getPurpose but with type "1", filling technologyArray for the technology dialog.
     */
    private void getTechnology() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                AttributeListBean attributeListBean = JSON.parseObject(response, AttributeListBean.class);
                if ("000".equals(attributeListBean.getCode())) {
                    List<AttributeListBean.DataBean> data = attributeListBean.getData();
                    List<String> stringList = new ArrayList<>();
                    for (AttributeListBean.DataBean dataBean : data) {
                        stringList.add(dataBean.getName());
                    }
                    technologyArray = stringList.toArray(new String[stringList.size()]);
                }

            }
        });
    }

    /**
     * Sets fixed values for the member type and supply type that mLoadData sends.
     */
    private void setTabLayoutView() {
        memberType = "616";
        supplyType = "2";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供应")
                .setLeftTextOrImageListener(this);
    }

    /**
     * The grid shows three columns, and the adapter is given 6 as its limit, matching
     * maxSelectCount in selectPic.
     */
    @Override
    protected void initData() {
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Before the picker opens, image permission is requested; a denial sends the user to the
     * permission settings screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    /**
     * Passes the current list and the tapped index; the preview answers with result 11 and an
     * edited img_list, which onActivityResult applies.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Passing items as the preselection makes the picker reopen with the previous selection
        // ticked.
        MediaPickerManager.with(SupplyReleaseActivity.this)
                .multiSelect(true)
                .showImage(true)           // 显示图片
                .showVideo(false)          // 不显示视频
                .maxSelectCount(6)
                .preselected(items)       // 预选中的媒体
                .start(REQUEST_CODE_CHOOSE);          // 开始选择
    }


    /**
     * Branches on the request code. Only the attribute and classification branches also require
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps the picker selection in step with pictures removed in preview. For example, items
        // with paths a, b, c and a returned list [a, c] leave items as [a, c], and mPicList
        // becomes exactly [a, c].
        if (requestCode == 10 && resultCode == 11) {//预览
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            List<MediaItem> mediaItemList = new ArrayList<>();
            for (MediaItem mediaItem : items) {
                if (images.contains(mediaItem.getPath())) {
                    mediaItemList.add(mediaItem);
                }
            }
            items.clear();
            items.addAll(mediaItemList);
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {


            try {
                // items is replaced by the new selection, while mPicList only gains paths it does
                // not already hold, so no path appears twice and remote URLs already in the grid
                // stay.
                ArrayList<MediaItem> mediaItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(mediaItems);

                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                for (MediaItem mediaItem : mediaItems) {
                    String path = mediaItem.getPath();
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == SUPPLY_DEMAND_ATTRIBUTE && resultCode == RESULT_OK) {//属性
            // setAttributes turns the returned list into the three request fields and the display
            // text.
            supplyAttributeBeanList = (ArrayList<SupplyAttributeBean>) data.getSerializableExtra("supplyAttributeBeanList");
            setAttributes();
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first selected video is used. If frame extraction fails, no frame is
            // sent with it.
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                String filePath = selectedPaths.get(0);
                // The grid tile shows the video file itself as its preview image.
                videoFile = new File(filePath);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    // The extracted frame file becomes the cover that uploadVideoImage sends; when
                    // extraction fails, videoImageFile is null and that step is skipped.
                    String imagePath = VideoFrameExtractor.extractFirstFrame(mActivity, filePath);
                    videoImageFile = new File(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    videoImageFile = null;
                    videoPic = "";
                }

            }

        } else if (resultCode == RESULT_OK && data != null && requestCode == SUPPLY_DEMAND_CLASSIFICATION) {
            // A new classification always resets the category, because CategoryClassDialog builds
            // its choices from this bean. The material row appears only when isAttribute is true,
            // and the material text is cleared either way.
            allClassificationContentBean = (AllClassificationContentBean) data.getSerializableExtra("allClassificationContentBean");
            if (allClassificationContentBean != null) {
                LogUtils.i(allClassificationContentBean.toString());
                mClassifyId = allClassificationContentBean.getId();
                mClassifyStr = allClassificationContentBean.getCategoryName();
                mTvClassification.setText(allClassificationContentBean.getCategoryName());
                // Hiding the row does not stop getInputContent reading mEtMaterial; its text was
                // just cleared, so an empty material is sent.
                if (allClassificationContentBean.isAttribute()) {
                    mLlMaterial.setVisibility(View.VISIBLE);
                    mEtMaterial.setText("");
                } else {
                    mLlMaterial.setVisibility(View.GONE);
                    mEtMaterial.setText("");
                }

                // Clearing the category here avoids sending a category that belongs to the
                // previous classification.
                mCategoryId = "";
                mCategoryStr = "";
                mTvCategory.setText("");
            } else {
                mLlMaterial.setVisibility(View.GONE);
                mTvClassification.setText("");
                mTvCategory.setText("");
                mClassifyId = "";
                mClassifyStr = "";
                mCategoryId = "";
                mCategoryStr = "";
            }


        }
    }

    /**
     * 属性：提交参数与显示
     */
    private void setAttributes() {
        String[] attributes = SupplyDemandAttributeActivity.toParams(supplyAttributeBeanList);
        productAttributesId = attributes[0];
        productAttributesName = attributes[1];
        attributesValue = attributes[2];
        mTvAttribute.setText(attributes[3]);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_release;
    }

    /**
     * Registers the AreaUntil callbacks and the two radio groups.
     */
    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
        // Switching ply type always clears the ply count. Single yarn hides the field with
        // INVISIBLE, which keeps its layout space.
        mRgThigh.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.id_rb_single:
                    mEtShares.setVisibility(View.INVISIBLE);
                    mEtShares.setText("");
                    break;
                case R.id.id_rb_many:
                    mEtShares.setVisibility(View.VISIBLE);
                    mEtShares.setText("");
                    break;
                default:
                    break;
            }
        });
        // Only changes the unit label and hint; getInputContent works out the unit again from
        // mRbOrderGoods, so the label and the sent unit agree.
        mRgSupplyCommodity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.ic_rb_goods_stock:
                        mTvSupplyDemandUnit.setText("吨");
                        mEtSupplyDemandNumber.setHint("请输入库存现货数量");
                        break;
                    case R.id.id_rb_order_goods:
                        mTvSupplyDemandUnit.setText("吨/月");
                        mEtSupplyDemandNumber.setHint("请输入月供应量");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Registered only through setLeftTextOrImageListener, so any call comes from the title's back
     * control and closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * One handler for every clickable field on the form and for the release button.
     */
    @OnClick({R.id.id_tv_category, R.id.id_tv_classification, R.id.id_tv_attribute, R.id.id_tv_technology, R.id.id_tv_purpose, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_category:
                if (allClassificationContentBean == null) {
                    ToastUtil.showShort("请先选择分类");
                    return;
                }
                if (allClassificationContentBean.getSonList() == null || allClassificationContentBean.getSonList().size() == 0) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                // Blocks the category picker when the classification name contains "混纺纱" but not
                // "棉". For example, "涤棉混纺纱" passes, while a name with "混纺纱" and no "棉" shows the
                // no-category toast.
                int mixYarn = mClassifyStr.indexOf("混纺纱");
                int cotton = mClassifyStr.indexOf("棉");
                if (mixYarn != -1 && cotton == -1) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                // The dialog's callback writes both the category id and name, which mLoadData
                // sends as categoryId2 and categoryDesc2.
                CategoryClassDialog categoryClassDialog = new CategoryClassDialog(mActivity, allClassificationContentBean);
                categoryClassDialog.setCategoryDialogClickListener((categoryId, categoryName) -> {
                    mCategoryId = categoryId;
                    mCategoryStr = categoryName;
                    mTvCategory.setText(categoryName);
                });
                categoryClassDialog.show();
                break;
            case R.id.id_tv_classification:
                // 选择分类
                UiManager.startActivityForResult(mActivity, SupplyDemandClassificationActivity.class, SUPPLY_DEMAND_CLASSIFICATION);
                break;
            case R.id.id_iv_video_url:
                // The video tile is gated behind the same image permission request as the picture
                // grid before modifyVideo runs.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });

                break;
            // Any earlier attribute list is passed in so the attribute screen opens with the
            // previous choices.
            case R.id.id_tv_attribute:
                Bundle bundle = new Bundle();
                if (supplyAttributeBeanList != null) {
                    bundle.putSerializable("supplyAttributeBeanList", supplyAttributeBeanList);
                    LogUtils.i(supplyAttributeBeanList.toString());
                }
                // 供应需求属性
                UiManager.startActivityForResult(mActivity, SupplyDemandAttributeActivity.class, bundle, SUPPLY_DEMAND_ATTRIBUTE);
                break;
            case R.id.id_btn_release:
                // Input is read before mJudgeData because validation checks the fields it fills.
                // The wait dialog opened here is dismissed in mLoadData's request callbacks, or
                // where an upload fails.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Release stops here when the login check fails, before any input is read.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Everything runs in one pass: read, validate, then start the chain only when
                // validation passes, opening the wait dialog first.
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供应");
                    uploadVideo();

                }
                break;
            case R.id.id_tv_technology:
                AlertDialog.Builder technologyBuilder = new AlertDialog.Builder(mActivity);
                technologyBuilder.setTitle("工艺");
                //    指定下拉列表的显示数据
                //    设置一个下拉的列表选择项
                technologyBuilder.setSingleChoiceItems(technologyArray, -1, new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                        technology = technologyArray[which];
                        mTvTechnology.setText(technology);
                        dialog.dismiss();
                    }
                });
                technologyBuilder.show();
                break;
            case R.id.id_tv_purpose:
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                // Works the same as the technology dialog but over purposeArray.
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        purpose = purposeArray[which];
                        mTvPurpose.setText(purpose);
                        dialog.dismiss();
                    }
                });
                purposeBuilder.show();
                break;
            // The chosen province comes back through OnProvinceClickListener.
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            // The city list needs a province name; a missing one or the "请选择" placeholder shows a
            // toast instead.
            case R.id.id_tv_city:
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            // The district list needs both the province and the city names, so the city must be
            // chosen first.
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            default:
                break;
        }
    }

    /**
     * Picks at most one video and does not reopen with the last selection, so each pick starts
     * fresh.
     */
    private void getVideo() {
        MediaPickerManager.with(SupplyReleaseActivity.this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * With no video, the picker opens directly. With a video, a bottom list offers delete at index
     * 0 or replace at index 1.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            // Delete clears the file, the cover and both remote addresses, so the next release
            // sends empty video fields.
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        // Puts back the add drawable so the tile looks like an empty slot again.
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                        default:
                            break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }

    }

    /**
     * The upload order is video, frame, pictures, then mLoadData. Each step continues only on a
     * non-null bean with code 1; otherwise the wait dialog is dismissed and the failure shown.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    // Only the first https address of the response is kept as videoUrl.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        // The frame goes up with savePhoto, unlike the video, which uses saveFile; the cover is
        // the first https address returned.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // Paths containing "http" were uploaded earlier and go straight into thumbImgUrlS. All
        // other paths are local files to upload. fileList is rebuilt on every release.
        //按当前图片列表重新拼接图片地址，避免重复
        thumbImgUrlS.setLength(0);
        // fileList is rebuilt only when mPicList has entries, and mJudgeData has already required
        // at least one picture before this chain starts.
        if (mPicList != null && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String path : mPicList) {
                // Any path containing "http" anywhere counts as already uploaded.
                if (path.indexOf("http") == -1) {
                    fileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path).append(",");
                }
            }
        }
        // When every picture is remote, fileList is empty and the post is sent at once with only
        // the existing URLs.
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {

                        // Uploaded URLs are joined with commas and no trailing comma, after any
                        // remote ones, which each end with a comma. For example, remote u1 plus
                        // uploads h1 and h2 give "u1,h1,h2", while only remote u1 and u2 give
                        // "u1,u2,".
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 读取输入内容
     */
    private void getInputContent() {
        // Technology and purpose are read back from their text views, which only the choice
        // dialogs set.
        technology = mTvTechnology.getText().toString();
        purpose = mTvPurpose.getText().toString();
        branchNum = mEtBranches.getText().toString();
        material = mEtMaterial.getText().toString();
        count = mEtSupplyDemandNumber.getText().toString();
        remark = mEtRemarks.getText().toString();
        // Any state other than single checked, including neither checked, counts as ply yarn.
        thigh = mRbSingle.isChecked() ? "单纱" : "股纱";
        thighNum = mEtShares.getText().toString().trim();
        // The supply mode and the unit both follow mRbOrderGoods: order goods gives "常年生产" and
        // "吨/月"; otherwise "现货" and "吨".
        supplyMode = mRbOrderGoods.isChecked() ? "常年生产" : "现货";
        unit = mRbOrderGoods.isChecked() ? "吨/月" : "吨";
        // count is read a second time with trim; this trimmed value is the one sent.
        count = mEtSupplyDemandNumber.getText().toString().trim();
        // Sent as the text "true" or "false", not as a boolean.
        tax = mCheckBoxTax.isChecked() ? "true" : "false";
        totalPrice = mEtPrice.getText().toString();
        userName = mTvContacts.getText().toString();
        userPhone = mTvContactNumber.getText().toString();
        userCompany = mEtCorporateName.getText().toString();

    }

    /**
     * 判断数据
     */
    private boolean mJudgeData() {
        if (StringUtils.isEmpty(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        } else if (StringUtils.isEmpty(technology)) {
            ToastUtil.showShort(mActivity, "请选择工艺！");
            return false;
        } else if (StringUtils.isEmpty(purpose)) {
            ToastUtil.showShort(mActivity, "请选择用途！");
            return false;
        } else if (StringUtils.isEmpty(branchNum)) {
            ToastUtil.showShort(mActivity, "请填写支数！");
            return false;
        } else if (StringUtils.isEmpty(totalPrice)) {
            ToastUtil.showShort(mActivity, "请填写价格！");
            return false;
        } else if (StringUtils.isEmpty(totalPrice)) {
            ToastUtil.showShort(mActivity, "请填写价格！");
            return false;
        } else if (StringUtils.isEmpty(userName)) {
            ToastUtil.showShort(mActivity, "请填联系人！");
            return false;
        } else if (StringUtils.isEmpty(userPhone)) {
            ToastUtil.showShort(mActivity, "请填联系方式！");
            return false;
        } else if (StringUtils.isEmpty(mProviceName) || StringUtils.isEmpty(mCityName) || StringUtils.isEmpty(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        } else if (mPicList == null || mPicList.size() == 0) {
            ToastUtil.showShort(mActivity, "请选择图片！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Set from the classification result and cleared when that result carries no bean; the first
     * check in mJudgeData depends on them.
     */
    private String mClassifyStr = "";
    private String mClassifyId = "";

    /**
     * Builds the title and the request, then posts it. For example, classification "涤棉混纺纱",
     * category "C", technology "T", count "40", ply yarn with "2" gives the title "涤棉CT40s/2".
     */
    private void mLoadData() {
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.isNotEmpty(mClassifyStr)) {
            buffer.append(mClassifyStr.replace("混纺纱", ""));
        }
        if (StringUtils.isNotEmpty(mCategoryStr)) {
            buffer.append(mCategoryStr);
        }
        if (StringUtils.isNotEmpty(technology)) {
            buffer.append(technology);
        }
        if (StringUtils.isNotEmpty(branchNum)) {
            buffer.append(branchNum).append("s");
        }
        // Every ply value other than "单纱" appends "/" and thighNum, even when thighNum is empty,
        // which gives "40s/".
        if (!"单纱".equals(thigh)) {
            buffer.append("/").append(thighNum);
        }
        title = buffer.toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("modelId", "1");
        params.put("memberType", memberType);
        params.put("supplyType", supplyType);
        // An empty remark is replaced by a fixed invitation text for shareContent, while remark
        // itself is sent as typed.
        if (StringUtils.isNotEmpty(remark)) {
            params.put("shareContent", remark);
        } else {
            params.put("shareContent", "有意合作的老板请在纱线圈App与我联系");
        }
        params.put("categoryId1", mClassifyId);
        params.put("categoryDesc1", mClassifyStr);
        params.put("categoryId2", mCategoryId);
        params.put("categoryDesc2", mCategoryStr);
        params.put("title", title);
        params.put("shareTitle", title);
        // Joins the names into "province/city/county", the same format that setDistrict splits
        // when the form opens.
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("material", material);
        params.put("technology", technology);
        params.put("material", material);
        params.put("branchNum", branchNum);
        params.put("thigh", thigh);
        params.put("thighNum", thighNum);
        params.put("supplyMode", supplyMode);
        params.put("unit", unit);
        params.put("material", material);
        params.put("remark", remark);
        params.put("tax", tax);
        params.put("count", count);
        params.put("purpose", purpose);
        params.put("technology", technology);
        params.put("totalPrice", totalPrice);
        params.put("remark", remark);
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("userCompany", userCompany);
        // Each attribute string is sent only when non-empty and loses its last character; for
        // example "a,b," becomes "a,b".
        if (StringUtils.isNotEmpty(productAttributesName)) {
            params.put("productAttributesName", productAttributesName.trim().substring(0, productAttributesName.length() - 1));
        }
        if (StringUtils.isNotEmpty(productAttributesId)) {
            params.put("productAttributesId", productAttributesId.trim().substring(0, productAttributesId.length() - 1));
        }
        if (StringUtils.isNotEmpty(attributesValue)) {
            params.put("attributesValue", attributesValue.trim().substring(0, attributesValue.length() - 1));
        }
        // pic is left out entirely when no URL was collected.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        LogUtils.i(params.toString());
        // The stored access token is sent right after the word "bearer" with no space between
        // them.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build().execute(new StringCallback() {
            // A network failure closes the wait dialog and keeps the form open for another
            // attempt.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The wait dialog is dismissed before the response is parsed, whatever the
                // outcome.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // The refresh event is posted only for a "000" code. Data "32" shows the review
                // notice and closes on confirm; other data shows the server message and closes at
                // once. Any other code shows the server message.
                if ("000".equals(baseBean.getCode())) {
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setTitleTxt("发布成功");
                        generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        generalDialog.setCure(View.GONE);
                        generalDialog.setYesTxt("确定");
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            SupplyReleaseActivity.this.finish();
                        });
                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        SupplyReleaseActivity.this.finish();
                    }
                    // The refresh event is posted after the finish call has been made, so other
                    // screens holding the list can reload it.
                    EventBus.getDefault().post(new SupplyRefreshBus());
                } else {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                }
            }
        });
    }


    /**
     * A new province clears the city and county, since both depend on it. The trimmed name is
     * stored, while the untrimmed one is shown.
     */
    @Override
    public void OnProvinceClickListener(String province, String provinceCode) {
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(province);
        mProviceName = province.trim();

    }

    /**
     * A new city clears the county, which depends on it, and stores the trimmed name.
     */
    @Override
    public void OnCityClickListener(String city, String cityCode) {
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = city.trim();
        mTvCity.setText(city);
    }

    /**
     * The county is the last level, so nothing else is reset.
     */
    @Override
    public void OnCountyClickListener(String county, String countyCode) {
        mCountyName = county.trim();
        mTvDistrict.setText(county);
    }
}
