/*
 * Posts a yarn purchase request: the screen gathers classification, category, technology, purpose,
 * yarn count and ply, supply mode, quantity, remarks, contact details, region, up to six pictures
 * and one optional video, then sends them to /supply/add. initView pre-fills contact and region
 * from SPUtils and loads the purpose and technology choice lists in the background. Picker results
 * come back through onActivityResult, which keeps mPicList, items, the video files and the
 * classification fields in sync. On release, getInputContent copies the widgets into string
 * fields, mJudgeData checks them, and the upload chain fills videoUrl, videoPic and thumbImgUrlS
 * before mLoadData builds the request from those same fields.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.app.AlertDialog;
import android.app.Dialog;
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
 * Serves as the title bar's click listener, the picture grid's item listener and the region
 * picker's listener, so the callbacks below all write into the same shared fields.
 */
public class DemandReleaseActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_rg_thigh)
    RadioGroup mRgThigh;
    @BindView(R.id.id_rb_many)
    RadioButton mRbMany;
    @BindView(R.id.id_rb_single)
    RadioButton mRbSingle;
    @BindView(R.id.id_et_shares)
    EditText mEtShares;
    @BindView(R.id.id_rg_supply_commodity)
    RadioGroup mRgSupplyCommodity;
    @BindView(R.id.ic_rb_goods_stock)
    RadioButton mRbGoodsStock;
    @BindView(R.id.id_rb_order_goods)
    RadioButton mRbOrderGoods;
    @BindView(R.id.id_tv_supply_demand_unit)
    TextView mTvSupplyDemandUnit;
    @BindView(R.id.id_et_supply_demand_number)
    EditText mEtSupplyDemandNumber;
    @BindView(R.id.id_et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_material)
    EditText mEtMaterial;
    @BindView(R.id.id_tv_technology)
    TextView mTvTechnology;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_et_branches)
    EditText mEtBranches;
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
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Local picture files for one upload batch; uploadPictures rebuilds this list on every release
     * attempt.
     */
    private List<File> fileList;
    private ImagePickerAdapter adapter;
    /**
     * onItemClick compares the clicked position against this value to tell the add tile apart from
     * a picture to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Requests image permission for both the picture grid and the video tile; permission results
     * are passed on to it from onRequestPermissionsResult.
     */
    MediaPermissionManager permissionManager;
    /**
     * Request code for the multi-image picker, matched in onActivityResult.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * 选择视频
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    @BindView(R.id.id_tv_category)
    TextView mTvCategory;
    @BindView(R.id.id_ll_material)
    LinearLayout mLlMaterial;
    /**
     * Stays null until the type 2 attribute request returns code "000"; after that it holds the
     * purpose names in server order.
     */
    private String[] purposeArray;
    /**
     * Filled the same way by the type 1 attribute request.
     */
    private String[] technologyArray;

    /**
     * Wait dialog shown while a release is running; it is dismissed where an upload fails and when
     * the final request returns.
     */
    private RadishDialog radishDialog;

    /**
     * Fixed by setTabLayoutView and sent unchanged with every release.
     */
    String supplyType, memberType;
    /**
     * Local video picked by the user; null means there is no video to upload, and modifyVideo then
     * opens the picker directly.
     */
    File videoFile;
    /**
     * First frame of the picked video, uploaded as its cover; null when no video was picked or
     * extraction failed.
     */
    File videoImageFile;
    /**
     * Remote addresses filled by the upload chain; they stay empty when there is nothing to upload
     * and are sent that way.
     */
    String videoUrl = "", videoPic = "";

    /**
     * Region picker; its province, city and county callbacks set the m*Name fields below.
     */
    private AreaUntil areaUntil;
    /**
     * Snapshot of the form taken by getInputContent; mJudgeData and mLoadData read these fields
     * rather than the widgets. purpose and technology are also set directly by their choice
     * dialogs.
     */
    String material = "", technology = "", purpose = "", branchNum = "", thigh = "", thighNum = "", supplyMode = "", unit = "", count = "",
            remark = "", userName = "", userPhone = "", userCompany = "";
    /**
     * Media items behind the picked pictures, passed back to the picker as its preselection so
     * that reopening it shows the earlier picks.
     */
    List<MediaItem> items = new ArrayList<>();
    private int maxImgCount = 3;

    /**
     * Passes the request code and grant results on to the same manager whose
     * requestImagePermission calls are waiting for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给MediaPermissionManager处理权限结果
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_release;
    }

    /**
     * permissionManager is created first because the grid and video tile depend on it. Contact
     * name, phone and company are pre-filled from SPUtils under the keys "name", "phone" and
     * "companyName". areaUntil has to exist before initListener registers this activity on it.
     */
    @Override
    protected void initView() {

        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();
        setTabLayoutView();
        getPurpose();
        getTechnology();
        mTvContacts.setText(SPUtils.get(JGApplication.context, "name", ""));
        mTvContactNumber.setText(SPUtils.get(JGApplication.context, "phone", ""));
        mEtCorporateName.setText(SPUtils.get(JGApplication.context, "companyName", ""));
        setDistrict();
        areaUntil = new AreaUntil(mActivity);
    }

    /**
     * Splits the stored "province/city/district" string on "/". For "A/B" the province and city
     * are set, then reading split[2] throws, which is caught, so the county stays unset and
     * mJudgeData later asks for a region. An empty stored value sets the province to "".
     */
    private void setDistrict() {
        String district = SPUtils.get(JGApplication.context, "district", "");
        String[] split = district.split("/");
        try {
            mTvProvince.setText(split[0]);
            mProviceName = split[0];
            mCityName = split[1];
            mTvCity.setText(split[1]);
            mCountyName = split[2];
            mTvDistrict.setText(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用途
     */
    private void getPurpose() {
        // Attribute list type "2" supplies the purpose choices. onError does nothing, so after a
        // failure purposeArray stays null.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        AttributeListBean bean = JSON.parseObject(response, AttributeListBean.class);
                        if ("000".equals(bean.getCode())) {
                            List<AttributeListBean.DataBean> data = bean.getData();
                            List<String> purposeList = new ArrayList<>();
                            for (AttributeListBean.DataBean dataBean : data) {
                                purposeList.add(dataBean.getName());
                            }
                            purposeArray = purposeList.toArray(new String[purposeList.size()]);
                        }
                    }
                });
    }

    /**
     * 获取工艺
     */
    private void getTechnology() {
        // Type "1" returns the technology choices and is handled the same way as the purpose list.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        AttributeListBean bean = JSON.parseObject(response, AttributeListBean.class);
                        if ("000".equals(bean.getCode())) {
                            List<AttributeListBean.DataBean> data = bean.getData();
                            List<String> technologyList = new ArrayList<>();
                            for (AttributeListBean.DataBean dataBean : data) {
                                technologyList.add(dataBean.getName());
                            }
                            technologyArray = technologyList.toArray(new String[technologyList.size()]);
                        }
                    }
                });
    }

    /**
     * These fixed values are what mLoadData sends as memberType and supplyType.
     */
    private void setTabLayoutView() {
        memberType = "616";
        supplyType = "4";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布求购")
                .setLeftTextOrImageListener(this);
    }

    /**
     * Lays out the pictures in a 3-column grid. The adapter receives the same mPicList instance
     * that onActivityResult later passes back to setImages.
     */
    @Override
    protected void initData() {
        adapter = new ImagePickerAdapter(this, mPicList,6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Selected region names, pre-filled by setDistrict and replaced by the area callbacks. All
     * three must be non-empty to pass mJudgeData.
     */
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Comma-joined picture URLs for the "pic" parameter, rebuilt on every call to uploadPictures.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Request title put together in mLoadData.
     */
    private String title = "";


    /**
     * Clicking the add tile asks for image permission and opens the picker; a denied request goes
     * to the permission settings. Clicking any other position previews the picture at that index.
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
        } else {//预览图片
            viewPluImg(position);
        }
    }

    //预览图片
    private void viewPluImg(int position) {
        // Opens the preview on request code 10. onActivityResult accepts its answer only with
        // result code 11 and reads the trimmed list from "img_list".
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Passing items as the preselection lets the user add or drop pictures on top of earlier
     * picks. Up to 6 images can be chosen.
     */
    private void selectPic() {
        MediaPickerManager.with(this)
                .multiSelect(true)          // 多选模式
                .showImage(true)            // 显示图片
                .showVideo(false)           // 不显示视频
                .maxSelectCount(6)      // 最多可选择
                .preselected(items)     // 预选已选择的图片
                .start(REQUEST_CODE_CHOOSE);
    }

    /**
     * Paths shown in the grid. Entries containing "http" are treated as already uploaded; all
     * others are local files.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * Branches are tested in order. The preview, picture and video branches check only the request
     * code. The classification branch also needs RESULT_OK and a non-null intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = intent.getStringArrayListExtra("img_list");
            List<MediaItem> mediaItemList = new ArrayList<>();
            // Keeps only the media items whose path survived the preview. Example: items a, b, c
            // with a and c returned gives items a, c, so the picker preselection matches the grid.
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
            // items is cleared only after getSelectedMediaItems returns, so if that call throws,
            // the catch leaves items and mPicList as they were.
            try {
                ArrayList<MediaItem> selectedMediaItems = MediaPickerManager.getSelectedMediaItems(intent);
                items.clear();
                items.addAll(selectedMediaItems);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                // 遍历解析后的对象
                for (MediaItem item : selectedMediaItems) {
                    // 获取文件路径
                    String path = item.getPath();
                    // Adds only new, non-null paths, so a picture picked again does not show
                    // twice. Entries already in mPicList are left in place.
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first selected path is used. If frame extraction throws, no frame is sent
            // with it.
            ArrayList<String> paths = MediaPickerManager.getSelectedPaths(intent);
            LogUtils.i(videoPic);
            if (paths != null && !paths.isEmpty()) {
                String path = paths.get(0);
                // The video file itself is given to the image loader to show a thumbnail on the
                // video tile.
                videoFile = new File(path);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, path));
                } catch (Exception e) {
                    e.printStackTrace();
                    videoImageFile = null;
                    videoPic = "";
                }
            }
        } else if (resultCode == RESULT_OK && null != intent && requestCode == SUPPLY_DEMAND_CLASSIFICATION) {
            allClassificationContentBean = (AllClassificationContentBean) intent.getSerializableExtra("allClassificationContentBean");
            if (null != allClassificationContentBean) {
                LogUtils.i(allClassificationContentBean.toString());
                mClassifyId = allClassificationContentBean.getId();
                mClassifyStr = allClassificationContentBean.getCategoryName();
                mTvClassification.setText(allClassificationContentBean.getCategoryName());
                // The material row is shown only for classifications with isAttribute set; its
                // text is cleared in both cases so stale material is not sent.
                if (allClassificationContentBean.isAttribute()) {
                    mLlMaterial.setVisibility(View.VISIBLE);
                    mEtMaterial.setText("");
                } else {
                    mLlMaterial.setVisibility(View.GONE);
                    mEtMaterial.setText("");
                }
                mCategoryId="";
                mCategoryStr="";
                mTvCategory.setText("");
            } else {
                // A result without a bean clears every classification and category field.
                // allClassificationContentBean is now null, so the category button asks for a
                // classification first.
                mLlMaterial.setVisibility(View.GONE);
                mTvClassification.setText("");
                mTvCategory.setText("");
                mClassifyId="";
                mClassifyStr="";
                mCategoryId="";
                mCategoryStr="";
            }
        }
    }

    /**
     * Switching ply clears the shares field; it is hidden for single yarn. Switching supply mode
     * changes the unit label and the hint text.
     */
    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
        //单纱/股纱选择
        mRgThigh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // INVISIBLE keeps the field's layout space while it is hidden. Either way the text
                // is cleared so a stale ply count is not read.
                switch (group.getCheckedRadioButtonId()) {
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
        //现货/常年采购选择
        mRgSupplyCommodity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The labels set here match what getInputContent derives from mRbOrderGoods: "吨/月"
                // for year-round purchase and "吨" for spot stock.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.ic_rb_goods_stock:
                        mTvSupplyDemandUnit.setText("吨");
                        mEtSupplyDemandNumber.setHint("请输入现货需求数量");
                        break;
                    case R.id.id_rb_order_goods:
                        mTvSupplyDemandUnit.setText("吨/月");
                        mEtSupplyDemandNumber.setHint("请输入每月需求数量");
                        break;
                }
            }
        });

    }

    /**
     * In the shown code this activity is set only as the title bar's left listener, so any click
     * here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Picks exactly one video on CIRCLE_PICKER_VIDEO, without showing the last selection.
     */
    private void getVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }
    /**
     * With a video already chosen, a bottom list offers delete (index 0) or replace (index 1).
     * Delete resets the file, cover and both URLs and puts the add image back on the tile.
     */
    private void modifyVideo() {
        if (null != videoFile) {
            List<String> dataList = new ArrayList<>();
            dataList.add("删除视频");
            dataList.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(dataList);
            dialog.setCallback(index -> {
                switch (index) {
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
            dialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * One handler for the region, release, category, purpose, technology, video and classification
     * views, chosen by view id.
     */
    @OnClick({R.id.id_tv_province, R.id.id_tv_city,
            R.id.id_tv_district, R.id.id_btn_release,R.id.id_tv_category,
            R.id.id_tv_purpose, R.id.id_tv_technology,
            R.id.id_iv_video_url, R.id.id_tv_classification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City choices depend on the province, so the city list opens only after a real
                // province is set; otherwise a toast asks for the province first.
                if (!TextUtils.isEmpty(mProviceName) && !"请选择".equals(mProviceName) && !"".equals(mProviceName)) {
                    areaUntil.getCityDatasName(mProviceName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                break;
            case R.id.id_tv_district:
                // The district list needs both names and is blocked until a city is chosen.
                if (!TextUtils.isEmpty(mCityName) && !"请选择".equals(mCityName) && !"".equals(mCityName)) {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                break;
            case R.id.id_btn_release:
                // The double-click and login checks come before input is read. The wait dialog
                // opens before the upload chain starts and closes where an upload fails.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                getInputContent();
                // mJudgeData shows a toast for the first missing field and stops the release; only
                // a full form opens the wait dialog and starts the upload chain.
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布求购");
                    uploadVideo();
                }
                break;
            case R.id.id_tv_purpose:
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                // The index pos points straight into purposeArray, which holds whatever the
                // attribute request returned at the time the dialog opens.
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int pos) {
                        purpose = purposeArray[pos];
                        mTvPurpose.setText(purpose);
                        dialogInterface.dismiss();
                    }
                });
                purposeBuilder.show();
                break;
            case R.id.id_tv_technology:
                AlertDialog.Builder technologyBuilder = new AlertDialog.Builder(mActivity);
                technologyBuilder.setTitle("工艺");
                technologyBuilder.setSingleChoiceItems(technologyArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int pos) {
                        technology = technologyArray[pos];
                        mTvTechnology.setText(technology);
                        dialogInterface.dismiss();
                    }
                });
                technologyBuilder.show();
                break;
            case R.id.id_iv_video_url:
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
            //分类
            case R.id.id_tv_classification:
                // The result comes back on SUPPLY_DEMAND_CLASSIFICATION and is handled in
                // onActivityResult.
                UiManager.startActivityForResult(mActivity, SupplyDemandClassificationActivity.class, SUPPLY_DEMAND_CLASSIFICATION);
                break;
            //品类
            case R.id.id_tv_category:
                // The category list comes from the chosen classification's son list, so there must
                // be a classification with at least one child.
                if (null==allClassificationContentBean){
                    ToastUtil.showShort("请先选择分类");
                    return;
                }
                if (null == allClassificationContentBean.getSonList() || allClassificationContentBean.getSonList().size() == 0) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                // Names containing "混纺纱" but not "棉" get no category list. Example: "涤纶混纺纱" gives
                // indexOf("棉") == -1 and a toast, while "涤棉混纺纱" opens the dialog.
                int mixYarn = mClassifyStr.indexOf("混纺纱");
                int cotton = mClassifyStr.indexOf("棉");
                if (mixYarn != -1 && cotton == -1) {
                    ToastUtil.showShort("暂无类别");
                    return;
                }
                CategoryClassDialog categoryClassDialog = new CategoryClassDialog(mActivity, allClassificationContentBean);
                // The lambda parameters hide the fields with the same names, hence the explicit
                // this. assignments.
                categoryClassDialog.setCategoryDialogClickListener(( mCategoryId,  mCategoryStr) -> {
                    this.mCategoryId = mCategoryId;
                    this.mCategoryStr = mCategoryStr;
                    mTvCategory.setText(mCategoryStr);
                });
                categoryClassDialog.show();
                break;
        }
    }

    /**
     * Uploads run as a chain: video, then cover frame, then pictures, then the release request.
     * Each step starts the next only from its callback, so videoUrl and videoPic are set before
     * mLoadData reads them. The next step runs only when the returned bean is non-null and its
     * code is 1; otherwise the wait dialog is dismissed and the failure shown.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            // The video goes through saveFile, while the cover and pictures go through savePhoto
            // calls. Only the first returned https address is kept.
            SavePhotoUtils.saveFile(videoFile, "video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    ToastUtil.showLong(mActivity, "求购发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Second link in the chain: uploads the cover frame into the same "video/supply" folder, or
     * skips straight to the pictures when there is no frame.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    ToastUtil.showLong(mActivity, "求购发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        //按当前图片列表重新拼接图片地址，避免重复
        thumbImgUrlS.setLength(0);
        // Remote entries are copied straight into the buffer with a trailing comma; local ones are
        // collected for a single batch upload.
        fileList = new ArrayList<>();
        if (null != mPicList && mPicList.size() > 0) {
            for (String path : mPicList) {
                if (path.indexOf("http") == -1) {
                    fileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path).append(",");
                }
            }
        }
        if (null != fileList && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    // Appends the returned URLs with commas between them. Example: remote R1 then
                    // local L1, L2 uploaded as U1, U2 gives "R1,U1,U2". With only remote R1, R2
                    // the buffer ends as "R1,R2,".
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    ToastUtil.showLong(mActivity, "求购发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            mLoadData();
        }

    }

    /**
     * 获取填入的内容
     */
    private void getInputContent() {
        // Purpose and technology are read back from their text views, so they hold the last dialog
        // choice or the empty initial text.
        technology = mTvTechnology.getText().toString();
        purpose = mTvPurpose.getText().toString();
        branchNum = mEtBranches.getText().toString();
        material = mEtMaterial.getText().toString();
        count = mEtSupplyDemandNumber.getText().toString();
        remark = mEtRemarks.getText().toString();
        // When neither ply button is checked the value falls back to "股纱", and mLoadData then
        // appends the shares count to the title.
        thigh = mRbSingle.isChecked() ? "单纱" : "股纱";
        thighNum = mEtShares.getText().toString().trim();
        // Supply mode and unit both follow mRbOrderGoods, so an unchecked group sends spot
        // purchase in "吨".
        supplyMode = mRbOrderGoods.isChecked() ? "常年采购" : "现货采购";
        unit = mRbOrderGoods.isChecked() ? "吨/月" : "吨";
        // count is read a second time, trimmed, and this value replaces the untrimmed one above.
        count = mEtSupplyDemandNumber.getText().toString().trim();
        //联系人
        userName = mTvContacts.getText().toString();
        userPhone = mTvContactNumber.getText().toString();
        //公司名称
        userCompany = mEtCorporateName.getText().toString();
    }


    /**
     * 必填信息
     */
    private boolean mJudgeData() {
        // Fields are checked in screen order and only the first failure is shown. Material,
        // quantity, remarks and company name are not required.
        if (StringUtils.isEmpty(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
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
        return true;
    }

    /**
     * Called only at the end of the upload chain, so videoUrl, videoPic and thumbImgUrlS are final
     * by the time they are read here.
     */
    private void mLoadData() {
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.isNotEmpty(mClassifyStr)) {
            // Builds the title from classification, category, technology, yarn count and ply.
            // Example: "涤棉混纺纱", no category, technology T, count "40", ply "2" gives "涤棉T40s/2";
            // single yarn leaves out the "/2".
            String mixYarn = mClassifyStr.replace("混纺纱", "");
            buffer.append(mixYarn);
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
        if (!"单纱".equals(thigh)) {
            buffer.append("/").append(thighNum);
        }
        title = buffer.toString();
        Map<String, String> params = new HashMap<>();
        params.put("modelId", "1");
        params.put("memberType", memberType);
        params.put("supplyType", supplyType);
        // An empty remark is replaced by a fixed invitation text for the share content; the raw
        // remark is still sent under "remark".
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
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        //其他字段
        params.put("material", material);
        // HashMap keeps one entry per key, so keys put again further down replace the earlier
        // value with the same string.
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

        // "pic" is sent only when at least one picture URL was collected.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }

        LogUtils.i(params.toString());
        // The stored access token is sent in the Authorization header.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // A network failure closes the wait dialog and leaves the form as it is, so
                    // the user can press release again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "求购发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so it closes whatever the response
                        // code is.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Codes are compared as strings. Only "000" closes the screen and posts
                        // SupplyRefreshBus. With data "32" the screen closes after the dialog is
                        // confirmed. Otherwise the server message is toasted and the screen closes
                        // at once. Any other code toasts the server message only.
                        if ("000".equals(bean.getCode())) {
                            if ("32".equals(bean.getData())) {
                                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                dialog.setTitleTxt("发布成功");
                                dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                dialog.setCure(View.GONE);
                                dialog.setYesTxt("确定");
                                dialog.setOnSureButtonClickListener(dialog1 -> {
                                    dialog1.dismiss();
                                    finish();
                                });
                                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                                dialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                finish();
                            }
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }

    /**
     * A new province makes any earlier city and county invalid, so both are cleared. The shown
     * name is kept raw, while the stored name is trimmed.
     */
    @Override
    public void OnProvinceClickListener(String name, String id) {
        //省份
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(name);
        mProviceName = name.trim();
    }

    /**
     * A new city clears the county for the same reason.
     */
    @Override
    public void OnCityClickListener(String name, String id) {
        //城市
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = name.trim();
        mTvCity.setText(name);
    }

    /**
     * The lowest level; nothing below it needs resetting.
     */
    @Override
    public void OnCountyClickListener(String name, String id) {
        //区域
        mCountyName = name.trim();
        mTvDistrict.setText(name);
    }

    //分类选择请求码
    public static final int SUPPLY_DEMAND_CLASSIFICATION = 0x00000066;
    /**
     * Name of the chosen classification. It is searched in the category check, stripped of "混纺纱"
     * for the title, and sent as categoryDesc1.
     */
    private String mClassifyStr = "";
    /**
     * Id of the chosen classification, sent as categoryId1 and required by mJudgeData.
     */
    private String mClassifyId = "";
    /**
     * Last classification returned by the classification screen; null until one is picked or after
     * an empty result.
     */
    AllClassificationContentBean allClassificationContentBean;

    //品类
    private String mCategoryStr = "";
    /**
     * Category id picked in the category dialog. It is cleared whenever the classification changes
     * and is sent as categoryId2, even when empty.
     */
    private String mCategoryId = "";

}
