/*
 * Edits an existing yarn purchase request: the record from the launching intent fills the form,
 * and the release button validates it and posts it to the supply update endpoint. Technology and
 * purpose options arrive from two asynchronous attribute requests. Classification comes back as an
 * activity result, and category is picked in a dialog built from that result. Picked images and
 * video arrive in onActivityResult and are held in mPicList, items, videoFile and videoImageFile.
 * Saving runs a callback chain in fixed order: video, first frame, local pictures, then the form
 * post; a step with nothing to upload is skipped.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.tellalin.yarn.bus.SupplyDemandRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.mine.SavePhotoBean;
import com.tellalin.yarn.entity.supply.AttributeListBean;
import com.tellalin.yarn.entity.supply.SupplyDemandDetailsBean;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 求购修改
 */

public class DemandModificationActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {


    /**
     * Shows the video thumbnail; tapping it opens the delete-or-replace flow, and deleting resets
     * it to the add drawable.
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Request code for the image picker; it differs from the viewer (10), video
     * (CIRCLE_PICKER_VIDEO) and classification (102) codes, so onActivityResult can branch on it
     * alone.
     */
    protected static final int REQUEST_CODE_CHOOSE = 0x00ec;


    protected static final int CIRCLE_PICKER_VIDEO = 0x00ed; //照片和视频选择的请求码

