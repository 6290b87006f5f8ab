/*
 * Lets the user edit an existing supply listing and submit the changes. The record arrives as a
 * serialized extra on the launching Intent and is copied into the form fields and into the string
 * fields that are later posted. The user changes values through radio groups, single-choice
 * dialogs, a category dialog, an area picker, a media picker and child activities, whose results
 * come back in onActivityResult. On release the input is read, validated, and then sent through a
 * callback chain: the video, then its cover, then local pictures, and finally a form post to
 * "/supply/update". mPicList holds remote URLs and local paths side by side, and thumbImgUrlS
 * collects the comma-joined picture URLs that the post sends.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.app.AlertDialog;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
import com.tellalin.yarn.entity.supply.SupplyAttributeBean;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three listener interfaces: the title bar's back button, taps on tiles of the picture
 * grid, and province, city and district choices from AreaUntil.
 */
public class SupplyModificationActivity extends MyBaseActivity implements
        View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener,
        AreaUntil.OnAreaClickListener {
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_ll_material)
    LinearLayout mLlMaterial;
    @BindView(R.id.id_et_material)
    EditText mEtMaterial;
    @BindView(R.id.id_tv_category)
    TextView mTvCategory;
    @BindView(R.id.id_tv_technology)
    TextView mTvTechnology;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_tv_attribute)
    TextView mTvAttribute;
    @BindView(R.id.id_et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.id_et_branches)
    EditText mEtBranches;
    @BindView(R.id.id_rb_single)
    RadioButton mRbSingle;
    @BindView(R.id.id_rb_many)
    RadioButton mRbMany;
    @BindView(R.id.id_rg_thigh)
    RadioGroup mRgThigh;
    @BindView(R.id.id_et_shares)
    EditText mEtShares;
    @BindView(R.id.ic_rb_goods_stock)
    RadioButton mRbGoodsStock;
    @BindView(R.id.id_rb_order_goods)
    RadioButton mRbOrderGoods;
    @BindView(R.id.id_rg_supply_commodity)
    RadioGroup mRgSupplyCommodity;
    @BindView(R.id.id_tv_supply_demand_unit)
    TextView mTvSupplyDemandUnit;
    @BindView(R.id.id_et_supply_demand_number)
    EditText mEtSupplyDemandNumber;
    @BindView(R.id.id_et_price)
    EditText mEtPrice;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_number)
    TextView mTvContactNumber;
    @BindView(R.id.id_et_corporate_name)
    EditText mEtCorporateName;
    @BindView(R.id.id_btn_release)
    Button idBtnRelease;
    @BindView(R.id.id_cb_box_tax)
    CheckBox mCheckBoxTax;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;

    /**
     * Comma-separated picture URLs exactly as stored on the loaded record.
     */
    private String pic;
    /**
     * Local picture files waiting for upload; uploadPictures builds a new list on every submit.
     */
    private List<File> fileList;
    /**
     * The record being edited, read from the "supplyDetailsBean" extra; its id goes out as
     * supplyId and its supplyType is sent back unchanged.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;

    @Override
    protected void initBundle() {

    }

    /**
     * Option lists for the purpose and technology dialogs; each stays null until its attribute
     * request answers with code "000".
     */
    private String[] purposeArray;
    private String[] technologyArray;
    /**
     * Wait dialog shown while the submit chain runs; every end of the chain dismisses it.
     */
    private RadishDialog radishDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_modification;
    }

   /**
    * Created in initView; permission results are forwarded to it so that the callbacks given to
    * requestImagePermission run.
    */
   MediaPermissionManager permissionManager;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the granted and denied callbacks in selectImagRequest and
        // onViewClicked would never be called.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 实例化页面控件
     */
    @Override
    protected void initView() {
        // 在Activity中初始化
        permissionManager = new MediaPermissionManager(this);
        // Fixed value sent as the memberType form field on update.
        memberType = "616";
        fileList = new ArrayList();
        getPurpose();
        getTechnology();
        // Prefills the contact fields from stored preferences; setSupplyDetailsView below
        // overwrites them with the record's values.
        mTvContacts.setText(SPUtils.get(JGApplication.context, "name", ""));
        mTvContactNumber.setText(SPUtils.get(JGApplication.context, "phone", ""));
        mEtCorporateName.setText(SPUtils.get(JGApplication.context, "companyName", ""));

        // 实例化省市区工具类
        areaUntil = new AreaUntil(mActivity);
        Intent intent = getIntent();
        // The record must be present, because setSupplyDetailsView reads it with no null check.
        supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) intent.getSerializableExtra("supplyDetailsBean");
        setSupplyDetailsView();
    }

    /**
     * Copies every field of the loaded record into both the widgets and the matching string
     * fields, so a submit without edits sends the stored values back.
     */
    private void setSupplyDetailsView() {
        //视频
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();

        // The video thumbnail is loaded from the video URL itself, not from videoPic.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }
        //图片
        pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Splitting "a,,b" gives "a", "", "b"; empty parts are skipped, so mPicList gets a and
            // b and thumbImgUrlS becomes "a,b,". uploadPictures empties thumbImgUrlS and rebuilds
            // it from mPicList on submit.
            String[] split = pic.split(",");
            try {
                for (String url : split) {
                    if (StringUtils.isNotEmpty(url)) {
                        mPicList.add(url);
                        thumbImgUrlS.append(url).append(",");
                    }
                }
                //刷新数据
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Not editable on this screen; kept only so it can be sent back in mLoadData.
        supplyType = supplyDetailsBeanData.getSupplyType();
        //一级分类
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc1();
        mClassifyId = supplyDetailsBeanData.getCategoryId1();
        //一级分类显示
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc1());
        //材质
        material = supplyDetailsBeanData.getMaterial();
        // The material row appears only when the record has a material, the same rule the
        // classification result applies through isAttribute.
        if (StringUtils.isNotEmpty(material)) {
            mLlMaterial.setVisibility(View.VISIBLE);
            mEtMaterial.setText(material);
        } else {
            mLlMaterial.setVisibility(View.GONE);
        }
        //二级分类
        mCategoryStr = supplyDetailsBeanData.getCategoryDesc2();
        mCategoryId = supplyDetailsBeanData.getCategoryId2();
        //二级分类显示
        mTvCategory.setText(mCategoryStr);
        //工艺
        technology = supplyDetailsBeanData.getTechnology();
        mTvTechnology.setText(technology);
        //用途
        purpose = supplyDetailsBeanData.getPurpose();
        mTvPurpose.setText(purpose);
        //支数
        branchNum = supplyDetailsBeanData.getBranchNum();
        mEtBranches.setText(branchNum);
        //股数
        thigh = supplyDetailsBeanData.getThigh();
        // Only the exact text "单纱" selects single yarn and hides the share count; any other value,
        // empty included, selects the ply button.
        if ("单纱".equals(thigh)) {
            mRbSingle.setChecked(true);
            mEtShares.setVisibility(View.GONE);
        } else {
            mRbMany.setChecked(true);
            mEtShares.setVisibility(View.VISIBLE);
        }
        thighNum = supplyDetailsBeanData.getThighNum();

        mEtShares.setText(thighNum);
        //供应模式
        supplyMode = supplyDetailsBeanData.getSupplyMode();
        // "常年生产" maps to the order-goods button and the monthly hint, and anything else maps to
        // stock. This is the inverse of the mapping in getInputContent, so a loaded record submits
        // the same mode again.
        if ("常年生产".equals(supplyMode)) {
            mRbOrderGoods.setChecked(true);
            mEtSupplyDemandNumber.setHint("请输入月供应量");
        } else {
            mRbGoodsStock.setChecked(true);
            mEtSupplyDemandNumber.setHint("请输入库存现货数量");
        }
        //计算单位
        unit = supplyDetailsBeanData.getUnit();
        mTvSupplyDemandUnit.setText(unit);
        //数量
        count = supplyDetailsBeanData.getCount();
        mEtSupplyDemandNumber.setText(count);
        //总价
        totalPrice = supplyDetailsBeanData.getTotalPrice();
        mEtPrice.setText(totalPrice);
        //含税
        mCheckBoxTax.setChecked(supplyDetailsBeanData.isTax());


        //供应属性
        List<SupplyDemandDetailsBean.DataBean.AttributesListBean> attributesList = supplyDetailsBeanData.getAttributesList();
        // The list is reused if it already exists and is cleared, so repeated calls never stack up
        // copies of the attributes.
        if (supplyAttributeBeanList == null) {
            supplyAttributeBeanList = new ArrayList<>();
        } else {
            //清空集合，防止数据重复
            supplyAttributeBeanList.clear();
        }
        // Converts each stored attribute into the SupplyAttributeBean form that
        // SupplyDemandAttributeActivity reads and writes: id, name, and the value as details.
        for (SupplyDemandDetailsBean.DataBean.AttributesListBean attributesBean : attributesList) {
            SupplyAttributeBean supplyAttributeBean = new SupplyAttributeBean();
            supplyAttributeBean.setId(attributesBean.getProductAttributesId());
            supplyAttributeBean.setName(attributesBean.getProductAttributesName());
            supplyAttributeBean.setProductAttributesDetails(attributesBean.getAttributesValue());
            supplyAttributeBeanList.add(supplyAttributeBean);
        }
        // The summary lists only attributes that have a value, as "name-value;". Example: two
        // filled attributes give "A-1;B-2;". The record's attributes are sent again on update.
        setAttributes();

        //展示标注
        remark = supplyDetailsBeanData.getRemark();
        mEtRemarks.setText(remark);

        //所在地区
        String district = supplyDetailsBeanData.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            // District is stored as "province/city/district". A value with fewer parts, for
            // example "P/C", fills province and city; the index error on the third part is caught,
            // and the district stays empty, which mJudgeData then rejects.
            String[] split = district.split("/");
            try {
                mTvProvince.setText(split[0]);
                mProviceName = split[0];
                mTvCity.setText(split[1]);
                mCityName = split[1];
                mTvDistrict.setText(split[2]);
                mCountyName = split[2];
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

        // The number shown last, and so the one read by getInputContent, is the stored phone from
        // preferences, not the record's userPhone.
        mTvContactNumber.setText(SPUtils.get(JGApplication.context, "phone", ""));
    }

    /**
     * 用途
     */
    private void getPurpose() {
        // Attribute type "2" supplies the purpose options; getTechnology asks for type "1" from
        // the same endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList"));
        getBuilder.params(params).build().execute(new StringCallback() {
            // On failure nothing happens, so purposeArray stays null or keeps its earlier value.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                AttributeListBean bean = JSON.parseObject(response, AttributeListBean.class);
                // Only the response code "000" counts as success; any other code leaves the array
                // unchanged.
                if ("000".equals(bean.getCode())) {
                    List<AttributeListBean.DataBean> data = bean.getData();
                    List<String> list = new ArrayList<>();
                    for (AttributeListBean.DataBean dataBean : data) {
                        list.add(dataBean.getName());
                    }
                    // The names are kept in server order, so the index a dialog returns maps
                    // straight into this array.
                    purposeArray = list.toArray(new String[list.size()]);
                }
            }
        });
    }

    /**
     * 工艺
     */
    private void getTechnology() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList"));
        // Same request as getPurpose with type "1"; the answer fills technologyArray for the
        // technology dialog.
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                AttributeListBean bean = JSON.parseObject(response, AttributeListBean.class);
                if ("000".equals(bean.getCode())) {
                    List<AttributeListBean.DataBean> data = bean.getData();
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
        // The left image button goes to onClick(View), which closes the screen.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("修改供应").
                setLeftTextOrImageListener(this);
    }

    /**
     * 实例化数据
     */
    @Override
    protected void initData() {
        //上传图片
        adapter = new ImagePickerAdapter(SupplyModificationActivity.this, mPicList, 6);
        adapter.setOnItemClickListener(SupplyModificationActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(SupplyModificationActivity.this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {

        // The adapter reports the add tile as IMAGE_ITEM_ADD (-1); any other position is an
        // existing picture that opens the viewer.
        if (position == IMAGE_ITEM_ADD) {
            selectImagRequest();
        } else {
            viewPluImg(position);
        }
    }

    /**
     * Opens the viewer with request code 10 and the full list; a result code of 11 returns the
     * pictures that remain, handled in onActivityResult.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 图片数据抽象
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult uses to tell the child activities and pickers apart.
     */
    public final static int SUPPLY_DEMAND_CLASSIFICATION = 102;//供求分类
    public final static int SUPPLY_DEMAND_ATTRIBUTE = 103;//供求属性
    protected static final int REQUEST_CODE_CHOOSE = 236;//请求码
    protected static final int CIRCLE_PICKER_VIDEO = 237;//请求码 选择视频
    /**
     * Picker results kept from the last pick; they are passed back to the picker as preselected
     * items.
     */
    List<MediaItem> items = new ArrayList<>();


    private AreaUntil areaUntil;
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * An empty string means not chosen; mJudgeData rejects an empty first-level id or name.
     */
    private String mClassifyStr = "";      //供求品类（名字）
    private String mClassifyId = "";       //供求品类（id）
    private String mCategoryStr = "";      //供求分类（名字）
    private String mCategoryId = "";       //供求分类（id）
    private ImagePickerAdapter adapter;        //上传图片适配器
    private String mProviceName;//省
    private String mCityName;//市
    private String mCountyName;//区

    /**
     * Comma-joined picture URLs sent as "pic"; a separator follows every remote URL.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    private String title = "";
    /**
     * Holds remote URLs and local file paths together; uploadPictures tells them apart by whether
     * the path contains "http".
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * 选择图片
     */
    private void selectImagRequest() {
        // With image permission granted the picker opens; when it is denied the app settings page
        // opens instead.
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
    }

    /**
     * Limit example: 2 loaded URLs plus 1 picked item give mPicList size 3 and items size 1, so 6
     * - 3 + 1 = 4. That covers the preselected picture plus three new ones, 6 in total.
     */
    private void selectPic() {
        MediaPickerManager.with(SupplyModificationActivity.this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6 - mPicList.size() + items.size())
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    AllClassificationContentBean allClassificationContentBean;

    /**
     * Dispatches results by request code. The viewer, picker and video branches run before the
     * generic RESULT_OK check and do not test for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer returns the remaining paths. Example: items holds paths p1 and p2, and the
        // viewer returns [url1, p2]; items keeps only p2, and mPicList becomes exactly [url1, p2].
        if (requestCode == 10 && resultCode == 11) {
            List<String> imageList = data.getStringArrayListExtra("img_list");
            //更新mSelectPath中的数据  上一个页面传过来的数据
            List<MediaItem> mediaItemList = new ArrayList<>();                      //封装可传入集合
            for (MediaItem bean : items) {
                if (imageList.contains(bean.getPath())) {                   //判断是否包含
                    mediaItemList.add(bean);
                }
            }

            items.clear();
            items.addAll(mediaItemList);

            //刷新数据
            mPicList.clear();
            mPicList.addAll(imageList);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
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
            // The attribute screen returns the whole edited list, which replaces the old one
            // before the summary and parameters are rebuilt.
            supplyAttributeBeanList = (ArrayList<SupplyAttributeBean>) data.getSerializableExtra("supplyAttributeBeanList");
            setAttributes();
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            List<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                String videoPath = selectedPaths.get(0);
                videoFile = new File(videoPath);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
                } catch (Exception e) {
                    e.printStackTrace();
                    videoImageFile = null;
                    videoPic = "";
                }
            }

        } else if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SUPPLY_DEMAND_CLASSIFICATION://选择供求分类
                    // A null bean clears both category levels; a non-null bean sets the first
                    // level.
                    allClassificationContentBean = (AllClassificationContentBean) data.getSerializableExtra("allClassificationContentBean");
                    if (allClassificationContentBean != null) {
                        LogUtils.i(allClassificationContentBean.toString());
                        //品类 不为空加载数据 为空则重新选择
                        mClassifyId = allClassificationContentBean.getId();
                        mClassifyStr = allClassificationContentBean.getCategoryName();
                        mTvClassification.setText(allClassificationContentBean.getCategoryName());
                        //加载其它控件
                        if (allClassificationContentBean.isAttribute()) {
                            mLlMaterial.setVisibility(View.VISIBLE);
                            mEtMaterial.setText("");
                        } else {
                            mLlMaterial.setVisibility(View.GONE);
                            mEtMaterial.setText("");
                        }
                        //二级全部恢复未填写状态
                        mCategoryId = "";
                        mCategoryStr = "";
                        mTvCategory.setText("");
                    } else {
                        mLlMaterial.setVisibility(View.GONE);
                        mTvClassification.setText("");
                        mTvCategory.setText("");
                        //一级、二级分类 恢复未填写状态
                        mClassifyId = "";
                        mClassifyStr = "";
                        mCategoryId = "";
                        mCategoryStr = "";
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 属性：提交参数与显示
     */
    private void setAttributes() {
        // toParams returns four strings: ids, names and values for the request, and the display
        // summary at index 3.
        String[] attributes = SupplyDemandAttributeActivity.toParams(supplyAttributeBeanList);
        productAttributesId = attributes[0];
        productAttributesName = attributes[1];
        attributesValue = attributes[2];
        mTvAttribute.setText(attributes[3]);
    }

    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        // Province, city and district choices come back through the three On...ClickListener
        // methods at the end.
        areaUntil.setOnAreaClickListener(this);
        // Switching between single yarn and ply clears the share count. The share field is hidden
        // here with INVISIBLE, while setSupplyDetailsView hides it with GONE.
        mRgThigh.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.id_rb_many:
                    mEtShares.setVisibility(View.VISIBLE);
                    mEtShares.setText("");
                    break;
                case R.id.id_rb_single:
                    mEtShares.setVisibility(View.INVISIBLE);
                    mEtShares.setText("");
                    break;
                default:

            }
        });
        // Changes only the unit label and the hint. getInputContent works out mode and unit from
        // the checked button, not from this label.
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
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Registered only as the title bar's left button listener, so any click here closes the
        // screen.
        finish();
    }

    /**
     * Single video pick with request code CIRCLE_PICKER_VIDEO; the earlier selection is not shown
     * again.
     */
    private void getVideo() {
        MediaPickerManager.with(SupplyModificationActivity.this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * Local video picked in this session. While it is null, the submit keeps the existing
     * videoUrl.
     */
    File videoFile;
    File videoImageFile;

    /**
     * With a video, picked in this session or come with the loaded record, the user can delete it
     * or pick another.
     */
    private void modifyVideo() {
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("删除视频");
            strings.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(strings);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0://删除视频
                        // Clearing all four fields makes the submit send empty videoUrl and
                        // videoPic, which removes the video from the record.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                    default:
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * A single handler for the bound views; the release button starts validation and the upload
     * chain.
     */
    @OnClick({R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_tv_purpose, R.id.id_tv_technology, R.id.id_btn_release, R.id.id_tv_classification, R.id.id_tv_category, R.id.id_tv_attribute, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // The video tile asks for the same image permission as the picture grid before
                // offering delete or pick.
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
            case R.id.id_tv_technology://工艺
                AlertDialog.Builder technologyBuilder = new AlertDialog.Builder(mActivity);
                technologyBuilder.setTitle("工艺");
                // An initial index of -1 means no item is preselected. The chosen name goes into
                // technology, which getInputContent then reads back from the text view.
                technologyBuilder.setSingleChoiceItems(technologyArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        technology = technologyArray[which];
                        mTvTechnology.setText(technology);
                        dialog.dismiss();
                    }
                });
                technologyBuilder.show();
                break;
            case R.id.id_tv_purpose://用途
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        purpose = purposeArray[which];
                        mTvPurpose.setText(purpose);
                        dialog.dismiss();
                    }
                });
                purposeBuilder.show();
                break;
            case R.id.id_tv_classification://一级分类
                UiManager.startActivityForResult(mActivity, SupplyDemandClassificationActivity.class, SUPPLY_DEMAND_CLASSIFICATION);
                break;
            case R.id.id_tv_category://二级分类
                // allClassificationContentBean is set only by the classification result, so the
                // category dialog needs a first level picked in this session; the loaded record's
                // first level alone is not enough.
                if (allClassificationContentBean == null) {
                    ToastUtil.showShort("请先选择分类");
                    return;
                }
                if (allClassificationContentBean.getSonList() == null || allClassificationContentBean.getSonList().size() == 0) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                // A first level whose name contains "混纺纱" but not "棉" gets the same "no
                // categories" toast as an empty child list.
                int mixYarn = mClassifyStr.indexOf("混纺纱");
                int cotton = mClassifyStr.indexOf("棉");
                if (mixYarn != -1&&cotton==-1) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }

                CategoryClassDialog categoryDialog = new CategoryClassDialog(mActivity, allClassificationContentBean);
                categoryDialog.setCategoryDialogClickListener((id, name) -> {
                    mCategoryId = id;
                    mCategoryStr = name;
                    mTvCategory.setText(name);
                });
                categoryDialog.show();
                break;
            case R.id.id_tv_attribute://供求属性
                Bundle bundle = new Bundle();
                // The current list, when there is one, is passed along so the attribute screen
                // opens with the existing values.
                if (supplyAttributeBeanList != null) {
                    bundle.putSerializable("supplyAttributeBeanList", supplyAttributeBeanList);
                    LogUtils.i(supplyAttributeBeanList.toString());
                }
                UiManager.startActivityForResult(mActivity, SupplyDemandAttributeActivity.class, bundle, SUPPLY_DEMAND_ATTRIBUTE);
                break;
            case R.id.id_btn_release://发布供应
                // Ignores a fast second tap, so two update chains cannot start together.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //再次判断登录状态
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //获取用户输入的信息
                getInputContent();
                //判断获取的信息是否为空
                if (mJudgeData()) {
                    // The wait dialog is dismissed in the callbacks of the final update request
                    // in mLoadData, or where an upload fails.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供应");
                    //上传视频
                    uploadVideo();
                }
                break;
            case R.id.id_tv_province://请选择省份
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city://请选择城市
                //判断省份是否为空
                if (!TextUtils.isEmpty(mProviceName) && !"请选择".equals(mProviceName) && !"".equals(mProviceName)) {
                    areaUntil.getCityDatasName(mProviceName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                }
                break;
            case R.id.id_tv_district://区县
                //判断市区是否为空
                if (!TextUtils.isEmpty(mCityName) && !"请选择".equals(mCityName) && !"".equals(mCityName)) {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                }
                break;
            default:
                break;
        }
    }

    //上传视频
    private void uploadVideo() {
        // The submit chain runs in a fixed order: video, cover, pictures, then mLoadData. Each
        // step starts inside the previous step's callback, so videoUrl, videoPic and the picture
        // string are final before the form is built. If an upload result is null or its code is
        // not 1, the chain ends at that step, the wait dialog is dismissed and no form is posted.
        if (videoFile != null) {
            // The video upload result gives its first https URL, which becomes the new videoUrl.
            SavePhotoUtils.saveFile(videoFile, "video/supply", new SavePhotoUtils.SavePhotoListener() {
                @Override
                public void onCallBack(SavePhotoBean savePhotoBean) {
                    //保存成功
                    if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                        videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        ToastUtil.showLong(mActivity, "供应修改失败");
                        radishDialog.dismiss();
                    }
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    //上传视频封面
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            // The cover upload result gives its first https URL, which becomes videoPic.
            SavePhotoUtils.savePhoto(videoImageFile, "video/supply", new SavePhotoUtils.SavePhotoListener() {
                @Override
                public void onCallBack(SavePhotoBean savePhotoBean) {
                    //保存成功
                    if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                        videoPic = savePhotoBean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        ToastUtil.showLong(mActivity, "供应修改失败");
                        radishDialog.dismiss();
                    }
                }
            });
        } else {
            uploadPictures();
        }

    }

    //供应商图片
    private void uploadPictures() {
        //按当前图片列表重新拼接图片地址，避免重复
        thumbImgUrlS.setLength(0);
        //批量上传图片
        fileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String path : mPicList) {
                // A path containing "http" anywhere is taken as already uploaded and kept as it
                // is; any other path is uploaded as a local file.
                if (path.indexOf("http") == -1) {
                    fileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path).append(",");
                }

            }
        }

        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, ("/supply"), fileList, savePhotoBean -> {
                // Uploaded URLs are joined with commas and the last one gets no trailing comma.
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                        } else
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                    }
                    mLoadData();
                } else {
                    ToastUtil.showLong(mActivity, "供应修改失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * Submit values; setSupplyDetailsView fills them from the record and getInputContent replaces
     * most of them with widget text.
     */
    String supplyType;//供应类型
    String videoUrl = "";//视频
    String videoPic = "";//视频封面
    ArrayList<String> originalPicture = new ArrayList<>();
    /**
     * URLs listed here are deleted from storage only after a successful update.
     */
    ArrayList<String> deletePicture = new ArrayList<>();


    String material = "";//材质
    String technology = "";//工艺
    String purpose = "";//用途
    String branchNum = "";//支数
    String thigh = "";//股数(单纱/股纱)
    String thighNum = "";//股数(输入框)
    String supplyMode = "";//供应模式
    String unit = "";//计算单位
    String count = "";//数量
    /**
     * Sent as the literal text "true" or "false".
     */
    String tax = "";//是否含税(true/false)
    String totalPrice = "";//总价
    String remark = "";//展示标注
    String userName = "";//联系人
    String userPhone = "";//联系电话
    String userCompany = "";//公司名字

    /**
     * Separator-joined strings from toParams; mLoadData drops the last character of each before
     * sending.
     */
    String productAttributesId = "";//供应属性ID
    String productAttributesName = "";//供应属性名字
    String attributesValue = "";//供应属性内容
    /**
     * Shared with SupplyDemandAttributeActivity through the Bundle and the result Intent;
     * setAttributes turns it into the three request strings.
     */
    ArrayList<SupplyAttributeBean> supplyAttributeBeanList;

    /**
     * 获取用户输入信息
     */
    private void getInputContent() {
        //工艺
        technology = mTvTechnology.getText().toString();
        //用途
        purpose = mTvPurpose.getText().toString();
        //支数
        branchNum = mEtBranches.getText().toString();
        //材质
        material = mEtMaterial.getText().toString();
        //数量
        count = mEtSupplyDemandNumber.getText().toString();
        //展示标注
        remark = mEtRemarks.getText().toString();
        //股数
        thigh = mRbSingle.isChecked() ? "单纱" : "股纱";
        //股数(输入框)
        thighNum = mEtShares.getText().toString().trim();
        //供应模式
        supplyMode = mRbOrderGoods.isChecked() ? "常年生产" : "现货";
        //计算单位
        unit = mRbOrderGoods.isChecked() ? "吨/月" : "吨";
        //数量
        count = mEtSupplyDemandNumber.getText().toString().trim();
        //是否含税
        tax = mCheckBoxTax.isChecked() ? "true" : "false";
        //总价
        totalPrice = mEtPrice.getText().toString();
        //联系人
        userName = mTvContacts.getText().toString();
        //联系电话
        userPhone = mTvContactNumber.getText().toString();
        //公司名字
        userCompany = mEtCorporateName.getText().toString();


    }

    /**
     * 判断获取的数据是否为空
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
        }
        return true;
    }


    String memberType;

    /**
     * 提交修改数据
     */
    private void mLoadData() {
        StringBuffer title = new StringBuffer();
        if (StringUtils.isNotEmpty(mClassifyStr)) {
            title.append(mClassifyStr.replace("混纺纱", ""));
        }
        if (StringUtils.isNotEmpty(mCategoryStr)) {
            title.append(mCategoryStr);
        }

        if (StringUtils.isNotEmpty(technology)) {
            title.append(technology);
        }
        if (StringUtils.isNotEmpty(branchNum)) {
            title.append(branchNum).append("s");
        }

        // Any value other than "单纱" appends "/" and the share count, even when the count is empty.
        if (!"单纱".equals(thigh)) {
            title.append("/").append(thighNum);
        }

        this.title = title.toString();

        // Some keys are put more than once; a HashMap keeps only the last value, which here equals
        // the first.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberType", memberType);
        params.put("supplyId", supplyDetailsBeanData.getId() + "");
        params.put("modelId", "1");
        params.put("supplyType", supplyType);
        params.put("categoryId1", mClassifyId);
        params.put("categoryDesc1", mClassifyStr);
        params.put("categoryId2", mCategoryId);
        params.put("categoryDesc2", mCategoryStr);
        params.put("title", this.title);
        params.put("shareTitle", this.title);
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
        if (StringUtils.isNotEmpty(productAttributesName)) {
            // Drops the final character. Example: "1,2," becomes "1,2". The length is taken before
            // the trim, so this assumes the value has no leading or trailing spaces.
            params.put("productAttributesName", productAttributesName.trim().substring(0, productAttributesName.length() - 1));
        }
        if (StringUtils.isNotEmpty(productAttributesId)) {
            params.put("productAttributesId", productAttributesId.trim().substring(0, productAttributesId.length() - 1));
        }
        if (StringUtils.isNotEmpty(attributesValue)) {
            params.put("attributesValue", attributesValue.trim().substring(0, attributesValue.length() - 1));
        }

        // When no picture is left, the "pic" key is left out of the form instead of being sent
        // empty.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        LogUtils.i(params.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""));
        postFormBuilder.params(params).build().execute(new StringCallback() {

            // Network failure ends the chain: a toast, the dialog dismissed, and the screen left
            // open for another try.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应修改失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On code "000" the screen closes, a SupplyDemandRefreshBus event is posted on the
                // default EventBus, and any listed old pictures are deleted. Any other code only
                // shows the server message.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());

                    if (deletePicture.size() > 0) {
                        for (String url : deletePicture) {
                            SavePhotoUtils.delectPhoto(url);
                        }
                    }
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    /******************
     * 区域选择监听事件
     ***********************/
    @Override
    public void OnProvinceClickListener(String areaName, String id) {
        // A new province clears the city and district, because they belonged to the old province.
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(areaName);
        mProviceName = areaName.trim();
    }

    @Override
    public void OnCityClickListener(String areaName, String id) {
        // A new city clears only the district; the province stays.
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = areaName.trim();
        mTvCity.setText(areaName);
    }

    @Override
    public void OnCountyClickListener(String areaName, String id) {
        // The trimmed name is stored for validation and for the district parameter, while the
        // label shows the name as given.
        mCountyName = areaName.trim();
        mTvDistrict.setText(areaName);
    }
}
