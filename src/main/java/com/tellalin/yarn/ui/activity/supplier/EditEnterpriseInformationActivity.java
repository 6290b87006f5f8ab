/*
 * Edits the signed-in user's personal and company profile: text fields, an identity chosen from a
 * server list, a province/city/district triple, three single images and three picture grids. The
 * profile loads in onResume once a token exists and userData is still null. Each image is held as
 * a string that is either a server address or a local file path. onActivityResult routes picker,
 * crop and preview results by request code. Saving uploads the distinct local files in one batch,
 * swaps in the returned addresses and posts the form; on code "000" it stores key values, posts
 * LoginInBus(3) and closes.
 */
package com.tellalin.yarn.ui.activity.supplier;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.UriToFileUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.ImagePickerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.LoginInBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.user.UserDetailsBean;
import com.tellalin.yarn.entity.user.UserType;
import com.tellalin.yarn.entity.user.UserTypeBean;
import com.tellalin.yarn.ui.activity.other.ClippingViewActivity;
import com.tellalin.yarn.ui.activity.other.PlusImageActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SavePhotoUtils;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.BaseShowDialog;
import com.tellalin.yarn.view.dialog.ChooseListBottomDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 企业信息（申请加入/添加编辑）：读取当前用户资料，修改个人与企业信息、图片后保存到 /user/userInfo/update
 * （字段为 public：businesscard 包的子类也用这些绑定）
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {

    /**
     * The head picker's result goes to ClippingViewActivity first instead of being used directly.
     */
    private static final int REQUEST_CODE_HEAD = 236;
    /**
     * A crop result is accepted only when it comes back with ClippingViewActivity.RESULT_CLIPPING.
     */
    private static final int PICTURE_CROPPING_CODE = 200;
    /**
     * The single-image codes must not clash with the grid codes 101 to 103 or their preview codes
     * 201 to 203. For example, 104 minus 100 gives 4, which matches no grid, so 104 falls through
     * to the picker switch.
     */
    private static final int REQUEST_CODE_COMPANY_MAP = 104;
    private static final int REQUEST_CODE_TOP_POSTER = 105;
    /**
     * This caps each grid, both in the adapter and when picked paths are added in
     * onActivityResult.
     */
    private static final int MAX_PICTURES = 6;

    public ImageView mIvHeadPortrait;
    public LinearLayout mLlHeadPortrait;
    public ClearWriteEditText mEtMemberName;
    public TextView mTvIdentity;
    public LinearLayout mLlIdentity;
    public ClearWriteEditText mEtCorporateName;
    public TextView mTvProvince;
    public TextView mTvCity;
    public TextView mTvDistrict;
    public ClearWriteEditText mEtDemandInformation;
    public ClearWriteEditText mEtSupplyInformation;
    public ClearWriteEditText mEtRawMaterial;
    public ClearWriteEditText mEtEnterpriseIntroduction;
    public ClearWriteEditText mEtMainBusiness;
    public ClearWriteEditText mEtProductPicIntroduce;
    public ImageView mIvCompanyMap;
    public ImageView mIvTopPoster;
    public RecyclerView mRecyclerViewMainPublicityMap;
    public RecyclerView mRecyclerViewCompanyProductDiagram;
    public RecyclerView mRecyclerViewRawMaterial;

    private MediaPermissionManager permissionManager;
    private AreaUntil areaUntil;
    private RadishDialog radishDialog;
    /**
     * userData stays null until the first successful profile load, and onResume uses it as the
     * flag that prevents a second load.
     */
    private UserDetailsBean.DataBean userData;
    /**
     * The list is filled by the user-type request; until that succeeds, setIdentity does nothing.
     */
    private List<String> identityList = new ArrayList<>();
    /**
     * The three area names are the source for the saved district; choosing a higher level clears
     * the lower ones.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mDistrictName = "";
    /** 头像、公司图、顶部海报：网络地址或本地文件路径 */
    private String headPath = "";
    private String companyMapPath = "";
    private String topPosterPath = "";
    /**
     * Each grid has its own request code (101, 102 or 103), used both to start its picker and to
     * route the results back.
     */
    private PictureGrid publicityGrid;
    private PictureGrid productGrid;
    private PictureGrid rawMaterialGrid;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so MediaPermissionManager can call the callback given in
        // selectPicture.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("企业信息")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        // The helpers are created here because initListener registers the area listener and the
        // grids need the adapters before data arrives.
        permissionManager = new MediaPermissionManager(this);
        areaUntil = new AreaUntil(this);
        publicityGrid = new PictureGrid(mRecyclerViewMainPublicityMap, 101);
        productGrid = new PictureGrid(mRecyclerViewCompanyProductDiagram, 102);
        rawMaterialGrid = new PictureGrid(mRecyclerViewRawMaterial, 103);
    }

    @Override
    protected void initData() {
        // 未登录时先去登录，回到本页后在 onResume 中读取资料
        CheckLoginDialog.againJudgeLogin(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load waits for a token. Coming back from the login screen triggers it, and once
        // userData is set, later resumes do not reload and do not overwrite edits.
        if (userData == null && StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            loadData();
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    private void loadData() {
        // The profile and user-type requests run independently and may finish in either order;
        // setInformation depends only on the profile.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(bean.getCode())) {
                            // The whole bean is also stored in JGApplication for other screens to
                            // read.
                            JGApplication.setUserTypeBean(bean);
                            userData = bean.getData();
                            setInformation(userData);
                        }
                    }
                });
        HashMap<String, String> map = new HashMap<>();
        // Page 0 with size Integer.MAX_VALUE asks for every user type in one page.
        map.put("page", "0");
        map.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(bean.getCode())) {
                            // The list is cleared first, so a repeated load replaces the names
                            // instead of duplicating them.
                            identityList.clear();
                            for (UserType userType : bean.getData().getContent()) {
                                identityList.add(userType.getName());
                            }
                        }
                    }
                });
    }

    private void setInformation(UserDetailsBean.DataBean data) {
        mEtMemberName.setText(data.getName());
        mTvIdentity.setText(data.getUserType());
        mEtCorporateName.setText(data.getCompanyName());
        mEtDemandInformation.setText(data.getDemandInfo());
        mEtSupplyInformation.setText(data.getSupplyInfo());
        mEtRawMaterial.setText(data.getRawMaterial());
        mEtEnterpriseIntroduction.setText(data.getCompanyDetail());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        // The district is stored as "province/city/district". For example, "A/B" gives province A,
        // city B and an empty district, and a null or empty value clears all three.
        String[] area = StringUtils.isEmpty(data.getDistrict()) ? new String[0] : data.getDistrict().split("/");
        mProvinceName = area.length > 0 ? area[0] : "";
        mCityName = area.length > 1 ? area[1] : "";
        mDistrictName = area.length > 2 ? area[2] : "";
        mTvProvince.setText(mProvinceName);
        mTvCity.setText(mCityName);
        mTvDistrict.setText(mDistrictName);
        // Server values are addresses; they stay unchanged unless a new pick replaces them, and
        // preservation uploads only values without "http".
        headPath = data.getAvatarUrl();
        companyMapPath = data.getFactoryLogo();
        topPosterPath = data.getFactoryPic();
        // An empty avatar shows the default head resource, drawn rounded with radius 250 like
        // every later avatar update.
        ImageLoaderManager.loadRoundImage(mActivity, StringUtils.isEmpty(headPath) ? R.mipmap.icon_default_head : headPath, mIvHeadPortrait, 250);
        showPicture(mIvCompanyMap, companyMapPath);
        showPicture(mIvTopPoster, topPosterPath);
        publicityGrid.setPictures(data.getEnterpriseAlbum());
        productGrid.setPictures(data.getProductPic());
        rawMaterialGrid.setPictures(data.getRawMaterialPic());
    }

    private void showPicture(ImageView imageView, String path) {
        // An empty path shows the add drawable, so the image view doubles as the tap target for
        // picking.
        ImageLoaderManager.loadImage(mActivity, StringUtils.isEmpty(path) ? R.drawable.selector_image_add : path, imageView);
    }

    /**
     * Taps are routed by view id. City requires a province and district requires a city, so areas
     * are chosen from the top down.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                selectPicture(REQUEST_CODE_HEAD, false, 1);
                break;
            case R.id.id_iv_company_map:
                selectPicture(REQUEST_CODE_COMPANY_MAP, false, 1);
                break;
            case R.id.id_iv_top_poster:
                selectPicture(REQUEST_CODE_TOP_POSTER, false, 1);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                setIdentity();
                break;
            case R.id.id_tv_province:
                // The area picker reports the choice back through OnProvinceClickListener,
                // OnCityClickListener or OnCountyClickListener.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                if (TextUtils.isEmpty(mProvinceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProvinceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProvinceName, mCityName);
                break;
            case R.id.id_btn_preservation:
                preservation();
                break;
        }
    }

    /**
     * 申请读图权限后打开选择器：单选（头像、公司图、海报）或多选（宫格，最多补满 6 张）
     */
    private void selectPicture(int requestCode, boolean multi, int max) {
        // A repeated tap that comes too quickly is ignored, so the picker does not open twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The picker shows images only and returns its choice to onActivityResult under
                // the given request code.
                MediaPickerManager.with(mActivity)
                        .multiSelect(multi)
                        .showImage(true)
                        .showVideo(false)
                        .maxSelectCount(max)
                        .start(requestCode);
            }

            @Override
            public void onPermissionDenied() {
                // When the permission is denied, the app's permission settings are opened.
                Permissions.gotoPermissionSettings(mActivity);
            }
        });
    }

    private void setIdentity() {
        // The dialog is skipped while no user types have loaded.
        if (NoDoubleClickUtils.isDoubleClick() || identityList.isEmpty()) {
            return;
        }
        ChooseListBottomDialog dialog = new ChooseListBottomDialog(this);
        // The current identity is passed so the dialog can mark the existing choice.
        dialog.setList(identityList, mTvIdentity.getText().toString().trim());
        dialog.setCallback(text -> mTvIdentity.setText(text));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICTURE_CROPPING_CODE && resultCode == ClippingViewActivity.RESULT_CLIPPING) {
            // After cropping, headPath becomes the local cropped file, which preservation then
            // uploads.
            headPath = data.getStringExtra("news");
            ImageLoaderManager.loadRoundImage(mActivity, new File(headPath), mIvHeadPortrait, 250);
            return;
        }
        // Grids start their previews with requestCode + 100, so subtracting 100 maps 201 back to
        // grid 101. Codes such as 236 or 104 give 136 or 4, which match no grid.
        PictureGrid previewGrid = gridOf(requestCode - 100);
        if (previewGrid != null) {
            // 大图预览返回剩下的图片
            if (resultCode == 11) {
                // The list is refilled in place because the field is final and the grid's click
                // handler reads this same list.
                previewGrid.pictures.clear();
                previewGrid.pictures.addAll(data.getStringArrayListExtra("img_list"));
                previewGrid.adapter.setImages(previewGrid.pictures);
            }
            // Any other preview result leaves the grid unchanged.
            return;
        }
        ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
        // When nothing was selected, every image stays as it was.
        if (paths.isEmpty()) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_HEAD:
                Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                // The picked file goes to the cropper, and "news" is the output path that
                // UriToFileUtils.addPrefix builds from the picked path and "_new".
                intent.putExtra("fileNews", new File(paths.get(0)));
                intent.putExtra("news", UriToFileUtils.addPrefix(paths.get(0), "_new"));
                startActivityForResult(intent, PICTURE_CROPPING_CODE);
                break;
            case REQUEST_CODE_COMPANY_MAP:
                // The local path is shown at once and uploaded only when the form is saved.
                companyMapPath = paths.get(0);
                showPicture(mIvCompanyMap, companyMapPath);
                break;
            case REQUEST_CODE_TOP_POSTER:
                topPosterPath = paths.get(0);
                showPicture(mIvTopPoster, topPosterPath);
                break;
            default:
                // Grid picks add each path not already in the grid until it holds six. For
                // example, a grid with 4 pictures and 3 new picks adds the first 2 and drops the
                // third.
                PictureGrid grid = gridOf(requestCode);
                if (grid != null) {
                    for (String path : paths) {
                        if (!grid.pictures.contains(path) && grid.pictures.size() < MAX_PICTURES) {
                            grid.pictures.add(path);
                        }
                    }
                    grid.adapter.setImages(grid.pictures);
                }
                break;
        }
    }

    private PictureGrid gridOf(int requestCode) {
        // Searches the three grids for a matching request code and returns null when none matches.
        for (PictureGrid grid : new PictureGrid[]{publicityGrid, productGrid, rawMaterialGrid}) {
            if (grid.requestCode == requestCode) {
                return grid;
            }
        }
        return null;
    }

    @Override
    public void OnProvinceClickListener(String text, String id) {
        // A new province clears city and district, so lower levels from the old province are not
        // saved with it.
        mProvinceName = text;
        mCityName = "";
        mDistrictName = "";
        mTvProvince.setText(text);
        mTvCity.setText("");
        mTvDistrict.setText("");
    }

    @Override
    public void OnCityClickListener(String text, String id) {
        mCityName = text;
        mDistrictName = "";
        mTvCity.setText(text);
        mTvDistrict.setText("");
    }

    @Override
    public void OnCountyClickListener(String text, String id) {
        mDistrictName = text;
        mTvDistrict.setText(text);
    }

    /**
     * 保存：先上传本地图片（一次上传，地址按顺序对应），再提交资料
     */
    private void preservation() {
        if (NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Company name is the only field this method requires.
        if (StringUtils.isEmpty(mEtCorporateName.getText().toString().trim())) {
            ToastUtil.showShort(mActivity, "请输入公司名称");
            return;
        }
        // Paths are gathered in this order: head, company map, top poster, then the three grids.
        List<String> all = new ArrayList<>();
        all.add(headPath);
        all.add(companyMapPath);
        all.add(topPosterPath);
        all.addAll(publicityGrid.pictures);
        all.addAll(productGrid.pictures);
        all.addAll(rawMaterialGrid.pictures);
        List<String> localPaths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (String path : all) {
            // A path counts as local when it is non-empty and does not contain "http". Each one is
            // kept once, so every file is uploaded once and index i of localPaths matches index i
            // of files.
            if (StringUtils.isNotEmpty(path) && !path.contains("http") && !localPaths.contains(path)) {
                localPaths.add(path);
                files.add(new File(path));
            }
        }
        // The upload-failure branch and both saveInfo callbacks dismiss this dialog.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "保存企业信息");
        Map<String, String> uploaded = new HashMap<>();
        if (files.isEmpty()) {
            // With no local files the upload is skipped; the empty map makes url return every path
            // unchanged.
            saveInfo(uploaded);
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "/enterprise", files, bean -> {
            // The upload helper reports success as integer 1, not as the "000" string used by the
            // API replies.
            if (1 != bean.getCode()) {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "图片上传失败");
                return;
            }
            for (int i = 0; i < localPaths.size(); i++) {
                // The i-th returned https address is assigned to the i-th local path. For example,
                // local [head, g1] gets https[0] for head and https[1] for g1.
                uploaded.put(localPaths.get(i), bean.getUrl().getHttps().get(i));
            }
            saveInfo(uploaded);
        });
    }

    private void saveInfo(Map<String, String> uploaded) {
        String name = mEtMemberName.getText().toString().trim();
        String userType = mTvIdentity.getText().toString().trim();
        String companyName = mEtCorporateName.getText().toString().trim();
        // The district is built from the three area names with "/" separators, the form that
        // setInformation splits.
        String district = StringUtils.appand(mProvinceName, "/", mCityName, "/", mDistrictName);
        // avatarUrl is computed once, so the value sent and the value stored in preferences are
        // the same.
        String avatarUrl = url(uploaded, headPath);
        HashMap<String, String> map = new HashMap<>();
        map.put("addCard", "true");
        map.put("name", name);
        map.put("userType", userType);
        map.put("companyName", companyName);
        map.put("district", district);
        map.put("avatarUrl", avatarUrl);
        map.put("demandInfo", mEtDemandInformation.getText().toString().trim());
        map.put("supplyInfo", mEtSupplyInformation.getText().toString().trim());
        map.put("rawMaterial", mEtRawMaterial.getText().toString().trim());
        map.put("companyDetail", mEtEnterpriseIntroduction.getText().toString().trim());
        map.put("mainBusiness", mEtMainBusiness.getText().toString().trim());
        map.put("productPicIntroduce", mEtProductPicIntroduce.getText().toString().trim());
        map.put("factoryLogo", url(uploaded, companyMapPath));
        map.put("factoryPic", url(uploaded, topPosterPath));
        // Grid lists are sent comma-joined, the form that setPictures splits on load.
        map.put("enterpriseAlbum", urls(uploaded, publicityGrid.pictures));
        map.put("productPic", urls(uploaded, productGrid.pictures));
        map.put("rawMaterialPic", urls(uploaded, rawMaterialGrid.pictures));
        LogUtils.i(map.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        radishDialog.dismiss();
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // These values are stored locally for other screens;
                            // ReleaseOfferActivity, for example, reads "companyName" as its
                            // default company.
                            SPUtils.put(mActivity, "name", name);
                            SPUtils.put(mActivity, "avatarUrl", avatarUrl);
                            SPUtils.put(mActivity, "userType", userType);
                            SPUtils.put(mActivity, "companyName", companyName);
                            SPUtils.put(mActivity, "district", district);
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });
    }

    private static String url(Map<String, String> uploaded, String path) {
        // Returns the uploaded address for a local path; server addresses and empty strings come
        // back unchanged.
        return uploaded.containsKey(path) ? uploaded.get(path) : path;
    }

    private static String urls(Map<String, String> uploaded, List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String path : paths) {
            out.add(url(uploaded, path));
        }
        // An empty grid gives an empty string.
        return TextUtils.join(",", out);
    }

    /**
     * 一组图片宫格：加号多选，点图片进大图预览（可删除），预览的请求码为 requestCode + 100
     */
    private class PictureGrid {
        /**
         * Picks for this grid use this code, and its previews use this code plus 100.
         */
        final int requestCode;
        final ArrayList<String> pictures = new ArrayList<>();
        final ImagePickerAdapter adapter;

        PictureGrid(RecyclerView recyclerView, int requestCode) {
            this.requestCode = requestCode;
            adapter = new ImagePickerAdapter(mActivity, pictures, MAX_PICTURES);
            adapter.setOnItemClickListener((view, position) -> {
                // Position -1 opens the picker for only the remaining slots; for example, with 2
                // pictures up to 4 more can be picked.
                if (position == -1) {
                    selectPicture(requestCode, true, MAX_PICTURES - pictures.size());
                } else {
                    Intent intent = new Intent(mActivity, PlusImageActivity.class);
                    // The preview gets the full list and the tapped index, and returns its result
                    // under requestCode + 100.
                    intent.putStringArrayListExtra("img_list", pictures);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, requestCode + 100);
                }
            });
            // Pictures are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Splits the server's comma list and skips empty entries, so "a,,b" becomes [a, b], while
         * null or empty clears the grid.
         */
        void setPictures(String csv) {
            pictures.clear();
            if (StringUtils.isNotEmpty(csv)) {
                for (String picture : csv.split(",")) {
                    if (StringUtils.isNotEmpty(picture)) {
                        pictures.add(picture);
                    }
                }
            }
            adapter.setImages(pictures);
        }
    }
}