    /**
     * Position ImagePickerAdapter reports for its add tile; onItemClick opens the picker for it
     * and the image viewer for any other position.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    // 视频和视频首帧
    File videoFile, videoImageFile;
    // 上传视频需要的参数
    String videoUrl = "", videoPic = "";

    // 选择图片
    private ImagePickerAdapter adapter;
    // 所有原图
    ArrayList<String> originalPicture = new ArrayList<>();
    // 删除原图
    ArrayList<String> deletePicture = new ArrayList<>();

    /**
     * Request code for SupplyDemandClassificationActivity; its result is read only when resultCode
     * is RESULT_OK and the data intent is non-null.
     */
    public static final int SUPPLY_DEMAND_CLASSIFICATION = 102;
    public static final int SUPPLY_DEMAND_ATTRIBUTE = 103;

    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_category)
    TextView mTvCategory;

    @BindView(R.id.id_ll_material)
    LinearLayout mLlMaterial;
    @BindView(R.id.id_et_material)
    EditText mEtMaterial;
    @BindView(R.id.id_tv_technology)
    TextView mTvTechnology;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_rb_single)
    RadioButton mRbSingle;
    @BindView(R.id.id_rb_many)
    RadioButton mRbMany;


    /**
     * Filled by getPurpose and getTechnology only when their request returns code "000"; the
     * technology and purpose dialogs read them as their choice lists.
     */
    private String[] purposeArray, technologyArray;

    /**
     * Set only from a classification result, never from the edited record, so the category dialog
     * stays closed until a classification is picked on this screen.
     */
    AllClassificationContentBean allClassificationContentBean;

    /**
     * The record being edited; initView reads it from the "supplyDetailsBean" extra, and
     * setSupplyDetailsView and mLoadData dereference it, so the extra must be present.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;


    // 供应类型
    String supplyType;


    // 材质
    String material = "";
    // 工艺
    String technology = "";
    // 用途
    String purpose = "";
    // 支数
    String branchNum = "";
    // 股/纱
    String thigh = "";
    // 股数
    String thighNum = "";
    // 供应方式
    String supplyMode = "";
    // 单位
    String unit = "";
    // 数量
    String count = "";
    // 备注
    String remark = "";
    // 联系人
    String userName = "";
    // 联系号码
    String userPhone = "";
    // 公司名称
    String userCompany = "";

    /**
     * Local picks from the image picker, passed back as its preselection; removing one in the
     * image viewer removes it here too.
     */
    List<MediaItem> items = new ArrayList<>();
    private int maxImgCount = 3;




    //商品的兴趣类别
    String memberType;

    /**
     * Local image files for the current save, rebuilt in each uploadPictures call.
     */
    private List<File> fileList;



    private AreaUntil areaUntil;


    /**
     * Classification and category text and ids sent with the update; they start from the record
     * and change through the classification result and the category dialog.
     */
    private String mClassifyStr = "";
    private String mClassifyId = "";
    private String mCategoryStr = "";
    private String mCategoryId = "";
    /**
     * Area names, filled either by splitting the record's district or by the AreaUntil callbacks;
     * all three must be non-empty for mJudgeData to pass.
     */
    private String mProviceName;
    private String mCityName;
    private String mCountyName;

    // 标题
    private String title = "";


    @BindView(R.id.id_rg_thigh)
    RadioGroup mRgThigh;
    @BindView(R.id.id_rg_supply_commodity)
    RadioGroup mRgSupplyCommodity;


    @BindView(R.id.id_et_shares)
    EditText mEtShares;


    @BindView(R.id.id_rb_order_goods)
    RadioButton mRbOrderGoods;
    @BindView(R.id.ic_rb_goods_stock)
    RadioButton mRbGoodsStock;
    @BindView(R.id.id_tv_supply_demand_unit)
    TextView mTvSupplyDemandUnit;

    @BindView(R.id.id_et_supply_demand_number)
    EditText mEtSupplyDemandNumber;

    @BindView(R.id.id_et_remarks)
    EditText mEtRemarks;

    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_number)
    TextView mTvContactNumber;
    @BindView(R.id.id_et_corporate_name)
    EditText mEtCorporateName;

    // 省、市、区
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;

    //支数
    @BindView(R.id.id_et_branches)
    EditText mEtBranches;


    @BindView(R.id.id_btn_release)
    Button idBtnRelease;

    /**
     * Wait dialog shown on release; every failure callback and the final response dismiss it.
     */
    private RadishDialog radishDialog;

    MediaPermissionManager permissionManager;

    /**
     * Forwards permission results to permissionManager so the callbacks given to
     * requestImagePermission can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);

        // Sent unchanged as the memberType parameter of the update request.
        memberType = "616";
        fileList = new ArrayList<>();

        // Both option lists are requested at startup so they are likely loaded before a dialog
        // needs them; until a request succeeds, its array keeps its earlier value.
        getPurpose();
        getTechnology();

        // These preference values show only briefly, because setSupplyDetailsView then overwrites
        // the three fields with the record's contact data.
        mTvContacts.setText((String) SPUtils.get(JGApplication.context, "name", ""));
        mTvContactNumber.setText((String) SPUtils.get(JGApplication.context, "phone", ""));
        mEtCorporateName.setText((String) SPUtils.get(JGApplication.context, "companyName", ""));

        areaUntil = new AreaUntil(mActivity);

        // Must run before setSupplyDetailsView, which reads every form value from this object.
        supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("supplyDetailsBean");

        setSupplyDetailsView();
    }


    // 图片地址（逗号分隔）
    private String pic;
    // 轮播图图片
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Comma-joined picture URLs sent as "pic"; setup appends each URL with a trailing comma, and
     * uploadPictures clears and rebuilds it before each post.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();


    /**
     * Copies each record field into its backing field and view, so saving without edits resends
     * the record's values.
     */
    private void setSupplyDetailsView() {
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        // Only a non-empty video URL loads a thumbnail; otherwise the view keeps its layout image.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }

        pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Splits the stored pictures on commas and skips empty parts, so "u1,,u2," yields two
            // images. Any exception is printed and the rest of the loop is skipped.
            String[] picArr = pic.split(",");
            try {
                for (String url : picArr) {
                    if (StringUtils.isNotEmpty(url)) {
                        mPicList.add(url);
                        thumbImgUrlS.append(url).append(",");
                    }
                }
                // adapter was given mPicList as its list in initData, so both share one list.
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        supplyType = supplyDetailsBeanData.getSupplyType();

        mClassifyStr = supplyDetailsBeanData.getCategoryDesc1();
        mClassifyId = supplyDetailsBeanData.getCategoryId1();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc1());

        material = supplyDetailsBeanData.getMaterial();
        // The material row shows only when the record has a material; an empty one hides it.
        if (StringUtils.isNotEmpty(material)) {
            mLlMaterial.setVisibility(View.VISIBLE);
            mEtMaterial.setText(material);
        } else {
            mLlMaterial.setVisibility(View.GONE);
        }


        mCategoryStr = supplyDetailsBeanData.getCategoryDesc2();
        mCategoryId = supplyDetailsBeanData.getCategoryId2();
        mTvCategory.setText(mCategoryStr);

        technology = supplyDetailsBeanData.getTechnology();
        mTvTechnology.setText(technology);

        purpose = supplyDetailsBeanData.getPurpose();
        mTvPurpose.setText(purpose);

        branchNum = supplyDetailsBeanData.getBranchNum();
        mEtBranches.setText(branchNum);

        thigh = supplyDetailsBeanData.getThigh();
        // Only the exact single-yarn value picks the single radio; any other value, null included,
        // picks multi-ply and shows the ply-count field.
        if ("单纱".equals(thigh)) {
            mRbSingle.setChecked(true);
            mEtShares.setVisibility(View.GONE);
        } else {
            mRbMany.setChecked(true);
            mEtShares.setVisibility(View.VISIBLE);
        }

        thighNum = supplyDetailsBeanData.getThighNum();
        mEtShares.setText(thighNum);

        supplyMode = supplyDetailsBeanData.getSupplyMode();
        // Only the exact year-round value selects the order-goods radio and its monthly hint;
        // anything else selects spot stock.
        if ("常年采购".equals(supplyMode)) {
            mRbOrderGoods.setChecked(true);
            mEtSupplyDemandNumber.setHint("请输入每月需求数量");
        } else {
            mRbGoodsStock.setChecked(true);
            mEtSupplyDemandNumber.setHint("请输入现货需求数量");
        }

        unit = supplyDetailsBeanData.getUnit();
        mTvSupplyDemandUnit.setText(unit);


        count = supplyDetailsBeanData.getCount();
        mEtSupplyDemandNumber.setText(count);

        remark = supplyDetailsBeanData.getRemark();
        mEtRemarks.setText(remark);

        // The district is stored as "province/city/county". With fewer than three parts, e.g.
        // "P/C", the index error is caught after province and city are set, so mCountyName stays
        // null and mJudgeData later asks for the area.
        String district = supplyDetailsBeanData.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            String[] districtArr = district.split("/");
            try {
                mTvProvince.setText(districtArr[0]);
                mProviceName = districtArr[0];
                mTvCity.setText(districtArr[1]);
                mCityName = districtArr[1];
                mTvDistrict.setText(districtArr[2]);
                mCountyName = districtArr[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        userName = supplyDetailsBeanData.getUserName();
        mTvContacts.setText(userName);

        userPhone = supplyDetailsBeanData.getUserPhone();
        mTvContactNumber.setText(userPhone);

        userCompany = supplyDetailsBeanData.getUserCompany();
        mEtCorporateName.setText(userCompany);

        // The contact number shown and later saved comes from the stored preference, not from the
        // record's userPhone set just above.
        mTvContactNumber.setText((String) SPUtils.get(JGApplication.context, "phone", ""));

    }


    /**
     * 获取用途
     */
    private void getPurpose() {
        // Requests attribute type "2" and keeps only each entry's name for the purpose dialog; a
        // failed request leaves purposeArray as it was.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // A non-"000" code ignores the body; a response that does not parse, or lacks
                // data, throws here inside the callback.
                AttributeListBean attributeListBean = JSON.parseObject(response, AttributeListBean.class);
                if ("000".equals(attributeListBean.getCode())) {
                    List<AttributeListBean.DataBean> data = attributeListBean.getData();
                    List<String> list = new ArrayList<>();
                    for (AttributeListBean.DataBean dataBean : data) {
                        list.add(dataBean.getName());
                    }
                    purposeArray = list.toArray(new String[list.size()]);
                }
            }
        });
    }

    /**
     * 获取工艺
     */
    private void getTechnology() {
        Map<String, String> params = new HashMap<>();
        // Same endpoint as getPurpose with type "1"; the names fill technologyArray for the
        // technology dialog.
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
                    List<String> list = new ArrayList<>();
                    for (AttributeListBean.DataBean dataBean : data) {
                        list.add(dataBean.getName());
                    }
                    technologyArray = list.toArray(new String[list.size()]);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        // The left image's listener is this activity, whose onClick finishes the screen.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改求购")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter shares mPicList and is given 6, the same image limit selectPic uses.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD means the add tile: the picker opens after the image permission is
        // granted, and a denial sends the user to the permission settings.
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(DemandModificationActivity.this.mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 查看已选择的图片重点Activity startActivityForResult 与下文的setResult 一一对应
     */
    private void viewPluImg(int position) {
        // Sends the current list with the tapped position; a return with result 11 carries the
        // remaining list, which onActivityResult copies back.
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * The limit counts current local picks as free because they come back preselected. Example: 2
     * remote URLs and 1 local pick give 6 - 3 + 1 = 4, which is the 1 preselected plus 3 new, so
     * the total stays at 6.
     */
    private void selectPic() {
        // 自定义配置启动
        MediaPickerManager.with(this)
                .multiSelect(true)           // 启用多选
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6 - mPicList.size() + items.size())          // 设置最大选择数量
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);                 // 启动选择器

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //查看大图后返回的处理
        if (requestCode == 10 && resultCode == 11) {
            // The viewer's list is the new truth: picks it no longer holds are dropped from items,
            // and mPicList is replaced wholesale.
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            //删除items列表里面已经删除的图片
            List<MediaItem> itemsNew = new ArrayList<>();
            for (MediaItem item : items) {
                if (images.contains(item.getPath())) {
                    itemsNew.add(item);
                }
            }
            items.clear();
            items.addAll(itemsNew);

            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);

        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // The result code is not checked; any exception from reading the selection is printed
            // and the remaining steps are skipped.
            try {
                ArrayList<MediaItem> selectedList = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(selectedList);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                // Paths already in the list are not added twice, so reselecting preselected items
                // does not duplicate them.
                for (MediaItem image : selectedList) {
                    String fileUrl = image.getPath();
                    if (null != fileUrl && !mPicList.contains(fileUrl)) {
                        mPicList.add(fileUrl);
                    }
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first path is used because getVideo starts the picker in single-select
            // mode. A new video stays local in videoFile until uploadVideo sends it.
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            // 处理视频逻辑
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                String videoPath = selectedPaths.get(0);
                // 使用第一个选中的视频
                videoFile = new File(videoPath);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                // If frame extraction throws, no frame is sent with the new video.
                try {
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
                } catch (Exception e) {
                    e.printStackTrace();
                    videoImageFile = null;
                    videoPic = "";
                }

            }
        } else if (resultCode == RESULT_OK && null != data) {
            //分类的查看
            if (requestCode == SUPPLY_DEMAND_CLASSIFICATION) {
                // The classification branch sits behind the RESULT_OK check, so a cancelled picker
                // leaves the form unchanged.
                allClassificationContentBean = (AllClassificationContentBean) data.getSerializableExtra("allClassificationContentBean");
                if (allClassificationContentBean != null) {
                    LogUtils.i(allClassificationContentBean.toString());

                    // A new classification clears the material text and the category, because the
                    // old category belongs to the previous classification.
                    mClassifyId = allClassificationContentBean.getId();
                    mClassifyStr = allClassificationContentBean.getCategoryName();
                    mTvClassification.setText(allClassificationContentBean.getCategoryName());


                    if (allClassificationContentBean.isAttribute()) { // 有材质属性
                        mLlMaterial.setVisibility(View.VISIBLE);
                        mEtMaterial.setText("");
                    } else {
                        mLlMaterial.setVisibility(View.GONE);
                        mEtMaterial.setText("");
                    }

                    mCategoryId = "";
                    mCategoryStr = "";
                    mTvCategory.setText("");

                } else {
                    // A result without the bean clears classification, category and material so
                    // validation will ask for a classification again.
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

    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);

        // 单纱、股纱
        mRgThigh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switching the ply type always clears the ply count, so a value entered for
                // multi-ply is dropped when single is chosen.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.id_rb_single:
                        mEtShares.setVisibility(View.INVISIBLE);
                        mEtShares.setText("");
                        break;
                    case R.id.id_rb_many:
                        mEtShares.setVisibility(View.VISIBLE);
                        mEtShares.setText("");
                        break;
                }
            }
        });

        // 需求商品
        mRgSupplyCommodity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The unit label and hint follow the purchase mode; the saved unit is derived
                // again from the same radio in getInputContent.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.ic_rb_goods_stock:// 现货
                        mTvSupplyDemandUnit.setText("吨");
                        mEtSupplyDemandNumber.setHint("请输入现货需求数量");
                        break;
                    case R.id.id_rb_order_goods:// 常年
                        mTvSupplyDemandUnit.setText("吨/月");
                        mEtSupplyDemandNumber.setHint("请输入每月需求数量");
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        //返回
        finish();
    }

    /**
     * 选择视频
     */
    private void getVideo() {
        // Results return under CIRCLE_PICKER_VIDEO, where the first frame is also extracted.
        MediaPickerManager.with(this)
                .multiSelect(false)           // 单选
                .showImage(false)       // 是否显示图片
                .showVideo(true)
                .maxSelectCount(1)          // 设置最大选择数量
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);                 // 启动选择器
    }

    /**
     * 删除或者重新上传
     */
    private void modifyVideo() {
        // 有视频，需要判断是删除还是重新上传
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            // The menu appears when there is a local video or an uploaded URL; with neither, the
            // picker opens directly.
            ArrayList<String> mList = new ArrayList<>();
            mList.add("删除视频");
            mList.add("上传视频");
            ListBottomDialog mBottomListDialog = new ListBottomDialog(mActivity);
            mBottomListDialog.setList(mList);
            mBottomListDialog.setCallback(position -> {
                switch (position) {
                    // Delete clears all four video fields, so the next save sends empty videoUrl
                    // and videoPic and uploads nothing for the video.
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            mBottomListDialog.show();
        } else {// 直接选择视频
            getVideo();
        }
    }


    @OnClick({R.id.id_iv_video_url, R.id.id_tv_category, R.id.id_tv_province, R.id.id_tv_district, R.id.id_tv_technology, R.id.id_tv_purpose, R.id.id_btn_release, R.id.id_tv_city, R.id.id_tv_classification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.id_tv_classification: // 分类
                // The result returns under SUPPLY_DEMAND_CLASSIFICATION and replaces
                // classification, material visibility and category.
                UiManager.startActivityForResult(mActivity, SupplyDemandClassificationActivity.class, SUPPLY_DEMAND_CLASSIFICATION);
                break;
            case R.id.id_tv_category:// 类别
                // Category needs the classification bean, which only a classification picked on
                // this screen sets.
                if (allClassificationContentBean == null) {
                    ToastUtil.showShort("请先选择分类");
                    return;
                }
                // 有二级分类则显示
                if (allClassificationContentBean.getSonList() != null && allClassificationContentBean.getSonList().size() != 0) {
                    // 混纺纱（不含棉）暂无类别
                    int blendedYarnIndex = mClassifyStr.indexOf("混纺纱");
                    // A classification name that contains the blended-yarn text but no cotton
                    // character gets no category dialog; a name with both opens it.
                    int cottonIndex = mClassifyStr.indexOf("棉");
                    if (blendedYarnIndex != -1 && cottonIndex == -1) {
                        ToastUtil.showShort("暂无类别");
                        return;
                    }
                    // The dialog's callback only updates the category fields; nothing is sent
                    // until release.
                    CategoryClassDialog categoryClassDialog = new CategoryClassDialog(mActivity, allClassificationContentBean);
                    categoryClassDialog.setCategoryDialogClickListener((categoryId, category) -> {
                        mCategoryId = categoryId;
                        mCategoryStr = category;
                        mTvCategory.setText(category);
                    });
                    categoryClassDialog.show();
                } else {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                break;
            case R.id.id_iv_video_url: // 视频
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(DemandModificationActivity.this.mActivity);
                    }
                });
                break;
            case R.id.id_tv_technology: // 工艺
                // Passing -1 preselects no item; picking one stores it, shows it and closes the
                // dialog.
                AlertDialog.Builder techBuilder = new AlertDialog.Builder(mActivity);
                techBuilder.setTitle("工艺");
                techBuilder.setSingleChoiceItems(technologyArray, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                technology = technologyArray[which];
                                mTvTechnology.setText(technology);
                                dialog.dismiss();
                            }
                        });
                techBuilder.show();
                break;
            case R.id.id_tv_purpose: // 用途
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                purposeBuilder.setSingleChoiceItems(purposeArray, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                purpose = purposeArray[which];
                                mTvPurpose.setText(purpose);
                                dialog.dismiss();
                            }
                        });
                purposeBuilder.show();
                break;
            case R.id.id_tv_province: // 省
                // AreaUntil reports the choice through OnProvinceClickListener, which also clears
                // city and district.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:// 市
                // The city list needs a province name that is neither empty nor the placeholder
                // "请选择"; the district check below works the same way for the city.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:// 区
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_btn_release: // 发布
                //防止重复点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // 判断是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Input must be read before validation, because mJudgeData checks the backing
                // fields, not the views.
                getInputContent();
                if (mJudgeData()) {
                    // Shown before the upload chain and closed in the final request callbacks,
                    // or where an upload fails.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改求购");

                    //上传视频和图片
                    uploadVideo();
                }

                break;
        }
    }

    /**
     * 先上传视频
     */
    private void uploadVideo() {
        // 视频是否被修改
        if (videoFile != null) {
            // A non-null videoFile means a new local video, which must be uploaded first; an
            // unchanged video keeps its stored videoUrl.
            SavePhotoUtils.saveFile(videoFile, "video/supply", savePhotoBean -> {
                // Only a code of 1 continues the chain; any other result stops before the image
                // and form steps, dismisses the wait dialog and shows the failure.
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    // 上传成功后的视频路径
                    videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                    // The URL is taken before the next step, so the form post sends the uploaded
                    // address.
                    uploadVideoImage();
                } else {
                    ToastUtil.showLong(mActivity, "求购修改失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频首帧
     */
    private void uploadVideoImage() {
        // 视频首帧是否存在
        if (videoImageFile != null) {
            // videoImageFile is set only after a new video's frame was extracted; otherwise the
            // stored videoPic is kept.
            SavePhotoUtils.savePhoto(videoImageFile, "video/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    // 上传成功后的视频首帧路径
                    videoPic = savePhotoBean.getUrl().getHttps().get(0);
                    // Success stores the frame's URL and moves on to the pictures; failure stops
                    // the chain here.
                    uploadPictures();
                } else {
                    ToastUtil.showLong(mActivity, "求购修改失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // 按当前图片列表重新拼接地址
        thumbImgUrlS.setLength(0);
        // A list entry containing "http" is an already-uploaded URL and goes straight into
        // thumbImgUrlS; any other entry is a local path to upload.
        fileList = new ArrayList<>();
        //如果用户选择了相片mPicList，进行解析打包
        if (mPicList != null && mPicList.size() > 0) {
            for (String imgStr : mPicList) {
                //只把本地照片加入fileList里进行上传
                if (imgStr.indexOf("http") == -1) {
                    fileList.add(new File(imgStr));
                } else {
                    thumbImgUrlS.append(imgStr).append(",");
                }
            }
        }

        //上传选择的照片包含的文件列表
        if (null != fileList && fileList.size() > 0) {
            // Uploaded URLs are appended after the kept remote ones. Example: remote R1 and R2
            // plus one local file uploaded as U gives "R1,R2," then "R1,R2,U". Without local files
            // the string keeps its trailing comma, e.g. "R1,".
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, savePhotoBean -> {
                if (savePhotoBean != null && 1 == (savePhotoBean.getCode())) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    //拼接多个图片地址为一个，用半角逗号分开
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                    // The form post runs only after every upload step has succeeded.
                    mLoadData();
                } else {
                    ToastUtil.showLong(mActivity, "求购修改失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 获取输入框的内容
     */
    private void getInputContent() {
        // Copies view contents into the fields that mJudgeData checks and mLoadData sends.
        technology = mTvTechnology.getText().toString();
        purpose = mTvPurpose.getText().toString();
        branchNum = mEtBranches.getText().toString();
        material = mEtMaterial.getText().toString();
        count = mEtSupplyDemandNumber.getText().toString();
        remark = mEtRemarks.getText().toString();
        // Ply type and purchase mode come from the radios, not from earlier field values; the unit
        // follows the mode as "吨/月" or "吨".
        thigh = mRbSingle.isChecked() ? "单纱" : "股纱";
        thighNum = mEtShares.getText().toString().trim();
        supplyMode = mRbOrderGoods.isChecked() ? "常年采购" : "现货采购";
        unit = mRbOrderGoods.isChecked() ? "吨/月" : "吨";
        count = mEtSupplyDemandNumber.getText().toString().trim();

        // Contacts are read from the views, so the saved phone is the preference value that
        // setSupplyDetailsView placed there.
        userName = mTvContacts.getText().toString();
        userPhone = mTvContactNumber.getText().toString();
        userCompany = mEtCorporateName.getText().toString();
    }


    /**
     * 判断数据是否填写完成
     */
    private boolean mJudgeData() {
        // Checks run in a fixed order and stop at the first gap with its own toast:
        // classification, technology, purpose, count of ends, contact name, phone, then all three
        // area names. Category, material and quantity are not required.
        if (!StringUtils.isEmpty(mClassifyId) && !StringUtils.isEmpty(mClassifyStr)) {
            if (StringUtils.isEmpty(technology)) {
                ToastUtil.showShort(mActivity, "请选择工艺！");
                return false;
            }
            if (StringUtils.isEmpty(purpose)) {
                ToastUtil.showShort(mActivity, "请选择用途！");
                return false;
            }
            if (StringUtils.isEmpty(branchNum)) {
                ToastUtil.showShort(mActivity, "请填写支数！");
                return false;
            }
            if (StringUtils.isEmpty(userName)) {
                ToastUtil.showShort(mActivity, "请填联系人！");
                return false;
            }
            if (StringUtils.isEmpty(userPhone)) {
                ToastUtil.showShort(mActivity, "请填联系方式！");
                return false;
            }
            if (StringUtils.isEmpty(mProviceName) || StringUtils.isEmpty(mCityName) || StringUtils.isEmpty(mCountyName)) {
                ToastUtil.showShort(mActivity, "请选择所在地区！");
                return false;
            }
        } else {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }

        return true;
    }


    private void mLoadData() {
        // The title joins the non-empty parts with the blended-yarn text removed from the
        // classification. Example: classification "A", category "B", technology "T", count "40"
        // and multi-ply with ply count "2" give "ABT40s/2"; with single yarn the ply part is left
        // off.
        StringBuffer sb = new StringBuffer();

        if (StringUtils.isNotEmpty(mClassifyStr)) {
            sb.append(mClassifyStr.replace("混纺纱", ""));
        }

        if (StringUtils.isNotEmpty(mCategoryStr)) {
            sb.append(mCategoryStr);
        }

        if (StringUtils.isNotEmpty(technology)) {
            sb.append(technology);
        }

        if (StringUtils.isNotEmpty(branchNum)) {
            sb.append(branchNum).append("s");
        }

        // Any ply type other than the single-yarn value adds "/" and the ply count, even when the
        // count is empty.
        if (!"单纱".equals(thigh)) {
            sb.append("/").append(thighNum);
        }
        title = sb.toString();



        Map<String, String> params = new HashMap<>();
        params.put("memberType", memberType);
        // The record id picks which entry the server updates.
        params.put("supplyId", supplyDetailsBeanData.getId() + "");
        params.put("modelId", "1");

        params.put("supplyType", supplyType);

        params.put("categoryId1", mClassifyId);
        params.put("categoryDesc1", mClassifyStr);

        params.put("categoryId2", mCategoryId);
        params.put("categoryDesc2", mCategoryStr);

        params.put("title", title);
        params.put("shareTitle", title);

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
        params.put("count", count);
        params.put("purpose", purpose);

        params.put("technology", technology);


        params.put("remark", remark);
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("userCompany", userCompany);

        //如果拼接图片地址有值则放入集合
        if (thumbImgUrlS.length() > 0) {
            // "pic" is sent only when thumbImgUrlS is non-empty, so with no pictures left the
            // parameter is omitted.
            params.put("pic", thumbImgUrlS.toString());
        }


        LogUtils.i(params.toString());

        // The access token read from preferences goes in the Authorization header.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))//header里加Authorization信息
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error keeps the screen open with the form intact, so the user can
                // press release again.
                ToastUtil.showLong(mActivity, "求购修改失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog closes before parsing, so it is gone whatever code the server
                // returns.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" counts as success: the page closes, list screens are told to
                // refresh, and files in deletePicture are removed. Any other code shows the
                // server message.
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // The refresh event is posted after finish() so list screens reload the edited
                    // entry.
                    finish();
                    // 数据刷新
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                    //本地图片是否有要删除的
                    if (deletePicture.size() > 0) {
                        for (String url : deletePicture) {
                            SavePhotoUtils.delectPhoto(url);
                        }
                    }

                } else {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                }
            }
        });
    }


    @Override
    public void OnProvinceClickListener(String provinceName, String id) {
        // A new province clears city and district, so a stale lower level is never sent with it.
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(provinceName);
        mProviceName = provinceName.trim();
    }

    @Override
    public void OnCityClickListener(String cityName, String id) {
        // A new city clears only the district.
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = cityName.trim();
        mTvCity.setText(cityName);
    }

    @Override
    public void OnCountyClickListener(String countyName, String id) {
        // Names are trimmed before storing, while the views show the raw text.
        mCountyName = countyName.trim();
        mTvDistrict.setText(countyName);
    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_demand_modification;
    }


}
